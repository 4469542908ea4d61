package com.dortavo.dairysaathi;

import android.app.Application;

import com.dortavo.dairysaathi.Global.SharedPrefrence;

/**
 * Hands SharedPrefrence its store before any screen reads it.
 */
public class DairySaathiApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPrefrence.init(this);
    }
}

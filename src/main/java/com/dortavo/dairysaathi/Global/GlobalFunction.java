/*
 * Static helpers that format the device clock as text in the device's time zone, and show a short
 * toast.
 */
package com.dortavo.dairysaathi.Global;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GlobalFunction {

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII. A fresh formatter on each call means no
        // SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static void Toast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}

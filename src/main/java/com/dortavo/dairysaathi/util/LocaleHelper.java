package com.dortavo.dairysaathi.util;

import android.content.Context;
import android.content.res.Configuration;

import com.dortavo.dairysaathi.Global.SharedPrefrence;

import java.util.Locale;

/**
 * Puts a screen in the language saved under "language" (a code such as "hi"). With none saved the
 * context is returned as it is.
 */
public class LocaleHelper {

    public static final String LANGUAGE = "language";

    public static Context onAttach(Context context) {
        String language = SharedPrefrence.getAuthenticate(LANGUAGE, "");
        if (language.isEmpty()) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}

/*
 * Opens the Deactivated screen twice. The first time no LANGUAGE preference is saved, so its
 * resources should follow the device locale. The second time they should follow the saved language
 * code.
 */
package com.dortavo.dairysaathi.util;

import static org.junit.Assert.assertEquals;

import com.dortavo.dairysaathi.TestSupport;
import com.dortavo.dairysaathi.actvities.Deactivated;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

public class LocaleHelperTest extends TestSupport {

    @Test
    public void aScreenOpensInTheSavedLanguageOrInTheDevicesWhenNoneIsSaved() {
        Locale.setDefault(Locale.US);
        Deactivated plain = Robolectric.buildActivity(Deactivated.class).setup().get();
        assertEquals("en", plain.getResources().getConfiguration().getLocales().get(0).getLanguage());

        savePreference(LocaleHelper.LANGUAGE, "hi");
        Deactivated hindi = Robolectric.buildActivity(Deactivated.class).setup().get();
        assertEquals("hi", hindi.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The default goes back to US so later tests start from the same locale.
        Locale.setDefault(Locale.US);
    }
}

/*
 * Tests three helpers on DataUtil's Kotlin companion. The first is the date picker's allowed range
 * and how a choice is both shown and passed back. The others are trimming number strings to two
 * decimals and formatting a Calendar as an ISO date.
 */
package com.dortavo.dairysaathi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    @Test
    public void datePickerAllowsTheLastNineDaysAndFormatsTheChoice() {
        // A locale with its own digits: the view uses them, the callback keeps ASCII yyyy-MM-dd.
        Locale.setDefault(new Locale("ar", "EG"));
        // The activity is built after the locale change, so the picker and view use those digits.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(activity);
        String[] picked = new String[1];
        DataUtil.Companion.showDatePicker(activity, view, date -> picked[0] = date);

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        Calendar nineDaysAgo = Calendar.getInstance();
        nineDaysAgo.add(Calendar.DAY_OF_MONTH, -9);
        // Min and max are checked to within a minute, because the picker takes them from the clock
        // slightly earlier than this test does.
        assertTrue(Math.abs(picker.getMinDate() - nineDaysAgo.getTimeInMillis()) < 60_000);
        assertTrue(Math.abs(picker.getMaxDate() - System.currentTimeMillis()) < 60_000);

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        // Picks three days back, which lies inside the nine-day window.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The view shows MMM d, yyyy in the default locale, while the callback gets
        // getFormattedTime's yyyy-MM-dd for the same day.
        assertEquals(new java.text.SimpleDateFormat("MMM d, yyyy").format(day.getTime()), view.getText().toString());
        assertEquals(DataUtil.Companion.getFormattedTime(day), picked[0]);
    }

    @Test
    public void trimStringKeepsTwoDecimalsAndEmptyStaysEmpty() {
        // 12.346 becomes 12.35, and 5.00 loses its trailing zeros to give 5.
        assertEquals("12.35", DataUtil.Companion.trimString("12.346"));
        assertEquals("5", DataUtil.Companion.trimString("5.00"));
        assertEquals("", DataUtil.Companion.trimString(""));
    }

    @Test
    public void formattedTimeIsIsoDate() {
        // Calendar months are zero-based, so MARCH prints as 03.
        assertEquals("2026-03-05", DataUtil.Companion.getFormattedTime(new GregorianCalendar(2026, Calendar.MARCH, 5)));
    }
}

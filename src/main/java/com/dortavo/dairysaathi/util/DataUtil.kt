/*
 * Date helpers for a dairy screen. showDatePicker opens a dialog that is limited to recent days.
 * It shows the picked date in the given TextView as "MMM d, yyyy" and passes it to a
 * GetSelectedDate callback as "yyyy-MM-dd". trimString reformats numeric text, and
 * getFormattedTime renders a Calendar as "yyyy-MM-dd".
 */
package com.dortavo.dairysaathi.util

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import android.widget.TextView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DataUtil {
    companion object{
        fun showDatePicker(context: Context, textView: TextView, date: GetSelectedDate) {
            val cal = Calendar.getInstance()
            // The dialog opens on today's date. Calendar months are zero-based, which is the form
            // DatePickerDialog expects.
            val y = cal[Calendar.YEAR]
            val m = cal[Calendar.MONTH]
            val d = cal[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(context,
                object: DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
                        val cal = Calendar.getInstance()
                        // This sets year, month and day only, so the time of day stays at the
                        // moment of picking.
                        cal[year, month] = day

                        // This format uses the device locale for the month name, while the
                        // callback format is pinned to Locale.US so its digits stay fixed.
                        val df = SimpleDateFormat("MMM d, yyyy")
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        val finalDates = df.format(cal.time)
                        val selectedDate = dateFormat.format(cal.time)
                        textView.text = finalDates
                        date.selectedDate(selectedDate)
                    }
                },
                y,
                m,
                d
            )
            // Only the last nine days up to today can be picked
            val today = Calendar.getInstance()
            val ty = today[Calendar.YEAR]
            val tm = today[Calendar.MONTH]
            val td = today[Calendar.DAY_OF_MONTH]
            val calm = Calendar.getInstance()
            // A lenient Calendar carries a negative day back into the previous month, so March 3
            // becomes February 22 in a non-leap year.
            calm.set(ty, tm, td - 9)
            datePickerDialog.datePicker?.minDate = calm.timeInMillis
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
        }

        fun trimString(input: String): String
        {
            val df = DecimalFormat("###.##")
            // Empty input yields an empty string. Otherwise up to two decimals are kept and
            // trailing zeros are dropped, so "7.500" becomes "7.5".
            return if(input!="")
                df.format(input.toDouble())
            else
                ""
        }

        fun getFormattedTime(dateCal: Calendar): String {
            return try{
                val dt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                dt.format(dateCal.time)
            }catch (e: Exception){
                // Any failure gives an empty string instead of a date.
                e.printStackTrace()
                ""
            }
        }
    }

    interface GetSelectedDate{
        fun selectedDate(date: String)
    }
}

package com.dalbeto.app.android.utils

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Date picker dialog opened on [startData], today when null. [startData] counts months from 0 as
 * the picker does; [dateCallback] gets the calendar month (1 to 12), as it is written in a date
 * field.
 */
class DatePickerFragment(
    private val startData: DatePickerResult? = null,
    private val dateCallback: (DatePickerResult) -> Unit = {},
) : DialogFragment(), DatePickerDialog.OnDateSetListener {

    data class DatePickerResult(val year: Int, val month: Int, val day: Int)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val start = startData ?: Calendar.getInstance().run {
            DatePickerResult(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
        }
        return DatePickerDialog(requireContext(), this, start.year, start.month, start.day)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        dateCallback(DatePickerResult(year = year, month = month + 1, day = dayOfMonth))
    }
}

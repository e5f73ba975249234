package com.nortenix.app.widgets

import android.app.DatePickerDialog
import android.content.Context

/**
 * The date picker the bot forms open: a plain DatePickerDialog that reports the picked date to the
 * listener (year, zero-based month, day).
 */
class MarshmallowDatePickerDialog(
    context: Context,
    listener: OnDateSetListener?,
    year: Int,
    month: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, listener, year, month, dayOfMonth)

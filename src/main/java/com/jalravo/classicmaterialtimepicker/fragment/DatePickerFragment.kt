/*
 * newInstance wraps a millisecond listener and saves schedule and title both in fields and in
 * arguments. onCreate reloads those two from arguments. onCreateDialog then rebuilds the picked
 * date from schedule and wires three lists that each rewrite one field of it. The single picked
 * field is shared by the list click handlers, the title and the OK button.
 */
package com.jalravo.classicmaterialtimepicker.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalravo.classicmaterialtimepicker.CmtpDateData
import com.jalravo.classicmaterialtimepicker.OnDatePickedListener
import com.jalravo.classicmaterialtimepicker.model.CmtpDate
import com.jalravo.classicmaterialtimepicker.recycler.CmtpMonthsAdapter
import com.jalravo.classicmaterialtimepicker.recycler.CmtpValuesAdapter
import com.jalravo.classicmaterialtimepicker.utilities.DatePickedCallback
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dialog with a day, a month and a year list. It opens on the schedule date; each tap changes one
 * field, the title shows the date so far, and OK hands it to the listener.
 */
class DatePickerFragment : DialogFragment() {

  /**
   * Only newInstance sets this. When it is null, OK just closes the dialog.
   */
  private var callback: OnDatePickedListener? = null
  private var schedule: Date = Date()
  private var title: String = ""
  /**
   * This placeholder is replaced from schedule in onCreateDialog before any list is shown.
   */
  private var picked = CmtpDate(1, 1, CmtpDateData.FIRST_YEAR)

  companion object {
    /** listener receives the picked day in milliseconds. Schedule and title are kept in arguments for a recreated dialog. */
    fun newInstance(listener: (Long) -> Unit, schedule: Date, title: String): DatePickerFragment =
      DatePickerFragment().apply {
        this.callback = DatePickedCallback { date -> listener(date.toMillis()) }
        this.schedule = schedule
        this.title = title
        // The date is stored as epoch milliseconds and read back as a Long in onCreate.
        arguments = bundleOf("schedule" to schedule.time, "title" to title)
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      schedule = Date(it.getLong("schedule"))
      title = it.getString("title").orEmpty()
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val calendar = Calendar.getInstance().apply { time = schedule }
    // Calendar.MONTH counts from 0, so March gives 2 and is stored as 3, matching CmtpDate's 1 to
    // 12 months.
    picked = CmtpDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))
    val context = requireContext()
    val dialog = AlertDialog.Builder(context)
      .setTitle(title)
      .setNegativeButton(android.R.string.cancel, null)
      .setPositiveButton(android.R.string.ok) { _, _ -> callback?.onDatePicked(picked) }
      .create()

    // Every month lists days 1 to 31. A picked 31.02.2023 is clamped by CmtpDate.toMillis to 28
    // February.
    val days = CmtpValuesAdapter().apply { items = (1..31).map { it.toString() } }
    val months = CmtpMonthsAdapter().apply { items = (1..12).map { it.toString() } }
    val years = CmtpValuesAdapter().apply { items = (CmtpDateData.FIRST_YEAR..CmtpDateData.LAST_YEAR).map { it.toString() } }
    // Locale.US keeps the digits ASCII. For example, day 5, month 3, year 2024 gives "title:
    // 05.03.2024".
    fun showPicked() = dialog.setTitle(String.format(Locale.US, "%s: %02d.%02d.%04d", title, picked.day, picked.month, picked.year))
    days.onItemClick = { picked = picked.copy(day = it + 1); showPicked() }
    months.onItemClick = { picked = picked.copy(month = it + 1); showPicked() }
    // A position counts from FIRST_YEAR, so position 124 becomes 2024.
    years.onItemClick = { picked = picked.copy(year = CmtpDateData.FIRST_YEAR + it); showPicked() }

    val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    // This is 200 dp in pixels. At density 2.0 it gives 400.
    val height = (resources.displayMetrics.density * 200).toInt()
    // Each list is paired with the index of its current value, for example year 2024 with index
    // 124. Width 0 with weight 1 gives the three lists equal widths.
    listOf(days to picked.day - 1, months to picked.month - 1, years to picked.year - CmtpDateData.FIRST_YEAR).forEach { (adapter, position) ->
      row.addView(RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        // A schedule year outside 1900 to 2100 only scrolls to the first or last item. picked
        // keeps that year until a tap.
        scrollToPosition(position.coerceIn(0, adapter.itemCount - 1))
      }, LinearLayout.LayoutParams(0, height, 1f))
    }
    dialog.setView(row)
    return dialog
  }
}

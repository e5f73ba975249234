/*
 * Shows a dialog of radio buttons for picking a preset transaction date range and reports the
 * choice to a caller's listener. setInitialDateInterval is meant to be called before show, which
 * checks the matching button, wires the radio group and the close button, and then displays the
 * dialog. Selecting a button turns its DateIntervalType into start and end dates through
 * Helper.getDateByInterval, sends them as an Interval to the listener's positive action, and
 * dismisses. For example, an initial LAST_MONTH pre-checks rdbLastMonth, and tapping rdbThisWeek
 * then sends Interval(THIS_WEEK, first, second).
 */
package com.nortenix.app.kotlin.home.widgets

import android.app.Dialog
import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.DateIntervalType
import java.util.Date

open class TrxDateRangeSelectionDialog(context: Context,
                                       layoutResId: Int = R.layout.dialog_trx_summary_date_range)
    : BaseDialog(context, layoutResId), BaseDialog.DialogCloseListener<Dialog> {

    init {
        // A tap outside closes the dialog.
        dialog.setCanceledOnTouchOutside(true)
    }

    sealed class TrxDateRange {
        data class Interval(val dateIntervalType: DateIntervalType, val startDate: Date?, val endDate: Date?)
    }

    /**
     * Assigned only in show; the negative and positive callbacks below read it, so they must not
     * run before show.
     */
    lateinit var dialogCloseListener: DialogCloseListener<Any>
    private var initialDateInterval: DateIntervalType = DateIntervalType.THIS_MONTH

    /**
     * Returns this, so it can be chained into show.
     */
    fun setInitialDateInterval(dateIntervalType: DateIntervalType): TrxDateRangeSelectionDialog {
        this.initialDateInterval = dateIntervalType
        return this
    }

    open fun show(dialogCloseListener: DialogCloseListener<Any>) {
        this.dialogCloseListener = dialogCloseListener
        // Pre-checking happens before the change listener is attached below, so the initial
        // selection is not reported as a user choice; any other interval type leaves no button
        // checked.
        when(initialDateInterval) {
            DateIntervalType.THIS_WEEK ->
                dialog.findViewById<RadioButton>(R.id.rdbThisWeek).isChecked = true
            DateIntervalType.THIS_MONTH ->
                dialog.findViewById<RadioButton>(R.id.rdbThisMonth).isChecked = true
            DateIntervalType.LAST_MONTH ->
                dialog.findViewById<RadioButton>(R.id.rdbLastMonth).isChecked = true
            DateIntervalType.THIS_QUARTER ->
                dialog.findViewById<RadioButton>(R.id.rdbThisQuarter).isChecked = true
            else -> {}
        }
        dialog.findViewById<RadioGroup>(R.id.rdgTrxDateRange).setOnCheckedChangeListener { _, checkedId ->
            val intervalType: TrxDateRange.Interval? = when(checkedId) {
                R.id.rdbThisWeek -> {
                    val interval = Helper.getDateByInterval(DateIntervalType.THIS_WEEK)
                    TrxDateRange.Interval(DateIntervalType.THIS_WEEK, interval.first, interval.second)
                }
                R.id.rdbThisMonth -> {
                    val interval = Helper.getDateByInterval(DateIntervalType.THIS_MONTH)
                    TrxDateRange.Interval(DateIntervalType.THIS_MONTH, interval.first, interval.second)
                }
                R.id.rdbLastMonth -> {
                    val interval = Helper.getDateByInterval(DateIntervalType.LAST_MONTH)
                    TrxDateRange.Interval(DateIntervalType.LAST_MONTH, interval.first, interval.second)
                }
                R.id.rdbThisQuarter -> {
                    val interval = Helper.getDateByInterval(DateIntervalType.THIS_QUARTER)
                    TrxDateRange.Interval(DateIntervalType.THIS_QUARTER, interval.first, interval.second)
                }
                else -> null
            }
            // The caller receives an Interval here, not the dialog instance that onPositiveAction
            // below sends.
            dialogCloseListener.onPositiveAction(intervalType)
            dialog.dismiss()
        }
        // The close button is routed through onNegativeAction below, which tells the caller and
        // then dismisses.
        setNegativeAction(R.id.btnCloseDialog)
        setOnDialogCloseListener(this)
        super.show()
    }

    override fun onNegativeAction(value: Dialog?) {
        // Passes this dialog object rather than any interval.
        dialogCloseListener.onNegativeAction(this)
        value?.dismiss()
    }

    override fun onPositiveAction(value: Dialog?) {
        dialogCloseListener.onPositiveAction(this)
        value?.dismiss()
    }
}

/*
 * Handles taps on the spending-control switch, whose checked state has already flipped by the time
 * onClick runs. Turning it on opens the card management activity with request code 7001. Turning
 * it off shows a confirmation dialog before the monthly limit is removed.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.utils.dialog.RemoveMonthlyLimitDialog
import com.nortenix.debitcard.utils.dialog.CancelClickListener
import com.nortenix.debitcard.utils.dialog.OkClickListener

class CardManagementFragmentSpendingControlListener(
    private val binding: FragmentCardManagementBinding,
    private val fragment: CardManagementFragment,
    private val card: DebitCard
) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (binding.switchSpendingControl.isChecked) {
                fragment.baseCardFragmentListener?.openCardsManagementActivity(
                    7001,
                    card,
                    fragment.parentFragment as BaseFragment
                )
                // The switch is reset to off right after launching, so the tap alone never leaves
                // it on.
                binding.switchSpendingControl.isChecked = false
            } else {
                // The two CardManagement handlers go to the dialog together with the
                // remove-monthly-limit text, which is shown as its description.
                var removeMonthlyLimitDialog = RemoveMonthlyLimitDialog(
                    fragment.requireActivity(),
                    CardManagementSetClickUpdateLimits(fragment, card, binding),
                    CardManagementSetClickSwitchChecked(binding),
                    fragment.getString(R.string.remove_monthly_limit)
                )
                // The layout must be set before the findViewById calls below, because they look up
                // views inside it; a missing id gives null and the casts throw.
                removeMonthlyLimitDialog.dialog.setContentView(R.layout.dialog_report_lost_card)
                // Tapping outside does not dismiss the dialog, so an outside tap cannot bypass
                // both buttons.
                removeMonthlyLimitDialog.dialog.setCanceledOnTouchOutside(false)
                val btnReportAndBlock =
                    removeMonthlyLimitDialog.dialog.findViewById<View>(R.id.btnReportAndBlock) as Button
                val btnCancel =
                    removeMonthlyLimitDialog.dialog.findViewById<View>(R.id.btnCancel) as Button
                (removeMonthlyLimitDialog.dialog.findViewById<View>(R.id.txtDesc) as TextView).text =
                    removeMonthlyLimitDialog.descriptionText
                btnReportAndBlock.setOnClickListener(
                    OkClickListener(removeMonthlyLimitDialog)
                )
                btnCancel.setOnClickListener(
                    CancelClickListener(removeMonthlyLimitDialog)
                )
                removeMonthlyLimitDialog.dialog.show()
            }
        }
    }

/*
 * Picks one of three locked-account dialogs from the wallet's flags and shows it in place of the
 * activity's current dialog.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.R
import com.nortenix.app.common.dialog.AccountLockedDialog
import com.nortenix.app.common.user.Wallet

class LockedStatusHandler(private val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wt: Wallet) {
        when {
            // Same guard as the other handlers, written as a one-branch when; a hidden or null
            // dialog is left as is.
            activity.baseDialog != null && activity.baseDialog!!.isShowing -> activity.baseDialog?.cancel()
        }
        // Order matters: a wallet awaiting both security questions and ATM biometric gets the
        // questions dialog, since the first true branch wins.
        activity.baseDialog = when {
            wt.isAwaitingSecurityQuestions -> {
                AccountLockedDialog(activity, activity.getString(R.string.account_locked_title),
                        activity.getString(R.string.wlt_locked_questions_atm_desc), activity.getString(R.string.Unlock_account_title),
                        UnlockWithQuestionsAction(activity))
            }
            wt.isAwaitingATMBiometric -> {
                AccountLockedDialog(activity, activity.getString(R.string.account_locked_title),
                        activity.getString(R.string.account_unlock_using_biometric), activity.getString(R.string.Unlock_account_title),
                        UnlockWithBiometricAction(activity))
            }
            else -> {
                // Neither flag set: default texts with only a get-help click handler, which opens
                // the help screen.
                AccountLockedDialog(activity, onGetHelpClick = GetHelpAction(activity))
            }
        }
        activity.baseDialog?.show()
    }
}

/*
 * Shows an account-locked dialog whose text and help action depend on why the wallet is locked,
 * replacing any dialog held in the activity's baseDialog. Each variant's action opens
 * GetHelpActivity with a different view_type extra.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.R
import com.nortenix.app.common.dialog.AccountLockedDialog
import com.nortenix.app.common.user.Wallet

class LockedWalletHandler(val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wallet: Wallet) {
        // The old dialog is cancelled before its reference is overwritten, because once reassigned
        // it can no longer be dismissed through baseDialog.
        if (activity.baseDialog?.isShowing == true)
            activity.baseDialog?.cancel()
        // isAwaitingSecurityQuestions is checked first, so a wallet with both flags set gets the
        // security-questions text, not the biometric one.
        activity.baseDialog = when {
            wallet.isAwaitingSecurityQuestions -> {
                AccountLockedDialog(
                    activity,
                    activity.getString(R.string.account_locked_title),
                    activity.getString(R.string.wlt_locked_questions_atm_desc),
                    activity.getString(R.string.Unlock_account_title),
                    OpenUnlockAccountHelpAction(activity)
                )
            }
            wallet.isAwaitingATMBiometric -> {
                AccountLockedDialog(
                    activity,
                    activity.getString(R.string.account_locked_title),
                    activity.getString(R.string.account_unlock_using_biometric),
                    activity.getString(R.string.Unlock_account_title),
                    OpenUnlockBiometricHelpAction(activity)
                )
            }
            else -> {
                // With neither flag set, the dialog keeps its default title and text and is given
                // only the get-help action.
                AccountLockedDialog(
                    activity,
                    onGetHelpClick = OpenGetHelpAction(activity)
                )
            }
        }
        activity.baseDialog?.show()
    }
}

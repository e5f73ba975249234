package com.nortenix.app.payment.profile.views

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.nortenix.app.payment.profile.models.AddBankAccountParams

/**
 * Where adding an account goes after its bank is picked: the account number
 * (BankAccountNumberActivity, with the bank's linking details as "params"), whose result comes back
 * through the launcher. onSuccess is for a bank that needs no further step; every bank here asks
 * for the account number.
 */
object BankRouter {

    fun navigateToNextView(
        activity: Activity,
        params: AddBankAccountParams,
        onSuccess: () -> Unit,
        launcher: ActivityResultLauncher<Intent>
    ) {
        launcher.launch(Intent(activity, BankAccountNumberActivity::class.java).putExtra("params", params))
    }
}

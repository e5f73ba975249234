/*
 * Reacts to the result of the debit card submission: it first hides the progress dialog, then
 * either moves the hosting activity on to the wallet success screen or shows the result's error
 * message.
 */
package com.nortenix.app.payment.enablewallet.fragments

import androidx.lifecycle.Observer
import com.nortenix.app.payment.enablewallet.AdditionalDetailsActivity
import com.nortenix.app.payment.enablewallet.EnableWalletSuccessActivity
import com.nortenix.common.model.Result

class FragmentDebitCardResultObserver(private val F: FragmentDebitCard) : Observer<Any> {

    override fun onChanged(baseResult: Any?) {
        val result: Result<*> = baseResult as Result<*>
        F.hideProgressDialog()
        if (result.success) {
            ((F).activity as AdditionalDetailsActivity?)?.let {
                it.startNextActivity(
                        EnableWalletSuccessActivity::class.java
                )
            }
        } else {
            F.showErrorDialog(message = result.errorMessage)
        }
    }
}

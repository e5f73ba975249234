/*
 * Writes the plain test card number into its label when the lookup succeeds with a non-empty
 * number, and hides the label when it succeeds empty. A failed lookup leaves the label as it was.
 */
package com.nortenix.debitcard.fragments.activate_card

import android.view.View
import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

internal class EnterCardDetailsTestCardObserver(private val fragment: EnterCardDetailsFragment) :
    Observer<Result<String>> {
    override fun onChanged(value: Result<String>) {
        value.let {
            if (it.success) {
                when {
                    !(it.data as String?).isNullOrEmpty() ->
                      fragment._binding!!.txtTestCardNo.text = "Card Number for Testing: ${(it.data as String?) ?: ""}"
                    else ->
                      fragment._binding!!.txtTestCardNo.visibility = View.GONE
                }
            }
        }
    }
}

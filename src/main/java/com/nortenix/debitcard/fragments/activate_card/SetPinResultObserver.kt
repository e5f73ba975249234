/*
 * Turns the plain card number lookup into a PIN block for the typed PIN, passing the finished
 * block to the fragment's PinBlockCallback. Progress is hidden before the block is made, and both
 * a failed lookup and a successful but empty number end in the error dialog.
 */
package com.nortenix.debitcard.fragments.activate_card

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

internal class SetPinResultObserver(private val fragment: SetPINFragment) : Observer<Result<String>> {
  override fun onChanged(it: Result<String>) {
    when {
      it.success -> {
        fragment.hideProgressDialog()
        when {
          !(it.data as String?).isNullOrEmpty() ->
            fragment.baseCardFragmentListener?.generateDebitCardPinBlock(
                cardNumberPlain = it.data!!.toString(),
                pin = fragment._binding!!.pinView.text.toString(),
                onNext = SetPINFragment.PinBlockCallback(fragment)
            )
          else -> fragment.showErrorDialog(it)
        }
      }
      else -> {
        fragment.hideProgressDialog()
        fragment.showErrorDialog(it)
      }
    }
  }
}

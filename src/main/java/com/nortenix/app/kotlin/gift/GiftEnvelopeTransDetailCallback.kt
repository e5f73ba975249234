/*
 * Ends the transaction summary request from GiftEnvelopeSuccessActivity: it hides the progress
 * dialog in every case, then opens TransactionDetailActivity with the data, or shows the error
 * when the call failed or returned no data.
 */
package com.nortenix.app.kotlin.gift

import android.content.Intent
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity

import com.nortenix.common.model.Result

class GiftEnvelopeTransDetailCallback(private val activity: GiftEnvelopeSuccessActivity) : (Result<*>) -> Unit {
  override operator fun invoke(result: Result<*>) {
    activity.hideProgressDialog()
    if (result.success && result.data != null) {
      activity.startActivity(
        Intent(activity, TransactionDetailActivity::class.java).putExtra("transaction", result.data as TransactionMainModel)
      )
    } else {
      activity.showErrorDialog(message = result.errorMessage)
    }
  }
}

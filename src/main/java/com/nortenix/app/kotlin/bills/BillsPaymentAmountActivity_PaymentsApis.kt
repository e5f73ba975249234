/*
 * Connects the bills payment screen to the view model's payment results and lets the user pick a
 * payment source. setupPayments puts one lifecycle-bound observer on each of four result streams.
 * A successful payment-sources result opens the picker dialog, and a click in that dialog stores
 * the choice in selectedPaymentSource. Failures pass through handleApiResult, and for payment,
 * confirmation and status results its resend callback forwards to viewModel.sendCallAgain. Each
 * call to setupPayments adds another set of observers, so it belongs in one-time setup.
 */
package com.nortenix.app.kotlin.bills

import androidx.lifecycle.Observer
import com.nortenix.app.common.dialog.PaymentSourcesDialog
import com.nortenix.app.common.dialog.PaymentSourcesDialogDataAdapter
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

/** Api calls for payments APIs.
 * Step 1. getMobWalletEligibleMoneyIn.
 *
 */
fun BillsPaymentAmountActivity.setupPayments() {

    // Emissions whose result is null are ignored, so only a present Result reaches the success or
    // failure branches.
    viewModel.paymentSourcesResult.observe(this, Observer { apiResultUIModel: ApiResultUIModel<List<PaymentSourceSealed>> ->
        apiResultUIModel.result?.let { result: Result<List<PaymentSourceSealed>> ->
            if (result.success) {
                // Null data becomes an empty list, so the picker still opens, just with nothing to
                // choose.
                showPaymentSourcesDialog(result.data.orEmpty().toMutableList())
            } else {
                handleApiResult(
                    result,
                    { _: SendCallAgainData ->
                        /// TODO: Add it if this api call again scenario needs.
                    },
                    {
                        // This retry lambda re-requests the eligible money-in sources, the call
                        // whose result feeds this same observer.
                        viewModel.getMobWalletEligibleMoneyIn()
                    },
                    { errorModel: ErrorModel ->
                        handleBaseResultErrorScenario(
                            result, null,
                            null, errorModel.message, false, BillsPaymentAmountActivity.TAG,
                            "setupPayments()",
                            // Without payment sources the screen can't continue, so any choice closes it.
                            object : BaseDialog.DialogCloseListener<Any?> {
                                override fun onPositiveAction(value: Any?) {
                                    finish()
                                }

                                override fun onNegativeAction(value: Any?) {
                                    finish()
                                }
                            }
                        )
                    }
                )
            }
        }
    })

    // Here handleApiResult gets only the resend and an empty third lambda, with no error lambda as
    // given above.
    viewModel.paymentResult.observe(this, Observer { apiResultUIModel ->
        apiResultUIModel.result?.let { result ->
            handleApiResult(
                result,
                { sendCallAgainData: SendCallAgainData ->
                    viewModel.sendCallAgain(sendCallAgainData)
                },
                { }
            )
        }
    })

    // When a resend returns a message, this variant shows it as a toast.
    viewModel.paymentConfirmationResult.observe(this, Observer { apiResultUIModel ->
        apiResultUIModel.result?.let { result ->
            handleApiResult(
                result,
                { sendCallAgainData: SendCallAgainData ->
                    viewModel.sendCallAgain(sendCallAgainData) { msg: String ->
                        showToast(msg)
                    }
                },
                { }
            )
        }
    })

    // This variant ignores the message and only hides the progress dialog once the resend reports
    // back.
    viewModel.paymentStatusResult.observe(this, Observer { apiResultUIModel ->
        apiResultUIModel.result?.let { result ->
            handleApiResult(
                result,
                { sendCallAgainData: SendCallAgainData ->
                    viewModel.sendCallAgain(sendCallAgainData) { msg: String ->
                        showDialogProgress(false, null)
                    }
                },
                { }
            )
        }
    })
}
/******************************************************************************************************/


/** Step 2. showPaymentSourcesDialog. */
fun BillsPaymentAmountActivity.showPaymentSourcesDialog(allPaymentSourceList: MutableList<PaymentSourceSealed>) {

    // The dialog receives the caller's mutable list itself and is shown right after it is built.
    PaymentSourcesDialog(
        this,
        allPaymentSourceList,
        object : PaymentSourcesDialogDataAdapter.RecyclerViewItemClickListener {
            override fun clickOnItem(data: PaymentSourceSealed, position: Int) {
                // The code here only records the pick: the position is unused, and nothing here
                // dismisses the dialog or starts a payment.
                selectedPaymentSource = data
            }
        }
    ).show()
}
/******************************************************************************************************/

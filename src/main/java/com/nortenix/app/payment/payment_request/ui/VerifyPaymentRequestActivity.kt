package com.nortenix.app.payment.payment_request.ui

import android.content.Intent
import android.os.Bundle
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.databinding.ActivityVerifyPaymentRequestBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.app.payment.payment_request.viewmodel.VerifyPaymentRequestViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.viewModel

// Method bodies are implemented in the "dilates" native library.
class VerifyPaymentRequestActivity : BasePaymentActivity() {

    /**
     * These start as null or false. No Kotlin code here assigns them, so any values come from the
     * external methods.
     */
    var paymentRequest: PaymentRequest? = null
    private var isCameFromPush = false
    private var transactionResponse: PaymentRequestTransactionResponse? = null
    private var binding: ActivityVerifyPaymentRequestBinding? = null
    private val verifyPaymentViewModel by viewModel<VerifyPaymentRequestViewModel>()

    companion object {
        init {
            // This runs when the class is initialized, before any external method of this class
            // can be called.
            System.loadLibrary("dilates")
        }
    }

    external override fun onCreate(savedInstanceState: Bundle?)
    external fun getBinding(): ActivityVerifyPaymentRequestBinding?
    external fun openPreviousScreen()
    external fun openPreviousScreenAfterError()
    internal external fun showToastAndExit(toastMessage: String?)
    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    external override fun onBackPressed()

    /**
     * This is a nested class, not an inner one, so the activity is passed in explicitly for the
     * native callbacks.
     */
    class OpenPreviousScreenCloseListener(private val activity: VerifyPaymentRequestActivity) : BaseDialog.DialogCloseListener<Any?> {
        companion object {
            init {
                // Each nested class is initialized on its own, so each one loads the library
                // before its external methods run. A repeated load in the same class loader has no
                // effect.
                System.loadLibrary("dilates")
            }
        }
        external override fun onPositiveAction(any: Any?)
        external override fun onNegativeAction(any: Any?)
    }

    class DeclineTransactionCloseListener(private val activity: VerifyPaymentRequestActivity) : BaseDialog.DialogCloseListener<Any?> {
        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
        external override fun onPositiveAction(any: Any?)
        external override fun onNegativeAction(any: Any?)
    }

    /**
     * Written as a Lambda subclass of arity 1 so it can be passed wherever a one-argument Kotlin
     * function is expected.
     */
    class SetUpListenersFirstLambda(private val activity: VerifyPaymentRequestActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
        external override fun invoke(value: Any?): Any?
    }

    class SetUpListenersSecondLambda(private val activity: VerifyPaymentRequestActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
        external override fun invoke(value: Any?): Any?
    }

    class DeclineTransactionLambda(private val activity: VerifyPaymentRequestActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
        external override fun invoke(value: Any?): Any?
    }

    /**
     * Keeps fraudParams alongside the activity so that invoke can use both.
     */
    class ActivityResultLambda(private val activity: VerifyPaymentRequestActivity, private val fraudParams: FraudParams) : Lambda<Any?>(1), Function1<Any?, Any?> {
        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
        external override fun invoke(value: Any?): Any?
    }

}

/*
 * Holds what a due bill's confirmation shows (title, contact, user and payment request) and the
 * next and cancel callbacks. show() and the click handlers are native functions from the library
 * loaded in the companion's init.
 */
package com.nortenix.app.kotlin.bills

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.chat.common.model.UIUser

class BillsDueConfirmationDialog(
    val context: Context,
    private val title: String? = null,
    private val contactName: String?,
    private val contactNortenixID: String?,
    private val contactImageUrl: String?,
    private val uiUser: UIUser?,
    private val paymentRequest: PaymentRequest,
    private val onNextClick: (amountToPay: PaymentRequest?) -> Unit,
    private val onCancelClick: () -> Unit = DefaultCancelLambda
) {

    /**
     * One Dialog for each instance, created with the given context when the object is built.
     */
    private var confirmationDialog = Dialog(context)

    @SuppressLint("SetTextI18n")
    external fun show()

    companion object{
        // The library loads when the class is first used, before any of its native functions can
        // run.
        init {
            System.loadLibrary("dilates")
        }

        @JvmStatic
        private external fun showLambda5(it: BillsDueConfirmationDialog, v: View)

        @JvmStatic
        private external fun showLambda6(it: BillsDueConfirmationDialog, v: View)

        @JvmStatic
        external fun cancelClickLambda(
            it: BillsDueConfirmationDialog,
            v: View
        )

        @JvmStatic
        external fun nextClickLambda(
            it: BillsDueConfirmationDialog,
            v: View
        )
    }
}

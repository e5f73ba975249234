/*
 * Builds and shows a confirmation dialog for a transfer before it is submitted. The class holds
 * one Dialog made at construction, and show() is its only method. show() loads the payment layout
 * into that Dialog and fills in the principal, fee and total amounts, the recipient badge, an
 * optional nickname row, the payment source label and the bank logo. It then wires Next and
 * Cancel, which both dismiss before calling back, and adds fee help only when a fee callback is
 * given.
 */
package com.nortenix.app.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.utils.CommonUtils

class IBFTConfirmationDialog(val context: Context,
                             private val shouldShowDetails: Boolean = true,
                             private val accountTitle: String?,
                             private val accountNumber: String?,
                             private val bankLogoUrl: String?,
                             private val nickName: String?,
                             private val amount: String?,
                             private val convenienceCharges: Double = 0.0,
                             private val selectedPaymentSource: PaymentSourceSealed,
                             private val title: String? = null,
                             private val onNextClick: (() -> Unit),
                             private val onCancelClick: (() -> Unit) = {},
                             private val onFeeClick: (() -> Unit)? = null) {

    // One Dialog exists per instance, so calling show() again resets the content view on that same
    // dialog.
    private var confirmationDialog: Dialog = Dialog(context)

    @SuppressLint("SetTextI18n")
    fun show() {
        confirmationDialog.setContentView(R.layout.dialog_payment_confirmation)
        confirmationDialog.setCanceledOnTouchOutside(false)
        confirmationDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        if(title != null) {
            confirmationDialog.findViewById<TextView>(R.id.tvTitle).text = title
        }

        if(amount != null){
            confirmationDialog.findViewById<TextView>(R.id.tvPrincipalAmount).text =
                "Rs. " + CommonUtils.formatCurrency(amount)
            confirmationDialog.findViewById<TextView>(R.id.tvTotalAmount).text =
                "Rs. " + CommonUtils.formatCurrency(amount.toDouble() + convenienceCharges)
        }

        // The tip row, edit button and reward row are always hidden in this dialog.
        confirmationDialog.findViewById<LinearLayout>(R.id.tipAmountLayout).visibility = View.GONE
        confirmationDialog.findViewById<ImageView>(R.id.btnEdit).visibility = View.GONE

        confirmationDialog.findViewById<LinearLayout>(R.id.reward_layout).visibility =
            View.GONE


        // The fee line is always filled, so a zero fee still shows "Rs. " followed by the
        // formatted 0.0.
        confirmationDialog.findViewById<TextView>(R.id.tvFee).text =
                "Rs. " + CommonUtils.formatCurrency(convenienceCharges)


        // When details are hidden, only the title becomes INVISIBLE and keeps its space. The
        // subtitle keeps whatever text the layout gives it.
        if(shouldShowDetails) {
            confirmationDialog.findViewById<TextView>(R.id.txtBadgeTitle).text = accountTitle
            confirmationDialog.findViewById<TextView>(R.id.txtBadgeSubTitle).text = accountNumber
        }
        else{
            confirmationDialog.findViewById<TextView>(R.id.txtBadgeTitle).visibility = View.INVISIBLE
        }


        // The if yields VISIBLE or null. A null or blank nickname takes the elvis branch, which
        // hides the divider and returns GONE, so the row and its divider are shown or hidden
        // together.
        confirmationDialog.findViewById<LinearLayout>(R.id.lytConsumerName)
            .visibility =
            if (!nickName.isNullOrBlank()) {
                confirmationDialog.findViewById<TextView>(R.id.tvConsumerName).text =
                    nickName
                confirmationDialog.findViewById<TextView>(R.id.tvLabelConsumerName).text = "Nickname"
                confirmationDialog.findViewById<View>(R.id.divConsumerName).visibility =
                    View.VISIBLE
                View.VISIBLE
            } else {
                null
            } ?: run {
                confirmationDialog.findViewById<View>(R.id.divConsumerName).visibility =
                    View.GONE
                View.GONE
            }

        // The when covers both sealed subtypes. A wallet gets a fixed label, and a bank account
        // shows its own nick.
        confirmationDialog.findViewById<TextView>(R.id.tvPaymentSource).text =
            when (selectedPaymentSource) {
                is PaymentSourceSealed.SourceWallet -> "My Wallet"
                is PaymentSourceSealed.SourceBankAccount -> selectedPaymentSource.bankAccount.nick
            }


        // The account title is passed along with the logo URL to the circular image loader.
        ImageLoader.loadCircularImage(
            accountTitle,
            bankLogoUrl,
            confirmationDialog.findViewById(R.id.imgDisplayPicture)
        )

        // The dialog is dismissed before onNextClick runs, so the callback can open new UI over a
        // closed dialog.
        confirmationDialog.findViewById<Button>(R.id.btnNext).setOnClickListener {
            confirmationDialog.dismiss()
            onNextClick.invoke()
        }
        confirmationDialog.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            confirmationDialog.dismiss()
            onCancelClick.invoke()
        }
        // Only when a fee callback exists does the fee label get a help icon at its end and become
        // clickable. Clicking it leaves the dialog open.
        if (onFeeClick != null) {
            confirmationDialog.findViewById<TextView>(R.id.tvLabelFee).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_help_green, 0
            )
            confirmationDialog.findViewById<TextView>(R.id.tvLabelFee).setOnClickListener {
                onFeeClick.invoke()
            }
        }

        confirmationDialog.show()
    }



}

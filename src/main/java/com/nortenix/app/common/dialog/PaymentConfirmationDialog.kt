/*
 * Builds the final payment review dialog: payee badge and picture, payment source, principal, fee
 * and total amounts, plus optional tip, reward, warning and chat-bot consumer rows. All options
 * are fixed at construction. show() inflates the layout, fills each section from those values,
 * wires the buttons and applies extras last before displaying. Next dismisses and hands the same
 * transactionResponse back through onNextClick, while Cancel dismisses and calls onCancelClick.
 * The fee label and reward text become tappable help links only when their callbacks are given.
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
import androidx.cardview.widget.CardView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.bot.model.interaction.SessionData
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonUtils
import timber.log.Timber

class PaymentConfirmationDialog(
    val context: Context,
    private val shouldShowDetails: Boolean,
    private val contactName: String?,
    private val contactNortenixID: String?,
    private val contactImageUrl: String?,
    private val selectedPaymentSource: PaymentSourceSealed,
    private val transactionResponse: PaymentRequestTransactionResponse,
    private val allowTips: Boolean = false,
    private val reward: String? = null,
    private val title: String? = null,
    private val onNextClick: (PaymentRequestTransactionResponse) -> Unit,
    private val onCancelClick: () -> Unit = {},
    private val onFeeClick: (() -> Unit)? = null,
    private val onRewardClick: (() -> Unit)? = null,
    private val hideFeesView: Boolean = false,
    private val showWarning: Boolean = false,
    private val warningMessage: String? = "",
    private val extras: Any? = null,
) {
    // Created with the object but empty until show() sets its layout, which handleExtras relies
    // on.
    private var confirmationDialog = Dialog(context)

    private fun handleExtras(extras: Any?) {
        // Only support SessionData (chat bot) at this time
        // Return if null passed in
        extras ?: return

        // For SessionData with a non-empty consumerName, this fills the name and reveals its row
        // and divider; a null or empty name leaves them as the layout has them, and other types
        // are only logged.
        when (extras) {
            is SessionData -> {
                if (!extras.consumerName.isNullOrEmpty()) {
                    // Safe calls mean a layout lacking these views is skipped rather than failing.
                    confirmationDialog.findViewById<TextView>(R.id.tvConsumerName)
                        ?.apply { text = extras.consumerName }

                    confirmationDialog.findViewById<LinearLayout>(R.id.lytConsumerName)
                        ?.apply { visibility = View.VISIBLE }
                    confirmationDialog.findViewById<View>(R.id.divConsumerName)
                        ?.apply { visibility = View.VISIBLE }
                }
            }
            else -> Timber.d("Unhandled extras type")
        }
    }

    @SuppressLint("SetTextI18n")
    fun show() {
        val dialog = confirmationDialog
        dialog.setContentView(R.layout.dialog_payment_confirmation)
        dialog.setCanceledOnTouchOutside(false)
        // The window draws no background of its own behind the layout.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // this will replace name title on header
        title?.let { dialog.findViewById<TextView>(R.id.tvTitle).text = it }

        // With tips allowed, the tip amount starts at "0" and its row and edit icon are shown;
        // otherwise both are removed from the layout.
        if (allowTips) {
            dialog.findViewById<TextView>(R.id.tvTipAmount).text = 0.toString()
            dialog.findViewById<LinearLayout>(R.id.tipAmountLayout).visibility = View.VISIBLE
            dialog.findViewById<ImageView>(R.id.btnEdit).visibility = View.VISIBLE
        } else {
            dialog.findViewById<LinearLayout>(R.id.tipAmountLayout).visibility = View.GONE
            dialog.findViewById<ImageView>(R.id.btnEdit).visibility = View.GONE
        }

        // A null reward removes the whole reward row, which also hides any reward help link
        // attached below.
        if (reward != null) {
            dialog.findViewById<TextView>(R.id.tvRewardDesc).text = reward
            dialog.findViewById<LinearLayout>(R.id.reward_layout).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tvRewardDesc).visibility = View.VISIBLE
        } else {
            dialog.findViewById<LinearLayout>(R.id.reward_layout).visibility = View.GONE

        }

        // INVISIBLE keeps the name's space in the badge, unlike GONE; the subtitle ID below is set
        // in both cases.
        if (shouldShowDetails) {
            dialog.findViewById<TextView>(R.id.txtBadgeTitle).text = contactName
        } else {
            dialog.findViewById<TextView>(R.id.txtBadgeTitle).visibility = View.INVISIBLE
        }

        dialog.findViewById<TextView>(R.id.txtBadgeSubTitle).text = contactNortenixID

        dialog.findViewById<TextView>(R.id.tvPaymentSource)
            .apply {
                // Exhaustive over the sealed source: the wallet gets a fixed label, and a bank
                // account shows its nick.
                text = when (val selectedSource = selectedPaymentSource) {
                    is PaymentSourceSealed.SourceWallet -> "My Wallet"
                    is PaymentSourceSealed.SourceBankAccount -> selectedSource.bankAccount.nick
                }
            }

        ImageLoader.loadCircularImage(
            contactName,
            contactImageUrl,
            dialog.findViewById(R.id.imgDisplayPicture)
        )


        // Amounts show as "Rs. " plus CommonUtils.formatCurrency of the value.
        dialog.findViewById<TextView>(R.id.tvPrincipalAmount)
            .apply { text = "Rs. ${CommonUtils.formatCurrency(transactionResponse.transactionAmount)}" }

        dialog.findViewById<TextView>(R.id.tvFee)
            .apply { text = "Rs. ${CommonUtils.formatCurrency(transactionResponse.convenienceCharges)}" }

        // The total is the fee converted to Double plus the principal, so 500 and 10 give
        // formatCurrency(510.0); it is computed even when the fee row is hidden below.
        dialog.findViewById<TextView>(R.id.tvTotalAmount)
            .apply {
                text =
                    "Rs. ${CommonUtils.formatCurrency(transactionResponse.convenienceCharges.toDouble() + transactionResponse.transactionAmount)}"
            }

        // This only hides the fee row and its divider; when false, they keep the layout's
        // visibility.
        if (hideFeesView) {
            dialog.findViewById<LinearLayout>(R.id.service_charges_layout).visibility = View.GONE
            dialog.findViewById<View>(R.id.divServiceCharges).visibility = View.GONE
        }
        dialog.findViewById<Button>(R.id.btnNext)
            .apply {
                setOnClickListener {
                    // Dismisses first, then passes back the unchanged transactionResponse given at
                    // construction.
                    dialog.dismiss()
                    onNextClick.invoke(transactionResponse)
                }
            }

        dialog.findViewById<Button>(R.id.btnCancel)
            .apply {
                setOnClickListener {
                    dialog.dismiss()
                    onCancelClick.invoke()
                }
            }

        // A help icon at the right of the fee label marks it as tappable; without onFeeClick, the
        // label has neither icon nor listener.
        onFeeClick?.let {
            dialog.findViewById<TextView>(R.id.tvLabelFee)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_help_green, 0)
            dialog.findViewById<TextView>(R.id.tvLabelFee).setOnClickListener {
                onFeeClick.invoke()
            }
        }

        onRewardClick?.let {
            dialog.findViewById<TextView>(R.id.tvRewardDesc).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_help_green,
                0
            );
            dialog.findViewById<TextView>(R.id.tvRewardDesc).setOnClickListener {
                onRewardClick.invoke()
            }
        }

        // The warning is only ever shown here; with showWarning false, the card keeps whatever
        // visibility the layout gives it.
        if (showWarning) {
            dialog.findViewById<CardView>(R.id.cvWarning).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tvWarningDesc).setText(warningMessage)
        }

        handleExtras(extras)

        dialog.show()
    }
}

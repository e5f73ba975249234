package com.nortenix.app

// The members of UpdateSecurityQuestionsDirections.kt on screens that don't build yet
// (AddBeneficiaryFragment, VerifyPaymentRequestActivity, ConfirmCNICDetailsFragment), kept apart
// so that file's shared validators build while these wait for those screens' members
// (transferToBeneficiary, onAccountTitleFetched, IBFTViewModel.fetchAccountTitle, a readable
// paymentRequest; ConfirmCNICDetailsFragment's verification result types).

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.common.dialog.IBFTConfirmationDialog
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.payment.enablewallet.fragments.ConfirmCNICDetailsFragment
import com.nortenix.app.payment.enablewallet.fragments.UpdateInfoFragment
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.app.payment.ibft.extension.ShowMpinDialogBuilderAction
import com.nortenix.app.payment.ibft.extension.ShowMpinDialogCallback
import com.nortenix.app.payment.ibft.extension.ShowMpinNoOp
import com.nortenix.app.payment.ibft.model.FetchAccountTitleRequest
import com.nortenix.app.payment.ibft.model.IBFTTransferRequest
import com.nortenix.app.payment.payment_request.ui.VerifyPaymentRequestActivity
import com.nortenix.app.payment.payment_request.ui.ShowTransferMpinLambda
import com.nortenix.app.payment.payment_request.ui.ShowTransferMpinEmptyLambda
import com.nortenix.app.payment.payment_request.ui.ShowTransferMpinActivityLambda
import com.nortenix.app.payment.repository.bill_payments.BillPaymentConfirmRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferRequest
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.widgets.CurrencyInput
import com.watermark.androidwm_light.Watermark
import com.watermark.androidwm_light.bean.WatermarkImage
import com.watermark.androidwm_light.bean.WatermarkText
import timber.log.Timber

fun VerifyPaymentRequestActivity.callTransferApi(mpin: String, fraudParams: FraudParams? = null) {
    val user = CommonSharedPrefUtils.userInfo
    // With no stored user the name is sent as an empty string. Otherwise it is first and last name
    // joined by a space.
    val userName = user?.let { "${it.firstName} ${it.lastName}" } ?: ""

    val request = BillPaymentTransferRequest(
        paymentRequest?.id,
        paymentRequest?.amount,
        userName,
        null,
        paymentRequest?.type,
        null,
        null,
        null
    )
    // The wallet source, fraud params and transfer call happen only after security params are
    // generated successfully. If generation fails, nothing is sent.
    if (request.generateSecurityParamsForActivity(this)) {
        request.paymentSource =
            PaymentSourceSealed.SourceWallet(Wallet())
        request.fraudParams = fraudParams
        paymentsViewModel.billPaymentTransfer(request, mpin)
    }
}
fun AddBeneficiaryFragment.confirmDialog(ibftTransferRequest: IBFTTransferRequest) =
    IBFTConfirmationDialog(
        requireContext(),
        true,
        ibftTransferRequest.accountTitle,
        ibftTransferRequest.accountNumber,
        bankData?.absoluteLogoUrl,
        ibftTransferRequest.nickName,
        ibftTransferRequest.amount,
        ibftTransferRequest.convenienceCharges ?: 0.0,
        PaymentSourceSealed.SourceWallet(Wallet()),
        "Inter Bank Fund Transfer",
        { transferToBeneficiary(ibftTransferRequest) },
        { }
    ).show()
fun AddBeneficiaryFragment.fetchAccountTitle() {
    showProgressDialog()
    // A non-blank mobile number loses its dashes and first character and gets the country-code
    // string in front. For example, "0300-1234567" becomes "03001234567", then "3001234567", then
    // the prefix plus "3001234567". A blank field sends null.
    val accountDetailsData = FetchAccountTitleRequest(
        bank = bankData?.id.toString(),
        accountNumber = view!!.findViewById<EditText>(R.id.accountNumber).text.toString(),
        amount = view!!.findViewById<CurrencyInput>(R.id.amountEditText).rawAmount.toString(),
        purpose = purposeId,
        beneficiaryMobileNumber = if (view!!.findViewById<EditText>(R.id.mobileNumber).text.toString().isNotBlank()) getString(R.string.country_code)+ view!!.findViewById<EditText>(R.id.mobileNumber).text.toString().replace("-","").substring(1) else null,
        addBeneficiaryFlag = view!!.findViewById<CheckBox>(R.id.saveBeneficiary).isChecked,
        nickName = view!!.findViewById<EditText>(R.id.nickName).text.toString(),
        beneficiaryEmail = view!!.findViewById<EditText>(R.id.emailEditText).text.toString()
    )

    // The request is sent only if security params can be generated. Otherwise the progress dialog
    // is hidden at once, so it is never left showing.
    if (accountDetailsData.generateSecurityParamsForActivity(activity as BaseActivity))
        // The observer hides the progress dialog before passing the result on, so every result
        // ends the progress state.
        com.nortenix.common.reObserve(ibftViewModel.fetchAccountTitle(accountDetailsData), this, Observer { result ->
            hideProgressDialog()
            onAccountTitleFetched(result)
        })
    else hideProgressDialog()

}
fun VerifyPaymentRequestActivity.requestPaymentConfirmation() {
    val request = BillPaymentConfirmRequest(
        paymentRequest?.id,
        null,
        paymentRequest?.amount,
        paymentRequest?.type,
        null
    )
    // The wallet source is set only once security params are in place. A failed generation sends
    // no confirm request.
    if (request.generateSecurityParamsForActivity(this)) {
        request.paymentSource = PaymentSourceSealed.SourceWallet(Wallet())
        paymentsViewModel.billPaymentConfirm(request)
    }
}
fun VerifyPaymentRequestActivity.showTransferMpin(onNext: (pin: String) -> Unit, sendCallAgainData: SendCallAgainData?) {
    val next = ShowTransferMpinLambda(onNext)
    val built = ShowTransferMpinActivityLambda(this)
    MPINVerificationDialog.build(this,
        getString(R.string.verify_trx),
        sendCallAgainData,
        false,
        { pin -> next.invoke(pin) },
        { ShowTransferMpinEmptyLambda.invoke() },
        { built.invoke(this) }
    ).show()
}
fun AddBeneficiaryFragment.showMPINDialog(onNext: (pin: String) -> Unit, data: SendCallAgainData?) {
    MPINVerificationDialog.build(
        requireActivity(),
        getString(R.string.title_mpin_bill_payment_authorize),
        data,
        false,
        ShowMpinDialogCallback(this) { pin ->
            showProgressDialog()
            onNext(pin)
        },
        ShowMpinNoOp,
        ShowMpinDialogBuilderAction(this)
    ).show()
}
fun ConfirmCNICDetailsFragment.setErrorField(
    textView: TextView,
    editText: EditText,
    textInputLayout: TextInputLayout,
    text: String?,
    errorMessage: String
) {
    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.ux_edit_text_label_color))
    editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.ux_field_color))
    editText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
    textInputLayout.error = errorMessage
    editText.setText(text)
    editText.isEnabled = true
}
fun ConfirmCNICDetailsFragment.getBitmap(view: ImageView): Bitmap {
    view.invalidate()
    // Same rule as the UpdateInfoFragment version: a drawable that is not a BitmapDrawable throws
    // on the cast.
    val imageViewWaterMark: Bitmap? = if (view.drawable == null) null else {
        val drawable = view.drawable as BitmapDrawable
        drawable.bitmap
    }
    val watermark = Watermark(activity, imageViewWaterMark, null, ArrayList<WatermarkImage>(), null, ArrayList<WatermarkText>(), false)
    return watermark.outputImage
}
fun ConfirmCNICDetailsFragment.applyWaterMark(imagePath: String, setToImageView: ImageView) {
    try {
        // Same steps as the UpdateInfoFragment version: scale to the two dimensions, then overlay
        // the CNIC watermark at 5% across, 88% down, fully opaque.
        val originalResizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(imagePath, BitmapFactory.Options()), resources.getDimension(R.dimen._326sdp).toInt(), resources.getDimension(
            R.dimen._207sdp
        ).toInt(), true)

        val androidImage = BitmapFactory.decodeResource(resources, R.drawable.ic_watermark_cnic)
        val imageWatermark = WatermarkImage(androidImage)
        imageWatermark.position.positionX = 0.05
        imageWatermark.alpha = 255
        imageWatermark.position.positionY = 0.88

        val watermark = Watermark(
            activity,
            originalResizedBitmap,
            imageWatermark,
            ArrayList<WatermarkImage>(),
            null,
            ArrayList<WatermarkText>(),
            false
        )
        val maskImage = watermark.outputImage
        setToImageView.setImageBitmap(maskImage)
    } catch (ex: Exception) {
        Timber.e(ex, "Unable to apply water mark. Image path : $imagePath")
    }
}

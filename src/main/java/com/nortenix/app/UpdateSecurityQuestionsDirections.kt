/*
 * Top-level extension functions give several screens their helpers. For the identity-update form,
 * they watermark a photo, check three date fields and restyle fields as prefilled or in error. For
 * the other screens, they fill a dispute ticket header, copy address inputs into a wallet request
 * and show a PIN dialog wrapped in a progress dialog. One helper forwards a PIN to a view model,
 * and another posts dispute UI state to LiveData. No state is shared between them beyond each host
 * fragment's own binding and fields.
 */
package com.nortenix.app

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.dispute.ui.base.DisputeResultUiModel
import com.nortenix.app.dispute.ui.base.DisputeUIModel
import com.nortenix.app.dispute.ui.dispute_details.DisputeDetailsFragment
import com.nortenix.app.dispute.ui.model.UITicket
import com.nortenix.app.payment.enablewallet.fragments.AddressInfoFragment
import com.nortenix.app.payment.enablewallet.fragments.UpdateInfoFragment
import com.nortenix.app.payment.ibft.fragment.BeneficiaryTransferFragment
import com.nortenix.app.payment.profile.resetMPIN.fragment.ConfirmResetMPINFragment
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.utils.ValidatorType
import com.nortenix.common.activity.Event
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.watermark.androidwm_light.Watermark
import com.watermark.androidwm_light.bean.WatermarkImage
import com.watermark.androidwm_light.bean.WatermarkText
import java.util.regex.Matcher
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Decodes the file, scales it to the two dimension-resource sizes and overlays the
 * ic_watermark_cnic drawable fully opaque. Any failure, such as an undecodable file, is only
 * logged, and the ImageView keeps its previous image.
 */
fun UpdateInfoFragment.applyWaterMark(imagePath: String, setToImageView: ImageView) {
    try {
        val originalResizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(imagePath, BitmapFactory.Options()), resources.getDimension(R.dimen._326sdp).toInt(), resources.getDimension(
            R.dimen._207sdp
        ).toInt(), true)

        val androidImage = BitmapFactory.decodeResource(resources, R.drawable.ic_watermark_cnic)
        val imageWatermark = WatermarkImage(androidImage)
        // Positions are fractions of the background bitmap, so the mark sits 5% from the left and
        // 88% down, whatever size the dimensions resolve to.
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
/**
 * A ticked lifetime checkbox passes without reading the date. Otherwise a dd.MM.yyyy date passes
 * when it is not before expiryCalendar's time, and a blank date fails. Unlike the two checks
 * below, it sets no error message.
 */
fun UpdateInfoFragment.checkCNICExpiryDate(): Boolean {
    if (binding.chkCNICLifetime.isChecked) {
        return true
    }
    if (!binding.cnicExpiryDate.text.isNullOrBlank()) {
        val currentDate = CommonUtils.getDateFromString(binding.cnicExpiryDate.text.toString(), "dd.MM.yyyy")
        return !currentDate.before(expiryCalendar.time)
    }
    return false
}
/**
 * A blank field fails silently. A date later than dateOfBirthCalendar's time fails and shows an
 * error. A success does not clear an error set earlier.
 */
fun UpdateInfoFragment.checkDateOfBirth(): Boolean {
    if (!binding.dateOfBirth.text.isNullOrBlank()) {
        val currentDate = CommonUtils.getDateFromString(binding.dateOfBirth.text.toString(), "dd.MM.yyyy")
        if (currentDate > dateOfBirthCalendar.time) {
            binding.lytDateOfBirth.error = "Date of birth must be above 18 years."
            return false
        }
    } else {
        return false
    }
    return true
}

/**
 * Follows the same rules as the date-of-birth check, but compares against issueDateCalendar and
 * shows the error on the issue-date layout.
 */
fun UpdateInfoFragment.checkIssueDate(): Boolean {
    if (!binding.cnicDateOfIssue.text.isNullOrBlank()) {
        val currentDate = CommonUtils.getDateFromString(binding.cnicDateOfIssue.text.toString(), "dd.MM.yyyy")
        if (currentDate > issueDateCalendar.time) {
            binding.lytCnicDateOfIssue.error = "CNIC issue date must be current date or less."
            return false
        }
    } else {
        return false
    }
    return true
}
/**
 * postValue lets background threads call this. If several values are posted before the main thread
 * runs, observers receive only the last. Defaults allow calls such as
 * emitDisputeUiState(isProgress = true, liveData = data).
 */
fun emitDisputeUiState(
    isProgress: Boolean = false,
    errorEvent: Event<ErrorModel>? = null,
    successEvent: Event<DisputeResultUiModel>? = null,
    liveData: MutableLiveData<DisputeUIModel>) {

    liveData.postValue(DisputeUIModel(isProgress, errorEvent, successEvent))
}
/**
 * Reads the bitmap currently shown, for example one set by applyWaterMark. It passes that bitmap
 * through Watermark with no overlay image or texts and returns the output. An empty view passes a
 * null background.
 */
fun UpdateInfoFragment.getBitmap(imageView: ImageView): Bitmap {
    imageView.invalidate()
    val imageViewWaterMark: Bitmap? = if (imageView.drawable == null) null else {
        val drawable = imageView.drawable as BitmapDrawable
        drawable.bitmap
    }
    val watermark = Watermark(activity, imageViewWaterMark, null, ArrayList<WatermarkImage>(), null, ArrayList<WatermarkText>(), false)
    return watermark.outputImage
}
/**
 * Hides the optional rows first, so values from an earlier ticket do not linger. If the primary
 * details are null, the header is shown with whatever text it already held.
 */
fun DisputeDetailsFragment.populateDisputePrimaryDetails(ticket: UITicket) {
    binding.layoutUserInfo.transactionDetailLayout.visibility = View.GONE
    binding.layoutUserInfo.tvThirdLine.visibility = View.GONE
    binding.layoutUserInfo.root.visibility = View.VISIBLE
    binding.layoutUserInfo.transactionDateTextView.visibility = View.GONE
    ticket.disputeTicketPrimaryDetails?.let { disputeTicketPrimaryDetails ->
        binding.layoutUserInfo.transactionNameTextView.text = disputeTicketPrimaryDetails.name
        binding.layoutUserInfo.TransactionNortenixIDTextView.text =
            disputeTicketPrimaryDetails.subTitle
        ImageLoader.loadUrlToImageViewSimpleCircle(
            requireContext(),
            disputeTicketPrimaryDetails.imageUrl,
            binding.layoutUserInfo.transactionProfielImageView,
            disputeTicketPrimaryDetails.name
        )

        // The alias line appears only when an alias exists and the dispute type is not
        // WalletLoadFailedAccountTransferDispute.
        disputeTicketPrimaryDetails.accountAlias?.let { accountAlias ->
            if (ticket.disputeType != "WalletLoadFailedAccountTransferDispute") {
                binding.layoutUserInfo.tvThirdLine.visibility = View.VISIBLE
                binding.layoutUserInfo.tvThirdLine.text = accountAlias
            }
        }

        binding.layoutUserInfo.transactionPriceTextView.visibility = View.GONE
        disputeTicketPrimaryDetails.amount?.let {
            binding.layoutUserInfo.transactionPriceTextView.visibility = View.VISIBLE
            binding.layoutUserInfo.transactionPriceTextView.text = it

        }
    }
}
/**
 * Styles the field as filled, with disabled colours, a success background and a right-hand tick.
 * The field stays editable only when text is null or blank, so a supplied value locks it.
 */
fun UpdateInfoFragment.setClearField(textView: TextView, editText: EditText, text: String?){
    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.ux_text_color_disabled))
    editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.disabled_color))
    editText.setBackgroundResource(R.drawable.rectangle_success)
    editText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_field_success_tick,0)
    editText.setText(text)
    editText.isEnabled = text.isNullOrBlank()
}
/**
 * Restores normal label and text colours, removes the tick and shows errorMessage. The field is
 * always left editable so the user can correct it. The background is left unchanged.
 */
fun UpdateInfoFragment.setErrorField(textView: TextView, editText: EditText, textInputLayout: TextInputLayout, text: String?, errorMessage:String){
    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.ux_edit_text_label_color))
    editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.ux_field_color))
    editText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
    textInputLayout.error = errorMessage
    editText.setText(text)
    editText.isEnabled = true
}
/**
 * Does nothing when the request or its residential address is null. Any city text containing
 * "Other City" takes the city from the trimmed free-text field and sets the flag. For example,
 * choosing "Other City" and typing " Hub " stores "Hub" with isOtherCitySelected true.
 */
fun AddressInfoFragment.setRequestData() {
    enableWalletRequest?.residentialAddressData?.let {
        it.addressLine1 = binding.addressLine1.text.toString()
        it.addressLine2 = binding.addressLine2.text.toString()
        it.landMark = binding.landMark.text.toString()
        it.country = binding.countryEditText.text.toString()
        it.province = binding.provinceEditText.text.toString()
        if (binding.cityEditText.text.toString().contains("Other City")) {
            it.city = binding.otherCityEditText.text.toString().trim()
            it.isOtherCitySelected = true
        } else {
            it.city = binding.cityEditText.text.toString()
            it.isOtherCitySelected = false
        }

    }
}
/**
 * When a pin is entered, the progress dialog is shown before onNext runs, so onNext's work starts
 * under it. The last callback hides the dialog, and the middle one does nothing.
 */
fun BeneficiaryTransferFragment.showMPINDialog(onNext: (pin: String) -> Unit, data: SendCallAgainData?) {
    MPINVerificationDialog.build(
        requireActivity(),
        getString(R.string.title_mpin_bill_payment_authorize),
        data,
        false,
        { pin ->
            showProgressDialog()
            onNext(pin)
        },
        { },
        { hideProgressDialog() }
    ).show()
}
/**
 * Passes the entered PIN straight to getWalletStatusWithToken on the fragment's walletViewModel.
 */
fun ConfirmResetMPINFragment.verifyMpin(mPin: String) {
    walletViewModel.getWalletStatusWithToken(mPin)
}

package com.nortenix.app.payment.ibft.extension

import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.confirmDialog
import com.nortenix.app.common.dialog.BeneficiaryExistsDialog
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.app.payment.ibft.model.FetchAccountTitleResponse
import com.nortenix.app.payment.ibft.model.IBFTTransferRequest
import com.nortenix.common.model.Result
import com.nortenix.common.widgets.CurrencyInput

class FetchAccountTitleObserver(
    private val fragment: AddBeneficiaryFragment
    ) : Observer<Result<*>> {

    /**
     * Runs for every result, null included, so the progress dialog is always dismissed.
     */
    override fun onChanged(result: Result<*>?) {
        fragment.hideProgressDialog()

        when (result?.success) {
            true -> {
                // Any other data type throws ClassCastException.
                val fetchAccountTitleResponse: FetchAccountTitleResponse? =
                    result.data as FetchAccountTitleResponse?

                val accountTitle: String? = fetchAccountTitleResponse?.accountTitle?.trim()
                // Needs the fragment's view; after the view is destroyed these !! lookups throw
                // NullPointerException.
                val accountNumber: String =
                    fragment.view?.findViewById<EditText>(R.id.accountNumber)!!.text.toString()
                val amount: String =
                    fragment.view?.findViewById<CurrencyInput>(R.id.amountEditText)!!.rawAmount.toString()
                val fullPhoneNumber =
                    fragment.view?.findViewById<EditText>(R.id.mobileNumber)!!.text.toString()
                // The leading digit of the mobile number is replaced by the country code
                val phoneNumber: String? =
                    if (fullPhoneNumber.isBlank().not())
                        "${fragment.getString(R.string.country_code)}${
                            fragment.view?.findViewById<EditText>(R.id.mobileNumber)!!.text.toString()
                                .replace("-", "").substring(1)
                        }" else null

                // Saving is requested only when the server reports the account is not yet a
                // beneficiary. A true or null flag forces false.
                val saveBeneficiary: Boolean = when (fetchAccountTitleResponse?.alreadyBeneficiaryFlag) {
                    false -> fragment.view?.findViewById<CheckBox>(R.id.saveBeneficiary)!!.isChecked
                    else -> false
                }

                val charges: Double? = fetchAccountTitleResponse?.convenienceCharges

                // A null bankData or id yields the text "null", not an empty code.
                val bankCode: String = fragment.bankData?.id.toString().trim()
                val nickName: String = fragment.view?.findViewById<EditText>(R.id.nickName)!!.text.toString()
                val email: String? = fragment.view?.findViewById<EditText>(R.id.emailEditText)!!.text.toString()
                val purpose: String = fragment.purposeId.toString()

                val ibftTransferRequest = IBFTTransferRequest(
                    accountNumber = accountNumber,
                    nickName = nickName,
                    accountTitle = accountTitle,
                    amount = amount,
                    convenienceCharges = charges,
                    addBeneficiaryFlag = saveBeneficiary,
                    beneficiaryEmail = email,
                    beneficiaryMobileNumber = phoneNumber,
                    bank = bankCode,
                    purpose = purpose
                )
                // Stored before any dialog opens so the callbacks and later observers read this
                // same request.
                fragment.ibftTransferRequest = ibftTransferRequest

                // Reads the checkbox directly because saveBeneficiary is always false when the
                // account already exists.
                if (fetchAccountTitleResponse?.alreadyBeneficiaryFlag == true
                    && fragment.view?.findViewById<CheckBox>(R.id.saveBeneficiary)!!.isChecked) {
                    BeneficiaryExistsDialog(
                        fragment.requireContext(),
                        contactName = ibftTransferRequest.accountTitle,
                        contactNortenixID = fragment.ibftTransferRequest?.accountNumber,
                        contactImageUrl = fragment.bankData?.absoluteLogoUrl,
                        onSave = ShowConfirmationSubmitAction(fragment, fetchAccountTitleResponse),
                        onContinue = ShowConfirmationConfirmAction(ibftTransferRequest, fragment),
                        onCancel = ShowConfirmationNoOp
                    ).show()
                } else {
                    // Goes straight to confirmation when no duplicate-beneficiary prompt is
                    // needed.
                    fragment.confirmDialog(ibftTransferRequest
                    )
                }
            }
            false -> {
                // A null result reaches neither branch, so no error is shown.
                fragment.showErrorDialog(message = result.errorMessage)
            }
            null -> Unit
        }
    }
}

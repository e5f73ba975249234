/*
 * Builds a beneficiary update from the fragment's nickname, email and mobile fields and the
 * beneficiary id in the fetched account title. It then hands the update to the view model.
 */
package com.nortenix.app.payment.ibft.extension

import android.widget.EditText
import com.nortenix.app.R
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.app.payment.ibft.model.FetchAccountTitleResponse
import com.nortenix.app.payment.ibft.model.UpdateBeneficiaryRequest

class ShowConfirmationSubmitAction(
    private val fragment: AddBeneficiaryFragment,
    private val fetchAccountTitleResponse: FetchAccountTitleResponse
) : () -> Unit {

    override fun invoke() {
        // The fragment's view must exist when this runs, or each assertion throws.
        val nickName = fragment.view!!.findViewById<EditText>(R.id.nickName)
            .text.toString()
        // A blank mobile number is sent as null. Otherwise dashes are removed, the first character
        // is dropped and the country code string goes in front. For example, 0300-1234567 becomes
        // the country code followed by 3001234567.
        val updateBeneficiaryRequest = UpdateBeneficiaryRequest(
            fetchAccountTitleResponse.beneficiaryId,
            nickName,
            fragment.view!!.findViewById<EditText>(R.id.emailEditText)
                .text.toString(),
            if (fragment.view!!.findViewById<EditText>(R.id.mobileNumber)
                    .text.toString().isBlank()
            ) null
            else fragment.getString(R.string.country_code) +
                fragment.view!!.findViewById<EditText>(R.id.mobileNumber).text
                    .toString().replace("-", "").substring(1)
        )
        fragment.ibftViewModel.launchUpdateBeneficiary(updateBeneficiaryRequest)
    }
}

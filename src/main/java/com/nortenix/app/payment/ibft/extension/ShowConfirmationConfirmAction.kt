/*
 * On confirm, it sets the add-beneficiary flag on the request to false before opening the confirm
 * dialog, so the dialog gets the request with that flag off.
 */
package com.nortenix.app.payment.ibft.extension

import com.nortenix.app.confirmDialog
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.app.payment.ibft.model.IBFTTransferRequest

class ShowConfirmationConfirmAction(
    private val request: IBFTTransferRequest,
    private val fragment: AddBeneficiaryFragment
) : () -> Unit {

    override fun invoke() {
        request.addBeneficiaryFlag = false
        fragment.confirmDialog(request)
    }
}

/*
 * Runs when the user confirms sending. It first generates security parameters on the transfer
 * request for the hosting activity. Only when that returns true does it open the MPIN dialog,
 * whose callback submits the same request.
 */
package com.nortenix.app.payment.ibft.extension

import com.nortenix.app.showMPINDialog
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment
import com.nortenix.app.payment.ibft.model.IBFTTransferRequest
import com.nortenix.common.activity.BaseActivity

class ConfirmDialogSendAction(
    private val ibftTransferRequest: IBFTTransferRequest,
    private val fragment: AddBeneficiaryFragment
) : () -> Unit {

    override fun invoke() {
        (ibftTransferRequest).generateSecurityParamsForActivity(fragment.activity as BaseActivity)
            .run {
                // A false result opens no dialog, so no transfer is attempted.
                if (this) {
                    fragment.showMPINDialog(ConfirmDialogMpinCallback(ibftTransferRequest, fragment),
                        null
                    )
                }
            }
    }
}

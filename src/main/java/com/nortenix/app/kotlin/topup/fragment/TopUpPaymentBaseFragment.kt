/*
 * Adds result handling for a screen started with request code 5482 to TopUpBaseFragment. For that
 * code it clears the shared view model's request ID, transaction ID and limits, and only RESULT_OK
 * navigates to topMain with the activity's wallet. Koin supplies billPaymentsViewModel lazily.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.topup.TopUpMainActivity
import com.nortenix.app.payment.viewmodel.BillPaymentsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class TopUpPaymentBaseFragment : TopUpBaseFragment() {

    val billPaymentsViewModel: BillPaymentsViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with any other request code get only the super call.
        if (requestCode == 5482) {

            // These are cleared before resultCode is checked, so a cancelled or failed payment
            // also resets them.
            topUpViewModel.paymentRequestID = null
            topUpViewModel.transactionId = null
            topUpViewModel.topUpLimits = null

            if (resultCode == RESULT_OK) {

                // If the host is not a TopUpMainActivity, the safe cast gives null and
                // "extra_wallet" is passed as null.
                findNavController().navigate(
                    R.id.topMain,
                    bundleOf("extra_wallet" to (activity as? TopUpMainActivity)?.wallet),
                    null
                )

            }

        }

    }

}

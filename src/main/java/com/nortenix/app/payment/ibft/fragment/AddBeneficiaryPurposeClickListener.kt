/*
 * Navigates from the add-beneficiary screen to the purpose picker, passing the
 * addBeneficiaryFragment destination id under "extras_fragment". Nothing happens if the view is
 * null.
 */
package com.nortenix.app.payment.ibft.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.nortenix.app.R

class AddBeneficiaryPurposeClickListener() : View.OnClickListener {
    override fun onClick(view: View?) {
        view?.findNavController()?.navigate(
            R.id.action_addBeneficiaryFragramnet_to_ibftPurposeFragment, bundleOf(
                Pair("extras_fragment", R.id.addBeneficiaryFragment)
            )
        )
    }
}

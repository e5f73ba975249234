/*
 * Moves from the debit card dispute summary to the main dispute destination through the fragment's
 * NavController, passing an empty Bundle and no navigation options.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R

internal class NavigateToDisputeMain(private val fragment: DebitCardDisputeSummaryFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.findNavController()
            .navigate(R.id.action_debitCardDisputeSummaryFragment_to_NavDisputeMain, Bundle(), null)
    }

}

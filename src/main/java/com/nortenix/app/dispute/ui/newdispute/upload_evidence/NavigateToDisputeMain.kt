/*
 * Function object that, when invoked, moves the given summary fragment to the dispute main
 * destination with an empty Bundle, the same action NavigateOnDialogClose uses.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R

internal class NavigateToDisputeMain(val fragment: NewDisputeSummaryFragment): () -> Unit {
    override fun invoke() {
        val navController = fragment.findNavController()
        navController.navigate(R.id.action_newDisputeSummaryFragment_to_NavDisputeMain, Bundle())
    }
}

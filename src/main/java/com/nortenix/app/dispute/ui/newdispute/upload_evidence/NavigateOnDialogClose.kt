/*
 * Dialog close listener whose positive action moves the summary fragment to the dispute main
 * destination with an empty Bundle; the negative action does nothing.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog

internal class NavigateOnDialogClose(val fragment: NewDisputeSummaryFragment): BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(value: Any?) {
        val navController = fragment.findNavController()
        navController.navigate(R.id.action_newDisputeSummaryFragment_to_NavDisputeMain, Bundle())
    }

    override fun onNegativeAction(value: Any?) {
    }
}

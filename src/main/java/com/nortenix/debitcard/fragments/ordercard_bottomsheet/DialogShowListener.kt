/*
 * Stretches the Material bottom sheet to its full height as soon as the dialog appears.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/* Shows the bottom sheet at its full height once the dialog is shown */
class DialogShowListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val d = dialog.window?.findViewById<FrameLayout>(co.weldania.core.R.id.design_bottom_sheet)
        val parent = (d?.parent) as CoordinatorLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(d)
        // Setting the peek height to the sheet's own height makes its collapsed state show all of
        // its content.
        bottomSheetBehavior.peekHeight = d.height
        parent.parent.requestLayout()
    }
}

/*
 * Shows a BaseDialog whose OK button always closes it and whose close button is bound only when
 * showNegativeButton is set, forwarding each click to an optional listener.
 */
package com.nortenix.common.dialog

import android.app.Dialog
import android.content.Context
import co.weldania.core.R

open class GeneralDialogWithOptionalNegative(
    context: Context,
    layoutRes: Int = R.layout.layout_international_transfer_coming_soon_dialog
) : BaseDialog(
    context,
    layoutRes,
    R.style.AppInteractionDialogDialogTheme,
) {
    /**
     * This flag is read only inside show, so it must be set before show is called.
     */
    var showNegativeButton = false

    open fun show(dialogCloseListener: DialogCloseListener<*>?) {
        dialog.setCancelable(false)
        setPositiveAction(R.id.buttonOk)
        if (showNegativeButton) setNegativeAction(R.id.buttonClose)
        setOnDialogCloseListener(object : DialogCloseListener<Dialog> {
            override fun onPositiveAction(value: Dialog?) {
                // Passes null rather than the dialog and then dismisses it, so the caller's
                // listener does not need to close anything.
                dialogCloseListener?.onPositiveAction(null)
                value?.dismiss()
            }

            override fun onNegativeAction(value: Dialog?) {
                dialogCloseListener?.onNegativeAction(null)
                value?.dismiss()
            }
        })

        super.show()
    }
}

/*
 * Confirms deleting a bill through a view-binding layout. It reports the choice to an optional
 * BaseDialog.DialogCloseListener and passes null as the result.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.databinding.DialogDeleteBillBinding
import com.nortenix.common.dialog.BaseDialog

 class DeleteBillDialog (private val context: Context) {

  private var dialog = Dialog(context)

  fun show(dialogCloseListener: BaseDialog.DialogCloseListener<Any?>? = null) {
    val binding = DialogDeleteBillBinding.inflate(LayoutInflater.from(context))
    dialog.setContentView(binding.root)
    dialog.setCanceledOnTouchOutside(false)

    binding.btnDelete.setOnClickListener {
      // Delete closes the dialog before notifying the listener, whereas cancel notifies first.
      // With no listener, both buttons only close the dialog.
      dialog.dismiss()
      dialogCloseListener?.onPositiveAction(null)
    }

    binding.btnCancel.setOnClickListener {
      dialogCloseListener?.onNegativeAction(null)
      dialog.dismiss()
    }
    dialog.show()
  }
}

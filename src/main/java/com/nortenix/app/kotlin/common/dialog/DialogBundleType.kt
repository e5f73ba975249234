/*
 * Lets the user pick one package from a recycler view list and reports the pick through a
 * caller-supplied listener. setPackages must run before show so that the adapter exists; otherwise
 * the select button reports null. show stores the listener, wires the close and select buttons,
 * and registers this object as the base dialog's close listener, whose callbacks forward this
 * dialog rather than a selection.
 */
package com.nortenix.app.kotlin.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.app.kotlin.topup.adapter.TopUpBundleAdapter
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.CustomRecyclerView

open class DialogBundleType(private val context: Context, @LayoutRes layoutID: Int = R.layout.layout_bundle_type) :
    BaseDialog(context, layoutID), BaseDialog.DialogCloseListener<Dialog> {

    lateinit var dialogCloseListener: DialogCloseListener<Any?>
    private var adapter: TopUpBundleAdapter? = null

    fun setPackages(packages: List<String>, lastSelected: String? = null): DialogBundleType {
        adapter = TopUpBundleAdapter(context, packages, lastSelected)
        val rv = dialog.findViewById<CustomRecyclerView>(R.id.rvPackageType)
        // If the layout has no rvPackageType, the adapter is still kept so getSelected works, but
        // nothing is displayed.
        if (rv != null) {
            rv.emptyView = dialog.findViewById<TextView>(R.id.emptyView)
            rv.adapter = adapter
        }
        return this
    }

    fun show(dialogCloseListener: DialogCloseListener<Any?>) {
        this.dialogCloseListener = dialogCloseListener

        // Closing this way dismisses the dialog without notifying the listener.
        dialog.findViewById<ImageView>(R.id.btnClose).setOnClickListener {

            dialog.dismiss()
        }

        dialog.findViewById<Button>(R.id.btnSelect).setOnClickListener {
            val selected = adapter?.getSelected()
            this.dialogCloseListener.onPositiveAction(selected)

            dialog.dismiss()
        }


        setOnDialogCloseListener(this)
        super.show()
    }

    override fun onNegativeAction(value: Dialog?) {
        dialogCloseListener.onNegativeAction(this)
        value?.dismiss()
    }

    override fun onPositiveAction(value: Dialog?) {
        dialogCloseListener.onPositiveAction(this)
        value?.dismiss()
    }

}

/*
 * Shows a list of contact strings in a RecyclerView and reports the tapped one. setContacts fills
 * a Groupie adapter with one item per string, and a click passes that item's contact to the
 * listener stored by show, then dismisses. show also registers this dialog as its own close
 * listener, so the base dialog's positive and negative actions reach the caller with this dialog
 * as the value.
 */
package com.nortenix.app.kotlin.common.dialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.groupie.item.SelectContactItem
import com.nortenix.common.dialog.BaseDialog
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

open class SelectContactDialog(context: Context, @LayoutRes layoutRes: Int = R.layout.layout_select_contact) : BaseDialog(context, layoutRes), BaseDialog.DialogCloseListener<Dialog> {

    /**
     * Returns this for chaining. If the layout has no rv view, the list stays empty and nothing is
     * thrown.
     */
    fun setContacts(contactsList: List<String>): SelectContactDialog {
        val rv = dialog.findViewById<RecyclerView>(R.id.rv)
        if (null != rv) {
            val adapter = GroupAdapter<GroupieViewHolder>()
            adapter.addAll(contactsList.map { SelectContactItem(it) })
            // The click reads dialogCloseListener, so show must have run before the user can tap
            // an item, or the lateinit access throws.
            adapter.setOnItemClickListener { item, _ ->
                item as SelectContactItem
                dialogCloseListener.onPositiveAction(item.contact)
                dialog.dismiss()
            }
            rv.adapter = adapter
        }

        return this
    }

    lateinit var dialogCloseListener: DialogCloseListener<Any?>
    var data: Any? = null

    open fun show(dialogCloseListener: DialogCloseListener<Any?>) {
        this.dialogCloseListener = dialogCloseListener
        setPositiveAction(R.id.rv)
        setOnDialogCloseListener(this)
        super.show()
    }

    override fun onNegativeAction(value: Dialog?) {
        this.dialogCloseListener.onNegativeAction(this)
        value?.dismiss()
    }

    override fun onPositiveAction(value: Dialog?) {
        this.dialogCloseListener.onPositiveAction(this)
        value?.dismiss()
    }
}

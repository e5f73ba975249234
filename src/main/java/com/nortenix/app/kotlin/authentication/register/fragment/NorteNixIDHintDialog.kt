/*
 * The dialog builds its content only when show() is called: it inflates the layout, fills a
 * Groupie GroupAdapter with five hint items, wires the two buttons, and then hands off to
 * BaseDialog.show().
 */
package com.nortenix.app.kotlin.authentication.register.fragment

import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.R
import com.nortenix.app.databinding.DialogNortenixIdHintBinding
import com.nortenix.app.kotlin.authentication.register.adapter.NorteNixIDHintItem
import com.nortenix.common.dialog.BaseDialog
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * Lists five hint strings. OK dismisses the dialog and then calls generateNorteNixID; Cancel only
 * dismisses.
 */
class NorteNixIDHintDialog(
    private val context: Context,
    private val generateNorteNixID: () -> Unit
) :
    BaseDialog(context) {

    /**
     * Each call inflates a new binding and adapter, and setContentView must run before
     * super.show() so the dialog opens with this content.
     */
    override fun show() {
        val binding = DialogNortenixIdHintBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        // Touching outside does not close the dialog, so one of the two buttons is the only way
        // out.
        dialog.setCanceledOnTouchOutside(false)

        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.add(NorteNixIDHintItem(context.getString(R.string.nortenix_id_hint_description1)))
        adapter.add(NorteNixIDHintItem(context.getString(R.string.nortenix_id_hint_description2)))
        adapter.add(NorteNixIDHintItem(context.getString(R.string.nortenix_id_hint_description3)))
        adapter.add(NorteNixIDHintItem(context.getString(R.string.nortenix_id_hint_description4)))
        adapter.add(NorteNixIDHintItem(context.getString(R.string.nortenix_id_hint_description5)))

        binding.rvList.adapter = adapter
        binding.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonOk.setOnClickListener {
            // The dialog is dismissed before the callback runs, so generateNorteNixID runs with
            // the dialog already closed.
            dialog.dismiss()
            generateNorteNixID.invoke()
        }
        super.show()
    }

}

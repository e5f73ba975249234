/*
 * Reacts to the fragment's dialog. The positive action opens Home with CLEAR_TOP and NEW_TASK, and
 * the negative action does nothing.
 */
package com.nortenix.app.payment.enablewallet.extension

import android.content.Intent

import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.payment.enablewallet.fragments.ConfirmCNICDetailsFragment
import com.nortenix.common.dialog.BaseDialog

class ExpiryDateDialogCloseListener(private val fragment: ConfirmCNICDetailsFragment) : BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(value: Any?) {
        //Start Home Screen
        val intent = Intent(fragment.context, HomeActivity::class.java)
        // CLEAR_TOP drops activities above an existing Home in the task. The fragment is not
        // finished here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent)
    }

    override fun onNegativeAction(value: Any?) {
        //Do Nothing
    }

}

/*
 * A confirmation dialog for removing a linked account that shows a user id and name and reports
 * the user's choice. It handles its own close callbacks and passes each one on to the listener
 * given to show(), along with itself. Because show() reads them, data must be set beforehand with
 * setAdditionalData.
 */
package com.nortenix.app.kotlin.chat.bot.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.BaseMerchantUserDetails
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.dialog.BaseDialog.DialogCloseListener

class UnlinkAccountConfirmationDialog(context: Context, dialogLayout: Int= R.layout.bot_link_account_remove_dialog):BaseDialog(context,dialogLayout), DialogCloseListener<Dialog> {
	/**
	 * Must hold a BaseMerchantUserDetails when show() runs, or the casts there fail.
	 */
	var data:Any?=null
	/**
	 * Assigned only in show(), so it must not be read before show() has run.
	 */
	lateinit var dialogCloseListener:DialogCloseListener<UnlinkAccountConfirmationDialog>
	fun setAdditionalData(data: Any)=apply {
		this.data = data
	}
	fun setMessage(message:String?)=apply {
		// Writes straight to the view, so it can be called before show().
		dialog.findViewById<TextView>(R.id.textViewMessage).text = message
	}
	fun setTitle(title: String?)=apply {
		dialog.findViewById<TextView>(R.id.textViewTitle).text = title
	}
	fun show(dialogCloseListener: DialogCloseListener<UnlinkAccountConfirmationDialog>) {
		this.dialogCloseListener=dialogCloseListener
		dialog.findViewById<TextView>(R.id.txtMerchantAccUserId).text=(data as BaseMerchantUserDetails).userId
		dialog.findViewById<TextView>(R.id.txtMerchantAccUserName).text=(data as BaseMerchantUserDetails).userName
		setPositiveAction(R.id.buttonOk)
		setNegativeAction(R.id.buttonCancel)
		// Registers this dialog as its own close listener, so the two overrides below receive the
		// button results.
		setOnDialogCloseListener(this)
		super.show()
	}

	/**
	 * Replaces the base Dialog argument with this instance, so the listener can read data.
	 */
	override fun onNegativeAction(value: Dialog?) {
		dialogCloseListener.onNegativeAction(this)
	}

	override fun onPositiveAction(value: Dialog?) {
		dialogCloseListener.onPositiveAction(this)
	}

}

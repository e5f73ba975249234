package com.nortenix.app.kotlin.chat.contact

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddByNorteNixIDActivity : BasePaymentActivity(), View.OnClickListener, TextWatcher {
	private val contactsViewModel by viewModel<ContactsViewModel>()
	/**
	 * Starts false and is changed only by code outside this file.
	 */
	private var addByNumber = false
	private external fun maskingMobileNumber()
	/**
	 * These members have no Kotlin body. Each call binds to the native library loaded in the
	 * companion init, which runs when the class is first initialized, before any instance exists.
	 */
	override external fun onCreate(savedInstanceState: Bundle?)
	override external fun onClick(view: View)
	override external fun beforeTextChanged(
		charSequence: CharSequence,
		start: Int,
		count: Int,
		after: Int,
	)

	override external fun onTextChanged(
		charSequence: CharSequence,
		start: Int,
		before: Int,
		count: Int,
	)

	override external fun afterTextChanged(editable: Editable)
	override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

	companion object {
		init {
			// Native implementations of the external members
			System.loadLibrary("dilates")
		}

		// A var, so any code can reassign it, and later log tags then carry the new value.
		var TAG: String = AddByNorteNixIDActivity::class.java.simpleName
	}
}

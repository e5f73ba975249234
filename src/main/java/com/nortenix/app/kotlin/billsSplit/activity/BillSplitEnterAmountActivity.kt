package com.nortenix.app.kotlin.billsSplit.activity

import strings.StringLookup
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.nortenix.app.databinding.BillsplitAmountActivityBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class BillSplitEnterAmountActivity : BasePaymentActivity(), TextWatcher {

	private lateinit var binding: BillsplitAmountActivityBinding
	private lateinit var selectedContacts: ArrayList<UIUser>
	private lateinit var toolbar: DefaultToolbar
	/**
	 * Looked up once per instance at construction, not on each text change.
	 */
	val regex = StringLookup.get("83")
	private var selectedAmount: Double = 0.0
	private lateinit var billSplitTitle: String

	companion object {
		// The external members below are implemented in this native library.
		init {
			// Runs once when the class is initialized, before onCreate can call any external
			// member below. If the library cannot be found, this throws UnsatisfiedLinkError.
			System.loadLibrary("dilates")
		}
	}

	external override fun onCreate(savedInstanceState: Bundle?)

	private external fun handleInit()

	private external fun initTextWatcher()

	/**
	 * Kotlin fills in the default of false, so the native side always receives an explicit value.
	 */
	internal external fun hasFocusOrClick(hasFocus: Boolean = false): Boolean

	private external fun onNextButtonClicked()

	external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

	external override fun afterTextChanged(s: Editable?)

	external override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)

	external override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)

	private external fun showAmountError(error: String)

	private external fun showNoteError(error: String = "")

	external fun validate(text: String): Boolean

	external fun isFormValid(): Boolean

	private external fun String.replaceSpecialCharacters(): String
}

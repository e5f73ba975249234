/*
 * Collects the total and a note for splitting a bill with the contacts passed in the launching
 * intent, then hands them to the request-creation screen. The activity watches both text fields
 * itself: every edit parses the amount into selectedAmount and runs isFormValid. That check shows
 * or clears the inline errors and enables or disables the next button. When the creation screen
 * reports success, this screen returns RESULT_OK to its own caller and closes.
 */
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
	 * Pattern the note must match, read from the string lookup; an empty value turns off pattern
	 * checking in validate.
	 */
	val regex = StringLookup.get("83")
	/**
	 * Stays 0.0 until the amount field parses; zero counts as nothing entered and keeps the amount
	 * error hidden.
	 */
	private var selectedAmount: Double = 0.0
	/**
	 * Assigned only in onNextButtonClicked, so reading it earlier throws.
	 */
	private lateinit var billSplitTitle: String

	companion object {
		const val REQUEST_CREATE_REQUEST = 5812
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = BillsplitAmountActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		toolbar = DefaultToolbar(this).apply {
			setTitle(getString(com.nortenix.app.R.string.bill_split))
			backClickDelegate = object : DefaultToolbar.BackClickDelegate {
				override fun onBackClick() = onBackPressed()
			}
		}
		// A missing extra gives an empty list, so the amount then only has to cover the current
		// user.
		selectedContacts = intent.getParcelableArrayListExtra(BillSplitCreateRequestActivity.EXTRA_SELECTED_CONTACTS) ?: arrayListOf()
		handleInit()
		initTextWatcher()
	}

	private fun handleInit() {
		// Contacts with a null name appear as empty entries between the commas.
		binding.billSplitAmountSubTitle.text = selectedContacts.joinToString(", ") { it.name.orEmpty() }
		binding.tvError.visibility = android.view.View.GONE
		// Stays disabled until the first edit fires afterTextChanged; nothing is validated when
		// the screen opens.
		binding.nextButton.isEnabled = false
		binding.nextButton.setOnClickListener(BillSplitEnterAmountActivityLambda3(this))
		// The keyboard comes up on the amount once the screen is laid out
		binding.amountEditText.post(BillSplitEnterAmountActivityLambda1(this))
	}

	private fun initTextWatcher() {
		binding.amountEditText.addTextChangedListener(this)
		binding.billSplitAmountNoteEdittext.addTextChangedListener(this)
	}

	/** Puts the cursor and the keyboard on the amount; true when the field has (or takes) focus. */
	fun hasFocusOrClick(hasFocus: Boolean = false): Boolean {
		if (!hasFocus) {
			binding.amountEditText.requestFocus()
			showKeyboard(binding.amountEditText)
		}
		// True only if focus was already there or requestFocus got it.
		return binding.amountEditText.hasFocus()
	}

	/** Hands the people, amount and note on to the split itself. */
	fun onNextButtonClicked() {
		// Checked again here, which also refreshes the error views, so an invalid form never opens
		// the next screen.
		if (!isFormValid()) return
		// Line breaks and tabs in the note are folded to spaces before it is sent as the title.
		billSplitTitle = binding.billSplitAmountNoteEdittext.text.toString().trim().replaceSpecialCharacters()
		// The amount goes on as a Long; isFormValid has already required a whole number, so toLong
		// drops nothing.
		startActivityForResult(
			Intent(this, BillSplitCreateRequestActivity::class.java)
				.putParcelableArrayListExtra(BillSplitCreateRequestActivity.EXTRA_SELECTED_CONTACTS, selectedContacts)
				.putExtra(BillSplitCreateRequestActivity.EXTRA_AMOUNT, selectedAmount.toLong())
				.putExtra(BillSplitCreateRequestActivity.EXTRA_TITLE, billSplitTitle),
			REQUEST_CREATE_REQUEST
		)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A cancelled or failed creation leaves the user here to change the amount or note.
		if (requestCode == REQUEST_CREATE_REQUEST && resultCode == RESULT_OK) {
			setResult(RESULT_OK)
			finish()
		}
	}

	override fun afterTextChanged(s: Editable?) {
		// Runs for edits in either field. Commas are removed as grouping marks, so "1,250" gives
		// 1250.0, and text that will not parse gives 0.0.
		selectedAmount = binding.amountEditText.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
		binding.nextButton.isEnabled = isFormValid()
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

	private fun showAmountError(error: String) {
		binding.tvError.text = error
		binding.tvError.visibility = if (error.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
	}

	private fun showNoteError(error: String = "") {
		// An empty message becomes null, which clears the error on the layout.
		binding.lytBillSplitNote.error = error.ifEmpty { null }
	}

	/** A note must be given and, where the app's pattern is known, match it. */
	fun validate(text: String): Boolean = text.isNotBlank() && (regex.isEmpty() || Regex(regex).matches(text))

	/**
	 * Whole rupees, at least one per person (the current user included), and a note.
	 */
	fun isFormValid(): Boolean {
		// Worked example: with 3 contacts, people is 4, so 3.0 fails, 4.0 passes and 4.5 fails for
		// not being whole.
		val people = selectedContacts.size + 1
		val amountOk = selectedAmount >= people && selectedAmount == Math.floor(selectedAmount)
		showAmountError(if (amountOk || selectedAmount == 0.0) "" else getString(com.nortenix.app.R.string.bill_split_error_amount, people.toString()))
		val noteOk = validate(binding.billSplitAmountNoteEdittext.text.toString())
		// An empty note is invalid but shows no error until something has been typed.
		showNoteError(if (noteOk || binding.billSplitAmountNoteEdittext.text.isNullOrEmpty()) "" else getString(com.nortenix.app.R.string.bill_split_error_note))
		return amountOk && noteOk
	}

	/**
	 * Each run of CR, LF or tab becomes one space, for example "a\r\n\tb" becomes "a b".
	 */
	private fun String.replaceSpecialCharacters(): String = replace(Regex("[\\r\\n\\t]+"), " ")
}

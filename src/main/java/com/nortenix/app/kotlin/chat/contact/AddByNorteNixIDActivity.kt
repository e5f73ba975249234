package com.nortenix.app.kotlin.chat.contact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Finds a NorteNix user by the ID typed here (the back end's fetch-consumer) and opens the user's
 * profile, where the user is added as a contact.
 */
class AddByNorteNixIDActivity : BasePaymentActivity(), View.OnClickListener, TextWatcher {
	private val contactsViewModel by viewModel<ContactsViewModel>()
	/**
	 * Starts false and is changed only by code outside this file.
	 */
	private var addByNumber = false
	private lateinit var edtNortenixId: EditText

	/** A search by mobile number shows the number's mask: nothing sets addByNumber here, so it is off. */
	private fun maskingMobileNumber() {
		if (!addByNumber) return
		edtNortenixId.hint = getString(R.string.add_by_id_hint)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_add_by_nortenix_id)
		DefaultToolbar(this).apply {
			setTitle(getString(R.string.add_by_id_title))
			showBackButton(true)
		}
		edtNortenixId = findViewById(R.id.edtNortenixId)
		edtNortenixId.addTextChangedListener(this)
		maskingMobileNumber()
		findViewById<View>(R.id.btnSearch).setOnClickListener(this)
	}

	override fun onClick(view: View) {
		if (view.id != R.id.btnSearch) return
		val id = edtNortenixId.text.toString().trim()
		if (id.isEmpty()) {
			showErrorDialog(message = getString(R.string.add_by_id_invalid))
			return
		}
		showProgressDialog()
		contactsViewModel.validateNortenixId(id).reObserve(this, AddByNorteNixIDActivityObserver(this))
	}

	/** The user the ID names: their profile opens, unless it is the signed-in user or nobody. */
	internal fun onUserFound(result: Result<UserInfo?>) {
		hideProgressDialog()
		val userInfo = result.data
		when {
			!result.success || userInfo == null -> showErrorDialog(message = result.errorMessage ?: getString(R.string.contact_profile_error))
			userInfo.chatProfiles.firstOrNull()?.userId == ChatHelper.getCurrentUserJidLocalPart() ->
				showErrorDialog(message = getString(R.string.error_self_search))
			else -> ContactProfileActivity.startActivity(this, userInfo, ContactProfileActivity.SEARCH_TYPE_NORTENIX_ID)
		}
	}

	override fun beforeTextChanged(
		charSequence: CharSequence,
		start: Int,
		count: Int,
		after: Int,
	) = Unit

	override fun onTextChanged(
		charSequence: CharSequence,
		start: Int,
		before: Int,
		count: Int,
	) = Unit

	/** Search is offered once an ID is typed. */
	override fun afterTextChanged(editable: Editable) {
		findViewById<View>(R.id.btnSearch)?.isEnabled = editable.isNotBlank()
	}

	/** A contact added from the profile ends the search too. */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == Activity.RESULT_OK) finish()
	}

	companion object {
		// A var, so any code can reassign it, and later log tags then carry the new value.
		var TAG: String = AddByNorteNixIDActivity::class.java.simpleName
	}
}

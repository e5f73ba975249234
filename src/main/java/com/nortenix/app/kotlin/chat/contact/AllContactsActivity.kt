package com.nortenix.app.kotlin.chat.contact

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.ContactPagedGroup
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.toolbar.BaseToolbar
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllContactsActivity : BasePaymentActivity(), OnItemClickListener, OnItemLongClickListener, BaseToolbar.SearchDelegate, BaseDialog.DialogCloseListener<Any> {

	private val contactsViewModel by viewModel<ContactsViewModel>()
	private var contactsSection = Section()
	private var contactsFiltered: ArrayList<Item<ViewHolder>> = arrayListOf()
	private val contactPagedGroup = ContactPagedGroup()
	/**
	 * Starts at 0, which matches neither NORTENIX_CONTACTS (1) nor PHONE_CONTACTS (2) until it is
	 * assigned.
	 */
	private var type: Int =0
	private var toolbar: DefaultToolbar? = null
	/**
	 * BehaviorSubject replays its latest value to each new subscriber, so a late subscriber still
	 * receives the last search text.
	 */
	var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()

	/**
	 * Null until something assigns a subscription, so any disposal must allow for null.
	 */
	var disposable: Disposable? = null

	external override fun onCreate(savedInstanceState: Bundle?)
	external override fun onCreateOptionsMenu(menu: Menu): Boolean
	external override fun onItemClick(item: Item<*>, view: View)
	external override fun onItemLongClick(item: Item<*>, view: View): Boolean
	external override fun onSearchBackClick()
	external override fun onSearchArrowUpClick()
	external override fun onSearchArrowDownClick()
	external override fun onSearchTextChanged(searchText: String)
	private external fun filterContacts(text: String?)
	external fun clearFilter()
	external fun filterList(text: CharSequence)
	external fun loadContacts()
	private external fun updateContactsSection(listItem: ArrayList<Item<ViewHolder>>)
	external override fun onOptionsItemSelected(item: MenuItem): Boolean
	external override fun onPositiveAction(value: Any?)
	external override fun onNegativeAction(value: Any?)

	companion object {
		init {
			// Native implementations of the external members
			System.loadLibrary("dilates")
		}

		private val TAG = AllContactsActivity::class.java.simpleName
		const val CONTACT_TYPE = ""
		const val NORTENIX_CONTACTS = 1
		const val PHONE_CONTACTS = 2
		// contactType defaults to NORTENIX_CONTACTS (1), and PHONE_CONTACTS (2) selects the other
		// list. Java callers must pass it explicitly because Kotlin default arguments are not
		// visible to Java without @JvmOverloads.
		external fun startActivity(context: Context, contactType: Int = NORTENIX_CONTACTS)
	}
}

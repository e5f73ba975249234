/*
 * Lists either NorteNix contacts or phone contacts, chosen by an intent extra, in one Groupie
 * section. That section holds either the paged contact group or a set of search matches, never
 * both. Search text goes into a subject and is debounced; blank text restores the pages, while
 * other text asks the view model for matches. A tap opens a NorteNix contact's profile, or the
 * invitation dialog for a phone contact.
 */
package com.nortenix.app.kotlin.chat.contact

import android.content.Context
import android.content.Intent
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.ContactGroupieAdapter
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.BaseContactItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.PhoneContactItem
import com.nortenix.app.kotlin.chat.contact.dialog.InviteDialog
import com.nortenix.common.model.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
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
	/**
	 * The adapter's only top-level group; its children switch between contactPagedGroup and the
	 * items in contactsFiltered.
	 */
	private var contactsSection = Section()
	/**
	 * The match items now in contactsSection, kept so that the next search or clearFilter can
	 * remove exactly them.
	 */
	private var contactsFiltered: ArrayList<Item<ViewHolder>> = arrayListOf()
	/**
	 * Receives every PagedList from the view model; a single instance is kept so it can be taken
	 * out and put back.
	 */
	private val contactPagedGroup = ContactPagedGroup()
	/**
	 * Starts at 0, which matches neither NORTENIX_CONTACTS (1) nor PHONE_CONTACTS (2) until it is
	 * assigned.
	 */
	private var type: Int =0
	private var toolbar: DefaultToolbar? = null
	/**
	 * Holds the latest search text; the one subscription made in onCreate reads it debounced.
	 */
	var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()

	var disposable: Disposable? = null

	/** Every NorteNix contact, or every phone contact, page by page, with search. */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_manage_contacts)
		// A missing extra means NorteNix contacts. Only PHONE_CONTACTS selects the phone title,
		// phone matching and phone items, so any other value behaves as NorteNix.
		type = intent.getIntExtra(CONTACT_TYPE, NORTENIX_CONTACTS)
		toolbar = DefaultToolbar(this).apply {
			setTitle(getString(if (type == PHONE_CONTACTS) R.string.all_contacts_phone else R.string.all_contacts_nortenix))
			setSearchHint(getString(R.string.search_contacts))
			searchDelegate = this@AllContactsActivity
		}
		findViewById<RecyclerView>(R.id.rvContacts).apply {
			layoutManager = LinearLayoutManager(this@AllContactsActivity)
			adapter = ContactGroupieAdapter<ViewHolder>(false, true).also {
				it.add(contactsSection)
				it.setOnItemClickListener(this@AllContactsActivity)
				it.setOnItemLongClickListener(this@AllContactsActivity)
			}
		}
		// Emits only after 500 ms without new text: typing a, an, ann quickly yields one emission,
		// ann, delivered on the main thread.
		disposable = userInputSubject.debounce(500, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(AllContactsActivityConsumer1(this), AllContactsActivityConsumer2.INSTANCE)
		loadContacts()
	}

	override fun onDestroy() {
		disposable?.dispose()
		super.onDestroy()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_search, menu)
		return true
	}

	/** A NorteNix contact opens its profile; a phone contact, the invitation. */
	override fun onItemClick(item: Item<*>, view: View) {
		when (item) {
			is NorteNixContactItem -> ContactProfileActivity.startActivityForResult(this, item.uiUser)
			is PhoneContactItem -> InviteDialog(this).show(item.uiUser, this)
		}
	}

	/**
	 * Returning true consumes the long press, so nothing more happens.
	 */
	override fun onItemLongClick(item: Item<*>, view: View): Boolean = true

	override fun onSearchBackClick() {
		toolbar?.hideSearch()
		// The empty text travels the same debounced path and ends in clearFilter.
		filterList("")
	}

	override fun onSearchArrowUpClick() {}

	override fun onSearchArrowDownClick() {}

	override fun onSearchTextChanged(searchText: String) = filterList(searchText)

	private fun filterContacts(text: String?) {
		// Phone mode searches phone contacts and every other type searches users; the returned
		// LiveData is observed with this activity as lifecycle owner.
		val matching = if (type == PHONE_CONTACTS) contactsViewModel.getPhoneContactsMatching(text) else contactsViewModel.getUsersMatching(text)
		matching.observe(this, AllContactsActivityObserver1(this))
	}

	/** The matches of a search, in place of the pages. */
	internal fun filterResult(result: Result<*>) {
		// Data that is null or not a list becomes empty, and entries that are not UIUser are
		// dropped. An empty result still replaces the pages, which leaves the list blank.
		val users = (result.data as? List<*>).orEmpty().filterIsInstance<UIUser>()
		updateContactsSection(ArrayList(users.map { if (type == PHONE_CONTACTS) PhoneContactItem(it) else NorteNixContactItem(it) }))
	}

	fun clearFilter() {
		contactsSection.removeAll(contactsFiltered)
		contactsFiltered.clear()
		// The identity check keeps the paged group from being added twice when no search had
		// replaced it.
		if ((0 until contactsSection.groupCount).none { contactsSection.getGroup(it) === contactPagedGroup }) contactsSection.add(contactPagedGroup)
	}

	fun filterList(text: CharSequence) {
		userInputSubject.onNext(text.toString())
	}

	/** Blank input shows every contact again; other input filters them. */
	internal fun onUserInput(text: String) {
		// Matching gets trimmed text: "  ann " searches for "ann", while "   " clears the filter.
		if (text.isBlank()) clearFilter() else filterContacts(text.trim())
	}

	fun loadContacts() {
		// The data source is set for the current type before the paged LiveData is observed, and
		// the section is reset to hold only the paged group.
		contactsViewModel.setupContactsDataSourceFactory(type)
		contactsSection.update(listOf(contactPagedGroup))
		contactsViewModel.getContactsPaged().observe(this, AllContactsActivityObserver2(this))
	}

	internal fun submitPage(list: PagedList<BaseContactItem>?) {
		// A null list is ignored, so the current page stays shown.
		list?.let { contactPagedGroup.submitList(it) }
	}

	private fun updateContactsSection(listItem: ArrayList<Item<ViewHolder>>) {
		// Removing the paged group and the previous matches first makes each search replace the
		// last one instead of piling up.
		contactsSection.remove(contactPagedGroup)
		contactsSection.removeAll(contactsFiltered)
		contactsFiltered = listItem
		contactsSection.addAll(listItem)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.menu_search) {
			toolbar?.showSearchToolbar(false)
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * This activity is the invite dialog's close listener; both of its actions do nothing here.
	 */
	override fun onPositiveAction(value: Any?) {}

	override fun onNegativeAction(value: Any?) {}

	companion object {
		private val TAG = AllContactsActivity::class.java.simpleName
		const val CONTACT_TYPE = ""
		const val NORTENIX_CONTACTS = 1
		const val PHONE_CONTACTS = 2
		// contactType defaults to NORTENIX_CONTACTS (1), and PHONE_CONTACTS (2) selects the other
		// list. Java callers must pass it explicitly because Kotlin default arguments are not
		// visible to Java without @JvmOverloads.
		fun startActivity(context: Context, contactType: Int = NORTENIX_CONTACTS) {
			// The type goes under CONTACT_TYPE, the key onCreate reads back.
			context.startActivity(Intent(context, AllContactsActivity::class.java).putExtra(CONTACT_TYPE, contactType))
		}
	}
}

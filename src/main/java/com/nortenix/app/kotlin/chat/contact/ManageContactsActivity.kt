/*
 * Shows the user's contacts in two Groupie sections, NorteNix contacts above phone contacts, and
 * lets them be searched, added and opened. A load switches from the roster read to the stored
 * contact items, and the companion functions write those results into the full lists and the
 * sections. Search text passes through a BehaviorSubject debounced by 500 ms: blank text restores
 * the full lists, while other text switches from the user query to the phone contact query and
 * fills the filtered lists. Before each reload or query, the observers of the LiveData kept from
 * the previous one are removed. A ViewSwitcher puts an empty view in place of the list while both
 * sections are empty.
 */
package com.nortenix.app.kotlin.chat.contact

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LiveData
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.contact.adapter.ContactGroupieAdapter
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactHeaderItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.PhoneContactHeaderItem
import com.nortenix.app.kotlin.common.fragment.FooterFragment
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.model.Result
import com.nortenix.common.toolbar.BaseToolbar
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import android.widget.ViewSwitcher
import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.PhoneContactItem
import com.nortenix.app.kotlin.chat.contact.dialog.InviteDialog
import com.nortenix.common.dialog.BaseDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactViewAllItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.PhoneContactViewAllItem
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.chat.contact.sync.ContactSyncManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.qrcode.ui.display.MyQRActivity

/**
 * The contacts screen. The companion's static members take the activity explicitly; the
 * ManageContactsActivity listener classes hand them on.
 */
class ManageContactsActivity : BasePaymentActivity(), OnItemClickListener, OnItemLongClickListener, BaseToolbar.SearchDelegate {

    /**
     * Created on first use through Koin, scoped to this activity, with no qualifier or parameters;
     * the companion functions and ManageContactsDialogCloseListener also reach it.
     */
    internal val contactsViewModel by lazy(ManageContactsViewModelProvider(this, null, null))
    private var toolbar: DefaultToolbar? = null
    private var footerFragment: FooterFragment? = null

    /**
     * setHideWhenEmpty(true) hides each section, header included, while it has no items, so an
     * empty kind of contact shows no heading.
     */
    private val nortenixContactsSection = Section().apply {
        setHeader(NorteNixContactHeaderItem(false))
        setHideWhenEmpty(true)
    }
    private val phoneContactsSection = Section().apply {
        setHeader(PhoneContactHeaderItem(false))
        setHideWhenEmpty(true)
    }
    /**
     * Holds both sections in the order they are added in onCreate; it is lateinit, so it must not
     * be read before onCreate runs.
     */
    lateinit var contactsAdapter: ContactGroupieAdapter<ViewHolder>
    /**
     * Full lists, each possibly ending in a view-all item; clearFilter puts them back into the
     * sections.
     */
    private var nortenixContacts = ArrayList<Item<ViewHolder>>()
    /**
     * Results of the current search; unlike the full lists they never get a view-all item, and
     * clearFilter empties them.
     */
    private var nortenixContactsFiltered = ArrayList<Item<ViewHolder>>()
    private var phoneContacts = ArrayList<Item<ViewHolder>>()
    private var phoneContactsFiltered = ArrayList<Item<ViewHolder>>()
    /**
     * Kept only so their observers can be removed before the next load or search, which stops an
     * older LiveData from updating the sections.
     */
    private var contactsData: LiveData<*>? = null
    private var filterData: LiveData<*>? = null

    /**
     * Subscription to the debounced search input, disposed in onDestroy.
     */
    var disposable: Disposable? = null
    /**
     * Search text enters here through filterList; onCreate subscribes to it.
     */
    var userInputSubject = BehaviorSubject.create<String>()

    companion object {
        private val TAG = ManageContactsActivity::class.java.simpleName

        /** The add button: a contact is added by NorteNix ID. */
        @JvmStatic
        internal fun onAddClick(activity: ManageContactsActivity, view: View) {
            activity.startActivity(Intent(activity, AddByNorteNixIDActivity::class.java))
        }

        /** The phone's contacts follow the NorteNix ones; the empty view shows when neither has any. */
        @JvmStatic
        internal fun loadContactsResult(activity: ManageContactsActivity, result: Result<*>) {
            activity.nortenixContacts = withViewAll(result, NorteNixContactViewAllItem())
            activity.updateNorteNixContactsSection(activity.nortenixContacts)
            activity.updateEmptyViewContent()
            // The phone list is read only after a NorteNix result has arrived; every emission
            // replaces the phone list and section and rechecks the empty view.
            activity.contactsViewModel.getPhoneContactItems().observe(activity) {
                activity.phoneContacts = withViewAll(it, PhoneContactViewAllItem())
                activity.updatePhoneContactsSection(activity.phoneContacts)
                activity.updateEmptyViewContent()
            }
        }

        /** The items of [result]; the first MAX_CONTACT_COUNT of a kind are shown here, and [viewAll] after them opens them all. */
        private fun withViewAll(result: Result<*>, viewAll: Item<ViewHolder>): ArrayList<Item<ViewHolder>> {
            // Data that is null or not a list gives an empty list, and elements that aren't
            // Groupie items are dropped.
            val items = ArrayList((result.data as? List<*>).orEmpty().filterIsInstance<Item<ViewHolder>>())
            // Reaching the limit adds the view-all item: a list of exactly MAX_CONTACT_COUNT items
            // ends with it, while one item fewer does not.
            if (items.size >= ContactsViewModel.MAX_CONTACT_COUNT) items.add(viewAll)
            return items
        }

        /** Once the roster is read into the store, the stored NorteNix contacts. */
        @JvmStatic
        internal fun loadContactsToLiveData(activity: ManageContactsActivity, result: Result<*>): LiveData<*> =
            activity.contactsViewModel.getNorteNixContactItems()

        /** The NorteNix contacts matching [text] are shown; then the phone's contacts matching it. */
        @JvmStatic
        internal fun filterContactsToLiveData(activity: ManageContactsActivity, text: String, result: Result<*>): LiveData<*> {
            // Matches become NorteNixContactItems with no view-all item; elements that aren't
            // UIUser, or null data, leave the section empty.
            activity.nortenixContactsFiltered = ArrayList((result.data as? List<*>).orEmpty().filterIsInstance<UIUser>().map { NorteNixContactItem(it) })
            activity.updateNorteNixContactsSection(activity.nortenixContactsFiltered)
            // The returned LiveData takes this step's place in the switchMap chain, so the phone
            // matches are for the same text.
            return activity.contactsViewModel.getPhoneContactsMatching(text)
        }

        // Phone matches for the current search; the empty view is rechecked only here, after both
        // sections have been filled.
        @JvmStatic
        internal fun filterContactsResult(activity: ManageContactsActivity, result: Result<*>) {
            activity.phoneContactsFiltered = ArrayList((result.data as? List<*>).orEmpty().filterIsInstance<UIUser>().map { PhoneContactItem(it) })
            activity.updatePhoneContactsSection(activity.phoneContactsFiltered)
            activity.updateEmptyViewContent()
        }

        // Errors from the search input stream are only logged; RxJava ends a subscription after
        // onError, so later text no longer reaches the filter.
        @JvmStatic
        internal fun onUserInputError(error: Throwable) {
            Timber.tag(TAG).e(error)
        }

        /** Blank input shows every contact again; other input filters them. */
        @JvmStatic
        internal fun onUserInput(activity: ManageContactsActivity, text: String) {
            // For example, "  ann " filters by "ann", while "   " or "" restores the full lists.
            if (text.isBlank()) activity.clearFilter() else activity.filterContacts(text.trim())
        }

        // Menu item IDs; BLOCKED_CONTACTS is also the request code for the blocked list.
        const val ADD_BY_QR = 1
        const val ADD_BY_NORTENIX_ID = 2
        const val ADD_BY_PHONE_NUMBER = 3
        const val BLOCKED_CONTACTS = 4
        const val SHOW_MY_QR = 5
    }

    /** The contacts screen: my NorteNix contacts, then my phone's; its menu adds contacts, lists the blocked ones and shows my QR. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_contacts)
        // The toolbar sends its search events to this activity through searchDelegate.
        toolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.manage_contacts_title))
            setSearchHint(getString(R.string.search_contacts))
            searchDelegate = this@ManageContactsActivity
        }
        contactsAdapter = ContactGroupieAdapter(false, true)
        // The NorteNix section is added first, so it is listed above the phone section.
        contactsAdapter.add(nortenixContactsSection)
        contactsAdapter.add(phoneContactsSection)
        contactsAdapter.setOnItemClickListener(this)
        contactsAdapter.setOnItemLongClickListener(this)
        findViewById<RecyclerView>(R.id.rvContacts).apply {
            layoutManager = LinearLayoutManager(this@ManageContactsActivity)
            adapter = contactsAdapter
        }
        // Only text followed by 500 ms without new input goes on, delivered on the main thread;
        // typing "a", "an" and "ann" quickly yields "ann" alone, and errors go to the second
        // consumer.
        disposable = userInputSubject.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ManageContactsActivityConsumer1(this), ManageContactsActivityConsumer2.INSTANCE)
        loadContacts()
        // Until the phone's contacts are synced, the contacts permission is asked for, then the sync offered.
        if (!ContactSyncManager.hasContactSyncPermission(this))
            ContactSyncManager.startWithPermission(this, OnCreateDialogAction(this), OnCreateNoopAction)
    }

    override fun onDestroy() {
        // Disposing stops debounced text from arriving after the activity is destroyed.
        disposable?.dispose()
        super.onDestroy()
    }

    /** Back closes the search first. */
    override fun onBackPressed() {
        // A null toolbar counts as search not shown, so back then behaves normally.
        if (toolbar?.isSearchVisible() == true) onSearchBackClick() else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The order values 0 to 3 fix the menu order; onOptionsItemSelected handles each of these
        // IDs.
        menu?.add(0, ADD_BY_QR, 0, R.string.manage_contacts_add_by_qr)
        menu?.add(0, ADD_BY_NORTENIX_ID, 1, R.string.manage_contacts_add_by_id)
        menu?.add(0, BLOCKED_CONTACTS, 2, R.string.manage_contacts_blocked)
        menu?.add(0, SHOW_MY_QR, 3, R.string.manage_contacts_my_qr)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ADD_BY_QR -> startActivity(Intent(this, AddByQRActivity::class.java))
            ADD_BY_NORTENIX_ID -> startActivity(Intent(this, AddByNorteNixIDActivity::class.java))
            // Started for a result so that onActivityResult reloads the contacts when the blocked
            // list closes.
            BLOCKED_CONTACTS -> startActivityForResult(Intent(this, BlockedContactsActivity::class.java), BLOCKED_CONTACTS)
            SHOW_MY_QR -> MyQRActivity.startActivityForResult(this)
            else -> return super.onOptionsItemSelected(item)
        }
        // Each handled ID returns true; unknown IDs have already returned from the else branch.
        return true
    }

    private fun updateNorteNixContactsSection(items: ArrayList<Item<ViewHolder>>) {
        // Groupie's Section.update diffs the new items against the current ones and replaces the
        // section's content with them.
        nortenixContactsSection.update(items)
    }

    private fun updatePhoneContactsSection(items: ArrayList<Item<ViewHolder>>) {
        phoneContactsSection.update(items)
    }

    /** The empty view shows in place of the list while neither section has a contact. */
    private fun updateEmptyViewContent() {
        val switcher = findViewById<ViewSwitcher>(R.id.vsContacts)
        val empty = nortenixContactsSection.itemCount == 0 && phoneContactsSection.itemCount == 0
        // showNext runs only when the shown view disagrees with the state, so repeated calls leave
        // it alone; for example, both sections empty while the list shows switches to lytEmpty.
        if (empty != (switcher.currentView.id == R.id.lytEmpty)) switcher.showNext()
    }

    /** A NorteNix contact opens its profile; a phone contact, the invitation. */
    override fun onItemClick(item: Item<*>, view: View) {
        // Header items and any other kind fall through the when and do nothing.
        when (item) {
            is NorteNixContactItem -> ContactProfileActivity.startActivityForResult(this, item.uiUser)
            is NorteNixContactViewAllItem -> AllContactsActivity.startActivity(this, AllContactsActivity.NORTENIX_CONTACTS)
            is PhoneContactViewAllItem -> AllContactsActivity.startActivity(this, AllContactsActivity.PHONE_CONTACTS)
            is PhoneContactItem -> InviteDialog(this).show(item.uiUser, object : BaseDialog.DialogCloseListener<Any> {
                // The invitation dialog's close actions do nothing here.
                override fun onPositiveAction(value: Any?) {}
                override fun onNegativeAction(value: Any?) {}
            })
        }
    }

    /**
     * Long clicks are consumed without any action.
     */
    override fun onItemLongClick(item: Item<*>, view: View): Boolean = true

    /** The roster is read into the store, then the stored contacts are shown. */
    internal fun loadContacts() {
        // Without this, a second load would leave the old chain observed as well, and both would
        // write the sections.
        contactsData?.removeObservers(this)
        // switchMap follows each roster result with the LiveData that the function returns, and
        // only the latest one is observed.
        Transformations.switchMap(contactsViewModel.loadContactsFromRoster(), ManageContactsActivityFunction1(this) as Function<Result<String>, LiveData<Any?>>)
            .also { contactsData = it }
            .observe(this, ManageContactsActivityObserver1(this))
    }

    /**
     * data may be null, for example when the started activity sets no result intent. A profile or
     * the blocked list may have changed the contacts: they are loaded again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every request and result code, including a cancelled result.
        loadContacts()
    }

    fun filterList(filterText: String) {
        // Text reaches the filter only through the debounced subject, so even a clear takes effect
        // after 500 ms.
        userInputSubject.onNext(filterText)
    }

    private fun clearFilter() {
        // Stops a pending search from writing its results over the restored lists.
        filterData?.removeObservers(this)
        nortenixContactsFiltered.clear()
        phoneContactsFiltered.clear()
        updateNorteNixContactsSection(nortenixContacts)
        updatePhoneContactsSection(phoneContacts)
        updateEmptyViewContent()
    }

    private fun filterContacts(filterText: String) {
        // Stops the previous search's chain, so a slower, older query can't overwrite newer
        // results.
        filterData?.removeObservers(this)
        @Suppress("UNCHECKED_CAST")
        Transformations.switchMap(contactsViewModel.getUsersMatching(filterText), ManageContactsActivityFunction2(this, filterText) as Function<Result<List<UIUser>>, LiveData<Any?>>)
            .also { filterData = it }
            .observe(this, ManageContactsActivityObserver2(this))
    }

    override fun onSearchTextChanged(text: String) = filterList(text)

    /**
     * Stepping through search results is not used on this screen, here or in
     * onSearchArrowDownClick.
     */
    override fun onSearchArrowUpClick() {}

    override fun onSearchBackClick() {
        // Closing the search also clears it, so the full lists return after the debounce.
        toolbar?.hideSearch()
        filterList("")
    }

    override fun onSearchArrowDownClick() {}
}

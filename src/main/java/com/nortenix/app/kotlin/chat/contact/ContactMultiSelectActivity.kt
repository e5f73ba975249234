/*
 * Lets the user pick several contacts and returns them to the caller. A ContactListFragment in
 * multi-select mode holds the selection. Each change it reports rebuilds a horizontal row of the
 * chosen contacts, and tapping a contact in that row deselects it in the fragment and rebuilds the
 * row again. Toolbar search text is passed to the fragment, and Next returns the fragment's
 * selection as a parcelable list.
 */
package com.nortenix.app.kotlin.chat.contact

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityContactMultiSelectBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.ContactGroupieAdapterHorizontal
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItemHorizontal
import com.nortenix.app.kotlin.chat.contact.fragment.ContactListFragment
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.toolbar.BaseToolbar
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder

class ContactMultiSelectActivity : BasePaymentActivity(), OnItemClickListener, BaseToolbar.SearchDelegate {
    private var binding: ActivityContactMultiSelectBinding? = null
    private var toolbar: DefaultToolbar? = null
    private var selectionLimit: Int? = null
    /**
     * Read from the extras in onCreate and handed to the fragment before it is committed; null
     * when the extra is absent.
     */
    private var preSelectedContacts: ArrayList<String>? = null
    /**
     * When the extra is absent, the fragment header falls back to NorteNix Contacts.
     */
    private var headerText: String? = null
    /**
     * Null until onCreate, so the safe calls on it do nothing before then.
     */
    private var contactListFragment: ContactListFragment? = null
    /**
     * Typed to the Groupie ViewHolder, and the items shown through it are
     * NorteNixContactItemHorizontal instances.
     */
    private var contactsAdapterHorizontal: ContactGroupieAdapterHorizontal<ViewHolder>? = null
    /**
     * The horizontal adapter's only group; its children are replaced on every selection change.
     */
    private var contacts = Section()
    private var contactsList = ArrayList<NorteNixContactItemHorizontal>()
    /**
     * An anonymous object created with the activity, so it already exists before onCreate runs.
     * A tap on a contact (single selection) shows the whole selection (multiple selection).
     */
    private val verticalContactSelectionListener = object : ContactSelectionListener {
        override fun onSingleContactSelection(selectedContact: UIUser?) {
            // The passed contact is ignored and the row is rebuilt from the fragment's full
            // selection. A null fragment gives null, which clears the row.
            onMultiContactSelection(contactListFragment?.selectedItems?.toMutableList<UIUser?>())
        }

        /** The chosen contacts, shown in a row above the list. */
        override fun onMultiContactSelection(selectedContacts: MutableList<UIUser?>?) {
            // Null entries are dropped, so a selection of A, null, B gives two row items.
            contactsList = ArrayList(selectedContacts.orEmpty().filterNotNull().map { NorteNixContactItemHorizontal(it) })
            contacts.update(contactsList)
        }
    }

    /**
     * The contacts list in multi-select mode (its header and the contacts already chosen from the
     * extras), the chosen ones in a row above it, and Next, which hands them back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = ActivityContactMultiSelectBinding.inflate(layoutInflater)
        binding = views
        setContentView(views.root)
        preSelectedContacts = intent.getStringArrayListExtra(PRE_SELECTED_CONTACTS)
        headerText = intent.getStringExtra(HEADER_TEXT)
        toolbar = DefaultToolbar(this).apply {
            setTitle(intent.getStringExtra(TOOLBAR_TEXT) ?: getString(R.string.search_contacts))
            setSearchHint(getString(R.string.search_contacts))
            searchDelegate = this@ContactMultiSelectActivity
        }
        val fragment = ContactListFragment.newInstance(multiSelect = true, headerText = headerText ?: "NorteNix Contacts")
        preSelectedContacts?.let { fragment.setPreSelectedItems(it) }
        // Set before the transaction commits, so every selection callback from the fragment
        // reaches the row.
        fragment.contactSelectionListener = verticalContactSelectionListener
        contactListFragment = fragment
        // The commit is asynchronous, so the fragment attaches after onCreate returns, not at this
        // line.
        supportFragmentManager.beginTransaction().replace(R.id.lytContactList, fragment).commit()
        // The row's adapter holds the contacts section and reports taps to onItemClick.
        contactsAdapterHorizontal = ContactGroupieAdapterHorizontal<ViewHolder>().apply {
            add(contacts)
            setOnItemClickListener(this@ContactMultiSelectActivity)
        }
        views.rvSelectedContacts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        views.rvSelectedContacts.adapter = contactsAdapterHorizontal
        views.btnNext.setOnClickListener(ContactMultiSelectActivityClickListener(this))
    }

    /** The chosen contacts go back to the caller. */
    fun onNextClick() {
        val selected = contactListFragment?.selectedItems.orEmpty()
        // With nothing chosen, Next does nothing and the screen stays open.
        if (selected.isEmpty()) return
        // Copying into an ArrayList meets the type putParcelableArrayListExtra needs; the caller
        // gets the list under SELECTED_CONTACTS with RESULT_OK.
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(SELECTED_CONTACTS, ArrayList(selected)))
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            toolbar?.showSearchToolbar(false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** A chosen contact tapped in the row is no longer chosen. */
    override fun onItemClick(item: Item<*>, view: View) {
        // Taps on anything other than a horizontal contact item are ignored.
        val user = (item as? NorteNixContactItemHorizontal)?.uiUser ?: return
        // Deselecting in the fragment must come first, because the next call rebuilds the row from
        // the fragment's selection.
        contactListFragment?.removeItemSelection(user)
        verticalContactSelectionListener.onSingleContactSelection(user)
    }

    override fun onSearchBackClick() {
        toolbar?.hideSearch()
        // When search closes, an empty search is passed to the fragment.
        contactListFragment?.filterList("")
    }

    override fun onSearchArrowUpClick() {}

    override fun onSearchArrowDownClick() {}

    override fun onSearchTextChanged(searchText: String) {
        contactListFragment?.filterList(searchText)
    }

    companion object {
        val TAG: String = ContactMultiSelectActivity::class.java.simpleName
        const val SELECTED_CONTACTS = ""
        const val PRE_SELECTED_CONTACTS = ""
        const val REMOVED_CONTACTS = ""
        const val TOOLBAR_TEXT = ""
        const val HEADER_TEXT = ""
        const val SELECTION_LIMIT = ""
    }
}

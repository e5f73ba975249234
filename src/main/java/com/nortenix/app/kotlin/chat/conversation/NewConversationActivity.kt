/*
 * Starts a conversation from picked contacts. A multi-select contact list and a footer share the
 * screen, and every selection change rebuilds the footer from the list's current selection. The
 * footer button returns one contact as a 1:1 result, or opens CreateGroupActivity for several and
 * forwards its OK result. Toolbar search filters the list, and a granted contacts permission
 * reloads it.
 */
package com.nortenix.app.kotlin.chat.conversation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.ContactSelectionListener
import com.nortenix.app.kotlin.chat.contact.fragment.ContactListFragment
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.common.fragment.FooterFragment
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.listener.OnItemsLoadedListener
import com.nortenix.common.toolbar.BaseToolbar

class NewConversationActivity : BasePaymentActivity(), ContactSelectionListener,
    BaseToolbar.SearchDelegate, OnItemsLoadedListener {

    /**
     * The Koin lookup waits until getViewModel is first called, where the provider's Any? result
     * is cast.
     */
    private val viewModelDelegate: Lazy<Any?> =
        lazy(NewConversationViewModelProvider(this, null, null))

    /**
     * Null until onCreate builds it; every later use is null-safe.
     */
    private var toolbar: DefaultToolbar? = null
    private var contactListFragment: ContactListFragment? = null
    internal var footerFragment: FooterFragment? = null

    fun getViewModel(): ContactsViewModel = viewModelDelegate.value as ContactsViewModel

    /**
     * Lists the contacts to pick from; one picked contact opens a chat with it, several make a
     * group (CreateGroupActivity). The chosen chat goes back to the conversation list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_conversation)
        toolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.new_conversation_title))
            showBackButton(true)
            // Search text and back clicks from this toolbar come back to onSearchTextChanged and
            // onSearchBackClick.
            searchDelegate = this@NewConversationActivity
            // The back arrow acts like the system back button.
            myToolbar?.setNavigationOnClickListener { onToolbarNavigationClick(this@NewConversationActivity, it) }
        }
        // The same fragment is kept in contactListFragment for filtering and for reading the
        // selection.
        val contacts = ContactListFragment.newInstance(multiSelect = true)
        contacts.contactSelectionListener = this
        contacts.itemsLoadedListener = this
        contactListFragment = contacts
        val footer = FooterFragment()
        footerFragment = footer
        // commitNow attaches both fragments before onCreate goes on, so the permission callback's
        // findFragmentById finds the list.
        supportFragmentManager.beginTransaction()
            .replace(R.id.contactListContainer, contacts)
            .replace(R.id.footerContainer, footer)
            .commitNow()
        // The footer's view exists once the activity starts, not during onCreate.
        footer.viewLifecycleOwnerLiveData.observe(this) {
            // A null owner means the footer's view is gone; the listener is set again each time a
            // new view appears.
            if (it != null) footer.setAction(NewConversationClickListener(this))
        }
        // Phone contacts are listed (and synced) once the contacts permission is given.
        doWithPermission(
            mapOf(Manifest.permission.READ_CONTACTS to true),
            getString(R.string.new_conversation_contacts_rationale),
            { NewConversationActivityCreateLambda1(this).invoke() },
            { NewConversationActivityCreateLambda2.invoke() }
        )
    }

    // override for multiple
    override fun onMultiContactSelection(multiSelectedContact: MutableList<UIUser?>?) {
        // Both selection callbacks ignore their argument and rebuild from the fragment's
        // selection.
        updateFooter()
    }

    // override for single
    override fun onSingleContactSelection(selectedContact: UIUser?) {
        updateFooter()
    }

    /** The footer offers a chat with one picked contact, a group with more, nothing with none. */
    private fun updateFooter() {
        // A missing fragment counts as no selection.
        val selected = contactListFragment?.selectedItems.orEmpty()
        // Nothing is updated before the footer exists.
        val footer = footerFragment ?: return
        if (selected.isEmpty()) {
            footer.hide()
        } else {
            // With 3 contacts picked, the plural string gets 3 and the button gets the group
            // label; with exactly 1, it gets the chat label.
            footer.setValues(
                title = resources.getQuantityString(R.plurals.new_conversation_selected, selected.size, selected.size),
                buttonText = getString(if (selected.size == 1) R.string.new_conversation_chat else R.string.new_conversation_group)
            ).show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            // The search item opens the search toolbar instead of passing on to the superclass.
            toolbar?.showSearchToolbar(false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemsLoaded(size: Int) {
        // Shows the loaded contact count, so 42 appears as "42".
        toolbar?.setCounter(size.toString())
    }

    override fun onSearchTextChanged(text: String) {
        contactListFragment?.filterList(text)
    }

    override fun onSearchBackClick() {
        // Hiding search also clears the filter, so the full list shows again.
        toolbar?.hideSearch()
        contactListFragment?.clearFilter()
    }

    /**
     * Arrow navigation does nothing on this screen.
     */
    override fun onSearchArrowUpClick() {}

    override fun onSearchArrowDownClick() {}

    /**
     * A group made by CreateGroupActivity goes back to the conversation list as this screen's
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other requests and cancelled group creation leave this screen open; data is forwarded as
        // received, even if null.
        if (requestCode == REQUEST_CREATE_GROUP && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches for CreateGroupActivity.
         */
        const val REQUEST_CREATE_GROUP = 5320


        @JvmStatic
        private fun onToolbarNavigationClick(activity: NewConversationActivity, view: View) {
            activity.onBackPressed()
        }

        /**
         * The footer's button: a chat with the one picked contact, or a new group with the picked
         * contacts.
         */
        @JvmStatic
        fun onFooterAction(activity: NewConversationActivity, view: View) {
            val selected = activity.contactListFragment?.selectedItems.orEmpty()
            // One contact is sent by its entityID, but a group is built from each contact's id.
            when {
                // updateFooter hides the footer when nothing is selected; this also guards against
                // a stray click.
                selected.isEmpty() -> return
                selected.size == 1 -> {
                    // The caller receives the contact's entityID and the 1:1 thread type as
                    // extras.
                    activity.setResult(Activity.RESULT_OK, Intent()
                        .putExtra("userEntityId", selected[0].entityID)
                        .putExtra("threadType", ThreadType.Private1to1))
                    activity.finish()
                }
                else -> activity.startActivityForResult(
                    Intent(activity, CreateGroupActivity::class.java)
                        .putExtra(CreateGroupActivity.EXTRA_MEMBER_IDS, selected.map { it.id }.toLongArray()),
                    REQUEST_CREATE_GROUP
                )
            }
        }
    }
}

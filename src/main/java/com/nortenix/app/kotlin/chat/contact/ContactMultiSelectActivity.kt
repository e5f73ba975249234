package com.nortenix.app.kotlin.chat.contact

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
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
    /**
     * Null until assigned, so null has to be handled separately from any numeric limit.
     */
    private var selectionLimit: Int? = null
    private var preSelectedContacts: ArrayList<String>? = null
    private var headerText: String? = null
    private var contactListFragment: ContactListFragment? = null
    /**
     * Typed to the Groupie ViewHolder, and the items shown through it are
     * NorteNixContactItemHorizontal instances.
     */
    private var contactsAdapterHorizontal: ContactGroupieAdapterHorizontal<ViewHolder>? = null
    private var contacts = Section()
    /**
     * Starts empty.
     */
    private var contactsList = ArrayList<NorteNixContactItemHorizontal>()
    /**
     * An anonymous object created with the activity, so it already exists before onCreate runs.
     * Both its callbacks are native, one for single selection and one for multiple selection.
     */
    private val verticalContactSelectionListener = object : ContactSelectionListener {
        external override fun onSingleContactSelection(selectedContact: UIUser?)
        external override fun onMultiContactSelection(selectedContacts: MutableList<UIUser?>?)
    }
    external override fun onCreate(savedInstanceState: Bundle?)
    external override fun onCreateOptionsMenu(menu: Menu): Boolean
    external override fun onOptionsItemSelected(item: MenuItem): Boolean
    external override fun onItemClick(item: Item<*>, view: View)
    external override fun onSearchBackClick()
    external override fun onSearchArrowUpClick()
    external override fun onSearchArrowDownClick()
    external override fun onSearchTextChanged(searchText: String)

    companion object {
        init {
            // Native implementations of the external members
            System.loadLibrary("dilates")
        }

        val TAG: String = ContactMultiSelectActivity::class.java.simpleName
        const val SELECTED_CONTACTS = ""
        const val PRE_SELECTED_CONTACTS = ""
        const val REMOVED_CONTACTS = ""
        const val TOOLBAR_TEXT = ""
        const val HEADER_TEXT = ""
        const val SELECTION_LIMIT = ""
    }
}

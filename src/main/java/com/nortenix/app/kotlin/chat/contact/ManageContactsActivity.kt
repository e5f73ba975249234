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
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.qrcode.ui.display.MyQRActivity

/**
 * Most members are external, so their bodies live in the library loaded by the companion. This
 * class keeps the fields and signatures they work with.
 */
class ManageContactsActivity : BasePaymentActivity(), OnItemClickListener, OnItemLongClickListener, BaseToolbar.SearchDelegate {

    /**
     * The provider runs on first access only, not at construction. The default lazy mode
     * synchronizes that first call.
     */
    private val contactsViewModel by lazy(ManageContactsViewModelProvider(this, null, null))
    private var toolbar: DefaultToolbar? = null
    private var footerFragment: FooterFragment? = null

    private val nortenixContactsSection = Section().apply {
        setHeader(NorteNixContactHeaderItem(false))
        // Hidden while empty, so the header is not shown when the section has no contacts.
        setHideWhenEmpty(true)
    }
    private val phoneContactsSection = Section().apply {
        setHeader(PhoneContactHeaderItem(false))
        setHideWhenEmpty(true)
    }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var contactsAdapter: ContactGroupieAdapter<ViewHolder>
    private var nortenixContacts = ArrayList<Item<ViewHolder>>()
    private var nortenixContactsFiltered = ArrayList<Item<ViewHolder>>()
    private var phoneContacts = ArrayList<Item<ViewHolder>>()
    private var phoneContactsFiltered = ArrayList<Item<ViewHolder>>()

    var disposable: Disposable? = null
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a late subscriber
     * still gets the most recent input.
     */
    var userInputSubject = BehaviorSubject.create<String>()

    companion object {
        private val TAG = ManageContactsActivity::class.java.simpleName

        // Static members have no receiver, so the activity is passed explicitly.
        @JvmStatic
        private external fun onAddClick(activity: ManageContactsActivity, view: View)

        @JvmStatic
        private external fun loadContactsResult(activity: ManageContactsActivity, result: Result<*>)

        @JvmStatic
        private external fun loadContactsToLiveData(activity: ManageContactsActivity, result: Result<*>): LiveData<*>

        @JvmStatic
        private external fun filterContactsToLiveData(activity: ManageContactsActivity, text: String, result: Result<*>): LiveData<*>

        @JvmStatic
        private external fun filterContactsResult(activity: ManageContactsActivity, result: Result<*>)

        @JvmStatic
        private external fun onUserInputError(error: Throwable)

        @JvmStatic
        private external fun onUserInput(activity: ManageContactsActivity, text: String)

        // Const values are inlined at each use site, so changing one means recompiling those
        // sites.
        const val ADD_BY_QR = 1
        const val ADD_BY_NORTENIX_ID = 2
        const val ADD_BY_PHONE_NUMBER = 3
        const val BLOCKED_CONTACTS = 4
        const val SHOW_MY_QR = 5
    }

    /** The contacts screen; its menu adds contacts, lists the blocked ones and shows my QR. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_contact_list)
        title = "Contacts"
        contactsAdapter = ContactGroupieAdapter(false, true)
        contactsAdapter.add(nortenixContactsSection)
        contactsAdapter.add(phoneContactsSection)
        findViewById<RecyclerView>(R.id.rvContacts).adapter = contactsAdapter
    }

    external override fun onBackPressed()

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(0, ADD_BY_QR, 0, "Add by QR")
        menu?.add(0, ADD_BY_NORTENIX_ID, 1, "Add by NorteNix ID")
        menu?.add(0, SHOW_MY_QR, 2, "My QR")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ADD_BY_NORTENIX_ID -> startActivity(Intent(this, AddByNorteNixIDActivity::class.java))
            SHOW_MY_QR -> MyQRActivity.startActivityForResult(this)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private external fun updateNorteNixContactsSection(items: ArrayList<Item<ViewHolder>>)

    private external fun updatePhoneContactsSection(items: ArrayList<Item<ViewHolder>>)

    private external fun updateEmptyViewContent()

    external override fun onItemClick(item: Item<*>, view: View)

    /**
     * Returning true marks the long click as consumed.
     */
    external override fun onItemLongClick(item: Item<*>, view: View): Boolean

    private external fun loadContacts()

    /**
     * data may be null, for example when the started activity sets no result intent.
     */
    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external fun filterList(filterText: String)

    private external fun clearFilter()

    private external fun filterContacts(filterText: String)

    /**
     * The text may arrive as null.
     */
    external override fun onSearchTextChanged(text: String)

    external override fun onSearchArrowUpClick()

    external override fun onSearchBackClick()

    external override fun onSearchArrowDownClick()
}

/*
 * Lists the contacts shared in a chat message and lets each be opened, or all be added as friends.
 * At start each contact is looked up by its NorteNix ID, or by its JID local part when that is
 * null. checkUsersExistsInRosterResult puts failed lookups into errorContacts and enables Add All
 * once a found user is not in the roster. Add All sends a friend request for each contact that is
 * neither in errorContacts nor in the roster, and a successful answer disables the button. The
 * list sits in a Ref.ObjectRef so that the click listener reads the same box.
 */
package com.nortenix.app.kotlin.chat.contact

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.ContactsAdapter
import com.nortenix.common.api.UserInfo
import com.nortenix.common.listener.ItemClickListener
import com.nortenix.common.model.Result
import java.util.ArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.types.ConnectionType
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import kotlin.jvm.internal.Ref

class ViewSharedContactsActivity : BasePaymentActivity(), ItemClickListener {

    private val viewModel by lazy(ViewSharedContactsViewModelProvider(this, null, null))
    /**
     * Contacts whose lookup failed or found no user, skipped by Add All; each += replaces the list
     * with a new one.
     */
    private var errorContacts: List<UIUser> = ArrayList()
    private var contactsAdapter: ContactsAdapter? = null


    companion object {
        /** The NorteNix ID's user, or the reason there is none. */
        @JvmStatic
        internal fun getUserInfoByNortenixIdResult(
            userInfo: MutableLiveData<*>,
            activity: ViewSharedContactsActivity,
            result: Result<*>
        ) {
            // Success needs both a successful result and data; a success without data gets the
            // contact_profile_error text, and a failure keeps its own message.
            @Suppress("UNCHECKED_CAST")
            (userInfo as MutableLiveData<Result<UserInfo>>).value =
                Result(result.success && result.data != null, result.data as? UserInfo, if (result.success) activity.getString(R.string.contact_profile_error) else result.errorMessage)
        }

        private val TAG = ViewSharedContactsActivity::class.java.simpleName

        /**
         * The list is passed in a Ref.ObjectRef box, so a replacement of the list is seen by every
         * holder of the same box. Add All sends a friend request to each shared contact.
         */
        @JvmStatic
        internal fun onCreateClickResult(
            activity: ViewSharedContactsActivity,
            sharedContactsList: Ref.ObjectRef<ArrayList<UIUser>>,
            alertDialog: View
        ) {
            // element is read at click time, so whatever list is in the box then is used.
            activity.addAllContacts(sharedContactsList.element)
        }

        @JvmStatic
        internal fun showContactProfileResult(
            activity: ViewSharedContactsActivity,
            userInfo: UserInfo
        ) {
            ContactProfileActivity.startActivity(activity, userInfo)
        }

        /** A shared contact who is a NorteNix user and not yet in my contacts can be added. */
        @JvmStatic
        internal fun checkUsersExistsInRosterResult(
            activity: ViewSharedContactsActivity,
            user: UIUser,
            result: Result<*>
        ) {
            // A failure or a missing user lands in errorContacts; a found user whose ID, with the
            // domain attached, is not in the roster enables Add All, and nothing here disables it
            // again.
            val userInfo = result.data as? UserInfo
            if (!result.success || userInfo == null) activity.errorContacts += user
            else if (!ChatHelper.existsInRoster(ChatHelper.attachDomain(userInfo.nortenixId ?: user.jidLocalPart))) activity.enableAddAllButton()
        }

        @JvmStatic
        internal fun addAllContactsResult(
            activity: ViewSharedContactsActivity,
            result: Result<*>
        ) {
            // Runs for each request's answer, so the progress dialog is hidden at the first one,
            // and any success disables Add All.
            activity.hideProgressDialog()
            if (result.success) activity.disableAddAllButton()
            else activity.showErrorDialog(message = result.errorMessage)
        }

    }


    /** The contacts shared in a chat message; each opens its profile, Add All adds them all. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_shared_contacts)
        DefaultToolbar(this).setTitle(getString(R.string.shared_contacts_title))
        val sharedContacts = Ref.ObjectRef<ArrayList<UIUser>>()
        // A missing extra gives an empty list, so nothing is looked up and Add All stays disabled.
        sharedContacts.element = intent.getParcelableArrayListExtra<UIUser>("selectedContacts") ?: arrayListOf()
        contactsAdapter = ContactsAdapter(this, null, false, this).apply {
            actionModeEnabled = false
            updateItems(sharedContacts.element)
        }
        findViewById<RecyclerView>(R.id.rvContacts).apply {
            layoutManager = LinearLayoutManager(this@ViewSharedContactsActivity)
            adapter = contactsAdapter
        }
        // The listener is given the box, not the list.
        findViewById<View>(R.id.btnAddAll).setOnClickListener(ViewSharedContactsActivityClickListener(this, sharedContacts))
        // Runs after the adapter is filled; each lookup answers later and may enable Add All.
        checkUsersExistsInRoster(sharedContacts.element)
    }

    override fun onItemClick(view: View?, position: Int?, data: Any?) {
        // A null position is ignored; otherwise the contact at that position is looked up before
        // its profile opens.
        position?.let { showContactProfile(contactsAdapter!!.getItem(it)) }
    }

    override fun onItemLongClick(view: View?, position: Int?, data: Any?) {}

    /** A friend request to each shared NorteNix user not yet in my contacts. */
    private fun addAllContacts(sharedContacts: ArrayList<UIUser>) {
        // The roster check here uses entityID, which must not be null for any contact that passes
        // the error check.
        val toAdd = sharedContacts.filter { it !in errorContacts && !ChatHelper.existsInRoster(it.entityID!!) }
        // With nothing to add, no progress dialog is shown.
        if (toAdd.isEmpty()) return
        showProgressDialog()
        // Each request is observed on its own.
        toAdd.forEach { viewModel.sendRequest(it, ConnectionType.Friend).observe(this, ViewSharedContactsActivityObserver1(this)) }
    }

    /** Each shared contact is looked up; Add All is offered once one of them can be added. */
    private fun checkUsersExistsInRoster(sharedContacts: ArrayList<UIUser>) {
        // Add All starts disabled; only a lookup result can enable it.
        disableAddAllButton()
        sharedContacts.forEach { getUserInfoByNortenixId(it.norteNixId ?: it.jidLocalPart).observe(this, ViewSharedContactsActivityObserver2(this, it)) }
    }

    private fun disableAddAllButton() {
        findViewById<View>(R.id.btnAddAll).isEnabled = false
    }

    private fun enableAddAllButton() {
        findViewById<View>(R.id.btnAddAll).isEnabled = true
    }

    private fun showContactProfile(
        uiUser: UIUser
    ) {
        // The progress dialog shows while the user is looked up.
        showProgressDialog()
        getUserInfoByNortenixId(uiUser.norteNixId ?: uiUser.jidLocalPart).observe(this, ViewSharedContactsActivityObserver3(this))
    }

    private fun getUserInfoByNortenixId(nortenixIdNortenixUserIdProviderId: String): LiveData<out Result<UserInfo>> {
        // A new LiveData for each call, returned empty; it gets a value only when the validation
        // LiveData answers through the observer.
        val userInfo = MutableLiveData<Result<UserInfo>>()
        viewModel.validateNortenixId(nortenixIdNortenixUserIdProviderId).observe(this, ViewSharedContactsActivityObserver4(userInfo, this))
        return userInfo
    }
}

package com.nortenix.app.kotlin.chat.contact

import android.os.Bundle
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.chat.contact.adapter.BlockedContactsAdapter
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.common.fragment.GeneralRecyclerFragment
import com.nortenix.common.listener.ItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockedContactsActivity : BasePaymentActivity(), ItemClickListener {
    /**
     * Both start null and are set in onCreate.
     */
    internal var contactsAdapter: BlockedContactsAdapter? = null
    private var blockedContactsFragment: GeneralRecyclerFragment? = null
    /**
     * Public, unlike the other fields. The Koin viewModel delegate creates the instance lazily on
     * first access, tied to this activity.
     */
    val contactsViewModel by viewModel<ContactsViewModel>()
    /** The blocked contacts, each with Unblock. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked_contacts)
        DefaultToolbar(this).setTitle(getString(R.string.manage_contacts_blocked))
        contactsAdapter = BlockedContactsAdapter(this, null).apply {
            itemClickListener = this@BlockedContactsActivity
            actionModeEnabled = false
        }
        blockedContactsFragment = GeneralRecyclerFragment.newInstance().apply { setAdapter(contactsAdapter!!) }
        supportFragmentManager.beginTransaction().replace(R.id.lytBlockedContacts, blockedContactsFragment!!).commit()
    }

    /**
     * position is nullable, so the handler must cope with a click that carries no position.
     * Unblock takes the contact off the chat server's block list, then off this list.
     */
    override fun onItemClick(view: View?, position: Int?, data: Any?) {
        if (data != BlockedContactsAdapter.ACTION_UNBLOCK || position == null) return
        showProgressDialog()
        contactsViewModel.unBlockUser(contactsAdapter!!.getItem(position))
            .observe(this, BlockedContactsActivityObserver(this, position))
    }

    override fun onItemLongClick(view: View?, position: Int?, data: Any?) {}

    override fun onResume() {
        super.onResume()
        contactsAdapter?.updateItems(contactsViewModel.getBlockedContacts())
    }
}

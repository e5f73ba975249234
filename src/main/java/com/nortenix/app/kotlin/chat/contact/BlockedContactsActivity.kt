package com.nortenix.app.kotlin.chat.contact

import android.os.Bundle
import android.view.View
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.contact.adapter.BlockedContactsAdapter
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.common.fragment.GeneralRecyclerFragment
import com.nortenix.common.listener.ItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockedContactsActivity : BasePaymentActivity(), ItemClickListener {
    /**
     * Both start null and stay null until code outside this file assigns them.
     */
    private var contactsAdapter: BlockedContactsAdapter? = null
    private var blockedContactsFragment: GeneralRecyclerFragment? = null
    /**
     * Public, unlike the other fields. The Koin viewModel delegate creates the instance lazily on
     * first access, tied to this activity.
     */
    val contactsViewModel by viewModel<ContactsViewModel>()
    external override fun onCreate(savedInstanceState: Bundle?)
    /**
     * position is nullable, so the handler must cope with a click that carries no position.
     */
    external override fun onItemClick(view: View?, position: Int?, data: Any?)
    external override fun onItemLongClick(view: View?, position: Int?, data: Any?)
    external override fun onResume()

    companion object {
        init {
            // Native implementations of the external members
            System.loadLibrary("dilates")
        }
    }
}

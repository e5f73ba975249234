/*
 * Shows the user's frequently paid contacts in a list and reports a tapped contact to an optional
 * selection listener. The view binding exists only between onCreateView and onDestroyView.
 * onViewCreated builds a Groupie adapter, registers this fragment as its click listener and passes
 * each result from the view model to a callback. That callback fills the list, or hides both the
 * list and its title.
 */
package com.nortenix.app.kotlin.paycontact.fragment

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentFrequentPaidContactsBinding
import com.nortenix.app.kotlin.chat.contact.ContactSelectionListener
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.paycontact.groupie.ItemRecentPaid
import com.nortenix.common.fragment.BaseFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

import org.koin.androidx.viewmodel.ext.android.getViewModel

class FrequentPaidContactsFragment : BaseFragment(), OnItemClickListener {
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }
    private var _binding: FragmentFrequentPaidContactsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Resolved through Koin on the first read, not when the fragment is created.
     */
    val viewModel: ContactsViewModel by lazy {
        getViewModel<ContactsViewModel>()
    }

    public var contactSelectionListener: ContactSelectionListener? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFrequentPaidContactsBinding.bind(
            inflater.inflate(
                R.layout.fragment_frequent_paid_contacts, container, false
            )
        )
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null

    }

    override fun onItemClick(item: Item<*>, view: View) {
        // The cast is safe here because this fragment only adds ItemRecentPaid items to the
        // adapter; any other item type would throw a ClassCastException.
        val itemRecentPaid = item as ItemRecentPaid
        val user = itemRecentPaid.uiUser

        // A tap with no listener set does nothing.
        if (contactSelectionListener != null) {
            contactSelectionListener!!.onSingleContactSelection(user)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = GroupAdapter<GroupieViewHolder>()
        binding.rvRecentContacts.let {
            adapter.setOnItemClickListener(this)
            it.adapter = adapter
        }

        // The list and title are shown only for a successful result with at least one contact. A
        // failure, null data or an empty list hides both.
        reObserve(viewModel.getFrequentPaidContacts(), this) { result ->
            if (result.success && !result.data.isNullOrEmpty()) {
                result.data?.let { contacts ->
                    val list = contacts.map { item ->
                        ItemRecentPaid(item)
                    }
                    binding.apply {
                        rvRecentContacts.visibility = View.VISIBLE
                        tvRecentTitle.visibility = View.VISIBLE
                    }

                    adapter.addAll(list)
                }

            } else {
                binding.tvRecentTitle.visibility = View.GONE
                binding.rvRecentContacts.visibility = View.GONE
            }
        }
    }
}

/*
 * Shows a paged quick-pay search result list for the string passed in the fragment arguments, with
 * data loaded from the activity-scoped ContactsViewModel. onCreate reads the search string, and
 * onViewCreated builds a Groupie adapter that holds one QuickPayPagedGroup. It then observes the
 * view model's LiveData and submits each non-empty list to that group. Tapping a row opens
 * ContactProfileActivity, and a matching OK result is forwarded to the host activity, which then
 * finishes.
 */
package com.nortenix.app.kotlin.paycontact.fragment

import com.nortenix.common.reObserve

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.contact.ContactProfileActivity
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.paycontact.groupie.ItemQuickPaySearch
import com.nortenix.app.kotlin.paycontact.pagination.QuickPayPagedGroup
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CustomRecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Fragment Quick Pay List
 *
 */

class QuickPayListFragment : BaseFragment(), OnItemClickListener {

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: GroupAdapter<ViewHolder>

    /**
     * Stays null when there are no arguments or the key is absent, and is passed unchanged to
     * getQuickPayListLiveData.
     */
    internal var searchedString: String? = null

    /**
     * Created once per fragment instance, so it outlives view recreation and is re-added to each
     * new adapter.
     */
    internal val quickPayPagedGroup: QuickPayPagedGroup = QuickPayPagedGroup()

    // Shared with the hosting activity
    internal val contactsViewModel: ContactsViewModel by lazy {
        // Resolved lazily on first access in onViewCreated, when the fragment is attached and
        // activity is non-null for the cast.
        getSharedViewModel(ContactsViewModel::class, null, { activity as ViewModelStoreOwner }, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK is forwarded, and its data goes to the host's
        // caller unchanged. Other codes and cancellations are ignored.
        if (requestCode == 5483 && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            searchedString = it.getString(ARG_SEARCHED_STRING)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_quick_pay_list, container, false)
    }

    override fun onItemClick(item: Item<*>, view: View) {
        val itemQuickPaySearch: ItemQuickPaySearch = item as ItemQuickPaySearch
        val contactProfileActivity: Intent = Intent(context, ContactProfileActivity::class.java)
        // Passes userInfo and a searchType of 1000 as extras for ContactProfileActivity to read.
        contactProfileActivity.putExtra("userInfo", itemQuickPaySearch.userInfo)
        contactProfileActivity.putExtra("searchType", 1000)
        startActivity(contactProfileActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = GroupAdapter()
        val recyclerView: CustomRecyclerView = requireView().findViewById(R.id.rvList)

        // Quick Pay Paged
        mAdapter.add(quickPayPagedGroup)
        mAdapter.setOnItemClickListener(this)
        recyclerView.adapter = mAdapter
        recyclerView.emptyView = requireView().findViewById(R.id.emptyView)

        // The dialog is hidden on the first emission, whether that list is empty or not.
        showProgressDialog()
        contactsViewModel.getQuickPayListLiveData(searchedString)?.let { quickPayListLiveData ->
            reObserve(quickPayListLiveData, this, Observer { list ->
                hideProgressDialog()
                // A null or empty list leaves the current contents in place. The recycler's
                // emptyView covers the state before any data arrives.
                if (list != null && list.isNotEmpty()) {
                    // Submitting quick pay list to paged list
                    quickPayPagedGroup.submitList(list)
                }
            })
        }
    }

    /**
     * Connectivity changes are ignored, and nothing is reloaded on reconnect.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    companion object {
        /**
         * Read in onCreate, so callers must put the search string under this key in the arguments
         * Bundle.
         */
        const val ARG_SEARCHED_STRING = "arg_searched_string"
    }
}

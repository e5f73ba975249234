/*
 * Base for branch and ATM list screens. It inflates the list layout and uses one adapter that
 * lives as long as the fragment. It observes the shared view model's listAtmBranches and turns
 * each successful result into BankAtmItem rows. Row taps are passed to the subclass's onNext with
 * the tapped model. The view model is shared with the host activity, so subclasses can trigger
 * loads that this observer then shows.
 */
package com.nortenix.app.kotlin.bank.fragment.base

import com.nortenix.common.reObserve
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.app.kotlin.bank.viewmodel.AtmBranchesViewModel
import com.nortenix.app.kotlin.common.groupie.item.BankAtmItem
import com.nortenix.common.fragment.BaseFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseBankLocatorListFragment : BaseFragment(), OnItemClickListener {
    companion object {
        val TAG = BaseBankLocatorListFragment::class.java.simpleName
    }

    // Shared with the hosting activity so list and map see the same data
    internal val atmBranchesViewModel: AtmBranchesViewModel by sharedViewModel()

    /**
     * Created with the fragment, not the view, so it outlives view recreation. That is why
     * onViewCreated clears it before reattaching.
     */
    private var mAdapter: GroupAdapter<ViewHolder> = GroupAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_atm_locator_list, container, false)
    }

    /**
     * Connectivity changes are ignored. The list is not refreshed or hidden when going online or
     * offline.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    /**
     * Subclasses decide where a tapped branch leads. The view passed in is the clicked row, and it
     * is used to find the NavController.
     */
    open abstract fun onNext(view: View, atmBranchModel: ATMBranchModel)
    override fun onItemClick(item: Item<*>, view: View) {
        // Assumes every adapter row is a BankAtmItem. Only those are added below, but any other
        // item type would throw ClassCastException.
        onNext(view, (item as BankAtmItem).atmBranchModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.listRecyclerView).itemAnimator =
            DefaultItemAnimator()
        // Removes rows kept from a previous view before the new view shows anything.
        mAdapter.clear()
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // Results with no content, or with success false, leave the current rows and the progress
        // state as they are.
        reObserve(atmBranchesViewModel.listAtmBranches, this, Observer { model ->
            val result = model.showSuccess?.content
            if (result != null && result.success) {
                // Each successful result replaces the whole list. A successful result with null
                // data throws at the !!, and an empty list never hides the progress bar.
                mAdapter.clear()
                mAdapter.addAll(
                    result.data!!.map { atmBranchModel ->
                        // Hide the progress once the last branch has been added
                        if (result.data?.last() == atmBranchModel) {
                            requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                                View.GONE
                        }
                        BankAtmItem(atmBranchModel)
                    }
                )
            }
        })
        // The adapter and the click listener are attached after the observer is registered. Rows
        // added by the observer appear once the adapter is attached.
        requireView().findViewById<RecyclerView>(R.id.listRecyclerView).adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }
}

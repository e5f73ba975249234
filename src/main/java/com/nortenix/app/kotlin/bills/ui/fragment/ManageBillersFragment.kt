/*
 * Shows the subscribed billers in a Groupie list and reloads it on pull-to-refresh or on search
 * text from the host activity's toolbar. Tapping a biller opens the update screen. The toolbar
 * sends search text into a subject, and initViews debounces it into refreshData. refreshData
 * observes the view model's result, submits it to the list group and fills the empty-state views
 * when nothing comes back. The view binding and the search subscription exist only between
 * onCreateView and onDestroyView.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentManageBillersBinding
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
import com.nortenix.app.kotlin.bills.ui.groupie.items.BillDueItem
import com.nortenix.app.kotlin.bills.viewmodel.BillsDuePagedListGroup
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.toolbar.BaseToolbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageBillersFragment : BaseFragment(), OnItemClickListener, BaseToolbar.SearchDelegate {

    var mAdapter: GroupAdapter<ViewHolder>? = null
    /**
     * The adapter holds this one group, so each refresh submits a new list to it instead of
     * rebuilding the adapter.
     */
    val pagedListGroup = BillsDuePagedListGroup()
    var disposable: Disposable? = null

    private val binding: FragmentManageBillersBinding get() = _binding!!
    private var _binding: FragmentManageBillersBinding? = null
    private val billsDueViewModel: BillsDueViewModel by viewModel()
    internal val chatBotViewModel: ChatBotViewModel by sharedViewModel()

    /**
     * Holds the latest search text, and a new subscriber receives that latest value at once. If
     * the view is recreated after a search, the last text is applied again after the debounce.
     */
    private var searchedName = BehaviorSubject.create<String>()

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    private fun filterBiller(searchedText: String) {
        refreshData(searchedText)
    }

    private fun initViews() {
        setupRecyclerView()
        refreshData()

        // Debounce search input before reloading the billers list
        disposable = searchedName
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ searchedTxt ->

                if (searchedTxt.isNullOrBlank()) {
                    // Blank or whitespace-only text, such as the "" sent by onSearchBackClick,
                    // reloads the list unfiltered with a null search.
                    refreshData()
                } else {
                    filterBiller(searchedTxt)
                }

            }, {
                // Errors are only printed. The subscription ends after an error, so later search
                // text triggers no reload until the view is recreated.
                it.printStackTrace()
            })
    }

    private fun refreshData(searchText: String? = null) {
        // The status "SUBSCRIBED" limits the result to subscribed billers, and a null searchText
        // means no name filter.
        billsDueViewModel.getAllBills(searchText, "SUBSCRIBED").reObserve(this, Observer {
            // Cleared on every result, which ends both the pull-to-refresh spinner and any earlier
            // refresh indicator.
            binding.swipeToRefresh.isRefreshing = false
            pagedListGroup.submitList(it)
            // An empty result picks one empty-state message in this order: offline, then a
            // non-empty search, then no billers. For example, being offline while searching "abc"
            // shows the error message rather than "biller not found".
            if (it.size < 1) {
                binding.apply {
                    when {
                        !isOnline() -> {
                            emptyViewImg.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_wallet_state_alert))
                            emptyStatusTextView1.text = getString(R.string.something_went_wrong)
                            emptyStatusTextView2.text = getString(R.string.something_went_wrong_desc)

                        }
                        !searchText.isNullOrEmpty() -> {
                            emptyViewImg.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_grey)
                            )
                            emptyStatusTextView1.text = getString(R.string.biller_not_found)
                            emptyStatusTextView2.text = getString(R.string.biller_not_found_desc)
                        }
                        else -> {
                            emptyViewImg.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_bills_due)
                            )
                            emptyStatusTextView1.text = getString(R.string.no_biller_available)
                            // Cleared so that a description from an earlier offline or search case
                            // does not stay on screen.
                            emptyStatusTextView2.text = ""
                        }
                    }
                }

            }
        })
    }

    private fun setListeners() {

        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = true
            refreshData()
        }

    }


    /**
     * Runs on every new view, because each view has a new RecyclerView. The list group is a
     * fragment field, so the same group is reused.
     */
    private fun setupRecyclerView() = with(binding) {

        mAdapter = GroupAdapter<ViewHolder>().apply {
            add(pagedListGroup)
            setOnItemClickListener(this@ManageBillersFragment)
        }

        manageBillsRecyclerView.addItemDecoration(DividerItemDecoration(manageBillsRecyclerView.context, DividerItemDecoration.VERTICAL))
        // No item animator, so submitting a new list does not animate row changes.
        manageBillsRecyclerView.itemAnimator = null
        manageBillsRecyclerView.emptyView = emptyView
        manageBillsRecyclerView.adapter = mAdapter

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BillsDueMainActivity)?.toolbar?.setTitle(getString(R.string.manage_billers))
        (activity as? BillsDueMainActivity)?.toolbar?.showBackButton(true)
        (activity as BillsDueMainActivity?)?.toolbar?.searchDelegate = this

        // Runs after onCreateView has set the binding, because both calls read binding.
        initViews()
        setListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the search menu item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The search menu item switches the toolbar into search mode, which then calls
            // onSearchTextChanged as the user types.
            R.id.menu_search -> {
                (activity as BillsDueMainActivity?)?.toolbar?.showSearchToolbar(false)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentManageBillersBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as BillsDueMainActivity?)?.toolbar?.hideSearch()
        // Disposing here stops a pending debounced value from calling refreshData after the
        // binding is released.
        disposable?.dispose()
        disposable = null
        // Clearing the binding releases the views; from here until onCreateView runs again,
        // reading binding throws.
        _binding = null
    }

    override fun onSearchTextChanged(text: String) {
        searchedName.onNext(text)
    }

    override fun onSearchBackClick() {
        searchedName.onNext("")
    }

    override fun onSearchArrowDownClick() {

    }

    override fun onSearchArrowUpClick() {

    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Every row in the adapter is expected to be a BillDueItem; any other item type would fail
        // this cast.
        val billDueItem = item as BillDueItem

        hideKeyboard(view)

        // The tapped item's paymentRequest is passed under the key "paymentRequest" for the update
        // screen.
        findNavController().navigate(R.id.billUpdateAlias, bundleOf(
            "paymentRequest" to billDueItem.paymentRequest
        ), getSlideNavOptions())
    }

}

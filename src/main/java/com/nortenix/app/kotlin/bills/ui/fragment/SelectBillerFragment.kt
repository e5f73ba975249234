/*
 * Shows a searchable, paged list of billers and opens a consumer-info bottom sheet for the biller
 * the user taps. Toolbar search text goes into the searchedName subject, is debounced in the
 * subscription set up by initViews, and then reloads the list through loadData, which observes the
 * view model's biller LiveData and feeds pagedListGroup. The binding and the Rx subscription exist
 * only between onCreateView and onDestroyView. The last bottom sheet is kept so that onResume and
 * initViews can dismiss it.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import com.nortenix.common.reObserve

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentBillerSelectBinding
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.merchant.adapter.MerchantsPagedListGroup
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.common.enums.MerchantFilter
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.toolbar.BaseToolbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Timer
import java.util.concurrent.TimeUnit

import kotlin.concurrent.schedule

import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectBillerFragment : BaseFragment(), BaseToolbar.SearchDelegate {
    private var _binding: FragmentBillerSelectBinding? = null
    /**
     * Non-null accessor that throws if it is read before onCreateView or after onDestroyView has
     * cleared _binding.
     */
    private val binding get() = _binding!!

    private val billsDueViewModel: BillsDueViewModel by viewModel()

    var mAdapter: GroupAdapter<ViewHolder>? = null

    val pagedListGroup = MerchantsPagedListGroup()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search item never shows.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBillerSelectBinding.inflate(inflater, container, false)
        return binding.rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        (activity as BillsDueMainActivity?)?.toolbar?.hideSearch()
        // Disposing the debounced search subscription before _binding is cleared stops a late
        // search from reaching loadData, which reads the binding.
        disposable?.dispose()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                (activity as BillsDueMainActivity?)?.toolbar?.showSearchToolbar(false)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // When the user comes back to this screen, any sheet that is still open is closed.
        currentBottomSheetInstance?.dismiss()
    }

    var disposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BillsDueMainActivity)?.toolbar?.setTitle("Select Biller")
        (activity as? BillsDueMainActivity)?.toolbar?.showBackButton(true)
        (activity as BillsDueMainActivity?)?.toolbar?.searchDelegate = this
        initViews()
        // With no argument, loadData requests the unfiltered biller list.
        loadData()
    }

    /**
     * Because a BehaviorSubject replays its latest value to new subscribers, the subscription
     * recreated in initViews after a view rebuild gets the last search text again.
     */
    private val searchedName: BehaviorSubject<String> = BehaviorSubject.create()

    private fun filterBiller(searchedText: String) {
        loadData(searchedText)
    }

    internal var currentBottomSheetInstance: BillInfoBottomSheet? = null

    internal fun init(
        merchantId: String,
        branchId: String,
        consumerNumberLabel: String,
        consumerNumberRegex: String
    ) {
        // A new sheet is requested for every tap, and it replaces the stored reference that
        // onResume and initViews dismiss.
        currentBottomSheetInstance = BillInfoBottomSheet.getInstance(
            merchantId, branchId, consumerNumberLabel, consumerNumberRegex
        )

        if (!currentBottomSheetInstance!!.isAdded) {
            currentBottomSheetInstance!!.show(childFragmentManager, "enterConsumerInfo")
        }

        // The dialog only exists once the sheet has been shown, so attach the listener a bit later
        Handler(Looper.getMainLooper()).postDelayed({
            // currentBottomSheetInstance is read when the delayed block runs, not when it is
            // posted. If another biller is tapped within 500 ms, the listener goes on the newer
            // sheet and forwards the dismissal to that sheet's own onDismiss.
            currentBottomSheetInstance!!.dialog?.setOnDismissListener { dialogInterface ->
                dialogInterface?.let {
                    currentBottomSheetInstance!!.onDismiss(it)
                }
            }
        }, 500)
    }

    fun initViews() {
        if (currentBottomSheetInstance?.isVisible == true) {
            currentBottomSheetInstance?.dismiss()
        }

        mAdapter = GroupAdapter<ViewHolder>().apply {
            add(pagedListGroup)
        }

        // The handler casts every clicked item to MerchantItem. Only NORMAL items open the sheet,
        // and other action types do nothing.
        mAdapter!!.setOnItemClickListener { item, view ->
            when ((item as MerchantItem).actionType) {
                MerchantItem.ActionType.NORMAL -> {
                    hideKeyboard(this@SelectBillerFragment.view)

                    // The keyboard is hidden first and the sheet opens 100 ms later. The isAdded
                    // check skips it if the fragment was detached in the meantime. Null branch
                    // fields are passed to init as empty strings.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isAdded) init(
                            item.consumerMerchantBranch.merchantId.orEmpty(),
                            item.consumerMerchantBranch.branchId.orEmpty(),
                            item.consumerMerchantBranch.consumerNumberText.orEmpty(),
                            item.consumerMerchantBranch.consumerNumberRegex.orEmpty()
                        )
                    }, 100)
                }

                else -> {

                }
            }
        }


        // The list shows emptyView while the adapter has no items. loadData sets that view's image
        // and texts.
        binding.billersList.emptyView = binding.emptyView
        binding.billersList.setAdapter(mAdapter)

        /*
        initialize Observables of RxJava2
         */
        disposable = searchedName
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ searchedWord: String? ->
                if (searchedWord.isNullOrBlank()) {
                    loadData()
                } else {
                    filterBiller(searchedWord)
                }
            }, { it.printStackTrace() })

    }

    /**
     * Each call gets the biller LiveData for the given text, filtered to MerchantFilter.BILLER,
     * and observes it through reObserve, tied to the view lifecycle.
     */
    fun loadData(searchText: String? = null) {
        reObserve(
            billsDueViewModel.getBillersLiveData(searchText, MerchantFilter.BILLER),
            viewLifecycleOwner, Observer {
                pagedListGroup.submitList(it)

                // Only an empty result changes the empty view. The offline check comes first, so
                // an offline search shows the error state instead of "not found". An unfiltered
                // empty list online shows the loading text and a blank second line.
                if (it.size < 1) {
                    if (!isOnline()) {
                        this@SelectBillerFragment.binding.emptyViewImg.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_wallet_state_alert)
                        )

                        this@SelectBillerFragment.binding.emptyStatusTextView1.text = getString(R.string.something_went_wrong)

                        this@SelectBillerFragment.binding.emptyStatusTextView2.text = getString(R.string.something_went_wrong_desc)
                    } else if (!searchText.isNullOrEmpty()) {
                        this@SelectBillerFragment.binding.emptyViewImg.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_grey)
                        )

                        this@SelectBillerFragment.binding.emptyStatusTextView1.text = getString(R.string.biller_not_found)

                        this@SelectBillerFragment.binding.emptyStatusTextView2.text = getString(R.string.biller_not_found_select_biller)
                    } else {
                        this@SelectBillerFragment.binding.emptyViewImg.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_all_merchants)
                        )

                        this@SelectBillerFragment.binding.emptyStatusTextView1.text = getString(R.string.loading_billers)

                        this@SelectBillerFragment.binding.emptyStatusTextView2.text = ""
                    }
                }
            }
        )
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}

    override fun onSearchArrowUpClick() {}

    override fun onSearchArrowDownClick() {}

    override fun onSearchTextChanged(text: String) {
        searchedName.onNext(text)
    }

    override fun onSearchBackClick() {
        // Pushing "" makes the debounced subscription reload the unfiltered list when the search
        // is closed.
        searchedName.onNext("")
    }
}

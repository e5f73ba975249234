/*
 * Shows a filtered, searchable paged list of merchants. Tapping a merchant either opens its bot
 * chat or toggles whether the user follows it. onCreateView builds the view binding by hand, and
 * onViewCreated wires the adapter, reads the filter from the arguments and observes the
 * activity-shared search text. Each search value calls loadData, which clears the list, swaps the
 * merchants LiveData and feeds arriving paged lists into pagedListGroup. The binding is valid only
 * between onCreateView and onDestroyView, and loadData needs filterType, so the fragment must be
 * created through newInstance.
 */
package com.nortenix.app.kotlin.merchant.fragment

import com.nortenix.common.reObserve

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import co.weldania.core.interfaces.ThreadType

import com.bumptech.glide.Glide
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentAllMerchantsBinding
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.extension.ChatBotInfoActivity
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.merchant.adapter.MerchantsPagedListGroup
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.app.kotlin.merchant.repository.MerchantsPagedKeyedDataSource
import com.nortenix.app.kotlin.merchant.viewmodel.MerchantsViewModel
import com.nortenix.common.enums.MerchantFilter
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Status
import com.nortenix.common.utils.CustomRecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class MerchantsFragment : BaseFragment(), OnItemClickListener {

    companion object {
        val TAG = MerchantsFragment::class.java.simpleName
        /**
         * Stores the filter under the "filterType" key that onViewCreated reads back; without it
         * filterType stays null and the `filterType!!` in loadData throws.
         */
        fun newInstance(filterType: MerchantFilter): MerchantsFragment {
            val fragment = MerchantsFragment()
            val bundle = Bundle()
            bundle.putSerializable("filterType", filterType)
            fragment.arguments = bundle
            return fragment
        }
    }


    private var _binding: FragmentAllMerchantsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view work must stay inside
     * that window.
     */
    private val binding: FragmentAllMerchantsBinding
        get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_all_merchants, container, false)
        // id of the view reported when a required child is missing
        var missingId = R.id.lytMerchantEmptyView
        // missingId always holds the id being looked up, so the exception names the first required
        // child that is absent: if the empty text is found but the list is not, the message names
        // merchantsList.
        val __merchantEmptyText: TextView? = view.findViewById(R.id.lytMerchantEmptyView)
        if (__merchantEmptyText != null) {
            missingId = R.id.merchantsList
            val __merchantsList: CustomRecyclerView? = view.findViewById(R.id.merchantsList)
            if (__merchantsList != null) {
                // The cast requires the layout's root to be a FrameLayout.
                _binding = FragmentAllMerchantsBinding(view as FrameLayout, __merchantEmptyText, __merchantsList)
                return binding.rootView
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    var mAdapter: GroupAdapter<ViewHolder>? = null

    /**
     * Resolved from the activity, so searchedText and the merchants data come from the same
     * instance the activity's other users of this view model get.
     */
    private val merchantsViewModel by sharedViewModel<MerchantsViewModel>(from = { requireActivity() })

    private val chatBotViewModel: ChatBotViewModel by viewModel()

    /**
     * False until the first paged list arrives and passed to getMerchantsLiveData; every load
     * after that passes true.
     */
    var isNetworkFetched: Boolean = false

    val pagedListGroup = MerchantsPagedListGroup()

    private var filterType: MerchantFilter? = null
    private var merchantsLiveData: LiveData<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        arguments?.let {
            filterType = it.getSerializable("filterType") as MerchantFilter?
        }

        // Each emitted search text triggers a full reload of the list.
        merchantsViewModel.searchedText.reObserve(this, Observer {
            loadData(it)
        })
    }

    fun loadData(searchText: String? = null) {
        // Clearing first keeps results of the previous search from showing while the new one
        // loads.
        pagedListGroup.submitList(null)
        binding.lytMerchantEmptyView.text = " Loading merchants..."
        // Detaches the previous search's LiveData so only the latest query can push lists into the
        // group.
        merchantsLiveData?.removeObservers(viewLifecycleOwner)
        merchantsViewModel.getMerchantsLiveData(searchText, filterType!!, isNetworkFetched)
                .also { merchantsLiveData = it }
                .reObserve(viewLifecycleOwner, Observer {
                    isNetworkFetched = true
                    Timber.tag("MerchantsDebug").d("Initial data loaded")
                    pagedListGroup.submitList(it)
                    (it.dataSource as MerchantsPagedKeyedDataSource).loadState.observe(viewLifecycleOwner, Observer {
                        Timber.d("${it.status.name} : ${filterType}")

                        if (it.status == Status.FAILED || it.status == Status.SUCCESS) {
                            binding.lytMerchantEmptyView.text = "Merchant not found"
                        }
                    })
                })
    }

    private fun decideNextActivity(botId: String) {

        // An existing private one-to-one thread opens ChatBotActivity directly. Otherwise the bot
        // info screen is started for a result with request code 7007.
        if (ChatHelper.threadExists(botId, ThreadType.Private1to1)) {
            startActivity(
                    Intent(requireContext(), ChatBotActivity::class.java).apply {
                        putExtra("chat_bot_entity_id", botId)
                    })
        } else {
            ChatBotInfoActivity.startActivityForResult(requireActivity(), botId, false, 7007)
        }
    }

    /**
     * Reads binding, so it must run after onCreateView; onViewCreated calls it before any data
     * loads.
     */
    fun initViews(view: View) {

        val groupAdapter = GroupAdapter<ViewHolder>()
        groupAdapter.add(pagedListGroup)
        groupAdapter.setOnItemClickListener(this)
        mAdapter = groupAdapter
        binding.merchantsList.emptyView = binding.lytMerchantEmptyView
        binding.merchantsList.adapter = mAdapter

        binding.merchantsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Image loading pauses while the user drags and resumes once scrolling stops;
                // SETTLING leaves Glide as it is, and the keyboard is hidden on every state
                // change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(MyNorteNixApplication.instance).resumeRequests()
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(MyNorteNixApplication.instance).pauseRequests()
                }
                hideKeyboard(view)
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }


    override fun onItemClick(item: Item<*>, view: View) {

        // Assumes every clicked item is a MerchantItem, since the adapter holds only
        // pagedListGroup.
        when ((item as MerchantItem).actionType) {
            MerchantItem.ActionType.NORMAL -> {
                decideNextActivity(ChatHelper.attachDomain(item.consumerMerchantBranch.branchId))
            }
            MerchantItem.ActionType.FOLLOW -> {
                // Requests the opposite of the current state, e.g. isBotFollowed false sends true.
                chatBotViewModel
                        .updateBotSubscription(ChatHelper.attachDomain(item.consumerMerchantBranch.branchId), !item.consumerMerchantBranch.isBotFollowed)
                        .reObserve(this, Observer {
                            // The local flag flips only after the server confirms, and
                            // notifyChanged rebinds the row to show it.
                            if (it.success == true) {
                                item.consumerMerchantBranch.isBotFollowed = !item.consumerMerchantBranch.isBotFollowed
                                item.notifyChanged()
                            } else {
                                showErrorDialog(message = it.errorMessage)
                            }
                        })
            }
        }
    }
}

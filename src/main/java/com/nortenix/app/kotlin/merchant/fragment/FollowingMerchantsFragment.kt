/*
 * Shows the merchants the user follows as a paged list that can be narrowed by search text. Text
 * from onSearchTextListener goes into a subject, is debounced, and then calls loadData with the
 * query, or with no query when the text is blank. loadData observes paged LiveData from the chat
 * bot view model and hands each list to the group the adapter holds. Tapping a merchant opens its
 * private chat if one exists, otherwise its info screen.
 */
package com.nortenix.app.kotlin.merchant.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import co.weldania.core.interfaces.ThreadType

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.extension.ChatBotInfoActivity
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.merchant.adapter.FollowingMerchantsPagedListGroup
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.FollowingMerchantItem
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_following_merchants.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowingMerchantsFragment : BaseFragment(), OnItemClickListener {
    private var mAdapter: GroupAdapter<ViewHolder>? = null
    private val pagedListGroup = FollowingMerchantsPagedListGroup()
    private val chatBotViewModel: ChatBotViewModel by viewModel()
    /**
     * Holds the latest query and replays it to each new subscriber, so re-subscribing in initViews
     * triggers a load about 500 ms later.
     */
    private var searchedName = BehaviorSubject.create<String>()
    private var disposable: Disposable? = null

    companion object {
        val TAG: String = FollowingMerchantsFragment::class.java.simpleName

        /**
         * The title is stored on the base fragment before the fragment is attached.
         */
        fun newInstance(title: String) = FollowingMerchantsFragment().apply {
            fragmentTitle = title
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_following_merchants, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        merchantsList.emptyView = lytMerchantEmptyView
        // Views are bound before the first unfiltered load, because loadData submits into the
        // group the adapter already holds.
        initViewModel()
    }

    override fun onSearchTextListener(text: String?) {
        // A null query becomes an empty string, so the subject never receives null.
        searchedName.onNext(text ?: "")
    }

    private fun initViewModel() {
        initViews()
        loadData()
    }

    /**
     * Must run after the view exists, because it sets the adapter on merchantsList.
     */
    fun initViews() {
        mAdapter = GroupAdapter<ViewHolder>().apply {
            add(pagedListGroup)
            setOnItemClickListener(this@FollowingMerchantsFragment)
        }
        merchantsList.adapter = mAdapter
        // Search input is debounced; a blank query reloads the full list
        disposable?.dispose()
        disposable = searchedName.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({
                when (it.isNullOrBlank()) {
                    true -> {
                        loadData()
                    }
                    else -> {
                        filterBranch(it)
                    }
                }
            }, { it.printStackTrace() })
    }

    private fun filterBranch(searchedText: String) {
        loadData(searchedText)
    }

    /**
     * A null string loads the full list, and any other value is passed as the filter.
     */
    fun loadData(string: String? = null) {
        chatBotViewModel.getFollowingMerchantsLiveData(string).reObserve(this@FollowingMerchantsFragment, Observer {
            pagedListGroup.submitList(it)
        })
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    /**
     * Clicks on any other kind of item are ignored.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        if (item is FollowingMerchantItem) {
            // The id from attachDomain, not the raw botEntityId, is used both for the thread
            // lookup and for the screen that opens.
            ChatHelper.attachDomain(item.botMessageCount.botEntityId).let { viewModelChatBotEntityID ->
                if (ChatHelper.threadExists(viewModelChatBotEntityID, ThreadType.Private1to1)) {
                    Intent(requireContext(), ChatBotActivity::class.java).also {
                        it.putExtra("chat_bot_entity_id", viewModelChatBotEntityID)
                        startActivity(it)
                    }
                } else {
                    ChatBotInfoActivity.startActivity(requireContext(), viewModelChatBotEntityID)
                }
            }
        }
    }

}

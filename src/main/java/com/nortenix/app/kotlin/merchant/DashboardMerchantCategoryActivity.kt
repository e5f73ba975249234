/*
 * Shows a searchable, paged list of merchants for the category id passed in the intent, and routes
 * taps to a bot chat or to following a bot. onCreate reads the extras, sets up the toolbar and
 * list, then calls loadData. On each search change loadData swaps the LiveData observed from
 * MerchantsViewModel. Search text reaches loadData through
 * DashboardMerchantCategoryActivityFunction, and scrolling hides the keyboard through
 * DashboardMerchantCategoryActivityScrollListener. Follow taps go through ChatBotViewModel and
 * change the row only after a successful reply, via onFollowUpdated.
 */
package com.nortenix.app.kotlin.merchant

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityMerchantCategoryBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.extension.ChatBotInfoActivity
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.merchant.adapter.MerchantsPagedListGroup
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.app.kotlin.merchant.viewmodel.MerchantsViewModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status
import com.nortenix.common.toolbar.BaseToolbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardMerchantCategoryActivity : BasePaymentActivity(), OnItemClickListener, BaseToolbar.SearchDelegate {

    /**
     * Read once in onCreate and passed to every load; null if the intent lacks the extra.
     */
    private var categoryId: String? = null

    lateinit var binding: ActivityMerchantCategoryBinding
    private var toolbar: DefaultToolbar? = null

    /**
     * False only for the first load. loadData hands it to the view model and then sets it, so
     * later loads such as searches and search resets pass true.
     */
    private var isNetworkFetched = false
    /**
     * The LiveData currently observed, kept so the next loadData can detach from it before
     * observing a new one.
     */
    private var merchantsLiveData: LiveData<*>? = null

    private val merchantsViewModel: MerchantsViewModel by viewModel()
    /**
     * The only group in mAdapter; paged merchant lists are submitted to it.
     */
    private val pagedListGroup = MerchantsPagedListGroup()
    /**
     * Set in initViews; until then search text changes are ignored.
     */
    private var onTextChanged: ((String) -> Unit)? = null
    private var mAdapter = GroupAdapter<ViewHolder>()
    private val chatBotViewModel: ChatBotViewModel by viewModel()

    companion object {
        const val EXTRA_TITLE = ""
        const val EXTRA_CATEGORY_ID = ""


        // These statics receive the activity explicitly because they have no receiver of their
        // own.
        @JvmStatic
        private fun showMerchants(activity: DashboardMerchantCategoryActivity, pagedList: PagedList<*>) = activity.onMerchantsLoaded(pagedList)

        @JvmStatic
        private fun showLoadState(activity: DashboardMerchantCategoryActivity, networkState: NetworkState) = activity.onLoadState(networkState)
    }

    private fun decideNextActivity(merchantEntityId: String) {
        // An existing private thread opens the chat directly, otherwise the bot's profile first
        if (ChatHelper.threadExists(merchantEntityId, ThreadType.Private1to1)) {
            startActivity(Intent(this, ChatBotActivity::class.java).putExtra("chat_bot_entity_id", merchantEntityId))
        } else {
            ChatBotInfoActivity.startActivityForResult(this, merchantEntityId, false, 7007)
        }
    }

    /**
     * Uses binding, so it runs after setContentView in onCreate. It hooks the empty view into the
     * list and makes this activity the item click handler.
     */
    private fun initViews() {
        mAdapter.add(pagedListGroup)
        mAdapter.setOnItemClickListener(this)
        binding.rvUtilities.emptyView = binding.lytMerchantEmptyView
        binding.rvUtilities.adapter = mAdapter
        binding.rvUtilities.addOnScrollListener(DashboardMerchantCategoryActivityScrollListener(this))
        onTextChanged = DashboardMerchantCategoryActivityFunction(this)
    }

    fun loadData(searchedText: String? = null) {
        val liveData = merchantsViewModel.getMerchantsByCategoryIdLiveData(searchedText, categoryId, isNetworkFetched)
        // Detaching the old LiveData first keeps an earlier search from pushing its results into
        // the list after a newer one starts.
        merchantsLiveData?.removeObservers(this)
        merchantsLiveData = liveData
        liveData.observe(this, DashboardMerchantCategoryObserver1(this))
        isNetworkFetched = true
    }

    fun onMerchantsLoaded(pagedList: PagedList<*>?) {
        // The element type is not checked at runtime; the group receives the list as MerchantItem.
        @Suppress("UNCHECKED_CAST")
        pagedListGroup.submitList(pagedList as PagedList<MerchantItem>?)
    }

    fun onLoadState(networkState: NetworkState?) {
        // The empty view appears only when loading failed and nothing is listed. FAILED with 0
        // items shows it, FAILED with 10 items hides it, and any other status, including a null
        // state, hides it.
        binding.lytMerchantEmptyView.visibility =
            if (networkState?.status == Status.FAILED && pagedListGroup.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * The merchants of one category (Utilities, E-Gov, Education, Clubs, Internet and Cable,
     * Donations), searchable; a merchant opens its bot.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMerchantCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // categoryId must be set before loadData below, which passes it to the view model.
        categoryId = intent.getStringExtra("merchant_category_id")
        // The toolbar reports search events to this activity through searchDelegate and routes its
        // back button to onBackPressed.
        toolbar = DefaultToolbar(this).apply {
            setTitle(intent.getStringExtra("title"))
            searchDelegate = this@DashboardMerchantCategoryActivity
            backClickDelegate = object : DefaultToolbar.BackClickDelegate {
                override fun onBackClick() = onBackPressed()
            }
        }
        // initViews runs first so the list, click handler and search callback are wired before the
        // first load.
        initViews()
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Taps on anything that is not a MerchantItem are ignored.
        val merchant = item as? MerchantItem ?: return
        // The branch id becomes a chat entity id through ChatHelper.attachDomain before either
        // action uses it.
        val entityId = ChatHelper.attachDomain(merchant.consumerMerchantBranch.branchId)
        when (merchant.actionType) {
            MerchantItem.ActionType.NORMAL -> decideNextActivity(entityId)
            // The request asks for the opposite of the current follow state; the local flag stays
            // unchanged until onFollowUpdated sees success. Each tap adds its own observer for its
            // own result.
            MerchantItem.ActionType.FOLLOW -> chatBotViewModel.updateBotSubscription(entityId, !merchant.consumerMerchantBranch.isBotFollowed)
                .observe(this, Observer { onFollowUpdated(merchant, it.success, it.errorMessage) })
        }
    }

    /** The follow button's answer: the row shows the new state once the server agrees. */
    fun onFollowUpdated(merchant: MerchantItem, success: Boolean, errorMessage: String?) {
        if (success) {
            // Flips the flag the same way the request did, so a followed bot becomes unfollowed;
            // notifyChanged redraws only this row.
            merchant.consumerMerchantBranch.isBotFollowed = !merchant.consumerMerchantBranch.isBotFollowed
            merchant.notifyChanged()
        } else {
            showErrorDialog(message = errorMessage)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            // Returning true consumes the menu event so the base class does not handle the search
            // item.
            toolbar?.showSearchToolbar(false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
    }

    override fun onSearchArrowDownClick() {}

    override fun onSearchArrowUpClick() {}

    override fun onSearchBackClick() {
        toolbar?.hideSearch()
        // Closing search reloads with no search text, restoring the full category list.
        loadData()
    }

    override fun onSearchTextChanged(text: String) {
        onTextChanged?.invoke(text)
    }
}

// Scroll listener of the merchant list
class DashboardMerchantCategoryActivityScrollListener(
    @JvmField val activity: DashboardMerchantCategoryActivity
) : RecyclerView.OnScrollListener() {

    /**
     * The owning activity is reached through activity.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Any scroll puts the keyboard away
        activity.hideKeyboard(recyclerView)
        super.onScrollStateChanged(recyclerView, newState)
    }
}

// Callback receiving the search text
class DashboardMerchantCategoryActivityFunction(
    @JvmField val activity: DashboardMerchantCategoryActivity
) : (String) -> Unit {

    /**
     * Receives the search text and reaches the activity only through activity.
     */
    override fun invoke(text: String) {
        // Each text change starts a new load for that text; loadData detaches the previous one.
        activity.loadData(text)
    }
}

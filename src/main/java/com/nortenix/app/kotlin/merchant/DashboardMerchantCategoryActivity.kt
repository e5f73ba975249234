package com.nortenix.app.kotlin.merchant

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.databinding.ActivityMerchantCategoryBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.merchant.adapter.MerchantsPagedListGroup
import com.nortenix.app.kotlin.merchant.viewmodel.MerchantsViewModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.toolbar.BaseToolbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

// The bodies of the external members are implemented in the native library "dilates"
class DashboardMerchantCategoryActivity : BasePaymentActivity(), OnItemClickListener, BaseToolbar.SearchDelegate {

    private var categoryId: String? = null

    /**
     * Must be assigned before its first read, because an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMerchantCategoryBinding
    private var toolbar: DefaultToolbar? = null

    private var isNetworkFetched = false

    /**
     * Resolved lazily through Koin on first access.
     */
    private val merchantsViewModel: MerchantsViewModel by viewModel()
    private val pagedListGroup = MerchantsPagedListGroup()
    private var onTextChanged: ((String) -> Unit)? = null
    private var mAdapter = GroupAdapter<ViewHolder>()

    companion object {
        const val EXTRA_TITLE = ""
        const val EXTRA_CATEGORY_ID = ""

        init {
            // Runs when the companion is first initialized, before any external member here is
            // called. If the library is missing, an UnsatisfiedLinkError is thrown.
            System.loadLibrary("dilates")
        }

        // Static externals receive the activity explicitly because they have no receiver of their
        // own.
        @JvmStatic
        private external fun `loadData$lambda_3`(activity: DashboardMerchantCategoryActivity, pagedList: PagedList<*>)

        @JvmStatic
        private external fun `loadData$lambda_3$lambda_2`(activity: DashboardMerchantCategoryActivity, networkState: NetworkState)
    }

    private external fun decideNextActivity(merchantEntityId: String)

    private external fun initViews()

    /**
     * Public and defaulting to null, so callers can reload the list without a search term.
     */
    external fun loadData(searchedText: String? = null)

    external override fun onBackPressed()

    public external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onCreateOptionsMenu(menu: Menu?): Boolean

    external override fun onItemClick(item: Item<*>, view: View)

    external override fun onOptionsItemSelected(item: MenuItem): Boolean

    public external override fun onResume()

    external override fun onSearchArrowDownClick()

    external override fun onSearchArrowUpClick()

    external override fun onSearchBackClick()

    external override fun onSearchTextChanged(text: String)
}

// Scroll listener of the merchant list
class `DashboardMerchantCategoryActivity$initViews$2`(
    @JvmField val `this$0`: DashboardMerchantCategoryActivity
) : RecyclerView.OnScrollListener() {

    /**
     * This class can be initialized independently of the activity, so it loads the library itself.
     * A repeat load from the same class loader does nothing.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * The native body reaches the owning activity through this$0.
     */
    external override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
}

// Callback receiving the search text
class `DashboardMerchantCategoryActivity$initViews$4`(
    @JvmField val `this$0`: DashboardMerchantCategoryActivity
) : (String) -> Unit {

    /**
     * This class loads the library itself for the same reason as the scroll listener, and a
     * repeated load has no effect.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * Receives the search text and reaches the activity only through this$0.
     */
    external override fun invoke(text: String)
}

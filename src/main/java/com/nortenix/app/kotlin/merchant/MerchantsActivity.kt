/*
 * Shows merchants in a four-page pager, one MerchantsFragment per MerchantFilter, with tabs and a
 * toolbar search shared by all pages. Search text goes through MerchantsActivityFunction into
 * MerchantsViewModel.onSearch. Closing search or resuming the activity calls onSearch again. Koin
 * supplies the view model, and the companion exposes it to the helper classes. Tab selection
 * changes only the tabs' opacity, through MerchantsActivityTabSelectedListener and setTab.
 */
package com.nortenix.app.kotlin.merchant

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.app.common.viewpager.ViewPagerAdapter
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.merchant.fragment.MerchantsFragment
import com.nortenix.app.kotlin.merchant.viewmodel.MerchantsViewModel
import com.nortenix.common.enums.MerchantFilter
import com.nortenix.common.toolbar.BaseToolbar
import com.nortenix.common.utils.FCViewPager
import org.koin.androidx.viewmodel.ext.android.viewModel

class MerchantsActivity : BasePaymentActivity(), BaseToolbar.SearchDelegate {

    private var toolbar: DefaultToolbar? = null
    private var onTextChanged: ((String) -> Unit)? = null
    /**
     * Shared by the activity's search handling; the companion exposes it to
     * MerchantsActivityFunction.
     */
    internal val merchantsViewModel: MerchantsViewModel by viewModel()
    private var viewPagerAdapter: ViewPagerAdapter? = null

    //region pager fragments
    private var allMerchantFragment: MerchantsFragment? = null
    private var newMerchantFragment: MerchantsFragment? = null
    private var trustedMerchantFragment: MerchantsFragment? = null
    private var followingMerchantsFragment: MerchantsFragment? = null
    //endregion

    companion object {

        @JvmStatic
        fun merchantsViewModelOf(activity: MerchantsActivity): MerchantsViewModel = activity.merchantsViewModel

        @JvmStatic
        fun showTabSelected(activity: MerchantsActivity, tab: TabLayout.Tab, isSelected: Boolean) = activity.setTab(tab, isSelected)
    }

    /**
     * Merchants in four pages (all, new, trusted, followed), searchable from the toolbar; a
     * merchant opens its bot.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchants)
        val backDelegate = object : DefaultToolbar.BackClickDelegate {
            override fun onBackClick() = onBackPressed()
        }
        toolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.merchants_title))
            searchDelegate = this@MerchantsActivity
            backClickDelegate = backDelegate
        }
        // Set before the pager exists, so search text can reach the view model as soon as the
        // toolbar reports it.
        onTextChanged = MerchantsActivityFunction(this)
        // setupViewPager must run before setupTabLayout, because the tabs are built from the
        // pager's adapter.
        setupViewPager(findViewById(R.id.vpMerchants))
        setupTabLayout()
    }

    private fun setupTabIcons() {
        val tabs = findViewById<TabLayout>(R.id.tabMerchants)
        // The tab listener reacts only to later selection changes, so this pass sets the starting
        // look: the selected tab at full opacity, the rest at 0.6.
        for (i in 0 until tabs.tabCount) tabs.getTabAt(i)?.let { setTab(it, it.isSelected) }
    }

    public override fun onResume() {
        super.onResume()
        // Re-applies the current search text, which may be null, each time the activity resumes.
        merchantsViewModel.onSearch(merchantsViewModel.searchedText.value)
    }

    internal fun setTab(tab: TabLayout.Tab, isSelected: Boolean = false) {
        // Selected tabs are drawn fully opaque at 1.0; the others at 0.6 alpha.
        tab.view.alpha = if (isSelected) 1f else 0.6f
    }

    private fun setupTabLayout() {
        val tabs = findViewById<TabLayout>(R.id.tabMerchants)
        tabs.setupWithViewPager(findViewById<FCViewPager>(R.id.vpMerchants))
        tabs.addOnTabSelectedListener(MerchantsActivityTabSelectedListener(this))
        setupTabIcons()
    }

    private fun setupViewPager(vpMerchants : FCViewPager) {
        allMerchantFragment = MerchantsFragment.newInstance(MerchantFilter.ALL)
        newMerchantFragment = MerchantsFragment.newInstance(MerchantFilter.NEW)
        trustedMerchantFragment = MerchantsFragment.newInstance(MerchantFilter.TRUSTED)
        followingMerchantsFragment = MerchantsFragment.newInstance(MerchantFilter.FOLLOWING)
        // Pages are added in the order all, new, trusted, following, which fixes their tab order.
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager).apply {
            addFragment(allMerchantFragment, getString(R.string.merchants_all))
            addFragment(newMerchantFragment, getString(R.string.merchants_new))
            addFragment(trustedMerchantFragment, getString(R.string.merchants_trusted))
            addFragment(followingMerchantsFragment, getString(R.string.merchants_following))
        }
        vpMerchants.adapter = viewPagerAdapter
        // With four pages, a limit of 3 keeps every other page's fragment alive beside the visible
        // one, so switching tabs does not recreate them.
        vpMerchants.offscreenPageLimit = 3
    }

    override fun onSearchArrowUpClick() {}

    override fun onSearchArrowDownClick() {}

    override fun onSearchBackClick() {
        toolbar?.hideSearch()
        // Closing search clears the filter by sending null to the view model.
        merchantsViewModel.onSearch(null)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            // Consumes the event after opening the search toolbar.
            toolbar?.showSearchToolbar(false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSearchTextChanged(text: String) {
        onTextChanged?.invoke(text)
    }
}

// Callback receiving the search text
class MerchantsActivityFunction(
    @JvmField val activity: MerchantsActivity
) : (String) -> Unit {

    override fun invoke(text: String) {
        // Reaches the view model through the companion accessor rather than the activity field.
        MerchantsActivity.merchantsViewModelOf(activity).onSearch(text)
    }
}

// Listener updating the look of the merchant tabs
class MerchantsActivityTabSelectedListener(
    @JvmField val activity: MerchantsActivity
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Null tabs are ignored; the selected one is shown at full opacity.
        tab?.let { MerchantsActivity.showTabSelected(activity, it, true) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let { MerchantsActivity.showTabSelected(activity, it, false) }
    }
}

package com.nortenix.app.kotlin.merchant

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.common.viewpager.ViewPagerAdapter
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.merchant.fragment.MerchantsFragment
import com.nortenix.app.kotlin.merchant.viewmodel.MerchantsViewModel
import com.nortenix.common.toolbar.BaseToolbar
import com.nortenix.common.utils.FCViewPager
import org.koin.androidx.viewmodel.ext.android.viewModel

// The bodies of the external members are implemented in the native library "dilates"
class MerchantsActivity : BasePaymentActivity(), BaseToolbar.SearchDelegate {

    private var toolbar: DefaultToolbar? = null
    private var onTextChanged: ((String) -> Unit)? = null
    /**
     * Resolved lazily through Koin on first access.
     */
    private val merchantsViewModel: MerchantsViewModel by viewModel()
    private var viewPagerAdapter: ViewPagerAdapter? = null

    //region pager fragments
    private var allMerchantFragment: MerchantsFragment? = null
    private var newMerchantFragment: MerchantsFragment? = null
    private var trustedMerchantFragment: MerchantsFragment? = null
    private var followingMerchantsFragment: MerchantsFragment? = null
    //endregion

    companion object {
        init {
            // Runs when the companion is first initialized, before any external member is called,
            // and throws UnsatisfiedLinkError if the library is missing.
            System.loadLibrary("dilates")
        }

        /**
         * Static bridge that takes the activity explicitly and exposes the private view model to
         * other classes.
         */
        @JvmStatic
        external fun `access$getMerchantsViewModel`(activity: MerchantsActivity): MerchantsViewModel

        /**
         * Static bridge to the private setTab. Unlike setTab, isSelected has no default here and
         * must always be passed.
         */
        @JvmStatic
        external fun `access$setTab`(activity: MerchantsActivity, tab: TabLayout.Tab, isSelected: Boolean)
    }

    public external override fun onCreate(savedInstanceState: Bundle?)

    private external fun setupTabIcons()

    public external override fun onResume()

    /**
     * isSelected defaults to false, so a call without it styles the tab as unselected.
     */
    private external fun setTab(tab: TabLayout.Tab, isSelected: Boolean = false)

    private external fun setupTabLayout()

    private external fun setupViewPager(vpMerchants : FCViewPager)

    external override fun onSearchArrowUpClick()

    external override fun onSearchArrowDownClick()

    external override fun onSearchBackClick()

    public external override fun onStop()

    external override fun onBackPressed()

    external override fun onCreateOptionsMenu(menu: Menu?): Boolean

    external override fun onOptionsItemSelected(item: MenuItem): Boolean

    external override fun onSearchTextChanged(text: String)
}

// Callback receiving the search text
class `MerchantsActivity$onCreate$1$1`(
    @JvmField val `this$0`: MerchantsActivity
) : (String) -> Unit {

    companion object {
        /**
         * This class loads the library itself because it can be initialized before the activity's
         * companion. A repeat load has no effect.
         */
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(text: String)
}

// Listener updating the look of the merchant tabs
class `MerchantsActivity$setupTabLayout$1`(
    @JvmField val `this$0`: MerchantsActivity
) : TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * This class loads the library itself for the same reason as the search callback.
         */
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * The listener interface declares nullable tabs, so all three callbacks must handle null.
     */
    external override fun onTabReselected(tab: TabLayout.Tab?)

    external override fun onTabSelected(tab: TabLayout.Tab?)

    external override fun onTabUnselected(tab: TabLayout.Tab?)
}

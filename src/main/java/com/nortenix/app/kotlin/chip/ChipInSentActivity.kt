/*
 * Lists the user's own chip-ins in three tabbed pages, each a ChipInMainSentFragment built for one
 * of ChipInMainActivity's ALL, ACTIVE and COMPLETED filters. onCreate creates the toolbar, then
 * setupViewPager fills the pager, and setupTableLayout binds the tabs to it and gives each tab a
 * rounded text view. Tab and page stay in step through two listener classes: a page change selects
 * its tab, and a tab change flips the selected state of the custom views. Tapping an item opens
 * the sent-detail screen for a result, and a RESULT_OK from it is handed on to this activity's
 * caller.
 */
package com.nortenix.app.kotlin.chip

import strings.StringLookup
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.app.common.viewpager.ViewPagerAdapter
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chip.fragment.ChipInMainSentFragment
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.app.kotlin.chip.viewmodels.ChipInListingViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChipInSentActivity : BasePaymentActivity() {

    companion object {

        private val TAG = ChipInSentActivity::class.java.simpleName
    }

    /**
     * Set in setupViewPager, which runs in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ViewPagerAdapter
    var selectedContacts: ArrayList<UIUser>? = null
    lateinit var toolbar: DefaultToolbar
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private val chipInListingViewModel: ChipInListingViewModel by viewModel()

    /** All the user's own chip-ins, in three pages: all, active and completed. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chip_in_sent)
        toolbar = DefaultToolbar(this)
        // The toolbar's back arrow goes through onBackPressed, so it behaves like the system back
        // key.
        toolbar.backClickDelegate = object : DefaultToolbar.BackClickDelegate {
            override fun onBackClick() = onBackPressed()
        }
        setToolbarTitle(getString(R.string.chip_in_my_requests))
        viewPager = findViewById(R.id.chipInSentViewPager)
        tabLayout = findViewById(R.id.chipInSentTabLayout)
        // Order matters: setupWithViewPager takes its tabs from the pager's adapter, so without
        // setupViewPager first there would be no tabs to dress.
        setupViewPager()
        setupTableLayout()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only resultCode is checked, so any child screen's RESULT_OK is passed on, whatever its
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A chip-in changed: the caller's list is refreshed too
        if (resultCode == RESULT_OK) setResult(RESULT_OK)
    }

    fun onItemClick(itemData: ChipInListingResponse?) {
        // The listing item, which may be null, goes under the detail key, and ChipInMainActivity's
        // request code marks the result.
        startActivityForResult(
            Intent(this, ChipInSentDetailActivity::class.java)
                .putExtra(ChipInSentDetailActivity.EXTRA_CHIP_IN_DETAIL_REPONSE, itemData),
            ChipInMainActivity.REQUEST_CHIP_IN_DETAIL
        )
    }

    fun setToolbarTitle(title: String?) {
        toolbar.setTitle(title)
    }

    private fun setupViewPager() {
        // The order of these three calls sets the page order, and tab titles are taken by the same
        // index, 0 to 2.
        chipInMainAllReceivedFragment = ChipInMainSentFragment.getInstance(ChipInMainActivity.ALL)
        chipInMainWaitingForResponseReceivedFragment = ChipInMainSentFragment.getInstance(ChipInMainActivity.ACTIVE)
        chipInMainPaidReceivedFragment = ChipInMainSentFragment.getInstance(ChipInMainActivity.COMPLETED)
        adapter = ViewPagerAdapter(supportFragmentManager)
        // getOrNull with orEmpty gives an empty title instead of an exception if the title array
        // is shorter.
        adapter.addFragment(chipInMainAllReceivedFragment, tabTitle.getOrNull(0).orEmpty())
        adapter.addFragment(chipInMainWaitingForResponseReceivedFragment, tabTitle.getOrNull(1).orEmpty())
        adapter.addFragment(chipInMainPaidReceivedFragment, tabTitle.getOrNull(2).orEmpty())
        viewPager?.adapter = adapter
        // With three pages and a limit of 2, up to two pages on each side of the current one stay
        // created, so all three stay alive whichever is shown. For example, page 0 keeps pages 1
        // and 2.
        viewPager?.offscreenPageLimit = 2
        viewPager?.addOnPageChangeListener(ViewPagerPageChangeListener(this))
    }

    private fun setupTableLayout() {
        // Without a tab layout in the view, the method returns and the pager runs without tabs.
        val tabs = tabLayout ?: return
        tabs.setupWithViewPager(viewPager)
        // Only the first tab starts selected, matching the pager's first page. With three tabs, i
        // = 0 gives true, and 1 and 2 give false.
        for (i in 0 until tabs.tabCount) setTab(tabs.getTabAt(i), i == 0)
        tabs.addOnTabSelectedListener(TabSelectedListener(this))
    }

    /**
     * Inflated against the parent for layout params but not attached. The cast requires the
     * layout's root to be a TextView, or it throws ClassCastException.
     */
    private fun prepareTabView(pos: Int, parentView: ViewGroup?): View? =
        (layoutInflater.inflate(R.layout.layout_tab_rounded, parentView, false) as android.widget.TextView).apply {
            text = tabTitle.getOrNull(pos).orEmpty()
        }

    fun setTab(tab: TabLayout.Tab?, isSelected: Boolean = false) {
        if (tab == null) return
        // The custom view is made once per tab and reused; later calls only change its selected
        // state.
        if (tab.customView == null) tab.customView = prepareTabView(tab.position, tabLayout)
        tab.customView?.isSelected = isSelected
    }

    fun selectTab(position: Int) {
        // Selecting the tab that is already selected only fires onTabReselected, which
        // TabSelectedListener ignores.
        tabLayout?.getTabAt(position)?.select()
    }

    /**
     * Titles for the three pages in adapter order, read through StringLookup when the activity is
     * constructed.
     */
    private var tabTitle: Array<String> = arrayOf(StringLookup.get("84"), StringLookup.get("145"), StringLookup.get("146"))

    private var tabIcons: Array<Int?>

    private var tabIconsInverted: Array<Int?>

    /**
     * Unread counts per tab; init sets the first three to zero.
     */
    var unreadCount: IntArray

    private var chipInMainAllReceivedFragment: ChipInMainSentFragment? = null
    private var chipInMainWaitingForResponseReceivedFragment: ChipInMainSentFragment? = null
    private var chipInMainPaidReceivedFragment: ChipInMainSentFragment? = null

    private val fragmentsArray: Array<ChipInMainSentFragment?>

    // Array size, some icon ids and the index of the last slot are resolved through runtime lookups
    init {
        val countFlag = StringLookup.get(71)
        val tabCount = if (countFlag >= 0) {
            if (countFlag != 0) 3 else -2
        } else {
            14
        }
        val icons = arrayOfNulls<Int>(tabCount)
        icons[0] = null
        val clockFlag = StringLookup.get(72)
        icons[1] = if (clockFlag >= 0) {
            if (clockFlag != 0) -88801382 else 1279446121
        } else {
            R.drawable.ic_chipin_tab_clock_green
        }
        val completedFlag = StringLookup.get(73)
        val completedIcon = if (completedFlag >= 0) {
            if (completedFlag != 0) 1065616807 else R.drawable.ic_chipin_completed
        } else {
            710411345
        }
        val indexFlag = StringLookup.get(74)
        val thirdIndex = if (indexFlag >= 0) {
            if (indexFlag != 0) 195 else 705
        } else {
            2
        }
        icons[thirdIndex] = completedIcon
        tabIcons = icons

        val invertedIcons = arrayOfNulls<Int>(tabCount)
        invertedIcons[0] = null
        val clockInvertedFlag = StringLookup.get(75)
        invertedIcons[1] = if (clockInvertedFlag >= 0) {
            if (clockInvertedFlag != 0) R.drawable.ic_chipin_tab_clock_inverted else 10498685
        } else {
            R.drawable.ic_empty_chip_in
        }
        val completedInvertedFlag = StringLookup.get(76)
        invertedIcons[thirdIndex] = if (completedInvertedFlag >= 0) {
            if (completedInvertedFlag != 0) 1124363954 else 1065616602
        } else {
            R.drawable.ic_chipin_completed_inverted
        }
        tabIconsInverted = invertedIcons

        val counts = IntArray(tabCount)
        counts[0] = 0
        counts[1] = 0
        counts[2] = 0
        unreadCount = counts

        val fragments = arrayOfNulls<ChipInMainSentFragment>(tabCount)
        fragments[0] = chipInMainAllReceivedFragment
        fragments[1] = chipInMainWaitingForResponseReceivedFragment
        fragments[thirdIndex] = chipInMainPaidReceivedFragment
        fragmentsArray = fragments
    }
}

/*
 * Shows the user's own chip-ins in a paged list above three tabbed pages of received chip-ins, and
 * starts the detail, view-all and creation flows. onCreate builds the pager and its fragments
 * before the tab layout, because setupWithViewPager takes its tabs from the adapter, and sets up
 * the own-list adapter before loading data into it. Starting a new chip-in goes through the
 * payment status check, then the contact picker, then the creation screen, each answering in
 * onActivityResult. Any other RESULT_OK reloads the own list, and every result except the contact
 * picker's is also handed to the "all" received fragment.
 */
package com.nortenix.app.kotlin.chip

import android.annotation.SuppressLint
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
import com.nortenix.app.kotlin.chip.adapter.ChipMainGroupieAdapter
import com.nortenix.app.kotlin.chip.fragment.ChipInMainReceivedFragment
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.app.kotlin.chip.models.ChipInCreationRequest
import com.nortenix.app.kotlin.chat.contact.ContactMultiSelectActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.viewmodels.ChipInListingViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import java.util.ArrayList
import lookup.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChipInMainActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    companion object {
        private val TAG = ChipInMainActivity::class.java.simpleName

        /**
         * These are filter values for the received pages; setupViewPager passes the first three to
         * ChipInMainReceivedFragment.getInstance.
         */
        val ALL = "1"
        val WAITING_FOR_RESPONSE = "2"
        val PAID = "3"
        val ACTIVE = "4"
        val COMPLETED = "5"
        /**
         * Used for both a single chip-in and the view-all screen, so a RESULT_OK from either
         * reloads the own list.
         */
        const val REQUEST_CHIP_IN_DETAIL = 5691
        const val REQUEST_SELECT_CONTACTS = 5694
    }

    /**
     * Holds the contacts from the last non-empty picker result.
     */
    var selectedContacts: ArrayList<UIUser>? = null

    private val chipInListingViewModel: ChipInListingViewModel by viewModel()

    var mAdapter: ChipMainGroupieAdapter? = null

    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null

    /**
     * Tab i takes its label from tabTitle[i] in setupViewPager and prepareTabView; getOrNull and
     * orEmpty turn a missing entry into an empty label.
     */
    private var tabTitle = arrayOf(StringLookup.get("84"), StringLookup.get("143"), StringLookup.get("144"))
    private var tabIcons: Array<Int?>
    private var tabIconsInverted: Array<Int?>
    var unreadCount: IntArray

    private var chipInMainAllReceivedFragment: ChipInMainReceivedFragment? = null
    private  var chipInMainWaitingForResponseReceivedFragment: ChipInMainReceivedFragment? = null
    private  var chipInMainPaidReceivedFragment: ChipInMainReceivedFragment? = null

    private val fragmentsArray: Array<ChipInMainReceivedFragment?>

    // Array sizes, the last tab index and the tab icons are picked from lookup values.
    init {
        val sizeSelector = StringLookup.get(63)
        // Each selector in this block is read the same way: negative, zero and positive each pick
        // one value; a positive selector here gives three slots, one per tab.
        val size = if (sizeSelector >= 0) (if (sizeSelector != 0) 3 else 229) else 2048200622
        val icons = arrayOfNulls<Int>(size)
        val pendingSelector = StringLookup.get(64)
        // Slot 1 holds the second tab's icon, picked by its own selector.
        icons[1] = if (pendingSelector >= 0) (if (pendingSelector != 0) -8357778 else R.drawable.ic_chipin_pending_green)
        else R.drawable.ic_hint_available
        val completedSelector = StringLookup.get(65)
        val completedIcon = if (completedSelector >= 0) (if (completedSelector != 0) R.drawable.ic_chipin_completed else -11973220)
        else R.drawable.ic_delete_icon
        val lastIndexSelector = StringLookup.get(66)
        // A positive selector gives index 2, the third tab.
        val lastIndex = if (lastIndexSelector >= 0) (if (lastIndexSelector != 0) 2 else -40) else -1
        icons[lastIndex] = completedIcon
        tabIcons = icons
        val invertedIcons = arrayOfNulls<Int>(size)
        val pendingInvertedSelector = StringLookup.get(67)
        invertedIcons[1] = if (pendingInvertedSelector >= 0) (if (pendingInvertedSelector != 0) 13155760 else R.drawable.ic_chipin_completed)
        else R.drawable.ic_chipin_pending_inverted
        val completedInvertedSelector = StringLookup.get(68)
        invertedIcons[lastIndex] = if (completedInvertedSelector >= 0) (if (completedInvertedSelector != 0) R.drawable.ic_help_outline_black_24dp else 1065616744)
        else R.drawable.ic_chipin_completed_inverted
        tabIconsInverted = invertedIcons
        // One counter per slot of the arrays above.
        unreadCount = IntArray(size)
        // Filled in tab order: all, waiting for a response, then the last index.
        val fragments = arrayOfNulls<ChipInMainReceivedFragment>(size)
        fragments[0] = chipInMainAllReceivedFragment
        fragments[1] = chipInMainWaitingForResponseReceivedFragment
        fragments[lastIndex] = chipInMainPaidReceivedFragment
        fragmentsArray = fragments
    }

    lateinit var toolbar: DefaultToolbar

    lateinit var adapter: ViewPagerAdapter
    /**
     * Added to the own-list adapter in setupMyRequests and fed by submitMyRequests.
     */
    private val myRequestsGroup = com.nortenix.app.kotlin.chip.repositories.ChipInPagedGroup()

    /**
     * Chip-ins: the user's own (latest first, "view all" opens them all), the received ones in
     * three pages (all, waiting for a response, paid) and the button that starts a new one.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chip_in_main)
        toolbar = DefaultToolbar(this)
        toolbar.backClickDelegate = this
        toolbar.setTitle(getString(R.string.chip_in_title))
        viewPager = findViewById(R.id.chipInViewPager)
        tabLayout = findViewById(R.id.chipInTabLayout)
        setupViewPager()
        setupTabLayout()
        setupMyRequests()
        getMyRequests()
        findViewById<View>(R.id.btnNewChipIn).setOnClickListener(ChipInMainActivityFirstClickListener(this))
        findViewById<View>(R.id.btnViewAllChipIns).setOnClickListener(ChipInMainActivitySecondClickListener(this))
    }

    private fun setupTabLayout() {
        val tabs = tabLayout ?: return
        tabs.setupWithViewPager(viewPager)
        // Builds a custom view for every tab, with only the first marked selected.
        for (i in 0 until tabs.tabCount) setTab(tabs.getTabAt(i), i == 0)
        // Keeps the custom views' selected state in step with later tab changes.
        tabs.addOnTabSelectedListener(SetupTabLayoutTabListener())
    }

    /** Opens one of the user's own chip-ins. */
    fun onItemClick(itemData: ChipInListingResponse) {
        // The result comes back under REQUEST_CHIP_IN_DETAIL, so RESULT_OK reloads the own list.
        startActivityForResult(
            Intent(this, ChipInSentDetailActivity::class.java)
                .putExtra(ChipInSentDetailActivity.EXTRA_CHIP_IN_DETAIL_REPONSE, itemData),
            REQUEST_CHIP_IN_DETAIL
        )
    }

    private fun setupViewPager() {
        // The adapter order below fixes the tab order and must match tabTitle: all, waiting for a
        // response, paid.
        chipInMainAllReceivedFragment = ChipInMainReceivedFragment.getInstance(ALL)
        chipInMainWaitingForResponseReceivedFragment = ChipInMainReceivedFragment.getInstance(WAITING_FOR_RESPONSE)
        chipInMainPaidReceivedFragment = ChipInMainReceivedFragment.getInstance(PAID)
        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(chipInMainAllReceivedFragment, tabTitle.getOrNull(0).orEmpty())
        adapter.addFragment(chipInMainWaitingForResponseReceivedFragment, tabTitle.getOrNull(1).orEmpty())
        adapter.addFragment(chipInMainPaidReceivedFragment, tabTitle.getOrNull(2).orEmpty())
        viewPager?.adapter = adapter
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate fragments.
        viewPager?.offscreenPageLimit = 2
        // Selects the matching tab when the user swipes between pages.
        viewPager?.addOnPageChangeListener(SetupTabLayoutPageListener())
    }

    @SuppressLint("InflateParams")
    private fun prepareTabView(pos: Int, parentView: ViewGroup): View =
        (layoutInflater.inflate(R.layout.layout_tab_rounded, parentView, false) as android.widget.TextView).apply {
            text = tabTitle.getOrNull(pos).orEmpty()
        }

    inner class SetupTabLayoutPageListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            tabLayout?.getTabAt(position)?.select()
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }

    inner class SetupTabLayoutTabListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) = setTab(tab, true)

        override fun onTabUnselected(tab: TabLayout.Tab?) = setTab(tab, false)

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    private fun setTab(tab: TabLayout.Tab?, isSelected: Boolean = false) {
        val tabs = tabLayout ?: return
        if (tab == null) return
        // Built once per tab and reused, so later calls only toggle its selected state.
        if (tab.customView == null) tab.customView = prepareTabView(tab.position, tabs)
        tab.customView?.isSelected = isSelected
    }

    override fun onBackClick() {
        // The toolbar's back button behaves like the system back press.
        onBackPressed()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_CONTACTS) {
            // Only a RESULT_OK with at least one contact moves on to creation; a cancelled or
            // empty pick does nothing.
            data?.getParcelableArrayListExtra<UIUser>(ContactMultiSelectActivity.SELECTED_CONTACTS)
                ?.takeIf { resultCode == RESULT_OK && it.isNotEmpty() }?.let { onContactsSelected(it) }
            // Returns early, so the picker's result neither reloads the own list nor reaches the
            // received fragment.
            return
        }
        // Covers the detail, view-all and creation results alike.
        if (resultCode == RESULT_OK) getMyRequests()
        chipInMainAllReceivedFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /** Loads the user's own chip-ins into the list at the top. */
    private fun getMyRequests() {
        // received = false selects the user's own chip-ins; each call registers a new observer
        // bound to this activity's lifecycle.
        chipInListingViewModel.getChipInData(received = false).observe(this, ChipInMainActivityObserver(this))
    }

    fun submitMyRequests(list: androidx.paging.PagedList<com.nortenix.app.kotlin.chip.adapter.items.ChipInBaseItem>?) {
        myRequestsGroup.submitList(list)
    }

    /** New chip-ins need an active wallet; the people invited are picked first. */
    fun startNewChipIn() {
        // The contact picker opens only through the onAccountActive callback of the payment status
        // check.
        callPaymentStatusApi(onAccountActive = {
            startActivityForResult(Intent(this, ContactMultiSelectActivity::class.java), REQUEST_SELECT_CONTACTS)
        })
    }

    private fun onContactsSelected(contacts: ArrayList<UIUser>) {
        selectedContacts = contacts
        val request = ChipInCreationRequest(
            contributorsList = contacts.mapNotNull { it.entityID?.let { id -> ChatHelper.getJidLocalPart(id) } }.toMutableList(),
            contributorsUsers = contacts.toMutableList()
        )
        startActivityForResult(
            Intent(this, ChipInCreationInfoActivity::class.java).putExtra(ChipInCreationInfoActivity.EXTRA_CHIP_IN_REQUEST, request),
            ChipInCreationInfoActivity.REQUEST_CREATE_CHIP_IN
        )
    }

    fun showAllMyRequests() {
        // Shares the detail request code, so returning with RESULT_OK reloads the own list.
        startActivityForResult(Intent(this, ChipInSentActivity::class.java), REQUEST_CHIP_IN_DETAIL)
    }

    private fun setupMyRequests() {
        // The adapter holds only the paged group; item clicks go to a listener that is given this
        // activity.
        mAdapter = ChipMainGroupieAdapter().apply {
            add(myRequestsGroup)
            setOnItemClickListener(ChipInMainActivityItemClickListener(this@ChipInMainActivity))
        }
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMyChipIns).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@ChipInMainActivity)
            adapter = mAdapter
        }
    }

}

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
import com.nortenix.app.kotlin.chip.viewmodels.ChipInListingViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import java.util.ArrayList
import lookup.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChipInMainActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    companion object {
        init {
            System.loadLibrary("dilates")
        }

        private val TAG = ChipInMainActivity::class.java.simpleName

        /**
         * Status codes are strings, so they compare as text, not as numbers.
         */
        val ALL = "1"
        val WAITING_FOR_RESPONSE = "2"
        val PAID = "3"
        val ACTIVE = "4"
        val COMPLETED = "5"
    }

    var selectedContacts: ArrayList<UIUser>? = null

    private val chipInListingViewModel: ChipInListingViewModel by viewModel()

    var mAdapter: ChipMainGroupieAdapter? = null

    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null

    /**
     * Resolved once per instance, when the activity is constructed.
     */
    private var tabTitle = arrayOf(StringLookup.get("84"), StringLookup.get("143"), StringLookup.get("144"))
    /**
     * Assigned in the init block below. That block runs after tabTitle because initializers run in
     * declaration order.
     */
    private var tabIcons: Array<Int?>
    private var tabIconsInverted: Array<Int?>
    var unreadCount: IntArray

    private var chipInMainAllReceivedFragment: ChipInMainReceivedFragment? = null
    private  var chipInMainWaitingForResponseReceivedFragment: ChipInMainReceivedFragment? = null
    private  var chipInMainPaidReceivedFragment: ChipInMainReceivedFragment? = null

    private val fragmentsArray: Array<ChipInMainReceivedFragment?>

    // Array sizes, the last tab index and the tab icons are picked from lookup values.
    init {
        // All four arrays built here share this size. Index i therefore lines up across icons,
        // inverted icons, unread counts and fragments.
        val sizeSelector = StringLookup.get(63)
        val size = if (sizeSelector >= 0) (if (sizeSelector != 0) 3 else 229) else 2048200622
        val icons = arrayOfNulls<Int>(size)
        val pendingSelector = StringLookup.get(64)
        // Index 0 is never assigned in either icon array, so it stays null.
        icons[1] = if (pendingSelector >= 0) (if (pendingSelector != 0) -8357778 else R.drawable.ic_chipin_pending_green)
        else R.drawable.ic_hint_available
        val completedSelector = StringLookup.get(65)
        val completedIcon = if (completedSelector >= 0) (if (completedSelector != 0) R.drawable.ic_chipin_completed else -11973220)
        else R.drawable.ic_delete_icon
        val lastIndexSelector = StringLookup.get(66)
        // Must fall in 0 until size. A negative value makes the assignments below throw
        // ArrayIndexOutOfBoundsException during construction. For example, size 3 with lastIndex 2
        // fills slots 1 and 2.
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
        // One unread counter per slot, all starting at zero.
        unreadCount = IntArray(size)
        val fragments = arrayOfNulls<ChipInMainReceivedFragment>(size)
        // This copies the current field values, which are still null at this point. Assigning the
        // fields later does not change fragmentsArray.
        fragments[0] = chipInMainAllReceivedFragment
        fragments[1] = chipInMainWaitingForResponseReceivedFragment
        fragments[lastIndex] = chipInMainPaidReceivedFragment
        fragmentsArray = fragments
    }

    lateinit var toolbar: DefaultToolbar

    lateinit var adapter: ViewPagerAdapter
    public override external fun onCreate(savedInstanceState: Bundle?)

    private external fun setupTabLayout()

    external fun onItemClick(itemData: ChipInListingResponse)

    private external fun setupViewPager()

    @SuppressLint("InflateParams")
    private external fun prepareTabView(pos: Int, parentView: ViewGroup): View

    /**
     * Being inner, each listener keeps a reference to this activity.
     */
    inner class SetupTabLayoutPageListener : ViewPager.OnPageChangeListener {
        external override fun onPageSelected(position: Int)

        external override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

        external override fun onPageScrollStateChanged(state: Int)
    }

    inner class SetupTabLayoutTabListener : TabLayout.OnTabSelectedListener {

        external override fun onTabSelected(tab: TabLayout.Tab?)

        external override fun onTabUnselected(tab: TabLayout.Tab?)

        external override fun onTabReselected(tab: TabLayout.Tab?)
    }

    /**
     * Kotlin callers that omit isSelected get false.
     */
    private external fun setTab(tab: TabLayout.Tab?, isSelected: Boolean = false)

    external override fun onBackClick()

    public override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    private external fun getMyRequests()

    private external fun setupMyRequests()

    }

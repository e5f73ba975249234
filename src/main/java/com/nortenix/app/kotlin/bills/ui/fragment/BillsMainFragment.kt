/*
 * Shows bills in three swipeable pages (all, urgent, paid) under a tab strip, with buttons and a
 * menu item that navigate to other screens. When the view is created, it sets the toolbar title,
 * builds the pager and tabs, and attaches listeners, in that order. The pager must get its adapter
 * before the tab layout is linked, because the tabs are generated from the adapter's pages. The
 * view binding only exists from onCreateView to onDestroyView.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.app.common.viewpager.ViewPagerAdapter
import com.nortenix.app.databinding.FragmentBillsMainBinding
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.FCViewPager

class BillsMainFragment : BaseFragment() {

    private var _binding: FragmentBillsMainBinding? = null

    /**
     * Throws if read outside the view's lifetime, so it must only be used between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Tab labels are looked up by index, so their order must match the order of the fragments
     * added in setupViewPager.
     */
    private val tabTitle = arrayOf("All", "Urgent", "Paid")
    private lateinit var adapter: ViewPagerAdapter

    fun initViews() {
        val viewPager = binding.viewpagerBillsDue
        setupViewPager(viewPager)
        setupTabLayout()
    }

    private fun setupTabLayout() {
        binding.tabLayout.setupWithViewPager(binding.viewpagerBillsDue)
        // getTabAt returns null when the adapter has fewer pages than tabTitle has entries, so
        // such tabs are skipped.
        for (i in tabTitle.indices) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                val view = tab.view
                tab.customView = prepareTabView(i, view)
                // Only index 0 starts out styled as selected, matching the pager's initial page.
                setTab(tab, i == 0)
            }
        }
    }

    private fun setupViewPager(viewPager: FCViewPager) {

        // With three pages, a limit of 2 keeps both other pages alive from any position; for
        // example, on page 0, pages 1 and 2 are retained.
        viewPager.offscreenPageLimit = 2

        // Uses childFragmentManager so the page fragments are owned by this fragment.
        adapter = ViewPagerAdapter(childFragmentManager)

        val allBillsFrag: Fragment = AllBillsFragment()
        val urgentBillsFrag: Fragment = UrgentBillsFragment()
        val paidBillsFrag: Fragment = PaidBillsFragment()

        adapter.addFragment(allBillsFrag, "ALL")
        adapter.addFragment(urgentBillsFrag, "URGENT")
        adapter.addFragment(paidBillsFrag, "PAID")
        viewPager.adapter = adapter
    }

    private fun prepareTabView(pos: Int, parentView: ViewGroup): View? {
        val view =
            layoutInflater.inflate(R.layout.layout_tab_rounded, parentView, false) as? TextView
        view?.text = tabTitle[pos]
        return view
    }


    private fun setListeners() {
        binding.btnAddNew.setOnClickListener {
            findNavController().navigate(R.id.action_fragmentBillsMain_to_billersListing, null, null)
        }
        binding.btnManageBillers.setOnClickListener {
            findNavController().navigate(R.id.manageBillers, null, getSlideNavOptions())
        }
        binding.viewpagerBillsDue.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) { // no-op
            }

            override fun onPageSelected(position: Int) {
                binding.viewpagerBillsDue.setCurrentItem(position, false)
            }

            override fun onPageScrollStateChanged(state: Int) { // no-op
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Keeps the tab styling in sync: the newly selected tab is highlighted and the
                // previous one is reset in onTabUnselected.
                setTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun setTab(tab: TabLayout.Tab, isSelected: Boolean = false) {
        CommonUtils.setTabStyle(tab, isSelected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBillsMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        when (item.itemId) {
            R.id.billers -> {
                findNavController().navigate(R.id.manageBillers, null, null)
                handled = true
            }
        }

        // Returns false for any other item, so other handlers can still process it.
        return handled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the host is not BillsDueMainActivity, the cast yields null and the title is simply
        // not set.
        val activity = activity as? BillsDueMainActivity
        val toolbar: DefaultToolbar? = activity?.toolbar
        toolbar?.setTitle(getString(R.string.bill))
        initViews()
        setListeners()
        // Resets the stored outstanding-bill notification flag to false every time this view is
        // created.
        CommonSharedPrefUtils.setPref(
            "user_settings_file",
            "notification_has_outstanding_bill_key", false
        )
    }


}

/*
 * Shows a two-tab top-up screen whose pages are container fragments for bundles and saved numbers,
 * both built with the wallet taken from this fragment's arguments. onViewCreated reads the wallet
 * first and then builds the pager, adapter and tab strip, so the wallet must be set before
 * setupViewPager runs. Tabs get a custom title view whose font switches between black and bold as
 * selection changes. Connection status changes are passed on to both pages, and the menu's add
 * item runs a payment status call before navigating to the packages screen.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.FragmentTopUpMainBinding
import com.nortenix.app.databinding.TopCustomTabBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.topup.TopUpMainActivity
import com.nortenix.app.common.viewpager.ViewPagerAdapter

class TopUpMainFragment : TopUpBaseFragment() {

    /**
     * Holds the fragment and title lists the tabs are built from; it stays null until
     * setupViewPager runs.
     */
    private var viewPagerAdapter: ViewPagerAdapter? = null
    lateinit var binding: FragmentTopUpMainBinding
    var topUpBundlesListFragment: TopUpContainerFragment? = null
    var topUpSavedListFragment: TopUpContainerFragment? = null

    /**
     * Inflates a detached tab view; the title is written only when the adapter exists, so a call
     * before setupViewPager gives an empty label.
     */
    private fun customTab(title: String): View {
        val view = TopCustomTabBinding.inflate(layoutInflater, null, false)
        val tabTitle = view.tabTitle
        viewPagerAdapter?.let {
            tabTitle.text = title
        }
        return view.root
    }

    /**
     * Walks the titles by index and pairs each with the tab at the same position, so titles must
     * be added in the same order as their fragments; a missing tab is skipped.
     */
    private fun setupTabIcons() {
        viewPagerAdapter?.let {
            val list = it.mFragmentTitleList
            list.forEachIndexed { index, s ->
                val tab = binding.tabLayout.getTabAt(index)
                tab?.let {
                    it.setCustomView(customTab(s))
                }
            }
        }
    }

    /**
     * Order matters: the adapter is attached first, setupWithViewPager then creates one tab per
     * page, and only after that can setupTabIcons find tabs to decorate.
     */
    private fun setupTabLayout() {
        val viewPager = binding.viewPager
        setupViewPager(viewPager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabTitle = tab.customView?.findViewById<TextView>(R.id.tabTitle)
                // The selected tab's title uses lato_black and an unselected one lato_bold.
                tabTitle?.typeface = ResourcesCompat.getFont(requireContext(), R.font.lato_black)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabTitle = tab.customView?.findViewById<TextView>(R.id.tabTitle)
                tabTitle?.typeface = ResourcesCompat.getFont(requireContext(), R.font.lato_bold)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // An exception while decorating tabs is only logged, so the page-change listener below is
        // still registered.
        try {
            setupTabIcons()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                binding.viewPager.setCurrentItem(position, false)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerAdapter(childFragmentManager)
        viewPagerAdapter = adapter
        // Each page gets a bundle with the current wallet under args_wallet and its FragmentType
        // name; if wallet is still null, both pages receive a null wallet.
        topUpBundlesListFragment = TopUpContainerFragment.newInstance(
            bundleOf(
                "args_wallet" to wallet,
                "args_fragment_type" to TopUpContainerFragment.FragmentType.BUNDLES.name
            )
        )
        topUpSavedListFragment = TopUpContainerFragment.newInstance(
            bundleOf(
                "args_wallet" to wallet,
                "args_fragment_type" to TopUpContainerFragment.FragmentType.SAVED.name
            )
        )
        // Index 0 is BUNDLES and index 1 is SAVED NUMBERS; changeCurrentPage and
        // getCurrentPageIndex work with these positions.
        adapter.mFragmentList.add(topUpBundlesListFragment!!)
        adapter.mFragmentTitleList.add("BUNDLES")
        adapter.mFragmentList.add(topUpSavedListFragment!!)
        adapter.mFragmentTitleList.add("SAVED NUMBERS")
        viewPager.adapter = viewPagerAdapter
    }

    /**
     * pageId is a pager index, so 0 selects the bundles page and 1 the saved numbers page.
     */
    fun changeCurrentPage(pageId: Int) {
        binding.viewPager.currentItem = pageId
        binding.tabLayout.isSelected = true
    }

    fun getCurrentPageIndex() = binding.viewPager.currentItem

    /**
     * The page fields are null until setupViewPager runs, so an earlier status change reaches only
     * the base class.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
        super.onConnectionStatusChange(isOnline)
        topUpBundlesListFragment?.onConnectionStatusChange(isOnline)
        topUpSavedListFragment?.onConnectionStatusChange(isOnline)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_top_up, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopUpMainBinding.bind(
            inflater.inflate(
                R.layout.fragment_top_up_main,
                container,
                false
            )
        )
        return binding.root
    }

    /**
     * The add item returns true even when the activity cast yields null and nothing runs; the
     * navigation is passed as a lambda to callPaymentStatusApi, so it happens only if that call
     * invokes it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_add_new -> {
                (activity as TopUpMainActivity?)?.run {
                    (activity as? BasePaymentActivity)?.callPaymentStatusApi {
                        findNavController().navigate(
                            R.id.action_topMain_to_topUpPackages
                        )
                    }
                }
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wallet must be read before setupTabLayout, because setupViewPager copies it into
        // both page bundles.
        wallet = arguments?.get("extra_wallet") as Wallet?
        setupTabLayout()
    }
}

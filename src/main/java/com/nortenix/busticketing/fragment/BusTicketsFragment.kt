/*
 * Shows the user's bus tickets in three swipeable pages, upcoming, expired and cancelled, each a
 * MyTicketsFragment held by a ViewPagerAdapter on the child fragment manager. A TabLayout is
 * linked to the ViewPager, and each tab then gets a rounded TextView label from tabTitle. The
 * binding exists only between onCreateView and onDestroyView. Tab styling is set once when the
 * tabs are built, then kept current by listeners for page changes and tab selection.
 */
package com.nortenix.busticketing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.nortenix.app.R
import com.nortenix.busticketing.databinding.FragmentBusMyTicketsBinding
import com.nortenix.busticketing.extensions.SetupTabLayoutPageChangeListener
import com.nortenix.busticketing.extensions.TabStyleSelectionListener
import com.nortenix.busticketing.groupie.adapter.ViewPagerAdapter
import com.nortenix.busticketing.model.TicketResponse.TicketStatus
import com.nortenix.common.utils.CommonUtils

class BusTicketsFragment : BaseBusTicketFragment() {

    internal var _binding: FragmentBusMyTicketsBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView, when _binding is
     * null.
     */
    private val binding get() = _binding!!
    lateinit var adapter: ViewPagerAdapter
    /**
     * Entry i labels tab i, so this order must match the addFragment calls in onViewCreated.
     */
    var tabTitle = arrayOf("Upcoming", "Expired", "Cancelled")


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_bus_my_tickets, container, false)
        val binding = FragmentBusMyTicketsBinding.bind(root)
        _binding = binding
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A limit of 2 on either side of the current page keeps all three pages created while the
        // user swipes.
        binding.viewPager.offscreenPageLimit = 2

// Create the ViewPagerAdapter object
        adapter = ViewPagerAdapter(childFragmentManager)
// Add fragments to the adapter
        adapter.addFragment(MyTicketsFragment.newInstance(TicketStatus.UPCOMING), "Upcoming")
        adapter.addFragment(MyTicketsFragment.newInstance(TicketStatus.EXPIRED), "Expired")
        adapter.addFragment(MyTicketsFragment.newInstance(TicketStatus.CANCELLED), "Cancelled")

// Set the adapter to the ViewPager
        binding.viewPager.adapter = adapter

// Select a tab
        binding.viewPager.currentItem = 0
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0), true)

        // to set rounded design
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // This runs after setupWithViewPager because that call rebuilds the tabs from the adapter
        // and would drop custom views set earlier.
        for (i in tabTitle.indices) {
            val temp = i
            val tab = binding.tabLayout.getTabAt(temp)
            if (tab != null) {
                val tabView =
                    layoutInflater.inflate(co.weldania.core.R.layout.layout_tab_rounded, tab.view, false)
                // If the inflated root is not a TextView, the cast yields null and the tab's
                // custom view is cleared.
                val rootView = tabView as? TextView
                rootView?.text = tabTitle[temp]
                tab.customView = rootView
                // This gives each tab its starting style; the listeners added below handle later
                // changes.
                CommonUtils.setTabStyle(tab, tab.isSelected)
            }
        }


        binding.viewPager.addOnPageChangeListener(SetupTabLayoutPageChangeListener(this))
        binding.tabLayout.addOnTabSelectedListener(TabStyleSelectionListener())
    }


    override fun onConnectionStatusChange(isOnline: Boolean) {
    }


}

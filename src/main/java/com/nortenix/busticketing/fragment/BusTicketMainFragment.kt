/*
 * Hosts two bus-ticket pages, a trip search and a ticket list, in a ViewPager linked to a
 * TabLayout, and switches a tab's title font between bold and regular as it is selected or left.
 * The view binding exists only from onCreateView to onDestroyView, and onViewCreated wires the
 * tabs, builds the pager adapter and then selects the first tab, in that order.
 */
package com.nortenix.busticketing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.FragmentBusTicketMainBinding
import com.nortenix.busticketing.groupie.adapter.ViewPagerAdapter

class BusTicketMainFragment : BaseBusTicketFragment() {

    private var _binding: FragmentBusTicketMainBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBusTicketMainBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding!!.tabLayout.setupWithViewPager(_binding!!.viewPager)
        _binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Bold font for the selected tab's title
            override fun onTabSelected(tab: TabLayout.Tab?) {
                ((_binding!!.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab?.position!!)
                        as LinearLayout).getChildAt(1).apply {
                    this as TextView
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.lato_bold)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            // Regular font again once the tab is left
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                ((_binding!!.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab?.position!!)
                        as LinearLayout).getChildAt(1).apply {
                    this as TextView
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.lato_regular)
                }
            }
        })

        // With only two pages, a limit of 2 keeps both page fragments alive while the user
        // switches tabs.
        _binding!!.viewPager.offscreenPageLimit = 2
        val adapter = ViewPagerAdapter(childFragmentManager).apply {
            addFragment(
                SearchTripFragment().apply { arguments = Bundle().also {
                    if (this@BusTicketMainFragment.arguments != null) {
                        it.putAll(this@BusTicketMainFragment.arguments)
                    }
                } },
                "Book Tickets"
            )
            addFragment(BusTicketsFragment(), "My Tickets")
        }

        _binding!!.viewPager.adapter = adapter
        _binding!!.viewPager.currentItem = 0
        // Runs after the listener is registered and the adapter has created the tabs, so the first
        // tab is the selected one when the screen opens.
        _binding!!.tabLayout.getTabAt(0)?.select()
    }
}

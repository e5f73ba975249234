/*
 * Hosts the dispute pager with its tab strip and the new-dispute button. onCreateView inflates the
 * binding; onViewCreated builds the pager adapter on the child fragment manager, links the tab
 * layout, trims it to one tab and labels the remaining tabs from tabTitle. Its DisputeViewModel is
 * the activity-scoped instance the page fragments also observe, so the invalidation in
 * onActivityResult acts on the same model they read.
 */
package com.nortenix.app.dispute.ui.main

import strings.StringLookup
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.databinding.FragmentDisputeMainBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DisputeMainFragment : BaseDisputeFragment() {

    private var _binding: FragmentDisputeMainBinding? = null
    val binding get() = _binding!!
    private var adapter: DisputeMainFragmentPagerAdapter? = null
    val viewModel: DisputeViewModel by sharedViewModel()

    /**
     * Labels are looked up by StringLookup keys; the array has two entries, one per pager page.
     */
    private var tabTitle: Array<String> =
        arrayOf(StringLookup.get("28"), StringLookup.get("29"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentDisputeMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // childFragmentManager ties the page fragments to this fragment's lifecycle rather
            // than the activity's.
            adapter = DisputeMainFragmentPagerAdapter(childFragmentManager)
            viewPager.adapter = adapter
            val onPageChangeListener = DisputeMainPageChangeListener(this@DisputeMainFragment)
            viewPager.addOnPageChangeListener(onPageChangeListener)
            viewPager.offscreenPageLimit = 1//cache one page only

            val onTabSelectedListener = DisputeMainTabSelectedListener(this@DisputeMainFragment)

            val tabLayout = binding.tabLayout
            tabLayout.setupWithViewPager(binding.viewPager)
            // setupWithViewPager builds one tab per page, two here; the second tab is removed, and
            // the tab-selected listener is attached only when that removal happens.
            if (binding.tabLayout.tabCount > 1) {
                binding.tabLayout.removeTabAt(1)
                tabLayout.addOnTabSelectedListener(onTabSelectedListener)
            }
            // Runs after the removal, so normally only tab 0 is relabelled; tabTitle has two
            // entries, so more than two remaining tabs would index past its end.
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                tab?.setText(tabTitle[i])
            }

            viewPager.currentItem = 0

            btnNewDispute.setOnClickListener(DisputeMainFragmentClickListener(this@DisputeMainFragment))
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A filed dispute is a new active ticket: both lists load again.
        if (requestCode == REQUEST_NEW_DISPUTE) viewModel.invalidateClosedTickets()
    }

    companion object {
        const val REQUEST_NEW_DISPUTE = 1301
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}

/*
 * Shows transaction history as three tabbed pages, each a TransactionHistoryFragment that differs
 * only in its inbound value. The tab layout and the view pager are kept in step both ways.
 * Selecting a page asks that page to reload for the container's current startDate and endDate
 * without forcing. The container also passes its pages' selection and update callbacks on to its
 * own parent fragment when that parent implements TransactionActions.
 */
package com.nortenix.app.payment.transaction.ui

import strings.StringLookup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.app.common.viewpager.ViewPagerAdapter
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.model.TransactionListingResponse
import java.util.Date
import kotlinx.android.synthetic.main.fragment_transactions.*

open class TransactionHistoryContainerFragment : BaseFragment(), TransactionHistoryFragment.TransactionActions {

    var allTransactionsFragment: TransactionHistoryFragment? = null
    var inboundTransactionsFragment: TransactionHistoryFragment? = null
    var outboundTransactionsFragment: TransactionHistoryFragment? = null
    // Given to each page when it is created, and again to the selected page on each page change,
    // so a new range reaches a page the next time it is selected.
    var startDate: Date? = null
    var endDate: Date? = null
    // Indexed in step with fragmentList: entry i titles page i, so its order must match the order
    // in which the pages are added.
    var tabTitle: Array<String> =
        arrayOf(StringLookup.get("84"), StringLookup.get("169"), StringLookup.get("170"))
    val fragmentList: ArrayList<TransactionHistoryFragment> = ArrayList()
    var viewPagerAdapter: ViewPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transactions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The three pages differ only in inbound (null, true, false). All share this container's
        // startDate and endDate.
        // Built once: on a recreated view the pager reattaches the pages still held by
        // childFragmentManager, so fragmentList keeps those same three instances.
        if (fragmentList.isEmpty()) {
            // filterType is null on all three pages.
            allTransactionsFragment = TransactionHistoryFragment.newInstance(null, null, startDate, endDate)
            inboundTransactionsFragment = TransactionHistoryFragment.newInstance(null, true, startDate, endDate)
            outboundTransactionsFragment = TransactionHistoryFragment.newInstance(null, false, startDate, endDate)

            fragmentList.add(allTransactionsFragment!!)
            fragmentList.add(inboundTransactionsFragment!!)
            fragmentList.add(outboundTransactionsFragment!!)
        }

        // A fresh adapter is built on each view creation, over the same three page instances.
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        fragmentList.forEachIndexed { i, fragment -> viewPagerAdapter?.addFragment(fragment, tabTitle[i]) }
        viewPager.adapter = viewPagerAdapter

        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter must be set
        // first.
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Moving the pager here fires onPageSelected below, which reloads the chosen page.
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })

        //On ViewPager Listener
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // ViewPager does not call this for the page shown when the adapter is first set, so
            // only later selections trigger this reload.
            override fun onPageSelected(position: Int) {
                // The pager gives positions 0 to 2, the same indices as fragmentList; forced is
                // false on this path.
                fragmentList[position].updateTrxHistory(startDate, endDate, false)
            }
        })
    }

    // Connectivity changes are left to each page.
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    // Child pages look for TransactionActions on their parent fragment before the activity; this
    // container hands their selections and replies on to the fragment that hosts it.
    override fun onTransactionSelected(transactionMainModel: TransactionMainModel) {
        (parentFragment as? TransactionHistoryFragment.TransactionActions)?.onTransactionSelected(transactionMainModel)
    }

    // As with selection, the update is dropped when the parent does not implement
    // TransactionActions.
    override fun onTransactionsUpdated(resultTrxListingResponse: Result<TransactionListingResponse<TransactionMainModel>>) {
        (parentFragment as? TransactionHistoryFragment.TransactionActions)?.onTransactionsUpdated(resultTrxListingResponse)
    }

    companion object {
        val TAG: String = TransactionHistoryContainerFragment::class.java.simpleName
    }
}

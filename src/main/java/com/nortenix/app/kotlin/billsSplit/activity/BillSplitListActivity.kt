/*
 * Shows the user's bill splits on three tabbed pages and starts a new split. A new split moves
 * through three steps: a payment status check, contact multi-select, then amount entry.
 * onActivityResult chains these steps using the two request codes and, when amount entry succeeds,
 * reloads the all and sent pages. Tabs and pager stay in step both ways. The tabs are built from
 * the pager, each tab's custom view has its selected flag set by TabSelectedListener, and
 * PageChangeListener selects the tab for the page the user swipes to.
 */
package com.nortenix.app.kotlin.billsSplit.activity

import strings.StringLookup
import android.content.Intent
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.chat.contact.ContactMultiSelectActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.R
import android.widget.TextView
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.common.viewpager.ViewPagerAdapter
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.billsSplit.fragment.BillsSpiltSentFragment
import com.nortenix.app.kotlin.billsSplit.fragment.BillsSplitAllFragment
import com.nortenix.app.kotlin.billsSplit.fragment.BillsSplitReceivedFragment

class BillSplitListActivity : BasePaymentActivity() {

	/**
	 * Titles are matched by index both to the pages added in setupViewPager and to the tab views
	 * made in prepareTabView, so their order must stay the same.
	 */
	private var tabTitle: Array<String> = arrayOf(StringLookup.get("84"), StringLookup.get("85"), StringLookup.get("86"))
	internal lateinit var adapter: ViewPagerAdapter
	private lateinit var billsSplitReceivedFragment: BillsSplitReceivedFragment
	private lateinit var billsSplitAllFragment: BillsSplitAllFragment
	private lateinit var billsSpiltSentFragment: BillsSpiltSentFragment

	companion object {
		const val REQUEST_SELECT_CONTACTS = 5810
		const val REQUEST_ENTER_AMOUNT = 5811
	}

	private var viewPager: ViewPager? = null
	private var tabLayout: TabLayout? = null

	/** All, received and sent splits, one page each. */
	private fun setupViewPager(viewPager: ViewPager) {
		billsSplitAllFragment = BillsSplitAllFragment()
		billsSplitReceivedFragment = BillsSplitReceivedFragment()
		billsSpiltSentFragment = BillsSpiltSentFragment()
		adapter = ViewPagerAdapter(supportFragmentManager)
		adapter.addFragment(billsSplitAllFragment, tabTitle[0])
		adapter.addFragment(billsSplitReceivedFragment, tabTitle[1])
		adapter.addFragment(billsSpiltSentFragment, tabTitle[2])
		viewPager.adapter = adapter
		// With three pages and a limit of 2, all three fragments stay created from any page, so
		// the fragment list searched in onActivityResult can include the ones to refresh.
		viewPager.offscreenPageLimit = 2
		viewPager.addOnPageChangeListener(PageChangeListener(this))
	}

	private fun setupTableLayout() {
		val tabs = tabLayout ?: return
		// setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom views have
		// to be set afterwards in the loop below.
		tabs.setupWithViewPager(viewPager)
		for (i in 0 until tabs.tabCount) {
			// Only tab 0 starts marked as selected, because the pager opens on its first page.
			tabs.getTabAt(i)?.let { setTab(it, i == 0) }
		}
		tabs.addOnTabSelectedListener(TabSelectedListener(this))
	}

	private fun setTab(tab: TabLayout.Tab, isSelected: Boolean = false) {
		val tabs = tabLayout ?: return
		// The inflated view replaces the tab's default label; its text comes from tabTitle at the
		// tab's position.
		tab.customView = prepareTabView(tab.position, tabs)
		tab.customView?.isSelected = isSelected
	}

	private fun prepareTabView(pos: Int, parentView: ViewGroup): View =
		(layoutInflater.inflate(R.layout.layout_tab_rounded, parentView, false) as TextView).apply {
			text = tabTitle[pos]
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bill_split_list)
		DefaultToolbar(this).apply {
			setTitle(getString(R.string.bill_split))
			backClickDelegate = object : DefaultToolbar.BackClickDelegate {
				override fun onBackClick() = onBackPressed()
			}
		}
		viewPager = findViewById(R.id.billSplitViewPager)
		tabLayout = findViewById(R.id.billSplitTabLayout)
		// The layout must contain the pager id, otherwise this throws.
		setupViewPager(viewPager!!)
		setupTableLayout()
		findViewById<View>(R.id.btnNewBillSplit).setOnClickListener(BillSplitListActivityLambda1(this))
	}

	/** A new split starts with an active wallet, then the people to split with. */
	fun onNewBillSplit() {
		// Contact selection is reached only through WalletCallback, passed as the active-account
		// callback.
		callPaymentStatusApi(onAccountActive = WalletCallback(this))
	}

	fun selectContacts() {
		startActivityForResult(Intent(this, ContactMultiSelectActivity::class.java), REQUEST_SELECT_CONTACTS)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Any result other than OK ends the flow here for both request codes.
		if (resultCode != RESULT_OK) return
		when (requestCode) {
			REQUEST_SELECT_CONTACTS -> {
				val contacts = data?.getParcelableArrayListExtra<UIUser>(ContactMultiSelectActivity.SELECTED_CONTACTS)
				// If no contacts come back, the flow stops without opening amount entry.
				if (!contacts.isNullOrEmpty()) {
					startActivityForResult(
						Intent(this, BillSplitEnterAmountActivity::class.java)
							.putParcelableArrayListExtra(BillSplitCreateRequestActivity.EXTRA_SELECTED_CONTACTS, contacts),
						REQUEST_ENTER_AMOUNT
					)
				}
			}
			// A split was sent: the lists that hold it (the pager's own pages) load again to show it
			REQUEST_ENTER_AMOUNT -> supportFragmentManager.fragments.forEach {
				(it as? BillsSplitAllFragment)?.getAllBills()
				(it as? BillsSpiltSentFragment)?.prepareBillData()
			}
		}
	}

	/**
	 * Keeps each custom tab view's selected flag in step with the tab's selection so its look
	 * follows; reselecting a tab changes nothing.
	 */
	private class TabSelectedListener(private val activity: BillSplitListActivity) : TabLayout.OnTabSelectedListener {

		override fun onTabReselected(tab: TabLayout.Tab?) {}

		override fun onTabUnselected(tab: TabLayout.Tab?) {
			tab?.customView?.isSelected = false
		}

		override fun onTabSelected(tab: TabLayout.Tab?) {
			tab?.customView?.isSelected = true
		}
	}

	/**
	 * A function object for the wallet callback; it ignores the Wallet it receives and always
	 * moves on to contact selection.
	 */
	private class WalletCallback(private val activity: BillSplitListActivity) : (Wallet) -> Unit {

		override fun invoke(wallet: Wallet) {
			activity.selectContacts()
		}
	}

	/**
	 * Only onPageSelected does anything. Selecting the matching tab there also fires
	 * TabSelectedListener, which updates the custom views.
	 */
	private class PageChangeListener(private val activity: BillSplitListActivity) : ViewPager.OnPageChangeListener {

		override fun onPageScrollStateChanged(state: Int) {}

		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

		override fun onPageSelected(position: Int) {
			activity.tabLayout?.getTabAt(position)?.select()
		}
	}
}

package com.nortenix.app.kotlin.billsSplit.activity

import strings.StringLookup
import android.content.Intent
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
	 * Three titles, matching the three fragment fields below. All three are looked up when the
	 * activity is constructed.
	 */
	private var tabTitle: Array<String> = arrayOf(StringLookup.get("84"), StringLookup.get("85"), StringLookup.get("86"))
	internal lateinit var adapter: ViewPagerAdapter
	private lateinit var billsSplitReceivedFragment: BillsSplitReceivedFragment
	private lateinit var billsSplitAllFragment: BillsSplitAllFragment
	private lateinit var billsSpiltSentFragment: BillsSpiltSentFragment

	companion object {
		// The external members below are implemented in this native library.
		init {
			System.loadLibrary("dilates")
		}
	}

	private external fun setupViewPager(viewPager: ViewPager)

	private external fun setupTableLayout()

	private external fun setTab(tab: TabLayout.Tab, isSelected: Boolean = false)

	private external fun prepareTabView(pos: Int, parentView: ViewGroup): View

	external override fun onCreate(savedInstanceState: Bundle?)

	external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

	/**
	 * This holds the activity in a plain field rather than being an inner class. The activity
	 * therefore stays reachable as long as the listener is registered.
	 */
	private class TabSelectedListener(private val activity: BillSplitListActivity) : TabLayout.OnTabSelectedListener {

		companion object {
			init {
				// A nested class has its own companion, so this load binds its native methods even
				// if it is initialized before the activity. Loading a library already loaded by
				// the same class loader does nothing.
				System.loadLibrary("dilates")
			}
		}

		external override fun onTabReselected(tab: TabLayout.Tab?)

		external override fun onTabUnselected(tab: TabLayout.Tab?)

		external override fun onTabSelected(tab: TabLayout.Tab?)
	}

	/**
	 * It implements the Kotlin function type, so an instance can be passed wherever a (Wallet) ->
	 * Unit callback is expected.
	 */
	private class WalletCallback(private val activity: BillSplitListActivity) : (Wallet) -> Unit {

		companion object {
			init {
				System.loadLibrary("dilates")
			}
		}

		external override fun invoke(wallet: Wallet)
	}

	private class PageChangeListener(private val activity: BillSplitListActivity) : ViewPager.OnPageChangeListener {

		companion object {
			init {
				System.loadLibrary("dilates")
			}
		}

		external override fun onPageScrollStateChanged(state: Int)

		external override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

		external override fun onPageSelected(position: Int)
	}
}

/*
 * Shows a two-tab search screen for people and merchants in a pager that cannot be swiped, and
 * turns pay, block and unblock requests from a shared QuickPaySearchViewModel into actions. A pay
 * request checks the recipient's payment profile and then opens the amount screen. A block or
 * unblock request calls ContactsViewModel and then reloads the contacts tab. The child fragments
 * must exist before setupViewPager runs, because it force-unwraps them, and tab positions must
 * match the order the adapter pages are added in.
 */
package com.nortenix.app.kotlin.paycontact.fragment

import com.nortenix.common.reObserve

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.common.viewpager.ViewPagerAdapter
import com.nortenix.app.databinding.FragmentQuickPaySearch2Binding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.paycontact.QuickPayActivity
import com.nortenix.app.kotlin.paycontact.viewmodel.QuickPaySearchViewModel
import com.nortenix.app.payment.paycontact.PayContactAmountActivity
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.enums.AlertType
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.FCViewPager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuickPaySearchFragmentNew : BaseFragment() {

    private var _binding: FragmentQuickPaySearch2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var quickPayContactsFragment: QuickPaySearchContacts? = null
    private var quickPayMerchantsFragment: QuickPaySearchMerchantsFragment? = null
    private var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * get the same instance; the two below belong to this fragment alone.
     */
    private val quickPaySearchViewModel: QuickPaySearchViewModel by sharedViewModel()
    private val userInfoViewModel: UserInfoViewModel by viewModel()
    private val contactsViewModel: ContactsViewModel by viewModel()
    /**
     * Indexed by tab position: index 0 is the contacts page and index 1 is the merchants page, the
     * order setupViewPager adds them in.
     */
    private val tabTitle = arrayOf("People","Merchants")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentQuickPaySearch2Binding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // New page instances are made each time the view is created, and they must be set before
        // setupViewPager below uses them.
        quickPayContactsFragment = QuickPaySearchContacts()
        quickPayMerchantsFragment = QuickPaySearchMerchantsFragment()

        quickPaySearchViewModel.uiUserPayLiveData.reObserve(this) {
            if (it != null) {
                payToSelectedContact(selectedContact = it)
            }
        }

        quickPaySearchViewModel.uiUserBlockLiveData.reObserve(this) {
            if (it != null) {
                blockContact(it)
            }
        }

        quickPaySearchViewModel.uiUserUnblockLiveData.reObserve(this) {
            if (it != null) {
                unblockContact(it)
            }
        }

        // Any emission hides the progress dialog, even null; only a non-null message also shows an
        // error.
        quickPaySearchViewModel.errorMessageLiveData.reObserve(this) {
            hideProgressDialog()
            if (it != null) {
                showErrorDialog(message = it)
            }
        }
        quickPaySearchViewModel.showProgressLiveData.reObserve(this){
            if (it){
                showProgressDialog()
            } else {
                hideProgressDialog()
            }
        }
        binding.vpQuickPay.apply {
            setupViewPager(this)
        }
        setupTabLayout()
    }

    private fun unblockContact(contact: UIUser) {
        showProgressDialog()
        // Each call returns a fresh result to observe. On success the contacts tab is reloaded so
        // it shows the new block state.
        contactsViewModel.unBlockUser(contact).reObserve(this) {
            hideProgressDialog()
            if (it.success) {
                quickPayContactsFragment?.reloadData()
            } else {
                showErrorDialog(message = it.errorMessage)
            }
        }
    }

    private fun blockContact(contact: UIUser) {
        showProgressDialog()
        contactsViewModel.blockUser(contact).reObserve(this) {
            hideProgressDialog()
            if (it.success) {
                quickPayContactsFragment?.reloadData()
                showAlertMessageDialog(AlertType.Success, "Contact Blocked", "${contact.name!!} can no longer send you messages or payment requests", null)
            } else {
                showErrorDialog(message = it.errorMessage)
            }
        }
    }

    /**
     * Runs only when the host is a BasePaymentActivity, which supplies the wallet through the
     * callback. The profile lookup uses the local part of the contact's JID, so entityID must be
     * non-null. paymentEnabled is a string passed through toBoolean, so "true" in any letter case
     * continues and anything else, including a null response, shows the not-enabled error.
     */
    private fun payToSelectedContact(selectedContact: UIUser) {
        (activity as? BasePaymentActivity)?.callPaymentStatusApi{ wallet->
            userInfoViewModel.getUserPaymentProfile(ChatHelper.getJidLocalPart(selectedContact.entityID!!)).reObserve(this) {
                when {
                    it.success -> {
                        val consumerProfileInfoResponse = it.data as ConsumerProfileInfoResponse?
                        if (consumerProfileInfoResponse?.paymentEnabled?.toBoolean() == true) {
                            navigateToAmountScreen(wallet, selectedContact)
                        } else {
                            showErrorDialog(message = getString(R.string.error_recipient_payment_not_enabled, selectedContact.name))
                        }
                    }

                    else -> {
                        (activity as? BasePaymentActivity)?.handleErrors(it)
                    }
                }
            }
        }
    }

    /**
     * The amount screen reads the contact and wallet under the keys "contact" and "extra_wallet";
     * its result returns under request code 5483.
     */
    private fun navigateToAmountScreen(wallet: Wallet, selectedContact: UIUser) {
        val intent = Intent(context, PayContactAmountActivity::class.java)
        intent.putExtra("contact", selectedContact)
        intent.putExtra("extra_wallet", wallet)

        startActivityForResult(intent, 5483)
    }


    /**
     * Returns null when the inflated root is not a TextView, and then the tab keeps that null
     * custom view.
     */
    private fun prepareTabView(pos: Int, rlTabLayout: ViewGroup?): View? {
        val customTabView = layoutInflater.inflate(R.layout.quick_pay_layout_tab_rounded, rlTabLayout, false) as? TextView ?: return null
        customTabView.text = tabTitle[pos]

        return customTabView
    }


    /**
     * Expects a non-null tab; a null tab throws here.
     */
    private fun setTab(tab: TabLayout.Tab?, isSelected: Boolean = false) {

            CommonUtils.setTabStyle(tab!!, isSelected)

    }

    /**
     * setupWithViewPager rebuilds the tabs from the adapter, so custom views and styles must be
     * applied after it. Only tab 0 starts in the selected style.
     */
    private fun setupTabLayout() {
        binding.tabQuickPay.setupWithViewPager(binding.vpQuickPay)
        for (i in tabTitle.indices) {
            val tabAt = binding.tabQuickPay.getTabAt(i)
            if (tabAt != null) {
                tabAt.customView = prepareTabView(i, tabAt.view)

                setTab(tabAt, i == 0)
            }
        }
        binding.tabQuickPay.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // For example, selecting tab 0 (People) sets the ID or mobile-number hint, and
            // selecting tab 1 (Merchants) sets "Search".
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Switch the toolbar's search hint to match the selected tab.
                if (tab.position == 0){
                    (activity as? QuickPayActivity)?.toolbar?.setSearchHint("Enter NorteNix ID or mobile number")
                } else {
                    (activity as? QuickPayActivity)?.toolbar?.setSearchHint("Search")
                }

                setTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Do nothing when the tab is reselected.
            }
        })
    }
    /**
     * Swiping is turned off, so the tabs are the only way to change pages. Because the pages are
     * created with childFragmentManager, they are nested inside this fragment.
     */
    private fun setupViewPager(vpTransactionHistory: FCViewPager) {
        vpTransactionHistory.enableSwipe = false
        vpTransactionHistory.offscreenPageLimit = 2
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(quickPayContactsFragment!!, quickPayContactsFragment!!.fragmentTitle)
        adapter.addFragment(quickPayMerchantsFragment!!, quickPayMerchantsFragment!!.fragmentTitle)
        viewPagerAdapter = adapter
        vpTransactionHistory.adapter = adapter
    }

    /**
     * Connection changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }


}

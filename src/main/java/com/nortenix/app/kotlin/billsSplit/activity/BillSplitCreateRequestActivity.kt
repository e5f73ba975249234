/*
 * onCreate reads the total, title and contacts from the intent and builds two parallel participant
 * lists in the same order: unEqualList for the by-amount tab and shareList for the by-share tab.
 * It then spreads the total equally over unEqualList. The two fragments edit these lists through
 * the public fields and update methods. The open tab, kept in selectedTab, decides which list
 * onMainButtonClicked checks and sends. Creation is asynchronous: a progress dialog is shown
 * before createBillSplit and hidden in onBillSplitCreated, which on success loads the split's
 * details before the chat cards go out.
 */
package com.nortenix.app.kotlin.billsSplit.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.billsSplit.fragment.BillsSpiltBilledShareFragment
import com.nortenix.app.kotlin.billsSplit.fragment.BillsSpiltBilledUnequalFragment
import com.nortenix.app.kotlin.billsSplit.model.BillSplitModel
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.nortenix.common.model.Result
import kotlinx.android.synthetic.main.activity_bill_split_create_request.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Splits a bill among the chosen contacts and the current user, by amount (equal to start with,
 * then edited per person) or by shares, and sends it (consumer/user/create-bill-split). Every
 * participant other than the current user is asked for their part, and gets the split's card in
 * their chat with the user.
 */
class BillSplitCreateRequestActivity : BasePaymentActivity() {

    companion object {
        const val EXTRA_SELECTED_CONTACTS = "extra_selected_contacts"
        const val EXTRA_AMOUNT = "extra_amount"
        const val EXTRA_TITLE = "extra_title"
        private const val TAB_BY_AMOUNT = 0
    }

    /** The whole bill, in rupees. */
    @get:JvmName("amountValue")
    var amount: Long = 0L
    var title: String? = null
    val shareList: MutableList<BillSplitParticipantDetailVo> = mutableListOf()
    val unEqualList: MutableList<BillSplitParticipantDetailVo> = mutableListOf()
    var shareCount = 0
    private var selectedTab = TAB_BY_AMOUNT
    private val unequalFragment = BillsSpiltBilledUnequalFragment()
    private val shareFragment = BillsSpiltBilledShareFragment()
    val billSplitViewModel: BillSplitViewModel by viewModel()
    val chatMessagesViewModel: ChatMessagesViewModel by viewModel()

    /**
     * This explicit getter keeps the JVM name getAmount. The property's own getter is renamed to
     * amountValue so the two signatures do not clash.
     */
    fun getAmount(): Long = amount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_split_create_request)
        amount = intent.getLongExtra(EXTRA_AMOUNT, 0L)
        title = intent.getStringExtra(EXTRA_TITLE)
        // A missing extra gives an empty contact list, so only the current user is listed.
        val contacts = intent.getParcelableArrayListExtra<UIUser>(EXTRA_SELECTED_CONTACTS).orEmpty()

        // The current user first, then the contacts
        val participants = listOfNotNull(ChatHelper.getCurrentUser()) + contacts
        // Both lists get one entry per participant at the same index, and that index is also its
        // uniqueID. Amount entries start with shareRatio 0 and share entries with 1. With no
        // current user, the first contact sits at index 0.
        participants.forEachIndexed { index, user ->
            unEqualList.add(participantOf(user, index, 0))
            shareList.add(participantOf(user, index, 1))
        }
        setUpDataEqually(unEqualList)

        billSplitTotal.text = getString(R.string.bill_split_total, amount.toString())
        billSplitTabs.addTab(billSplitTabs.newTab().setText(R.string.bill_split_by_amount))
        billSplitTabs.addTab(billSplitTabs.newTab().setText(R.string.bill_split_by_share))
        billSplitTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        showTab(TAB_BY_AMOUNT)
        bill_spilt_main_button.setOnClickListener(BillSplitCreateRequestActivityLambda3(this))
    }

    /**
     * consumer is the local part of the user's JID, or null when the user has no entityID.
     */
    private fun participantOf(user: UIUser, index: Int, shareRatio: Int) = BillSplitParticipantDetailVo(
        consumer = user.entityID?.let { ChatHelper.getJidLocalPart(it) },
        consumerName = user.name,
        uiUser = user,
        shareRatio = shareRatio,
        uniqueID = index.toLong()
    )

    private fun showTab(position: Int) {
        selectedTab = position
        // The fragments are created once as fields, so switching back to a tab reuses the same
        // instance.
        val fragment: Fragment = if (position == TAB_BY_AMOUNT) unequalFragment else shareFragment
        supportFragmentManager.beginTransaction().replace(R.id.billSplitContainer, fragment).commit()
    }

    /** Gives everyone the same part; the first participant also takes what does not divide. */
    fun setUpDataEqually(list: MutableList<BillSplitParticipantDetailVo>) {
        // Guards the division below against zero participants.
        if (list.isEmpty()) return
        // Example: 100 over 3 participants gives 33 each with 1 left over, so the first
        // participant gets 34 and the parts still sum to 100.
        val each = amount / list.size
        val residual = amount % list.size
        list.forEachIndexed { index, participant ->
            participant.amount = each + if (index == 0) residual else 0L
        }
    }

    fun updateUnequalValueInList(position: Int, participant: BillSplitParticipantDetailVo) {
        // A position outside the list is ignored.
        if (position in unEqualList.indices) unEqualList[position] = participant
    }

    fun updateShareCount(count: Int) {
        shareCount = count
    }

    /** The list of the open tab, checked and sent. */
    fun onMainButtonClicked() {
        val list = if (selectedTab == TAB_BY_AMOUNT) unEqualList else shareList
        val total = list.sumOf { it.amount }
        // Rejects the split unless the parts add up exactly to the total and none is negative. For
        // example, parts of 40 and 50 against 100 report 100 and 90.
        if (total != amount || list.any { it.amount < 0 }) {
            showErrorDialog(message = getString(R.string.bill_split_error_total, amount.toString(), total.toString()))
            return
        }
        val me = ChatHelper.getCurrentUser()?.entityID
        // Only participants other than the current user with a positive part count. A split where
        // only the current user pays stops here.
        val others = list.filter { it.uiUser?.entityID != me && it.amount > 0 }
        if (others.isEmpty()) {
            showErrorDialog(message = getString(R.string.bill_split_error_no_share))
            return
        }
        showProgressDialog()
        // Every share goes with the split (the current user's own too), so that they add up to it
        billSplitViewModel.createBillSplit(BillSplitModel(title, amount.toDouble(), list.filter { it.amount > 0 }))
            .observe(this, BillSplitCreateRequestActivityLambda4(this))
    }

    /**
     * On failure the server's message is shown. On success the result's data must be a String,
     * which is used to look up the new split's details.
     */
    fun onBillSplitCreated(result: Result<*>) {
        hideProgressDialog()
        if (result.success) {
            // Made: its card goes to each participant's chat (BillSplitCreateRequestActivityLambda1), then the screen closes
            billSplitViewModel.getBillSplitDetails(result.data as String).observe(this, BillSplitCreateRequestActivityLambda1(this, result))
        } else {
            showErrorDialog(message = result.errorMessage)
        }
    }
}

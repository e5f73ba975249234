package com.nortenix.app.kotlin.notification

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.notification.adapter.groupie.item.*
import com.nortenix.app.kotlin.notification.extension.*

import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.models.ChipInDetailModel
import com.nortenix.app.kotlin.chip.viewmodels.ChipInViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.nortenix.app.kotlin.notification.adapter.NotificationPagedGroup
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.common.activity.Event
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

/**
 * Notifications screen: the notification centre opened from the dashboard bell.
 */
class NotificationsActivity : BasePaymentActivity(),
    OnItemClickListener, DefaultToolbar.BackClickDelegate {

    private var notificationsAdapter: GroupAdapter<ViewHolder>? = null

    private val notificationPagedGroup: NotificationPagedGroup = NotificationPagedGroup()

    internal var layoutManager: LinearLayoutManager? = null

    internal var shouldScrollToFirstItem: Boolean = false

    /**
     * The chip-in view model is created on first access through the provider class, with no
     * qualifier and no parameters.
     */
    private val chipInViewModelDelegate =
            lazy(ChipInViewModelProvider(this, null, null))
    /** The chip-in view model, made by the provider class on first read. */
    val chipInViewModel: ChipInViewModel
        get() = chipInViewModelDelegate.value as ChipInViewModel


    /**
     * The notification list (paged from the stored notifications, refreshed from the middleware)
     * under the app toolbar; a new middleware notification brings the list back to the top.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.notifications))
            showBackButton(true)
            backClickDelegate = this@NotificationsActivity
        }
        layoutManager = LinearLayoutManager(this)
        val dataObserver = NotificationsActivityAdapterObserver(this)
        notificationsAdapter = GroupAdapter<ViewHolder>().apply {
            add(notificationPagedGroup)
            setOnItemClickListener(this@NotificationsActivity)
            registerAdapterDataObserver(dataObserver)
        }
        findViewById<RecyclerView>(R.id.rvNotifications).apply {
            layoutManager = this@NotificationsActivity.layoutManager
            adapter = notificationsAdapter
        }
        notificationsViewModel.getNewMiddleWareNotificationEventLiveData().observe(this, NotificationsActivityObserver1(this))
        setupChipInDetail()
        showInitialLoadingIfNeeded()
        loadNotifications()
        checkForErrors()
    }

    /** Each kind of notification opens the screen of what it is about. */
    override fun onItemClick(item: Item<*>, view: View) {
        when (item) {
            is TransactionItem -> item.notificationItem.transactionId?.let { getTransactionDetails(it) }
            is IBFTItem -> item.notificationItem.transactionId?.let { getTransactionDetails(it) }
            // A declined split is the user's own: it opens as a sent split
            is BillSplitItem -> if (item.dataMap?.get("SUB_NOT_TYPE") == "BILL_SPLIT_DECLINED") startBillSplitSentActivity(item.notificationItem.billSplitId)
                else startBillSplitReceivedActivity(item.notificationItem.billSplitId)
            // setupChipInDetail opens the chip-in (sent or received) once its detail is read
            is ChipInItem -> chipInViewModel.getChipInDetail(ChipInDetailModel(item.notificationItem.chipInId))
            is CardOrderItem -> startTrackingPageActivity(item.uiCardOrderNotification.cardTrackingID)
            is VerifyCardEcommTransactionItem -> startVerifyCardTransactionECOMM(item.notificationItem)
            is VerifyCardVcasTransactionItem -> startVerifyCardTransactionVCAS(item.notificationItem)
            is GiftEnvelopeItem -> {
                val model = item.notificationItem.giftEnvelopeRequestModel
                if (model != null) {
                    showGiftEnvelopeTransactionDetails(model)
                } else {
                    showProgressDialog()
                    notificationsViewModel.getGiftEnvelopeTransactionDetails(item.notificationItem.giftEnvelopeId)
                        .observe(this, NotificationsActivityItemObserver(this, item))
                }
            }
            else -> {
            }
        }
    }

    /** A payment request from a merchant opens its payment, paid from the wallet. */
    private fun handlePaymentRequestRouting(paymentRequest: PaymentRequest) {
        checkPaymentStatus { wallet -> startBillsDueAmountActivity(paymentRequest, wallet) }
    }

    /**
     * An envelope that the user sent shows its details; a received one not yet opened is offered for
     * claiming (or shown locked); an opened one shows its details.
     */
    private fun showGiftEnvelopeTransactionDetails(giftEnvelopeRequestModel: GiftEnvelopeRequestModel) {
        if (!giftEnvelopeRequestModel.isInBound) return startGiftEnvelopeDetailsActivity(giftEnvelopeRequestModel, cameFromSent = true)
        // WhenMappings' branches: 1 is TYPE_NOT_OPEN, 2 is TYPE_CLAIMED
        when (WhenMappings.giftTypeBranches[ChatHelper.determineTypes(giftEnvelopeRequestModel).ordinal]) {
            1 -> if (giftEnvelopeRequestModel.isLocked) showLockedDialog(giftEnvelopeRequestModel) else showClaimDialog(giftEnvelopeRequestModel)
            2 -> startGiftEnvelopeDetailsActivity(giftEnvelopeRequestModel, cameFromSent = false)
        }
    }

    /** A 1LINK bill is paid like a payment request once its request is known; until then it is shown. */
    private fun handleOneLinkBillRequestRouting(oneLinkBill: OneLinkBill) {
        showSuccessDialog(title = getString(R.string.notifications), message = oneLinkBill.formattedPayableAmount)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from a payment or a claim: the list is read again.
        if (resultCode == RESULT_OK) notificationsViewModel.invalidate()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onBackClick() {
        onBackPressed()
    }

    /** The progress dialog shows while the first page loads. */
    private fun showInitialLoadingIfNeeded() {
        notificationsViewModel.initialLoadingDataSource().observe(this, NotificationsActivityObserver3(this))
    }

    private fun loadNotifications() {
        notificationsViewModel.loadNotifications().observe(this, NotificationsActivityObserver2(this))
        notificationsViewModel.getNetworkNotificationsLiveData().observe(this, NotificationsActivityObserver5(this))
    }

    /** A failed load is shown; the dialog leaves the screen. */
    private fun checkForErrors() {
        notificationsViewModel.checkNetworkState().observe(this, NotificationsActivityObserver4(this))
    }

    /**
     * Branch lookup table for a when over UiGiftEnvelopeRequest.GiftType.
     */
    class WhenMappings {
        companion object {
            @JvmField
            val giftTypeBranches: IntArray

            // Branch indices for GiftType.TYPE_NOT_OPEN and GiftType.TYPE_CLAIMED
            init {
                UiGiftEnvelopeRequest.GiftType.values()
                val notOpen = UiGiftEnvelopeRequest.GiftType.TYPE_NOT_OPEN
                val claimed = UiGiftEnvelopeRequest.GiftType.TYPE_CLAIMED
                // Entry 0 gives branch 1 and entry 1 gives branch 2. The values are fixed, so they
                // do not follow any change to the GiftType constants.
                giftTypeBranches = intArrayOf(1, 2)
            }
        }
    }

    companion object {
        @JvmStatic
        fun layoutManagerOf(activity: NotificationsActivity): LinearLayoutManager? = activity.layoutManager

        @JvmStatic
        fun shouldScrollToFirstItemOf(activity: NotificationsActivity): Boolean = activity.shouldScrollToFirstItem

        @JvmStatic
        private fun showErrorIfFailed(activity: NotificationsActivity, result: Result<*>?) {
            if (result != null && !result.success) {
                activity.showErrorDialog(message = result.errorMessage,
                    dialogCloseListener = CheckForErrorsDialogListener(activity))
            }
        }

        @JvmStatic
        fun onErrorCheckResult(activity: NotificationsActivity, result: Result<*>?) =
            showErrorIfFailed(activity, result)

        @JvmStatic
        fun onLoadNotificationsResult(activity: NotificationsActivity, result: Result<*>?) =
            checkLoadNotificationsResult(activity, result)

        @JvmStatic
        fun onGiftEnvelopeClaimed(activity: NotificationsActivity, event: Event<*>?) =
            showClaimedGiftEnvelope(activity, event)

        @JvmStatic
        fun onInitialLoadState(activity: NotificationsActivity, state: NetworkState?) =
            showInitialLoadState(activity, state)

        @JvmStatic
        fun onNewNotification(activity: NotificationsActivity, value: Int?) =
            scrollToFirstItemOnInsert(activity, value)

        @JvmStatic
        fun onPaymentRequestEvent(activity: NotificationsActivity, event: Event<*>?) =
            openPaymentRequest(activity, event)

        @JvmStatic
        fun onGiftEnvelopeResult(activity: NotificationsActivity, item: Item<*>?, result: Result<*>?) =
            showGiftEnvelopeResult(activity, item, result)

        @JvmStatic
        fun onFirstPageLoaded(activity: NotificationsActivity, list: List<*>?) =
            invalidateOnFirstPage(activity, list)

        @JvmStatic
        fun onNotificationsPage(activity: NotificationsActivity, pagedList: PagedList<*>?) =
            submitNotificationsPage(activity, pagedList)

        @JvmStatic
        fun onLoadingState(activity: NotificationsActivity, state: NetworkState?) =
            showLoadingState(activity, state)

        /** The stored notifications, paged into the list. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        private fun submitNotificationsPage(activity: NotificationsActivity, pagedList: PagedList<*>?) {
            pagedList?.let { activity.notificationPagedGroup.submitList(it as PagedList<BaseNotificationItem>) }
        }

        /** The first page came from the middleware: the paged list is read again. */
        @JvmStatic
        private fun invalidateOnFirstPage(activity: NotificationsActivity, list: List<*>?) {
            if (!list.isNullOrEmpty()) activity.notificationsViewModel.invalidate()
        }

        @JvmStatic
        private fun checkLoadNotificationsResult(activity: NotificationsActivity, result: Result<*>?) {
            showErrorIfFailed(activity, result)
        }

        /** A new notification arrived: once it is in the list, the list scrolls to it. */
        @JvmStatic
        private fun scrollToFirstItemOnInsert(activity: NotificationsActivity, value: Int?) {
            activity.shouldScrollToFirstItem = true
        }

        /** The outcome of a claim: the envelope's details open. */
        @JvmStatic
        private fun showClaimedGiftEnvelope(activity: NotificationsActivity, event: Event<*>?) {
            val model = event?.consume() as? GiftEnvelopeRequestModel ?: return
            activity.showGiftEnvelopeTransactionDetails(model)
        }

        /** A payment request behind a bill notification opens its payment. */
        @JvmStatic
        private fun openPaymentRequest(activity: NotificationsActivity, event: Event<*>?) {
            when (val content = event?.consume()) {
                is PaymentRequest -> activity.handlePaymentRequestRouting(content)
                is OneLinkBill -> activity.handleOneLinkBillRequestRouting(content)
            }
        }

        /** The gift envelope of a gift notification was fetched. */
        @JvmStatic
        private fun showGiftEnvelopeResult(activity: NotificationsActivity, item: Item<*>?, result: Result<*>?) {
            activity.hideProgressDialog()
            val model = result?.data as? GiftEnvelopeRequestModel
            if (result?.success == true && model != null) {
                activity.showGiftEnvelopeTransactionDetails(model)
            } else {
                activity.showErrorDialog(message = result?.errorMessage)
            }
        }

        @JvmStatic
        private fun showInitialLoadState(activity: NotificationsActivity, state: NetworkState?) {
            showLoadingState(activity, state)
        }

        @JvmStatic
        private fun showLoadingState(activity: NotificationsActivity, state: NetworkState?) {
            if (state == NetworkState.LOADING) activity.showProgressDialog() else activity.hideProgressDialog()
        }
    }
}

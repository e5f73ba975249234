package com.nortenix.app.kotlin.notification

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.base.BasePaymentActivity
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
 * Notifications screen. Its external members are implemented in the native library loaded by the
 * companion object and are matched by package, class and member name, so these names must stay as
 * they are.
 */
class NotificationsActivity : BasePaymentActivity(),
    OnItemClickListener, DefaultToolbar.BackClickDelegate {

    private var notificationsAdapter: GroupAdapter<ViewHolder>? = null

    private val notificationPagedGroup: NotificationPagedGroup = NotificationPagedGroup()

    private var layoutManager: LinearLayoutManager? = null

    private var shouldScrollToFirstItem: Boolean = false

    /**
     * The chip-in view model is created on first access through the provider class, with no
     * qualifier and no parameters.
     */
    private val `chipInViewModel$delegate` =
            lazy(`NotificationsActivity$special$$inlined$viewModel$default$1`(this, null, null))
    external fun getChipInViewModel(): ChipInViewModel
    external override fun onCreate(savedInstanceState: Bundle?): Unit
    external override fun onItemClick(item: Item<*>, view: View): Unit

    private external fun handlePaymentRequestRouting(paymentRequest: PaymentRequest): Unit

    private external fun showGiftEnvelopeTransactionDetails(giftEnvelopeRequestModel: GiftEnvelopeRequestModel): Unit

    private external fun handleOneLinkBillRequestRouting(oneLinkBill: OneLinkBill): Unit
    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Unit
    external override fun onBackPressed(): Unit
    external override fun onBackClick(): Unit
    private external fun showInitialLoadingIfNeeded(): Unit
    private external fun loadNotifications(): Unit
    private external fun checkForErrors(): Unit

    /**
     * Branch lookup table for a when over UiGiftEnvelopeRequest.GiftType.
     */
    class WhenMappings {
        companion object {
            @JvmField
            val `$EnumSwitchMapping$0`: IntArray

            // Branch indices for GiftType.TYPE_NOT_OPEN and GiftType.TYPE_CLAIMED
            init {
                UiGiftEnvelopeRequest.GiftType.values()
                val notOpen = UiGiftEnvelopeRequest.GiftType.TYPE_NOT_OPEN
                val claimed = UiGiftEnvelopeRequest.GiftType.TYPE_CLAIMED
                // Entry 0 gives branch 1 and entry 1 gives branch 2. The values are fixed, so they
                // do not follow any change to the GiftType constants.
                `$EnumSwitchMapping$0` = intArrayOf(1, 2)
            }
        }
    }

    companion object {
        // Loads the native library that implements the external members
        init {
            // Each of these classes loads the same library in its own static init. Repeat calls
            // with an already loaded name are ignored, and a missing library throws
            // UnsatisfiedLinkError.
            System.loadLibrary("dilates")
        }

        /**
         * Each takes the activity and returns one of its private fields, for callers that cannot
         * read those fields directly.
         */
        @JvmStatic
        external fun `access$getLayoutManager$p`(activity: NotificationsActivity): LinearLayoutManager?

        @JvmStatic
        external fun `access$getShouldScrollToFirstItem$p`(activity: NotificationsActivity): Boolean

        /**
         * These static handlers take the activity as their first argument, since they run without
         * an activity receiver.
         */
        @JvmStatic
        private external fun `checkForErrors$lambda_5`(activity: NotificationsActivity, result: Result<*>?)

        @JvmStatic
        external fun `_lambda$6B3RmacaYuqWDnnZBE2OKvD1Iik`(activity: NotificationsActivity, result: Result<*>?)

        @JvmStatic
        external fun `_lambda$AD87hFY7_D113XxXxtK9r1aKq60`(activity: NotificationsActivity, result: Result<*>?)

        @JvmStatic
        external fun `_lambda$DCiElLy5b1iqXP6qpRkqeeqqt9o`(activity: NotificationsActivity, event: Event<*>?)

        @JvmStatic
        external fun `_lambda$HcHdcUDkghVqz_1iExJhuvw2V3A`(activity: NotificationsActivity, state: NetworkState?)

        @JvmStatic
        external fun `_lambda$K7nY6vLGIgQwlTJ9JqCPZeLBpDI`(activity: NotificationsActivity, value: Int?)

        @JvmStatic
        external fun `_lambda$L2bpnfAOgV81JbPy5WRQtuegyro`(activity: NotificationsActivity, event: Event<*>?)

        @JvmStatic
        external fun `_lambda$OykjQ_LO3BzBHV5wis29PRDllQQ`(activity: NotificationsActivity, item: Item<*>?, result: Result<*>?)

        @JvmStatic
        external fun `_lambda$UeIBtvRDGtY89DoL646E4dbD1dk`(activity: NotificationsActivity, list: List<*>?)

        @JvmStatic
        external fun `_lambda$_B8JAkZiSQYhd6rLaKXVczoI0Po`(activity: NotificationsActivity, pagedList: PagedList<*>?)

        @JvmStatic
        external fun `_lambda$qRYCiNCQZK8jAZIo78UGZ4WD_6A`(activity: NotificationsActivity, state: NetworkState?)

        @JvmStatic
        private external fun `loadNotifications$lambda_2`(activity: NotificationsActivity, pagedList: PagedList<*>?)

        @JvmStatic
        private external fun `loadNotifications$lambda_3`(activity: NotificationsActivity, list: List<*>?)

        @JvmStatic
        private external fun `loadNotifications$lambda_4`(activity: NotificationsActivity, result: Result<*>?)

        @JvmStatic
        private external fun `onCreate$lambda_1`(activity: NotificationsActivity, value: Int?)

        @JvmStatic
        private external fun `onItemClick$lambda_11`(activity: NotificationsActivity, event: Event<*>?)

        @JvmStatic
        private external fun `onItemClick$lambda_13`(activity: NotificationsActivity, event: Event<*>?)

        @JvmStatic
        private external fun `onItemClick$lambda_9`(activity: NotificationsActivity, item: Item<*>?, result: Result<*>?)

        @JvmStatic
        private external fun `showInitialLoadingIfNeeded$lambda_7`(activity: NotificationsActivity, state: NetworkState?)

        @JvmStatic
        private external fun `showInitialLoadingIfNeeded$lambda_7$lambda_6`(activity: NotificationsActivity, state: NetworkState?)
    }
}

/*
 * Hosts one child widget in R.id.widgetContainer and picks it from each wallet update. A failed
 * update with no stored wallet shows the inactive-wallet widget. Any other update hands the stored
 * wallet to the host activity's checkPaymentStatus, whose last callback shows or refreshes the
 * transaction summary widget. attachedWidget tracks the current child, and each new child's widget
 * actions are re-posted on mWidgetActionEvent.
 */
package com.nortenix.app.kotlin.home.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.model.Result

/**
 * This Widget fetches the latest status of active transaction and attaches the widget related to that transaction on top.
 */
class TrxWidgetContainerFragment : BaseWidget<Wallet>() {

    /**
     * Last wallet from a successful update. It is kept after later failures, so a failure then
     * still goes through the payment status check.
     */
    var wallet: Wallet? = null

    companion object {

        val TAG: String = TrxWidgetContainerFragment::class.java.simpleName

        fun newInstance(wallet: Wallet?): TrxWidgetContainerFragment {
            val fragment = TrxWidgetContainerFragment()
            fragment.wallet = wallet
            return fragment
        }
    }

    /**
     * Re-read from the child fragment manager in onViewCreated, so a child restored with the view
     * is updated rather than replaced.
     */
    private var attachedWidget: BaseWidget<*>? = null
    private fun updateOrAttachWalletInactiveWidget(result: Result<Wallet>) {
        // A new fragment is created only when another widget type, or none, is attached. Otherwise
        // the existing inactive widget just receives the result.
        if (attachedWidget !is WalletInactiveWidgetFragment) {
            val widget = WalletInactiveWidgetFragment.newInstance(result.data)
            attachedWidget = widget
            childFragmentManager.beginTransaction().replace(R.id.widgetContainer, widget).commit()

            widget.observeWidgetActions(this, Observer { mWidgetActionEvent.postValue(it) })
        } else {
            attachedWidget?.onWidgetUpdate(result)
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_container_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachedWidget = (childFragmentManager.findFragmentById(R.id.widgetContainer) as? BaseWidget<*>)
    }

    override fun onWidgetUpdate(result: Result<*>) {
        // Example: a failure with wallet still null shows the inactive widget. A failure after a
        // wallet was stored, or a success with null data, falls through using the stored wallet.
        if (result.success && result.data != null) {
            wallet = result.data as Wallet
        } else if (!result.success && wallet == null) {
            updateOrAttachWalletInactiveWidget(result as Result<Wallet>)
            return
        }

        // If the activity is not a BasePaymentActivity, no check runs and no widget changes.
        val paymentActivity = activity as? BasePaymentActivity
        paymentActivity?.checkPaymentStatus(wallet, {
        }, {
        }, {
        }, {
        }, {
        }, {
        }, {
        }) {
            // Only this final callback acts; the others are empty.
            if (attachedWidget !is TrxSummaryWidgetFragment) {
                val widget = TrxSummaryWidgetFragment.newInstance(it)

                attachedWidget = widget
                childFragmentManager.beginTransaction().replace(R.id.widgetContainer, widget).commit()
                widget.observeWidgetActions(this, Observer { mWidgetActionEvent.postValue(it) })
            } else {
                // The summary widget gets the original update result, not the callback's value.
                attachedWidget?.onWidgetUpdate(result)
            }
        }

        //Hack to execute transaction without a delay
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Does nothing when no child is attached.
     */
    override fun onWidgetBeginUpdate() {
        attachedWidget?.onWidgetBeginUpdate()
    }
}

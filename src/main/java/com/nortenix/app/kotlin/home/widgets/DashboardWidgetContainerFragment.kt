/*
 * Hosts one wallet widget at a time in its container and swaps it to match the latest wallet
 * result. A successful result with data is stored in wallet and handed to the host activity's
 * checkPaymentStatus, whose callbacks choose between the active and the inactive widget. The
 * updateOrAttach helpers replace the child fragment only when the attached widget's type differs;
 * otherwise they pass the result to the widget already attached. Each newly attached child has its
 * actions relayed into this fragment's mWidgetActionEvent, so observers of the container see them.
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
import com.nortenix.app.payment.profile.views.MyMoneyActivity
import com.nortenix.common.model.Result

class DashboardWidgetContainerFragment : BaseWidget<Wallet>() {
    /**
     * Tracks the child currently in R.id.widgetContainer, so the helpers can choose between
     * replacing it and updating it.
     */
    private var attachedWidget: BaseWidget<Wallet>? = null
    /**
     * Set by newInstance before the view exists, and replaced by each successful result that
     * carries data.
     */
    var wallet: Wallet? = null

    companion object {
        val TAG: String = DashboardWidgetContainerFragment::class.java.simpleName
        fun newInstance(wallet: Wallet?): DashboardWidgetContainerFragment {
            val fragment = DashboardWidgetContainerFragment()
            fragment.wallet = wallet
            return fragment
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    private fun updateOrAttachWalletActiveWidget(result: Result<Wallet>) {
        if (attachedWidget !is WalletActiveWidgetFragment) {
            // The active widget is read-only unless the host activity is MyMoneyActivity.
            val readOnly = activity !is MyMoneyActivity
            val f = WalletActiveWidgetFragment.newInstance(result.data, readOnly)
            attachedWidget = f
            childFragmentManager.beginTransaction()
                .replace(R.id.widgetContainer, f)
                .commit()
            // Relays every action the new child emits into this container's own event, so callers
            // observe only the container.
            f.observeWidgetActions(this, Observer { t -> mWidgetActionEvent.postValue(t) })
        } else {
            attachedWidget?.onWidgetUpdate(result)
        }
    }

    private fun updateOrAttachWalletInactiveWidget(result: Result<Wallet>){
        if (attachedWidget !is WalletInactiveWidgetFragment) {
            val f = WalletInactiveWidgetFragment.newInstance(result.data)
            attachedWidget = f
            childFragmentManager.beginTransaction()
                .replace(R.id.widgetContainer, f)
                .commit()
            f.observeWidgetActions(this, Observer { t -> mWidgetActionEvent.postValue(t) })
        } else {
            attachedWidget?.onWidgetUpdate(result)
        }
    }

    private fun updateOrAttachWalletLoaderWidget(result: Result<Wallet>) {
        if (attachedWidget !is WalletActiveWidgetFragment) {
            val f = WidgetLoaderFragment.newInstance()
            attachedWidget = f
            childFragmentManager.beginTransaction()
                .replace(R.id.widgetContainer, f)
                .commit()
            f.observeWidgetActions(this, Observer { t -> mWidgetActionEvent.postValue(t) })
        } else {
            attachedWidget?.onWidgetUpdate(result)
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_container_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks up a child the fragment manager restored after recreation, so the next update
        // reuses it instead of adding a duplicate.
        attachedWidget = childFragmentManager.findFragmentById(R.id.widgetContainer) as? BaseWidget<Wallet>
        // Renders a wallet supplied through newInstance as if it had just been loaded
        // successfully.
        this.wallet?.let { onWidgetUpdate(Result(true, it)) }
    }

    override fun onWidgetBeginUpdate() {
        // Begin-update is only forwarded; nothing is attached or replaced here.
        attachedWidget?.onWidgetBeginUpdate()
    }

    override fun onWidgetUpdate(result: Result<*>) {
        // A success with null data falls through both branches and leaves the current widget
        // unchanged.
        if (result.success && result.data != null) {
            // Assumes the payload is a Wallet; any other type throws ClassCastException here.
            wallet = result.data as Wallet
            (activity as? BasePaymentActivity)?.let { activity ->
                activity.checkPaymentStatus(wallet!!,
                        onNoWallet = {
                            updateOrAttachWalletInactiveWidget(result as Result<Wallet>)
                        },
                        onAccountProv = {
                            updateOrAttachWalletInactiveWidget(result as Result<Wallet>)
                        },
                        onWalletLocked = {
                            updateOrAttachWalletInactiveWidget(result as Result<Wallet>)
                        },
                        onWalletBlocked = {
                            updateOrAttachWalletInactiveWidget(result as Result<Wallet>)
                        },
                        onMpinReset = {
                            updateOrAttachWalletInactiveWidget(result as Result<Wallet>)
                        },
                        onNotPinGenerated = {
                            updateOrAttachWalletInactiveWidget(result as Result<Wallet>)
                        },
                        onDebitFreeze = {
                            updateOrAttachWalletInactiveWidget(result as Result<Wallet>)
                        },
                        onAutoDebitFreeze = {
                            updateOrAttachWalletInactiveWidget(result as Result<Wallet>)
                        },
                        onAccountActive = {
                            updateOrAttachWalletActiveWidget(result as Result<Wallet>)
                        })
            }
        } else if(!result.success && wallet == null) {
            updateOrAttachWalletInactiveWidget(result as Result<Wallet>)
        }
    }
}

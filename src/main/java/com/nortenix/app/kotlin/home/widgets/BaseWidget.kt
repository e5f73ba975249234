/*
 * Gives home-screen widgets a fragment base that routes state changes and user actions through
 * LiveData. A WidgetState passed to postWidgetStateUpdate takes one of two paths: Updating calls
 * onWidgetBeginUpdate at once, while Updated posts its result to a private LiveData observed in
 * onViewCreated, which later reaches the subclass's onWidgetUpdate on the main thread. Actions go
 * out through mWidgetActionEvent to whoever calls observeWidgetActions. MPIN entered in the dialog
 * is sent to the shared WidgetViewModel.
 */
package com.nortenix.app.kotlin.home.widgets

import com.nortenix.common.reObserve

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.home.widgets.viewmodel.WidgetViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.listener.SafeClickListener
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.SendCallAgainData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseWidget<T> : BaseFragment() {
    /**
     * Internal so that code in this module can emit actions, while outside listeners only get the
     * read-only widgetActionEvent.
     */
    internal val mWidgetActionEvent = MutableLiveData<WidgetAction>()
    private val mWidgetUpdateEvent = MutableLiveData<Result<*>>()

    private val widgetActionEvent: LiveData<WidgetAction> get() = mWidgetActionEvent
    private val widgetUpdateEvent: LiveData<Result<*>> get() = mWidgetUpdateEvent

    /**
     * sharedViewModel takes the instance from the host activity's scope, so every widget in that
     * activity sees the same WidgetViewModel.
     */
    internal val widgetViewModel: WidgetViewModel by sharedViewModel()

    internal var isUpdating: Boolean = false

    fun observeWidgetActions(lifecycleOwner: LifecycleOwner, observer: Observer<WidgetAction>) {
        widgetActionEvent.reObserve(
            lifecycleOwner = lifecycleOwner,
            observer = observer
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again when it is recreated.
        mWidgetUpdateEvent.observe(viewLifecycleOwner) { result -> onWidgetUpdate(result) }
    }

    abstract fun onWidgetUpdate(result: Result<*>)

    abstract fun onWidgetBeginUpdate()

    fun View.setSafeOnClickListener(onSafeClick: (view: View) -> Unit) {
        setOnClickListener(SafeClickListener { onSafeClick(it) })
    }

    fun postWidgetStateUpdate(state: WidgetState) {
        when (state) {
            WidgetState.Updating -> {
                // Runs on the caller's thread at once. Updated goes through postValue, which keeps
                // only the last of several results posted before the main thread runs.
                onWidgetBeginUpdate()
            }
            is WidgetState.Updated<*> -> {
                mWidgetUpdateEvent.postValue(state.result)
            }
        }
    }

    fun showLoader(ivLoader: ImageView?) {
        // The flag is set even when ivLoader is null and nothing is shown.
        isUpdating = true
        ivLoader?.let {
            ImageLoader.loadCircleIcon(R.raw.searching_loader, it)
            it.visibility = View.VISIBLE
        }
    }

    fun hideLoader(ivLoader: ImageView?) {
        ivLoader?.visibility = View.GONE
        isUpdating = false
    }


    sealed class WidgetAction {
        object UpdateWidget : WidgetAction()
        open class TrxSummaryAction : WidgetAction()
        open class BannerAction : WidgetAction()
        open class WalletAction : WidgetAction()
    }

    sealed class WidgetState {
        object Updating : WidgetState()
        data class Updated<T>(val result: Result<T>) : WidgetState()
    }

    /**
     * onCancel and the trailing lambda do nothing, so cancelling only closes the dialog.
     */
    fun showMPINDialog(sendCallAgainData: SendCallAgainData? = null, context: Context) {
        val title = getString(R.string.title_mpin_reveal_balance)
        val dialogBuilder = MPINVerificationDialog.build(
            context = context,
            title = title,
            sendCallAgainData = sendCallAgainData,
            onNext = { mPin ->
                verifyMpin(mPin = mPin)
            },
            onCancel = { }
        ) {}
        dialogBuilder.show()
    }

    open fun verifyMpin(mPin: String) {
        widgetViewModel.verifyMPIN(mpin = mPin)
    }
}

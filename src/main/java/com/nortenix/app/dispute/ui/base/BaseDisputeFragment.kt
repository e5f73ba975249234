/*
 * Shared base for dispute screens whose helpers reach into the hosting activity: toolbar titling
 * requires a BasePaymentActivity host, and wallet checks run only under DisputeMainActivity.
 * Evidence clearing writes the same UIDisputeType fields that BaseDisputeUseCase.callApi reads
 * when submitting.
 */
package com.nortenix.app.dispute.ui.base

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import com.nortenix.app.dispute.ui.main.DisputeMainActivity
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.KeyboardUtils

abstract class BaseDisputeFragment : BaseFragment() {

    /**
     * Connectivity changes are ignored on dispute screens.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dismisses any open keyboard as each dispute screen becomes active.
        KeyboardUtils(requireActivity(), this).hideKeyboard { }
    }

    /**
     * Casts the host to BasePaymentActivity, so a fragment under any other activity throws here.
     */
    fun setToolbarTitle(title: String) {
        ((activity as BasePaymentActivity).getToolbar(DefaultToolbar::class) as DefaultToolbar).setTitle(title)
    }

    /** Back inside the new-dispute flow: one step up its graph, or out of the flow from its first screen. */
    open fun navigateBack() {
        if (!findNavController().navigateUp()) activity?.finish()
    }

    fun copyToClipboard(label: String, charSequence: CharSequence) {
        Toast.makeText(activity, "$label copied to clipboard", Toast.LENGTH_SHORT).show()
        val clipboard: ClipboardManager? =
            context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }
        // With no attached context the clipboard lookup yields null and nothing is copied, though
        // the toast above still shows.
        val clip: ClipData = ClipData.newPlainText(label, charSequence)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Does nothing unless hosted by DisputeMainActivity. onAccountActive runs once the wallet is
     * active.
     */
    fun checkWalletStatus(onAccountActive: () -> Unit) {
        (activity as? DisputeMainActivity)?.let {
            // Plain let, not ?.let, so a null status is still passed on to checkPaymentStatus.
            it.paymentsViewModel?.paymentStatusStateLiveData?.value?.data.let { indState ->
                it.checkPaymentStatus(
                    indState,
                    { _ ->
                        it.callPaymentStatusApi(onAccountActive = { onAccountActive() })
                    },
                    onAccountActive = { onAccountActive() })
            }
        }
    }

    fun clearAttachments(disputeType: UIDisputeType) {
        // Resets images and description so a later callApi on this type uploads no leftover
        // evidence.
        disputeType.evidenceImages = ArrayList()
        disputeType.disputeDescription = null
    }

    /**
     * Tints each non-null relative compound drawable with SRC_IN; color is a color resource id
     * resolved against the view's context.
     */
    fun setTextViewDrawableColor(textView: TextView, color: Int) {
        for (drawable in textView.compoundDrawablesRelative) {
            if (drawable != null) {
                drawable.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(textView.context, color), PorterDuff.Mode.SRC_IN)
            }
        }
    }

}

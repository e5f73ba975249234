/*
 * Handles wallet state from the host payment activity for the gift details fragment. Progress
 * shows a verifying dialog, a successful result opens the wallet screen, and failures go to the
 * activity's error handler. Nothing is observed when the host is not a BasePaymentActivity.
 */
package com.nortenix.app.kotlin.gift.extensions

import android.content.Intent
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.gift.fragment.GiftEnvelopeDetailsFragment
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.nortenix.app.payment.profile.views.MyMoneyActivity
import com.nortenix.common.reObserve

fun GiftEnvelopeDetailsFragment.setupPayments() {
    (activity as? BasePaymentActivity)?.walletViewModel?._walletUIState?.reObserve(this, {
        if (it.showProgress) {
            showProgressDialog("Verifying...")
        } else {
            // The success event is handled at most once. An already consumed event is skipped, so
            // the same state delivered again does not open the wallet screen twice.
            it.showSuccess?.takeIf { event -> !event.consumed }?.let { _ ->
                hideProgressDialog()
                it.showSuccess?.consume()?.let { result ->
                    if (result.success && result.data != null) {
                        if (result.data?.isAccountActive == true) {
                            // The shared media player is destroyed before leaving for the wallet
                            // screen, whether or not the account is active.
                            CustomMediaPlayer.destroy()

                            startActivity(Intent(context, MyMoneyActivity::class.java).apply {
                                putExtra("extra_wallet", result.data)
                            })
                        } else {

                            CustomMediaPlayer.destroy()

                            startActivity(Intent(context, MyMoneyActivity::class.java).apply {
                                putExtra("extra_wallet", result.data)
                            })
                        }
                    } else {
                        (activity as? BasePaymentActivity)?.handleErrors(result, { data ->
                            if (data.shouldShowMpinDialog) {
                                // When an MPIN is required, the fragment's gotToWallet takes over.
                                // When the token has expired, the wallet is fetched again with the
                                // returned MPIN, or with an empty string if there is none.
                                gotToWallet(data)
                            } else if (data.tokenExpiredCallApiAgain) {
                                (activity as? BasePaymentActivity)
                                    ?.walletViewModel?.getWalletAfterToken(data.mpin ?: "")
                            }
                        }, {
                            // The second handler closes the host activity.
                            activity?.finish()
                        })
                    }
                }
            }
        }
    })
}

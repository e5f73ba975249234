/*
 * Connects two LiveData states on qrViewModel to QuickPayFragment's views: one loads the QR image,
 * and the other loads the consumer quick code. Both observers act only on a result whose consumed
 * flag is false, and they take its payload from consume(), skipping it if that returns null. A
 * failed result is passed to the hosting BasePaymentActivity's handleErrors, along with a lambda
 * that shows an error dialog closed back to this fragment. A successful quick code updates the
 * label, hides the refresh controls, resets the expiry progress bar and starts
 * quickCodeExpiryTimer. The observers are tied to the fragment's lifecycle, since `this` is passed
 * as the owner.
 */
package com.nortenix.app.kotlin.paycontact.extension

import android.content.res.ColorStateList
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.paycontact.fragment.QuickPayFragment

fun QuickPayFragment.setupObservers() {
    qrViewModel.getGetQRAndBarCodeState().observe(this) {
        if (it.showProgress) {
            // While loading, showQrs(false) shows the spinner and hides the user logo.
            showQrs(false)
        } else {
            it.showSuccess?.let { qrDisplayModelResult ->
                if (!qrDisplayModelResult.consumed) {
                    // The spinner is hidden before success is checked, so it also disappears when
                    // the request fails.
                    showQrs(true)

                    qrDisplayModelResult.consume()?.let { qrDisplayModelResult ->
                        if (qrDisplayModelResult.success) {
                            qrDisplayModelResult.data?.let { qrDisplay ->
                                if (qrDisplay.qrBitmap != null)
                                    binding?.ivQRCode?.setImageBitmap(qrDisplay.qrBitmap)
                            }
                        } else {
                            (activity as BasePaymentActivity?)?.handleErrors(qrDisplayModelResult) {
                                showErrorDialog(
                                    message = qrDisplayModelResult.errorMessage,
                                    dialogCloseListener = this
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    qrViewModel.getGetConsumerQuickCodeState().observe(this) {
        // Unlike the QR state, progress emissions here do not change any views.
        if (!it.showProgress) {
            it.showSuccess?.let { quickCodeResult ->
                if (!quickCodeResult.consumed) {
                    quickCodeResult.consume()?.let { result ->
                        if (result.success) {
                            result.data?.let { code ->
                                quickCode = code

                                // Insert a space after the first two digits
                                val lblQuickCode = code.replace("^(\\d){2}".toRegex(), "$0 ")
                                // trim removes the trailing space left when the code is exactly
                                // two digits, for example "12 " becomes "12".
                                binding?.lblQuickCode?.text = lblQuickCode.trim()

                                // The refresh controls are hidden but enabled again, so they
                                // respond whenever they are next made visible.
                                binding?.imNoQuickCode?.visibility = View.GONE
                                binding?.lblRefreshQuickCode?.visibility = View.GONE

                                binding?.imNoQuickCode?.isEnabled = true
                                binding?.lblRefreshQuickCode?.isEnabled = true

                                binding?.rlQuickCode?.visibility = View.VISIBLE
                                binding?.rlQuicCodeExpiryTime?.visibility = View.VISIBLE

                                // The bar is refilled to 60 and tinted Mint100 before the timer
                                // starts, so each new code begins from a full bar.
                                binding?.pbQuickCodeExpiryTimer?.progress = 60
                                binding?.pbQuickCodeExpiryTimer?.progressTintList = ColorStateList.valueOf(
                                    resources.getColor(R.color.Mint100)
                                )

                                quickCodeExpiryTimer.start()
                            }
                        } else {
                            // Both refresh controls are enabled on failure too, before error
                            // handling runs.
                            binding?.lblRefreshQuickCode?.isEnabled = true
                            binding?.imNoQuickCode?.isEnabled = true

                            (activity as BasePaymentActivity?)?.handleErrors(result) {
                                showErrorDialog(
                                    message = result.errorMessage,
                                    dialogCloseListener = this
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * true hides the spinner and shows the user logo; false does the reverse.
 */
private fun QuickPayFragment.showQrs(status: Boolean) {
    if (status) {
        binding?.progressBar1?.visibility = View.GONE
        binding?.ivUserLogo?.visibility = View.VISIBLE

    } else {
        binding?.progressBar1?.visibility = View.VISIBLE
        binding?.ivUserLogo?.visibility = View.GONE
    }
}

/*
 * Binds the bundle list screen to the view model's topUpBundles stream. A progress state shows a
 * dialog. An unconsumed success event is consumed once, and it then either builds the view pager
 * and the last-purchase card or goes to the activity's error handling. The card is filled from the
 * fragment's topUpBundles property rather than directly from the event's data.
 */
package com.nortenix.app.kotlin.topup.extensions

import com.nortenix.common.reObserve

import android.view.View
import androidx.lifecycle.Observer
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.topup.fragment.TopUpBundlesListFragment
import com.nortenix.app.kotlin.topup.model.TopUpBundles
import com.nortenix.common.R
import com.nortenix.common.enums.TopupType
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.TimeUtils
import com.nortenix.common.api.ServiceGenerator

fun TopUpBundlesListFragment.setupAdapter() {
    reObserve(topUpViewModel.topUpBundles, this, Observer {
        if (it.showProgress) {
            showProgressDialog()
        } else if (it.showSuccess != null && !it.showSuccess!!.consumed) {
            hideProgressDialog()

            it.showSuccess?.consume()?.let { result ->
                if (result.success && (result.data != null)) {
                    setupViewPager(result.data as TopUpBundles) //Setup the view pager
                    // hideLastPurchase hides the card even when a last top-up exists.
                    if (hideLastPurchase) {
                        binding.lytLastPurchase.visibility = View.GONE
                    } else {
                        binding.lytLastPurchase.visibility =
                                when (val lastTopup = topUpBundles?.lastTopup) {
                                    null -> View.GONE
                                    else -> {
                                        // The provider icon URL is the host path plus the provider
                                        // name plus ".png", e.g. provider "Alpha" ends in
                                        // "Alpha.png".
                                        ImageLoader.loadUrlToImageViewSimple(
                                            requireContext(),
                                            ServiceGenerator.host("https://attachment.wallet-app.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/") + lastTopup.topupProvider + ".png",
                                            binding.userImage
                                        )
                                        // The topupName view shows the number, and the
                                        // mobileNumber view shows provider and package, e.g.
                                        // "Alpha, Daily".
                                        binding.topupName.text = lastTopup.mobileNumber
                                        binding.mobileNumber.text =
                                            "${lastTopup.topupProvider}, ${lastTopup.topupPackage}"
                                        binding.tvLastPurchaseAmount.text =
                                            "Rs. ${CommonUtils.formatCurrency(lastTopup.amount)}"
                                        binding.tvLastLoadDate.text =
                                            TimeUtils.getHeaderDateForTransactions(lastTopup.modifiedTimeStamp)
                                        // The type is compared with the enum's name string. Types
                                        // other than SPECIFIED_LOAD show the bundle title and fall
                                        // back to the bundle id when the title is null.
                                        binding.tvLastPurchaseDescription.text =
                                            if (lastTopup.type == TopupType.SPECIFIED_LOAD.name) {
                                                "Regular Top-Up"
                                            } else {
                                                lastTopup.bundleTitle ?: topUpBundles?.lastTopup?.bundleId
                                            }
                                        View.VISIBLE
                                    }
                                }
                    }
                } else {
                    (activity as? BasePaymentActivity)?.handleErrors(result)
                }
            }
        }
    })
}

package com.nortenix.app.kotlin.home

import android.content.Intent
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.payment.profile.views.MyMoneyActivity
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * Asks for the MPIN before My Money opens; the entered MPIN is verified by verifyMpin.
 */
fun HomeActivity.initMPinDialog(mPinDetails:SendCallAgainData?=null){
    MPINVerificationDialog.build(
            context = this,
            title = getString(R.string.mpin_to_view_my_money),
            sendCallAgainData = mPinDetails,
            onNext = { mPin -> verifyMpin(mPin) },
            onCancel = {}
    ) {}.show()
}

/**
 * The wallet with its balance (after the MPIN), the MPIN pin block and the account limits.
 */
fun HomeActivity.setupPaymentsApis(){
    walletViewModel._walletUIState.observe(this, HomeActivityPaymentsObserver1(this))
    walletViewModel._walletStatus.observe(this, HomeActivityPaymentsObserver2(this))
    walletViewModel._walletUIStateForAccountLimits.observe(this, HomeActivityPaymentsObserver3(this))
}

/** The wallet read with the MPIN token: My Money opens with it. */
internal fun HomeActivity.setupPaymentsApisResult2(result: ApiResultUIModel<*>){
    if (result.showProgress) {
        showProgressDialog(getString(R.string.verifying))
        return
    }
    val event = result.showSuccess ?: return
    if (event.consumed) return
    hideProgressDialog()
    event.consume()?.let { apiResult ->
        if (apiResult.success && apiResult.data != null) {
            startActivity(Intent(this, MyMoneyActivity::class.java).apply {
                putExtra("extra_wallet", apiResult.data as android.os.Parcelable)
            })
        } else {
            handleErrors(apiResult, { data ->
                if (data.shouldShowMpinDialog) {
                    initMPinDialog(data)
                } else if (data.tokenExpiredCallApiAgain) {
                    verifyMpin(data.mpin ?: "")
                }
            })
        }
    }
}

/** The MPIN pin block: only its failures show here. */
internal fun HomeActivity.setupPaymentsApisResult5(result: ApiResultUIModel<*>){
    if (result.showProgress) return
    val event = result.showSuccess ?: return
    if (event.consumed) return
    event.consume()?.let { apiResult ->
        if (!apiResult.success) {
            handleErrors(apiResult)
        }
    }
}

/** The account limits: only their failures show here. */
internal fun HomeActivity.setupPaymentsApisResult7(result: ApiResultUIModel<*>){
    if (result.showProgress) return
    val event = result.showSuccess ?: return
    if (event.consumed) return
    event.consume()?.let { apiResult ->
        if (!apiResult.success) {
            handleErrors(apiResult)
        }
    }
}

/*
 * Transaction dispute submission through the inherited flow, plus a lookup of bank details from
 * app data cached as JSON in shared preferences.
 */
package com.nortenix.app.dispute.domain

import com.google.gson.Gson
import com.nortenix.app.common.AppData
import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.common.utils.CommonSharedPrefUtils

class DisputeTransactionUseCase(
    disputeRepository: DisputeRepository
) : BaseDisputeUseCase(disputeRepository) {

    internal val TAG = javaClass.simpleName

    fun getBankData(bankCode: String?): BankData? {
        // Preferences are read and parsed on every call, so results follow the latest stored app
        // data.
        val appDataString = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
        val appData = appDataString?.let { Gson().fromJson(it, AppData::class.java) }
        // Returns null when nothing is stored or no bank lists bankCode among its aliases; the
        // first match wins.
        return appData?.banks?.find {
            it?.aliases?.contains(bankCode) == true
        }
    }

}

/*
 * Asks the server to verify a CNIC number together with the device's security details, sent as a
 * map of fields, and returns Success or throws the failed result.
 */
package com.nortenix.app.payment.enablewallet.viewmodel

import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils

class VerifyCnicAction(private val viewModel: EnableWalletViewModel, private val cnic: String, private val securityParams: SecurityParams) : Function0<Any?> {
    override fun invoke(): Any? {
        viewModel.enableWalletRepository.apply {
            val service = ServiceGenerator.createService(
                PaymentProfileService::class.java,
                CommonSharedPrefUtils.userAccessToken
            )

            // Most values are strings built by templates, so a null field becomes the text null;
            // only rootedflag is sent as a Boolean, which is true only when its text is true,
            // ignoring case.
            val map = HashMap<String, Any>()
            map["cnic"] = cnic
            map["firebasetoken"] = "${CommonSharedPrefUtils.fcmToken}"
            map["devicemodel"] = "${securityParams.devicemodel}"
            map["operatingsystem"] = "${securityParams.operatingsystem}"
            map["screenresolution"] = "${securityParams.screenresolution}"
            map["gpslatitude"] = "${securityParams.gpslatitude}"
            map["gpslongitude"] = "${securityParams.gpslongitude}"
            map["rootedflag"] = securityParams.rootedflag.toBoolean()
            map["baseintegrityflag"] = "${securityParams.baseintegrityflag}"
            map["ctsprofileflag"] = "${securityParams.ctsprofileflag}"

            val call = service.verifyCnic(map)

            val result = networkUtils.safeApiCall(
                this.validateCNIC(call)
            )
            // Only the success flag matters here; the response data is discarded.
            if (!result.success) {
                throw result.toThrowable()
            } else {
                return "Success"
            }
        }
    }
}

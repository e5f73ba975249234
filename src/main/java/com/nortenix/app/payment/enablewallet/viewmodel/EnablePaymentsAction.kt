/*
 * Builds and sends the multipart request that opens a wallet, as a no-argument function object run
 * against the view model's repository. Form fields from the personal, CNIC and address sections go
 * into one ordered map together with device and integrity fields. The face photo and CNIC image
 * parts are taken from the request, and the call goes through the repository's safe API wrapper. A
 * failed result is rethrown as an exception, and success returns the fixed text Success.
 */
package com.nortenix.app.payment.enablewallet.viewmodel

import android.os.Build

import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.common.api.ApiUtils
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils

import okhttp3.RequestBody

import timber.log.Timber

class EnablePaymentsAction(private val viewModel: EnableWalletViewModel, private val enableWalletRequest: EnableWalletRequest) : Function0<Any?> {
    override fun invoke(): Any? {
        viewModel.enableWalletRepository.apply {
            // LinkedHashMap keeps insertion order, so the parts go out section by section; a key
            // written later replaces an earlier one with the same name.
            val map: HashMap<String, RequestBody> = LinkedHashMap()

            enableWalletRequest.personalInfoData.getDataMap(map)
            enableWalletRequest.cnicDetailsData.getDataMap(map)
            enableWalletRequest.residentialAddressData.getDataMap(map)

            // device details
            map["firebasetoken"] = ApiUtils.getStringRequestBody("${CommonSharedPrefUtils.fcmToken}")
            map["devicemodel"] = ApiUtils.getStringRequestBody(Build.MODEL)
            // No separator is added, so release 13 becomes Android13.
            map["operatingsystem"] = ApiUtils.getStringRequestBody("Android" + Build.VERSION.RELEASE)
            map["screenresolution"] = ApiUtils.getStringRequestBody(enableWalletRequest.screenresolution)
            map["gpslatitude"] = ApiUtils.getStringRequestBody(enableWalletRequest.gpslatitude)
            map["gpslongitude"] = ApiUtils.getStringRequestBody(enableWalletRequest.gpslongitude)
            map["rootedflag"] = ApiUtils.getStringRequestBody(enableWalletRequest.rootedflag)
            map["baseintegrityflag"] = ApiUtils.getStringRequestBody(enableWalletRequest.baseintegrityflag)
            map["ctsprofileflag"] = ApiUtils.getStringRequestBody(enableWalletRequest.ctsprofileflag)

            // first() needs a non-empty list and throws on an empty one, while a null list gives a
            // null part.
            val facePhoto = enableWalletRequest.photographData.getMultiPartData()?.first()
            val cnicPhotoData = enableWalletRequest.cnicDetailsData.getMultiPartData()
            val userProfileData = cnicPhotoData?.first()
            // With only one CNIC part, first and last are the same part.
            val frontSide = cnicPhotoData?.last()

            val service = ServiceGenerator.createService(
                PaymentProfileService::class.java,
                CommonSharedPrefUtils.userAccessToken
            )

            Timber.tag(TAG).d(map.toString())

            val call = service.createWalletAccount(facePhoto, userProfileData, frontSide, map)

            val result = networkUtils.safeApiCall(
                this.enablePayments(call)
            )
            if (!result.success) {
                throw result.toThrowable()
            } else {
                Timber.tag(viewModel.TAG).d("${result.data}")
                return "Success"
            }
        }
    }
}

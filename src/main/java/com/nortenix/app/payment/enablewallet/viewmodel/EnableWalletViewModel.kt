/*
 * Holds the state and network calls behind the wallet opening and update screens: city and
 * province lookups, wallet opening and update, CNIC verification and CNIC update. Each call builds
 * a PaymentProfileService with the stored access token, runs it through the repository's safe API
 * wrapper and turns a failed result into a thrown exception, which runAsync or runAsync2 pass on
 * to observers. Calls made through runAsync2 keep their Job, so a repeat call is dropped while the
 * previous one is still active. The action classes reach back into this view model for its
 * repository, use cases and TAG.
 */
package com.nortenix.app.payment.enablewallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.payment.repository.update_cnic.UpdateCnicRequest

import com.nortenix.app.payment.domain.enable_payment.UpdateWalletUseCase
import com.nortenix.app.payment.domain.update_cnic.UpdateCNICUseCase
import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.app.payment.enablewallet.repository.EnableWalletRepository
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.province_cities.CityResponse
import com.nortenix.app.payment.repository.province_cities.ProvinceCitiesRequest
import com.nortenix.app.payment.repository.province_cities.ProvinceResponse
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel

import kotlinx.coroutines.Job

import android.os.Build

import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.common.api.ApiUtils
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils

import okhttp3.RequestBody

class EnableWalletViewModel(
    val enableWalletRepository: EnableWalletRepository,
    val updateWalletUseCase: UpdateWalletUseCase,
    val updateCNICUseCase: UpdateCNICUseCase
) : BaseViewModel() {
    /**
     * Read by EnablePaymentsAction as its log tag.
     */
    val TAG = EnableWalletViewModel::class.java.simpleName

    /**
     * Internal, so code elsewhere in the module can observe or write them; they are passed to
     * runAsync2 as the targets for lookup results.
     */
    internal val _cities = MutableLiveData<ApiResultUIModel<List<CityResponse>>>()
    internal val _provinces = MutableLiveData<ApiResultUIModel<List<ProvinceResponse>>>()
    private val _updateWallet = MutableLiveData<ApiResultUIModel<Any>>()
    private val _updateCNIC = MutableLiveData<ApiResultUIModel<Any>>()

    /** The outcome of the last CNIC update (see updateCNIC). */
    val updateCNIC: LiveData<ApiResultUIModel<Any>> get() = _updateCNIC

    /** The outcome of the last wallet update (see updateWallet). */
    val updateWalletLiveData: LiveData<ApiResultUIModel<Any>> get() = _updateWallet

    /**
     * Holds the last job started for each operation; it is checked before another is started, so
     * at most one of each runs at a time.
     */
    private var updateWalletJob: Job? = null
    private var updateCNICJob: Job? = null
    private var getCitiesJob: Job? = null
    private var getProvincesJob: Job? = null

    fun getCities(request: ProvinceCitiesRequest) {
        // Runs when there is no job yet or the last one has finished; while a lookup is active the
        // new request is dropped, even if it asks for different cities.
        if (getCitiesJob?.isActive != true)
            getCitiesJob = runAsync2(_cities) {
                enableWalletRepository.run {
                    val cities = ServiceGenerator.createService(
                        PaymentProfileService::class.java,
                        CommonSharedPrefUtils.userAccessToken
                    ).getCities(request)
                    val result = networkUtils.safeApiCall(
                        this.getCities(cities)
                    )
                    // A successful response with no data is also treated as a failure, so
                    // observers only receive a non-null list.
                    if (!result.success || result.data == null) {
                        throw result.toThrowable()
                    }
                    result.data as List<CityResponse>
                }
            }
    }

    /**
     * Uses the same guard and flow as getCities, against the province endpoint.
     */
    fun getProvinces(request: ProvinceCitiesRequest) {
        if (getProvincesJob?.isActive != true)
            getProvincesJob = runAsync2(_provinces) {
                enableWalletRepository.run {
                    val provinces = ServiceGenerator.createService(
                        PaymentProfileService::class.java,
                        CommonSharedPrefUtils.userAccessToken
                    ).getProvinces(request)
                    val result = networkUtils.safeApiCall(
                        this.getProvinces(provinces)
                    )
                    if (!result.success || result.data == null) {
                        throw result.toThrowable()
                    }
                    result.data as List<ProvinceResponse>
                }
            }
    }

    /**
     * The form parts of a wallet opening or update: the sections' fields, then the device fields.
     */
    private fun walletParts(enableWalletRequest: EnableWalletRequest): HashMap<String, RequestBody> {
        // The order is personal info, CNIC details, address, then device fields; a device key
        // overwrites any key with the same name that a section wrote.
        val map: HashMap<String, RequestBody> = LinkedHashMap()

        enableWalletRequest.personalInfoData.getDataMap(map)
        enableWalletRequest.cnicDetailsData.getDataMap(map)
        enableWalletRequest.residentialAddressData.getDataMap(map)

        // device details
        map["firebasetoken"] = ApiUtils.getStringRequestBody("${CommonSharedPrefUtils.fcmToken}")
        map["devicemodel"] = ApiUtils.getStringRequestBody(Build.MODEL)
        // The parts are joined without a space, so release 14 gives Android14.
        map["operatingsystem"] = ApiUtils.getStringRequestBody("Android" + Build.VERSION.RELEASE)
        map["screenresolution"] = ApiUtils.getStringRequestBody(enableWalletRequest.screenresolution)
        map["gpslatitude"] = ApiUtils.getStringRequestBody(enableWalletRequest.gpslatitude)
        map["gpslongitude"] = ApiUtils.getStringRequestBody(enableWalletRequest.gpslongitude)
        map["rootedflag"] = ApiUtils.getStringRequestBody(enableWalletRequest.rootedflag)
        map["baseintegrityflag"] = ApiUtils.getStringRequestBody(enableWalletRequest.baseintegrityflag)
        map["ctsprofileflag"] = ApiUtils.getStringRequestBody(enableWalletRequest.ctsprofileflag)
        return map
    }

    /**
     * Opens the wallet (wallet/create-wallet-account) with the form's sections, the face photo and
     * both CNIC sides; the LiveData carries the Result for the screen's observer.
     */
    fun enablePayments(enableWalletRequest: EnableWalletRequest): LiveData<Any> {
        val live = runAsync {
            updateWalletUseCase.enableWalletRepository.run {
                val map = walletParts(enableWalletRequest)
                // firstOrNull and lastOrNull give a null part for a null or empty list instead of
                // throwing; a single CNIC image is sent in both image slots.
                val facePhoto = enableWalletRequest.photographData.getMultiPartData()?.firstOrNull()
                val cnicPhotoData = enableWalletRequest.cnicDetailsData.getMultiPartData()
                val call = ServiceGenerator.createService(
                    PaymentProfileService::class.java,
                    CommonSharedPrefUtils.userAccessToken
                ).createWalletAccount(facePhoto, cnicPhotoData?.firstOrNull(), cnicPhotoData?.lastOrNull(), map)
                val result = networkUtils.safeApiCall(this.enablePayments(call))
                // The failure reaches runAsync as an exception; on success the response data,
                // which may be null, becomes the value.
                if (!result.success) throw result.toThrowable()
                result.data
            }
        }
        @Suppress("UNCHECKED_CAST")
        return live as LiveData<Any>
    }

    /**
     * Checks the CNIC with the device's security params (see VerifyCnicAction); the LiveData
     * carries the Result for the screen's observer.
     */
    fun verifyCNIC(cnic: String, securityParams: SecurityParams): LiveData<Any?> {
        // The action runs inside runAsync, which receives either the exception the action throws
        // on failure or the text Success.
        @Suppress("UNCHECKED_CAST")
        return runAsync(function = VerifyCnicAction(this, cnic, securityParams)) as LiveData<Any?>
    }

    /**
     * Sends the same parts as enablePayments to the update endpoint and posts the outcome to
     * _updateWallet; the call is ignored while a previous update is still active.
     */
    fun updateWallet(enableWalletRequest: EnableWalletRequest) {
        updateWalletJob?.apply {
            if (isActive) return
        }
        updateWalletJob = runAsync2(_updateWallet) {
            updateWalletUseCase.enableWalletRepository.run {
                val map = walletParts(enableWalletRequest)

                val facePhoto = enableWalletRequest.photographData.getMultiPartData()?.firstOrNull()
                val cnicPhotoData = enableWalletRequest.cnicDetailsData.getMultiPartData()

                val call = ServiceGenerator.createService(
                    PaymentProfileService::class.java,
                    CommonSharedPrefUtils.userAccessToken
                ).updateWallet(facePhoto, cnicPhotoData?.firstOrNull(), cnicPhotoData?.lastOrNull(), map)

                val result = networkUtils.safeApiCall(
                    this.updateWallet(call)
                )
                if (!result.success) {
                    throw result.toThrowable()
                }
                result.data
            }
        }
    }

    /**
     * Sends the CNIC update (its pin block is encrypted on the way, see LaunchUpdateCnicAction).
     * Only one update runs at a time; a call made while one is running is ignored.
     */
    fun updateCNIC(request: UpdateCnicRequest) {
        if (updateCNICJob?.isActive == true) return
        updateCNICJob = runAsync2(_updateCNIC) {
            // invoke may return null data, so Unit is used instead and a non-null value always
            // reaches the Any-typed LiveData.
            LaunchUpdateCnicAction(this, request).invoke() ?: Unit
        }
    }
}

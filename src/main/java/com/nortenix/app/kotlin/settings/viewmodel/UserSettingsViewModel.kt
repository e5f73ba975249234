/*
 * Exposes the user's settings operations (saved addresses, mobile number, password, security and
 * secret questions, trusted devices) by wrapping calls to repositories and the address-with-MPIN
 * use case. Most methods use runAsync, which returns a new LiveData for each call; the repository
 * Result is unwrapped and any failure is thrown from the block. Three operations instead use
 * runAsync2 to publish into a MutableLiveData that lives as long as the ViewModel. Each of those
 * three keeps its Job in a field, so a second request is ignored while the first is still running.
 * Editing a registered address runs a chain of steps: fetch encryption keys, get an MPIN token,
 * reset the stored MPIN data, attach the encrypted pin block, and then update the address.
 */
package com.nortenix.app.kotlin.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.nortenix.app.kotlin.settings.device.TrustedDeviceRepository
import com.nortenix.app.kotlin.settings.device.TrustedDevicesModel
import com.nortenix.app.kotlin.settings.privacy.address.items.ItemAddress
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.app.kotlin.settings.privacy.password.model.PasswordRequest
import com.nortenix.app.kotlin.settings.privacy.phone.model.ChangeMobileNumberRequest
import com.nortenix.app.kotlin.settings.privacy.phone.model.VerifyMobileNumberResponse
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecretQuestion
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestionsModel
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestionsRequest
import com.nortenix.app.kotlin.settings.privacy.questions.model.VerifySecretQuestionRequest
import com.nortenix.app.kotlin.settings.respository.UserSettingsRepository
import com.nortenix.app.payment.domain.UpdateAddressWithMpinUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.viewmodel.BasePaymentsViewModel
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel

import kotlinx.coroutines.Job

class UserSettingsViewModel(
        val userSettingsRepository: UserSettingsRepository,
        paymentRequestApiRepository: PaymentRequestApiRepository,
        paymentProfileApiRepository: PaymentProfileApiRepository,
        private val updateAddressWithMpinUseCase: UpdateAddressWithMpinUseCase,
        private val trustedDeviceRepository: TrustedDeviceRepository
) :
        BasePaymentsViewModel(
                paymentRequestApiRepository,
                paymentProfileApiRepository
        ) {

    /**
     * Each Job field holds the last coroutine started for its guarded operation. It stays null
     * until the first launch and is replaced only after the previous job is no longer active.
     */
    private var securityQuestionJob: Job? = null
    private var editRegistedAddressJob: Job? = null
    private var verifySecretQuestionJob: Job? = null

    /**
     * Wraps each AddressPlace in an ItemAddress and keeps the input order, so two places give two
     * items. A null list gives an empty list, never null.
     */
    private fun convertToItems(addressPlaces: List<AddressPlace>?) : List<ItemAddress> {
        val items = mutableListOf<ItemAddress>()
        addressPlaces?.forEach {
            items.add(ItemAddress(it))
        }
        return items
    }

    //region addAddress
    fun addAddress(addressPlace: AddressPlace) : LiveData<Result<Any?>> {
        // On failure, the repository's failure is thrown for runAsync to report. On success, the
        // literal "success" is returned instead of the repository's data, and the same applies in
        // updateAddress and removeAddress.
        return runAsync {
            val result = userSettingsRepository.addAddress(addressPlace)
            if (!result.success) throw result.toThrowable()
            "success"
        }
    }

    fun updateAddress(addressPlace: AddressPlace) : LiveData<Result<Any?>> {
        return runAsync {
            val result = userSettingsRepository.updateAddress(addressPlace)
            if (!result.success) throw result.toThrowable()
            "success"
        }
    }

    fun markAsRegistered(addressPlace: AddressPlace) : LiveData<Result<Any?>> {
        return runAsync {
            // This sets the flag on the caller's own object before the update, so the flag stays
            // set even if the update fails.
            addressPlace.markRegistered = true
            val result = userSettingsRepository.updateAddress(addressPlace)
            if (!result.success) throw result.toThrowable()
            "success"
        }
    }

    fun removeAddress(addressPlace: AddressPlace) : LiveData<Result<Any?>> {
        return runAsync {
            val result = userSettingsRepository.removeAddress(addressPlace)
            if (!result.success) throw result.toThrowable()
            "success"
        }
    }


    //endregion


    private fun launchEditRegisteredAddress(addressPlace: AddressPlace, mpin: String): Job {
        // Each step runs only if the step before it succeeded, and the first failure becomes the
        // result. For example, if the keys load but the token request fails, mpinToken.failure()
        // is thrown, no pin block is set and updateAddress is never called.
        return runAsync2(_editRegistedAddress) {
            // The MPIN is verified first; the address is then sent with its encrypted pin block
            val useCase = updateAddressWithMpinUseCase
            val encryptionKeys = useCase.paymentRequestApiRepository.getEncryptionKeys(true)
            val result: Result<out Any?> = if (encryptionKeys.success) {
                // The keys' data is force-unwrapped here, so a successful key response with null
                // data throws a NullPointerException inside the job.
                val mpinToken = useCase.paymentProfileApiRepository.getMPINToken(
                        CommonSharedPrefUtils.getUserAccessToken(), mpin, encryptionKeys.data!!)
                if (mpinToken.success) {
                    // This runs as soon as the token succeeds and before the address update, so it
                    // still happens if the update then fails.
                    SharedPreferenceUtils.resetToNormalMPINData()
                    addressPlace.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys.data)
                    val updateResult = useCase.userSettingsRepository.updateAddress(addressPlace)
                    if (updateResult.success) {
                        // "Updated" is the value that the cast below turns into the String
                        // published to editRegistedAddress.
                        Result(true, "Updated")
                    } else {
                        updateResult.failure()
                    }
                } else {
                    mpinToken.failure()
                }
            } else {
                encryptionKeys.failure()
            }
            if (!result.success) throw result.toThrowable()
            result.data as String?
        }
    }

    /**
     * Observers get the read-only view, and only launchEditRegisteredAddress writes through the
     * private backing field.
     */
    val editRegistedAddress : LiveData<ApiResultUIModel<String>> get() = _editRegistedAddress

    private val _editRegistedAddress = MutableLiveData<ApiResultUIModel<String>>()

    fun editRegistredAddress(addressPlace: AddressPlace, mpin: String) {
        // If the job is null or has finished, a new edit starts. If an edit is still running, this
        // call is dropped along with its address and MPIN.
        if (editRegistedAddressJob?.isActive != true) {
            editRegistedAddressJob = launchEditRegisteredAddress(addressPlace, mpin)
        }
    }

    fun getAddressData() : LiveData<Result<List<ItemAddress>>> {
        return runAsync {
            val _result = userSettingsRepository.getAddressList()
            if (!_result.success) throw _result.toThrowable()
            val addressPlaces = _result.data
            // Null entries are removed before conversion, and a null list becomes an empty one.
            // For example, [a, null, b] gives two items.
            convertToItems(addressPlaces?.filterNotNull())
        }
    }

    fun changeMobileNumber(changeMobileNumberRequest: ChangeMobileNumberRequest) : LiveData<Result<Any?>> {
        return runAsync {
            val result = userSettingsRepository.changeMobileNumber(changeMobileNumberRequest)
            if (!result.success) throw result.toThrowable()
            // Unlike the address methods, this returns the repository's data unchanged, and so do
            // the password and question methods below.
            result.data
        }
    }

    fun verifyMobileNumber(changeMobileNumberRequest: ChangeMobileNumberRequest) : LiveData<Result<VerifyMobileNumberResponse>> {
        return runAsync {
            val result = userSettingsRepository.verifyMobileNumber(changeMobileNumberRequest)
            if (!result.success) throw result.toThrowable()
            result.data
        }
    }

    fun changePassword(passwordRequest: PasswordRequest) : LiveData<Result<Any?>> {
        return runAsync {
            val result = userSettingsRepository.changePassword(passwordRequest)
            if (!result.success) throw result.toThrowable()
            result.data
        }
    }

    fun getUserSecurityQuestions(): LiveData<Result<SecurityQuestionsModel>> {

        return runAsync {
            val result = userSettingsRepository.getUserSecurityQuestions()
            if (!result.success) throw result.toThrowable()
            result.data
        }

    }

    fun updateUserSecurityQuestions(securityQuestionsRequest: SecurityQuestionsRequest): LiveData<Result<Any?>> {

        return runAsync {
            val result = userSettingsRepository.updateUserSecurityQuestions(securityQuestionsRequest)
            if (!result.success) throw result.toThrowable()
            result.data
        }

    }


    private fun launchGetSecurityQuestionJob(): Job {
        return runAsync2(_securityQuestion) {
            val result = userSettingsRepository.getSecretQuestion()
            // A successful response with null data is also thrown. As a result, securityQuestion
            // only ever receives a non-null SecretQuestion on success.
            if (result.success && result.data != null){
                result.data
            } else{
                throw result.toThrowable()
            }
        }
    }



    fun verifySecurityQuestions(securityQuestionsRequest: SecurityQuestionsRequest): LiveData<Result<Any?>> {

        return runAsync {
            val result = userSettingsRepository.verifyUserSecurityQuestions(securityQuestionsRequest)
            if (!result.success) throw result.toThrowable()
            result.data
        }

    }

    /**
     * All loads publish into this single LiveData, so a screen that observes it sees each new
     * result from loadSecurityQuestion.
     */
    private var _securityQuestion = MutableLiveData<ApiResultUIModel<SecretQuestion>>()
    val securityQuestion: LiveData<ApiResultUIModel<SecretQuestion>>
        get() = _securityQuestion

    private fun launchGetVerifySecretQuestionJob(verifySecretQuestionRequest: VerifySecretQuestionRequest): Job {
        return runAsync2(_verifySecretQuestion) {
            val result = userSettingsRepository.verifySecretQuestions(verifySecretQuestionRequest)
           // Unlike the secret-question load, this passes a successful result through even when
           // its data is null.
           if (result.success){
               result.data
           }else{
               throw result.toThrowable()
           }
        }
    }



    private var _verifySecretQuestion = MutableLiveData<ApiResultUIModel<Any>>()
    val verifySecretQuestion: LiveData<ApiResultUIModel<Any>>
        get() = _verifySecretQuestion

    fun verifySecretQuestion(verifySecretQuestionRequest: VerifySecretQuestionRequest) {
        // This uses the same guard as editRegistredAddress: while a verification is active, later
        // requests and their answers are ignored.
        if (verifySecretQuestionJob?.isActive != true) {
            verifySecretQuestionJob = launchGetVerifySecretQuestionJob(verifySecretQuestionRequest)
        }


    }



    fun removeTrustedDevice(trustedDevice : String?): LiveData<Result<Any?>> {

        return runAsync {
            // The access token is read from shared preferences each time this is called. A null
            // device id is passed to the repository as is.
            val result = trustedDeviceRepository.removeTrustedDevice(trustedDevice,
                    accessToken = CommonSharedPrefUtils.getUserAccessToken())

            if (!result.success) throw result.toThrowable()
            result.data
        }

    }

    fun getTrustedDeviceList(): LiveData<Result<List<TrustedDevicesModel>>> {

        return runAsync {
            // The list is fetched with the current access token, and on success its data is
            // returned without any filtering.
            val result = trustedDeviceRepository.getTrustedDeviceList(accessToken = CommonSharedPrefUtils.getUserAccessToken())

            if (!result.success) throw result.toThrowable()
            result.data
        }
    }

    fun loadSecurityQuestion() {
        // The load starts only when no earlier load is running. The result reaches the caller
        // through securityQuestion, not through a return value.
        if (securityQuestionJob?.isActive != true) {
            securityQuestionJob = launchGetSecurityQuestionJob()
        }
    }


}

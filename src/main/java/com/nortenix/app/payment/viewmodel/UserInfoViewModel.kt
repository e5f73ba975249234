/*
 * Backs the user-info and payment-profile screens by running repository calls through runAsync and
 * runAsync2 from CommonViewModel. One-shot reads return a LiveData directly. Profile, e-mail
 * update and resend-verification requests post into the shared MutableLiveData fields instead, and
 * each of these is guarded by its own Job so overlapping calls are dropped. The two e-mail actions
 * hand their network work to the Function0 job classes in this package, passing this view model so
 * those classes can reach the use cases.
 */
package com.nortenix.app.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.payment.domain.ConsumerProfileUseCase
import com.nortenix.app.payment.domain.ResendVerificationEmailUseCase
import com.nortenix.app.payment.domain.UpdateConsumerEmailUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.api.UserInfo
import com.nortenix.common.api.UserInfoApiRepository
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.CommonViewModel
import kotlinx.coroutines.Job
import timber.log.Timber

class UserInfoViewModel(
    userInfoApiRepository: UserInfoApiRepository,
    val consumerProfileUseCase: ConsumerProfileUseCase,
    val updateConsumerEmailUseCase: UpdateConsumerEmailUseCase,
    val resendVerificationEmailUseCase: ResendVerificationEmailUseCase,
    val paymentProfileApiRepository: PaymentProfileApiRepository
) : CommonViewModel(userInfoApiRepository) {

    /**
     * Each Job tracks the running request for one action; while it is active, a repeat call
     * returns early without starting another.
     */
    var userInfoJob: Job? = null
    var userEmailJob: Job? = null
    var userResendEmailJob: Job? = null

    override fun getUserInfoLiveData(accessToken: AccessToken) : LiveData<Result<UserInfo>> {
        return runAsync {
            val userInfoResponse = userInfoApiRepository.getUserInfo(accessToken)
            when {
                userInfoResponse.success -> {
                    // A successful response has its data passed to the application's registration
                    // hook before it is returned; because of the !!, a success without data throws
                    // inside the block.
                    MyNorteNixApplication.registerUserWithIntercom(userInfoResponse.data!!)
                    userInfoResponse.data
                }
                else -> throw userInfoResponse.toThrowable()
            }
        }
    }

    var _userInfo = MutableLiveData<ApiResultUIModel<ConsumerProfileInfoResponse?>>()

    var _userEmail = MutableLiveData<ApiResultUIModel<Any?>>()

    var _userResendEmail = MutableLiveData<ApiResultUIModel<Any?>>()

    /** Sends the new e-mail address; the outcome is posted to _userEmail. */
    fun updateEmail(email: String) {
        if (userEmailJob?.isActive == true) return
        // The job object's invoke runs inside the runAsync2 block, so the data it returns or the
        // error it throws is the outcome for _userEmail.
        userEmailJob = runAsync2(_userEmail) { UserInfoViewModelLaunchUpdateEmailJob1(this, email).invoke() }
    }

    /** Asks for the verification link again; the outcome is posted to _userResendEmail. */
    fun resendVerificationEmail() {
        if (userResendEmailJob?.isActive == true) return
        userResendEmailJob = runAsync2(_userResendEmail) { UserInfoViewModelLaunchResendEmailJob1(this).invoke() }
    }

    fun getUserPaymentProfile(entityIdMiddleware: String) : LiveData<Result<ConsumerProfileInfoResponse?>> {
        return runAsync {
            val userPaymentProfileResponse = paymentProfileApiRepository.getUserPaymentProfile(entityIdMiddleware)
            when {
                userPaymentProfileResponse.success -> {
                    Timber.tag(TAG).d(userPaymentProfileResponse.data.toString())
                    userPaymentProfileResponse.data
                }
                else -> throw userPaymentProfileResponse.toThrowable()
            }
        }
    }

    fun getUserProfileInfo(entityId: String) {
        if (userInfoJob?.isActive == true) return

        userInfoJob = runAsync2(_userInfo) {
            // Reads through the repository held by consumerProfileUseCase rather than the
            // constructor's paymentProfileApiRepository; any non-success response is turned into a
            // throwable and thrown.
            val userDetails = consumerProfileUseCase.paymentProfileApiRepository.getUserPaymentProfile(entityId)
            when {
                userDetails.success -> {
                    userDetails.data
                }
                else -> throw userDetails.toThrowable()
            }
        }
    }

}

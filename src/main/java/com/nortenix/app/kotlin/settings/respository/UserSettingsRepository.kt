/*
 * Runs the user's account-settings requests: changing and verifying the mobile number, listing,
 * adding, updating and removing addresses, reading, verifying and updating security questions, and
 * changing the password. Each method follows the same path. It builds a Retrofit service through
 * ServiceGenerator with the access token read from CommonSharedPrefUtils at that moment, often
 * writes a subAction or normalised fields into the caller's request object, and then runs the call
 * with the blocking execute() inside networkUtils.safeApiCall. A success becomes Result(true,
 * payload), and a failure goes through the BaseRepository error helpers into Result(false, null,
 * message, code).
 */
package com.nortenix.app.kotlin.settings.respository

import com.nortenix.app.common.webservice.ChangeMobileNumberService
import com.nortenix.app.common.webservice.PasswordChangeService
import com.nortenix.app.common.webservice.UserAddressService
import com.nortenix.app.common.webservice.UserSecurityQuestionsService
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.app.kotlin.settings.privacy.password.model.PasswordRequest
import com.nortenix.app.kotlin.settings.privacy.phone.model.ChangeMobileNumberRequest
import com.nortenix.app.kotlin.settings.privacy.phone.model.VerifyMobileNumberResponse
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecretQuestion
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestionsModel
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestionsRequest
import com.nortenix.app.kotlin.settings.privacy.questions.model.VerifySecretQuestionRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import retrofit2.Call
import java.util.Locale

/**
 * Holds no state of its own beyond networkUtils, so every request reads the current token and
 * wraps its blocking execute() in safeApiCall.
 */
class UserSettingsRepository(private val networkUtils: NetworkUtils) : BaseRepository() {

  private val TAG = UserSettingsRepository::class.java.simpleName

  fun changeMobileNumber(
    changeMobileNumberRequest: ChangeMobileNumberRequest
  ): Result<Any> {
    // A new service is built on every call, so a token refreshed in shared preferences is used by
    // the next request without recreating the repository.
    val service: ChangeMobileNumberService = ServiceGenerator.createService(
        ChangeMobileNumberService::class.java,
        CommonSharedPrefUtils.getUserAccessToken()
    ) as ChangeMobileNumberService
    // Writes into the caller's object. verifyMobileNumber sends the same request type with a
    // different subAction, so a reused instance carries whichever value was set last.
    changeMobileNumberRequest.subAction = "changeMobileNumber"
    val call: Call<ApiResponse<Any>> =
      service.changeMobileNumber(changeMobileNumberRequest)

    return networkUtils.safeApiCall {
      val response = call.execute()
      if (response.isSuccessful) {
        // Success here returns the whole response body rather than body.data, unlike
        // verifyMobileNumber, so callers receive the ApiResponse wrapper itself.
        Result(true, response.body())
      } else parseError(response).let {
        // error and nortenixStatusCode are null when parseError returns null.
        Result(
            false, null,
            errorMessage = it?.error, errorCode = it?.nortenixStatusCode
        )
      }
    }
  }

  fun verifyMobileNumber(
    changeMobileNumberRequest: ChangeMobileNumberRequest
  ): Result<VerifyMobileNumberResponse?> {
    // The subAction must be set before the call is built, because the request object is serialised
    // from its state at that point.
    changeMobileNumberRequest.subAction = "verifyChangeMobileNumber"
    val call: Call<ApiResponse<VerifyMobileNumberResponse>> = (ServiceGenerator.createService(
        ChangeMobileNumberService::class.java,
        CommonSharedPrefUtils.getUserAccessToken()
    ) as ChangeMobileNumberService).verifyMobileNumber(changeMobileNumberRequest)

    return networkUtils.safeApiCall {
      val response = call.execute()
      if (response.isSuccessful) {
        // A successful status with an empty body still yields Result(true, null), so callers must
        // handle a null VerifyMobileNumberResponse.
        Result(
            true,
            response.body()?.data
        )
      } else parseError(response).let {
        Result(
            false, null,
            errorMessage = it?.error, errorCode = it?.nortenixStatusCode
        )
      }
    }
  }

  fun getAddressList(): Result<List<AddressPlace?>?> {
    val call = ServiceGenerator.createService(
        UserAddressService::class.java,
        CommonSharedPrefUtils.getUserAccessToken()
    ) as UserAddressService
    val addresses: Call<ApiResponse<List<AddressPlace>>> = call.getAddresses()

    return networkUtils.safeApiCall {
      val response = addresses.execute()
      // Success also requires non-null data. For example, a 200 reply whose data is null falls
      // into the error branch, and parseError on a successful response probably gives no message,
      // so the result is Result(false, null) with null error fields.
      if (response.isSuccessful && response.body()?.data != null)
        Result(true, response.body()?.data)
      else parseError(response).let {
        Result(
            false, null, errorMessage = it?.error, errorCode = it?.nortenixStatusCode
        )
      }
    }
  }

  fun addAddress(addressPlace: AddressPlace): Result<Any?> {
    // The same AddressPlace type is sent by add, update and remove, and only this subAction tells
    // the operations apart, so each method overwrites it before building its call.
    addressPlace.subAction = "addAddress"
    val call = ServiceGenerator.createService(
        UserAddressService::class.java,
        CommonSharedPrefUtils.getUserAccessToken()
    ) as UserAddressService
    val request: Call<ApiResponse<Any>> = call.addAddress(addressPlace)

    return networkUtils.safeApiCall {
      val response = request.execute()
      // Unlike getAddressList, this accepts a body whose data is null, so a successful add can
      // return Result(true, null).
      if (response.isSuccessful && response.body() != null)
        Result(true, response.body()?.data)
      else parseError(response).let {
        Result(
            false, null, errorMessage = it?.error, errorCode = it?.nortenixStatusCode
        )
      }
    }
  }

  fun updateAddress(addressPlace: AddressPlace): Result<Any?> {
    addressPlace.subAction = "updateAddress"
    val call = ServiceGenerator.createService(
        UserAddressService::class.java,
        CommonSharedPrefUtils.getUserAccessToken()
    ) as UserAddressService
    val request: Call<ApiResponse<Any>> = call.updateAddress(addressPlace)

    return networkUtils.safeApiCall {
      val response = request.execute()
      // Update is stricter than add and remove: the body's isSuccess flag must be exactly true. A
      // 200 reply with isSuccess false or null is routed to parseError and reported as a failure.
      if (response.isSuccessful && response.body()?.isSuccess == true)
        Result(true, response.body()?.data)
      else parseError(response).let {
        Result(
            false, null, errorMessage = it?.error, errorCode = it?.nortenixStatusCode
        )
      }
    }
  }

  fun removeAddress(addressPlace: AddressPlace): Result<Any?> {
    addressPlace.subAction = "removeAddress"
    val call = ServiceGenerator.createService(
        UserAddressService::class.java,
        CommonSharedPrefUtils.getUserAccessToken()
    ) as UserAddressService
    val request: Call<ApiResponse<Any>> = call.removeAddress(addressPlace)

    return networkUtils.safeApiCall {
      val response = request.execute()
      // Same acceptance rule as addAddress: any non-null body counts as success, whatever its data
      // holds.
      if (response.isSuccessful && response.body() != null)
        Result(true, response.body()?.data)
      else parseError(response).let {
        Result(
            false, null, errorMessage = it?.error, errorCode = it?.nortenixStatusCode
        )
      }
    }
  }


  fun getSecretQuestion(): Result<SecretQuestion?> {
    val call: Call<ApiResponse<SecretQuestion>> =
      (ServiceGenerator.createService(
          UserSecurityQuestionsService::class.java,
          CommonSharedPrefUtils.getUserAccessToken()
      ) as UserSecurityQuestionsService).getSecretQuestion()
    return networkUtils.safeApiCall {
      val response = call.execute()
      // Any 2xx counts as success here, even with an empty body, so the SecretQuestion can be null
      // on success.
      if (response.isSuccessful) {
        Result(
            true,
            response.body()?.data
        )
      } else parseError(response).let {
        Result(
            false, null,
            errorMessage = it?.error, errorCode = it?.nortenixStatusCode
        )
      }
    }
  }

  fun verifySecretQuestions(
    securityQuestionsRequest: VerifySecretQuestionRequest
  ): Result<Any?> {

    val call: Call<ApiResponse<Any>> =
      (ServiceGenerator.createService(
          UserSecurityQuestionsService::class.java,
          CommonSharedPrefUtils.getUserAccessToken()
      ) as UserSecurityQuestionsService).verifySecretQuestion(securityQuestionsRequest)

    return networkUtils.safeApiCall {
      val response = call.execute()
      // On failure, this method and verifyUserSecurityQuestions hand the whole response to
      // parseErrorResult, so their error Result comes from that helper rather than from the inline
      // error/nortenixStatusCode mapping used elsewhere.
      if (response.isSuccessful) {
        Result(
            true,
            response.body()?.data
        )
      } else parseErrorResult(response)
    }
  }

  fun getUserSecurityQuestions(): Result<SecurityQuestionsModel?> {
    val call: Call<ApiResponse<SecurityQuestionsModel>> =
      (ServiceGenerator.createService(
          UserSecurityQuestionsService::class.java,
          CommonSharedPrefUtils.getUserAccessToken()
      ) as UserSecurityQuestionsService).getUserSecurityQuestions()

    return networkUtils.safeApiCall {
      val response = call.execute()
      if (response.isSuccessful) {
        Result(
            true,
            response.body()?.data
        )
      } else parseError(response).let {
        Result(
            false, null,
            errorMessage = it?.error, errorCode = it?.nortenixStatusCode
        )
      }
    }
  }

  fun updateUserSecurityQuestions(
    securityQuestionsRequest:
    SecurityQuestionsRequest
  ): Result<Any?> {
    // Both answers are lowercased with the device's default locale before sending, and the
    // caller's request is changed in place. Null answers stay null. Lowercasing follows locale
    // rules, so, for example, "I" becomes a dotless "ı" under a Turkish locale.
    securityQuestionsRequest.firstSecurityQuestionAnswer =
      securityQuestionsRequest.firstSecurityQuestionAnswer?.lowercase(Locale.getDefault())

    securityQuestionsRequest.secondSecurityQuestionAnswer =
      securityQuestionsRequest.secondSecurityQuestionAnswer?.lowercase(Locale.getDefault())
    val call: Call<ApiResponse<Any>> =
      (ServiceGenerator.createService(
          UserSecurityQuestionsService::class.java,
          CommonSharedPrefUtils.getUserAccessToken()
      ) as UserSecurityQuestionsService).updateUserSecurityQuestions(securityQuestionsRequest)
    return networkUtils.safeApiCall {
      val response = call.execute()
      if (response.isSuccessful) {
        // As in changeMobileNumber, success carries the full response body rather than its data
        // field.
        Result(true, response.body())
      } else parseError(response).let {
        Result(
            false, null,
            errorMessage = it?.error, errorCode = it?.nortenixStatusCode
        )
      }
    }
  }

  fun verifyUserSecurityQuestions(
    securityQuestionsRequest:
    SecurityQuestionsRequest
  ): Result<Any?> {
    // Uses the same lowercasing as updateUserSecurityQuestions, so answers are sent in the same
    // form when they are set and when they are checked. Calling it twice on one request has no
    // further effect.
    securityQuestionsRequest.firstSecurityQuestionAnswer =
      securityQuestionsRequest.firstSecurityQuestionAnswer?.lowercase(Locale.getDefault())

    securityQuestionsRequest.secondSecurityQuestionAnswer =
      securityQuestionsRequest.secondSecurityQuestionAnswer?.lowercase(Locale.getDefault())
    val call: Call<ApiResponse<Any>> =
      (ServiceGenerator.createService(
          UserSecurityQuestionsService::class.java,
          CommonSharedPrefUtils.getUserAccessToken()
      ) as UserSecurityQuestionsService).verifyUserSecurityQuestions(securityQuestionsRequest)

    return networkUtils.safeApiCall {
      val response = call.execute()
      // Any 2xx status is a success, even when data is null.
      if (response.isSuccessful) {
        Result(
            true,
            response.body()?.data
        )
      } else parseErrorResult(response)
    }
  }

  /**
   * Unlike the other write methods, the password request is sent as given, with no subAction set
   * and no fields changed.
   */
  fun changePassword(model: PasswordRequest): Result<Any?> {
    val call: Call<ApiResponse<Any>> =
      (ServiceGenerator.createService(
          PasswordChangeService::class.java,
          CommonSharedPrefUtils.getUserAccessToken()
      ) as PasswordChangeService).changePasswordRequest(model)
    return networkUtils.safeApiCall {
      val response = call.execute()
      // A successful status with an empty body is treated as failure and passed to parseError, so
      // the error fields may come back null.
      if (response.isSuccessful && response.body() != null)
        Result(true, response.body()?.data)
      else parseError(response).let {
        Result(
            false, null, errorMessage = it?.error, errorCode = it?.nortenixStatusCode
        )
      }
    }
  }
}

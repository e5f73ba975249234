/*
 * Declares Retrofit calls for the wallet secret questions, which fetch the questions, update the
 * answers and verify them. Two pairs of methods share a path. Each pair differs only in the model
 * used for the response or for the request body, so switching between the methods of a pair
 * changes no request on the wire.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.settings.privacy.questions.model.SecretQuestion
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestionsModel
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestionsRequest
import com.nortenix.app.kotlin.settings.privacy.questions.model.VerifySecretQuestionRequest
import com.nortenix.common.api.ApiResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * getUserSecurityQuestions and getSecretQuestion send the same bodiless POST and decode the
 * response into different models. verifyUserSecurityQuestions and verifySecretQuestion post
 * different request models to one path. Every call sends a JSON content type.
 */
interface UserSecurityQuestionsService {

    /**
     * ### Get secret questions (POST)
     * **/
    @POST("wallet/get-secret-questions")
    @Headers("Content-Type: application/json")
    fun getUserSecurityQuestions()
            : Call<ApiResponse<SecurityQuestionsModel>>

    /**
     * ### Get secret questions (POST)
     * **/
    @POST("wallet/get-secret-questions")
    @Headers("Content-Type: application/json")
    fun getSecretQuestion()
            : Call<ApiResponse<SecretQuestion>>

    /**
     * ### Update secret questions (POST)
     * **/
    @POST("wallet/update-secret-questions")
    @Headers("Content-Type: application/json")
    fun updateUserSecurityQuestions(@Body params: SecurityQuestionsRequest)
            : Call<ApiResponse<Any>>


    /**
     * ### Verify secret questions (POST)
     * **/
    @POST("wallet/verify-secret-questions")
    @Headers("Content-Type: application/json")
    fun verifyUserSecurityQuestions(@Body params: SecurityQuestionsRequest)
            : Call<ApiResponse<Any>>

    /**
     * ### Verify secret questions (POST)
     * **/
    @POST("wallet/verify-secret-questions")
    @Headers("Content-Type: application/json")
    fun verifySecretQuestion(@Body params: VerifySecretQuestionRequest)
            : Call<ApiResponse<Any>>
}

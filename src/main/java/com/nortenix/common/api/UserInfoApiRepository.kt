/*
 * Fetches tokens and user data over HTTP and wraps each outcome in a Result. getNewAccessToken
 * trades a refresh token through a basic-auth TokenService and saves the new token in
 * CommonSharedPrefUtils when it succeeds. The other methods build a UserInfoService with
 * ServiceGenerator and run the call through executeSafely with networkUtils. The three test
 * methods read their token from CommonSharedPrefUtils at call time, so they use whatever token was
 * last saved there. Every call runs synchronously.
 */
package com.nortenix.common.api

import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.common.webservice.TokenService
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.IOException

class UserInfoApiRepository(val networkUtils: NetworkUtils) : BaseRepository() {


    fun getNewAccessToken(refreshToken: String): Result<AccessToken> {
        val call =
            ServiceGenerator.createBasicAuthService(TokenService::class.java).getAccessTokenByRefreshToken(refreshToken)
        return networkUtils.safeApiCall {
            // Retrofit's execute blocks until the response arrives, so this must run off the main
            // thread.
            val response = call.execute()
            // Success needs both a 2xx status and a parsed body; any other case goes to
            // parseErrorResult, which builds the failing Result.
            if(response.isSuccessful && response.body() != null){
                val accessToken = response.body()!!
                // Saving here, before returning, lets later calls that read CommonSharedPrefUtils
                // pick up the refreshed token.
                CommonSharedPrefUtils.saveUserAccessToken(accessToken)
                Result(true,accessToken)
            }else{
                parseErrorResult(response)
            }
        }
    }


    @Throws(IOException::class)
    fun getUserInfo(accessToken : AccessToken?): Result<UserInfo> {
       // Unlike the test methods, this uses the token passed in, which may be null, and not the
       // stored one.
       val call =  ServiceGenerator.createService(UserInfoService::class.java, accessToken).getUserInfo()
       return call.executeSafely(networkUtils)
    }

    fun testEncryptedFormEncodedAPI(name:String): Result<List<String>> {
        val call =  ServiceGenerator.createService(UserInfoService::class.java, CommonSharedPrefUtils.getUserAccessToken() , true).testEncryptedFormEncodedAPI(name)
        return call.executeSafely(networkUtils)
    }

    fun testEncryptedJSONAPI(data:HashMap<String,String>):Result<List<String>>{
        val call =  ServiceGenerator.createService(UserInfoService::class.java, CommonSharedPrefUtils.getUserAccessToken() , true).testEncryptedJSONAPI(data)
        return call.executeSafely(networkUtils)
    }

    fun testEncryptedMultipartAPI(data:Map<String,RequestBody>,desc:RequestBody,files:List<MultipartBody.Part>):Result<List<String>>{
        val call =  ServiceGenerator.createService(UserInfoService::class.java, CommonSharedPrefUtils.getUserAccessToken() , true).testEncryptedMultipartAPI(data,desc,files)
        return call.executeSafely(networkUtils)
    }

}

/*
 * Exposes user-info and access-token operations as LiveData by running repository calls and the
 * shared-preferences token store through runAsync. A repository response is unwrapped: on success
 * its data is returned, and otherwise its error is thrown so that runAsync posts a failed Result.
 */
package com.nortenix.common.viewmodel

import androidx.lifecycle.LiveData
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.UserInfo
import com.nortenix.common.api.UserInfoApiRepository
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

open class CommonViewModel(val userInfoApiRepository: UserInfoApiRepository) : BaseViewModel() {

    open fun getUserInfoLiveData(accessToken: AccessToken): LiveData<Result<UserInfo>> = runAsync {
        val response = userInfoApiRepository.getUserInfo(accessToken)
        if (response.success) response.data!!
        else throw response.toThrowable()
    }

    /**
     * Reads synchronously on the calling thread, unlike the other methods here.
     */
    fun getAccessToken(): AccessToken? = CommonSharedPrefUtils.getUserAccessToken()

    fun renewAccessToken(expiredToken: AccessToken): LiveData<Result<AccessToken>> =
        runAsync(function = GetNewAccessTokenFunction(this, expiredToken.refreshToken))

    fun saveAccessToken(accessToken: AccessToken): LiveData<Result<AccessToken>> = runAsync {
        CommonSharedPrefUtils.saveUserAccessToken(accessToken)
        accessToken
    }
}

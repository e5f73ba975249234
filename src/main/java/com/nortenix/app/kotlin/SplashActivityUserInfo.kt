@file:JvmName("SplashActivity_UserInfoKt")

package com.nortenix.app.kotlin

import com.nortenix.common.model.Result
import com.nortenix.common.api.UserInfo
import com.nortenix.common.utils.CommonSharedPrefUtils

/**
 * Fetches the signed-in user's info with the stored token; the result goes to handleUserInfoResult.
 */
fun SplashActivity.fetchUserInfo() {
    val accessToken = CommonSharedPrefUtils.getUserAccessToken() ?: return startLoginActivity()
    userInfoViewModel.getUserInfoLiveData(accessToken)
        .observe(this, SplashActivityUserInfoObserver(this))
}

/**
 * The result payload may be null. With the user info stored, home opens; otherwise the error is
 * shown and the user signs in again (FetchUserInfoAction).
 */
internal fun handleUserInfoResult(activity: SplashActivity, result: Result<Any?>) {
    val userInfo = result.data as? UserInfo
    if (result.success && userInfo != null) {
        CommonSharedPrefUtils.saveUserInfo(userInfo)
        activity.startHomeActivity()
    } else {
        activity.showErrorAndContinue(result.errorMessage, FetchUserInfoAction(activity))
    }
}

@file:JvmName("SplashActivity_AccessTokenKt")

package com.nortenix.app.kotlin

import com.nortenix.common.api.AccessToken
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

/**
 * Asks for a new token with the expired one's refresh token; the result goes to
 * renewAccessTokenResult.
 */
fun SplashActivity.renewAccessToken(expiredToken: AccessToken) {
    userInfoViewModel.renewAccessToken(expiredToken)
        .observe(this, SplashActivityAccessTokenObserver(this))
}

/**
 * No stored token means no session: sign in. An expired token is renewed; a valid one goes on to
 * the user info (ValidateAccessTokenAction).
 */
fun SplashActivity.validateAccessToken() {
    val accessToken = CommonSharedPrefUtils.getUserAccessToken()
    when {
        accessToken == null -> startLoginActivity()
        accessToken.isTokenExpired() -> renewAccessToken(accessToken)
        else -> ValidateAccessTokenAction(this).invoke()
    }
}

/**
 * The result payload may be null. A renewed token is stored and the user info follows; a failed
 * renewal is shown, then the user signs in again (RenewAccessTokenAction).
 */
internal fun renewAccessTokenResult(activity: SplashActivity, result: Result<Any?>) {
    val token = result.data as? AccessToken
    if (result.success && token != null) {
        CommonSharedPrefUtils.saveUserAccessToken(token)
        activity.fetchUserInfo()
    } else {
        activity.showErrorAndContinue(result.errorMessage, RenewAccessTokenAction(activity))
    }
}

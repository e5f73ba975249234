@file:JvmName("SplashActivity_AccessTokenKt")

package com.nortenix.app.kotlin

import com.nortenix.common.api.AccessToken
import com.nortenix.common.model.Result

external fun SplashActivity.renewAccessToken(expiredToken: AccessToken)

external fun SplashActivity.validateAccessToken()

/**
 * Private to this file; the result payload may be null.
 */
private external fun renewAccessTokenResult(activity: SplashActivity, result: Result<Any?>)

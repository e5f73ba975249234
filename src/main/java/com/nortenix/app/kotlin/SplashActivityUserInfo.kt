@file:JvmName("SplashActivity_UserInfoKt")

package com.nortenix.app.kotlin

import com.nortenix.common.model.Result

external fun SplashActivity.fetchUserInfo()

/**
 * Private to this file; the result payload may be null.
 */
private external fun handleUserInfoResult(activity: SplashActivity, result: Result<Any?>)

package com.nortenix.common.utils

import android.content.SharedPreferences
import android.location.Location

import com.google.gson.Gson
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.UserInfo

/**
 * Every member except gson is native, so the library must load in init before any call.
 */
object CommonSharedPrefUtils {

    init {
        System.loadLibrary("dilates")
    }

    /**
     * A single Gson instance, exposed as a static field for Java callers.
     */
    @JvmField
    val gson: Gson = Gson()

    @JvmStatic
    external fun getInstance(fileName: String): SharedPreferences

    /**
     * Getters for stored objects return nullable types, so callers must handle null.
     */
    @JvmStatic
    external fun getLastKnownLocation(): Location?

    @JvmStatic
    external fun getUserAccessToken(): AccessToken?

    @JvmStatic
    external fun getClientAccessToken(): AccessToken?

    @JvmStatic
    external fun getValidationData(): ValidationData?

    @JvmStatic
    external fun getUserInfo(): UserInfo?

    @JvmStatic
    external fun getFcmToken(): String?

    @JvmStatic
    external fun isPaymentEnabled(): Boolean

    @JvmStatic
    external fun setWalletBalanceVisible(value: Boolean)

    @JvmStatic
    external fun isWalletBalanceVisible(): Boolean

    @JvmStatic
    external fun saveUserAccessToken(accessToken: AccessToken)

    @JvmStatic
    external fun saveClientAccessToken(token: AccessToken)

    @JvmStatic
    external fun saveUserInfo(userInfo: UserInfo)

    @JvmStatic
    external fun getNameOnCard(): String

    @JvmStatic
    external fun setRestoreSuccessful(value: Boolean)

    @JvmStatic
    external fun setStickersVersion(value: String)

    @JvmStatic
    external fun getNotificationCount(): Int

    @JvmStatic
    external fun getFingersPrintScanCount(): Int

    /**
     * The native method is bound by this exact name, spelling included, so renaming it breaks the
     * binding.
     */
    @JvmStatic
    external fun setFingersPrintScanCoun(value: Int)

    @JvmStatic
    external fun getRootAcknowledged(): Boolean

    @JvmStatic
    external fun setLastBackupTimeMs(value: Long)

}

package com.nortenix.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.core.content.edit

import com.google.gson.Gson
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.UserInfo

/**
 * The app's preference files: user_data holds the session (tokens, user info, flags),
 * user_settings_file the settings and push token, app_data the app configuration.
 */
object CommonSharedPrefUtils {

    private const val USER_DATA = "user_data"
    private const val USER_SETTINGS = "user_settings_file"
    private const val APP_DATA = "app_data"

    const val KEY_LAST_KNOWN_LATITUDE = "last_known_latitude"
    const val KEY_LAST_KNOWN_LONGITUDE = "last_known_longitude"

    /**
     * A single Gson instance, exposed as a static field for Java callers.
     */
    @JvmField
    val gson: Gson = Gson()

    @JvmStatic
    fun getInstance(fileName: String): SharedPreferences =
        NorteNixApplication.instance.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    private fun <T> readJson(fileName: String, key: String, typeToken: com.google.gson.reflect.TypeToken<T>): T? =
        getInstance(fileName).getString(key, null)?.let { gson.fromJson<T>(it, typeToken.type) }

    /**
     * Getters for stored objects return nullable types, so callers must handle null.
     */
    @JvmStatic
    fun getLastKnownLocation(): Location? {
        val prefs = getInstance(USER_DATA)
        val latitude = prefs.getString(KEY_LAST_KNOWN_LATITUDE, null) ?: return null
        val longitude = prefs.getString(KEY_LAST_KNOWN_LONGITUDE, null) ?: return null
        return Location("").apply {
            this.latitude = latitude.toDouble()
            this.longitude = longitude.toDouble()
        }
    }

    @JvmStatic
    fun getUserAccessToken(): AccessToken? = readJson(USER_DATA, "user_access_token", UserAccessTokenTypeToken())

    @JvmStatic
    fun getClientAccessToken(): AccessToken? = readJson(USER_DATA, "client_access_token", ClientAccessTokenTypeToken())

    /**
     * The validation patterns (appRegex) of the stored app configuration.
     */
    @JvmStatic
    fun getValidationData(): ValidationData? = readJson(APP_DATA, "app_data", ValidationDataTypeToken())

    @JvmStatic
    fun getUserInfo(): UserInfo? = readJson(USER_DATA, "user_info", UserInfoTypeToken())

    @JvmStatic
    fun getFcmToken(): String? = getInstance(USER_SETTINGS).getString("push_token", null)

    @JvmStatic
    fun isPaymentEnabled(): Boolean = getInstance(USER_DATA).getBoolean("is_payment_enabled", false)

    @JvmStatic
    fun setWalletBalanceVisible(value: Boolean) = setPref(USER_DATA, "is_wallet_balance_visible", value)

    @JvmStatic
    fun isWalletBalanceVisible(): Boolean = getInstance(USER_DATA).getBoolean("is_wallet_balance_visible", false)

    /**
     * A token as the server sent it (Gson leaves updatedAt at 0) is stamped with the time it is
     * first saved, from which its expiry is counted; a stored token saved again keeps its stamp.
     */
    @JvmStatic
    fun saveUserAccessToken(accessToken: AccessToken) {
        if (accessToken.updatedAt == 0L) accessToken.updatedAt = System.currentTimeMillis()
        getInstance(USER_DATA).edit { putString("user_access_token", gson.toJson(accessToken)) }
    }

    @JvmStatic
    fun saveClientAccessToken(token: AccessToken) {
        if (token.updatedAt == 0L) token.updatedAt = System.currentTimeMillis()
        getInstance(USER_DATA).edit { putString("client_access_token", gson.toJson(token)) }
    }

    @JvmStatic
    fun saveUserInfo(userInfo: UserInfo) {
        getInstance(USER_DATA).edit { putString("user_info", gson.toJson(userInfo)) }
    }

    @JvmStatic
    fun getNameOnCard(): String = getInstance(USER_DATA).getString("name_on_card", null) ?: ""

    @JvmStatic
    fun setRestoreSuccessful(value: Boolean) = setPref(USER_DATA, "restore_successful", value)

    @JvmStatic
    fun setStickersVersion(value: String) {
        getInstance("stickers").edit { putString("stickers_version", value) }
    }

    @JvmStatic
    fun getNotificationCount(): Int = getInstance("notification_latest_file").getInt("notification_count_key", 0)

    @JvmStatic
    fun getFingersPrintScanCount(): Int = getInstance(USER_DATA).getInt("VERIDIUM_BIOMETRIC_ATTEMPT_COUNT", 0)

    @JvmStatic
    fun setFingersPrintScanCoun(value: Int) {
        getInstance(USER_DATA).edit { putInt("VERIDIUM_BIOMETRIC_ATTEMPT_COUNT", value) }
    }

    @JvmStatic
    fun getRootAcknowledged(): Boolean = getInstance(USER_DATA).getBoolean("root_acknowledged", false)

    @JvmStatic
    fun setLastBackupTimeMs(value: Long) {
        getInstance(USER_DATA).edit { putLong("last_backup_time", value) }
    }

    /**
     * Stores one boolean flag in the named preference file.
     */
    @JvmStatic
    fun setPref(fileName: String, key: String, value: Boolean) {
        getInstance(fileName).edit { putBoolean(key, value) }
    }

    /**
     * Stores one boolean user setting (the settings file that logout clears).
     */
    @JvmStatic
    fun savePref(key: String, value: Boolean) = setPref(USER_SETTINGS, key, value)

    // Kotlin callers read these as properties as well as through the getters above
    val userAccessToken: AccessToken? @JvmName("userAccessToken") get() = getUserAccessToken()
    val clientAccessToken: AccessToken? @JvmName("clientAccessToken") get() = getClientAccessToken()
    val userInfo: UserInfo? @JvmName("userInfo") get() = getUserInfo()
    val fcmToken: String? @JvmName("fcmToken") get() = getFcmToken()
    val validationData: ValidationData? @JvmName("validationData") get() = getValidationData()
    val nameOnCard: String @JvmName("nameOnCard") get() = getNameOnCard()
    val lastKnownLocation: Location? @JvmName("lastKnownLocation") get() = getLastKnownLocation()
    val rootAcknowledged: Boolean @JvmName("rootAcknowledged") get() = getRootAcknowledged()
    val fingersPrintScanCount: Int @JvmName("fingersPrintScanCount") get() = getFingersPrintScanCount()
    val isWalletBalanceVisible: Boolean @JvmName("walletBalanceVisible") get() = isWalletBalanceVisible()
}

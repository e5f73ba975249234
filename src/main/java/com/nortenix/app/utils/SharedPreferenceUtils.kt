/*
 * Stores and clears app and user state across several SharedPreferences files, each opened by name
 * through getInstance, which delegates to CommonSharedPrefUtils. Objects such as AppData, bank
 * maps, themes and MPIN data are saved as Gson JSON strings, and appData reads its object back
 * with the matching TypeToken subclass. clearLoginData and clearDataForNewUser remove overlapping
 * sets of keys and both disable fingerprint authentication; clearDataForNewUser also clears
 * bot_data and the notification count but leaves the access token in place. Each write uses the
 * KTX edit block, which applies asynchronously by default.
 */
package com.nortenix.app.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.nortenix.app.common.AppData
import com.nortenix.app.common.EnvelopeThemes
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.common.model.MPINData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.MyTrueTimeRx
import java.util.HashMap
import java.util.Locale

/**
 * A Simple Utility to store Data in SharedPreference
 */
object SharedPreferenceUtils {

    @JvmStatic
    fun clearLoginData() {
        // Keys are spread over user_data, user_settings_file and current_user_data, and each
        // remove is its own asynchronous edit.
        getInstance("user_data").edit { remove("user_access_token") }
        getInstance("user_data").edit { remove("user_info") }
        getInstance("user_data").edit { remove("user_login_nortenix") }
        getInstance("user_settings_file").edit { remove("phone_contact_imported") }
        getInstance("current_user_data").edit { remove("current_user_data") }
        getInstance("user_settings_file").edit { remove("show_transaction_history") }
        getInstance("user_settings_file").edit { remove("show_ptt") }
        getInstance("user_settings_file").edit { remove("notification_has_outstanding_bill_key") }
        getInstance("user_data").edit { remove("is_wallet_balance_visible") }
        getInstance("user_data").edit { remove("is_payment_enabled") }
        getInstance("user_data").edit { remove("VERIDIUM_BIOMETRIC_ATTEMPT_COUNT") }
        FingerprintAuthManager.disableFingerprintAuthentication()
    }

    @JvmStatic
    fun clearDataForNewUser() {
        getInstance("user_data").edit { remove("user_info") }
        getInstance("user_data").edit { remove("user_login_nortenix") }
        getInstance("user_data").edit { remove("is_wallet_balance_visible") }
        getInstance("user_settings_file").edit { remove("phone_contact_imported") }
        getInstance("current_user_data").edit { remove("current_user_data") }
        getInstance("user_settings_file").edit { remove("show_transaction_history") }
        getInstance("user_settings_file").edit { remove("show_ptt") }
        getInstance("notification_latest_file").edit { remove("notification_count_key") }
        getInstance("user_data").edit { remove("is_payment_enabled") }
        getInstance("user_data").edit { remove("VERIDIUM_BIOMETRIC_ATTEMPT_COUNT") }
        // Unlike the single-key removals above, clear() wipes every entry in bot_data.
        getInstance("bot_data").edit { clear() }
        FingerprintAuthManager.disableFingerprintAuthentication()
    }

    @JvmStatic
    fun clearWalletEnableData() {
        getInstance("payments_file").edit { clear() }
    }


    @JvmStatic
    val firebaseInstanceIDToken: String
        get() {
            // If getFcmToken returns null, the string template yields the literal text null rather
            // than a null value.
            return "${CommonSharedPrefUtils.getFcmToken()}"
        }

    @JvmStatic
    val nortenixIDAfterLogin: String?
        get() {
            return getInstance("user_data").getString(
                "user_login_nortenix", null)
        }

    @JvmStatic
    fun saveNortenixIDAfterLogin(nortenixID: String) {
        // Lower-casing with Locale.US gives the same stored ID on any device locale, e.g.
        // "NortenixUser" is saved as "nortenixuser".
        getInstance("user_data").edit { putString("user_login_nortenix", nortenixID.lowercase(Locale.US)) }
    }


    @JvmStatic
    fun getInstance(fileName: String): SharedPreferences {
        return CommonSharedPrefUtils.getInstance(fileName)
    }


    @JvmStatic
    val appData: AppData?
         get() {
            val json: String? = getInstance("app_data").getString("app_data", null)
            // A missing key returns null without calling Gson, and the type token tells Gson the
            // target type.
            return if (json != null) Gson().fromJson<AppData>(json, AppDataTypeToken().type) else null
        }


    @JvmStatic
    fun saveAppData(appData: AppData) {
        getInstance("app_data").edit { putString("app_data", Gson().toJson(appData)) }
    }

    @JvmStatic
    fun saveBankNamesMap(mappedBank: Map<String,BankData>) {
        getInstance("mapped_banks_file").edit { putString("mapped_banks_key",Gson().toJson(mappedBank)) }
    }

    @JvmStatic
    fun saveThemes(themeData: HashMap<String, EnvelopeThemes>?) {
        // A null map is still written, because Gson serializes null as the JSON text null.
        getInstance("app_data").edit { putString("themes_data", Gson().toJson(themeData)) }
    }

    @JvmStatic
    fun resetToNormalMPINData() {
        // Resets the fingerprint retry count first, then stores MPINData built from the string
        // "10" and the current time taken from MyTrueTimeRx.
        FingerprintAuthManager.resetRetryCount()
        val data = MyTrueTimeRx.now()
        setMpinData(MPINData ("10", data.time))
    }

    @JvmStatic
    fun setMpinData(mpinData: MPINData) {
        // Data is written only when both the retry time and the remaining count are non-null;
        // otherwise the call does nothing and any earlier mpin_timer_data is kept.
        if (mpinData.invalidMpinRetryTime != null && mpinData.remainingInvalidMpinCount != null) {
            val mpinDataInJson: String = Gson().toJson(mpinData)
            getInstance("user_data").edit { putString(
                "mpin_timer_data", mpinDataInJson) }
        }
    }
}

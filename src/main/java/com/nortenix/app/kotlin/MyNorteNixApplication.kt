/*
 * Starts the app process. It sets up the local DAOs, time sync, the Microblink license, Intercom,
 * Koin and a global RxJava error handler, then branches on login state. A signed-in user gets
 * chat, an XMPP login, background monitoring, local notifications and an Intercom identity;
 * otherwise stored stickers and login data are cleared. The app then listens for FCM token changes
 * and plants the Crashlytics tree. If the version code changed, it drops the cached app config
 * before launching a background fetch that refreshes it.
 */
package com.nortenix.app.kotlin

import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microblink.MicroblinkSDK
import com.nortenix.app.R
import com.nortenix.app.dao.NorteNixDaoCore
import com.nortenix.app.kotlin.base.XMPPSessionManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.notifications.fcm.TokenChangeConnector
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.api.UserInfo
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CrashlyticsTree
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.debitcard.dao.DebitCardDaoCore
import com.nortenix.stickers.dao.StickersDaoCore
import com.nortenix.stickers.dao.StickersStorageManager
import io.intercom.android.sdk.Intercom
import io.reactivex.plugins.RxJavaPlugins
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.nortenix.app.common.AppDataRepository
import com.nortenix.app.kotlin.base.MyAppBackgroundMonitor
import com.nortenix.app.kotlin.dikoin.appModules
import com.nortenix.app.kotlin.notification.LocalNotificationHandler
import com.nortenix.common.utils.NetworkUtils
import io.intercom.android.sdk.identity.Registration
import kotlinx.coroutines.launch

class MyNorteNixApplication : NorteNixApplication(),
    TokenChangeConnector.TokenChangeListener {

    companion object {
        /**
         * The getter is synchronized. Reading it before `onCreate` has assigned it throws, because
         * the property is lateinit.
         */
        @get:Synchronized
        lateinit var instance: MyNorteNixApplication
            private set

        /**
         * Held only in memory, so it is false again after every process start.
         */
        var hasIgnoredUpdateRequest = false
        /**
         * Identifies the signed-in user to Intercom by NorteNix ID, with the e-mail when known.
         */
        fun registerUserWithIntercom(userInfo: UserInfo) {
            // Without a NorteNix ID the method returns before calling Intercom, so the e-mail
            // alone never registers a user.
            val registration = Registration.create().withUserId(userInfo.nortenixId ?: return)
            userInfo.email?.let { registration.withEmail(it) }
            Intercom.client().registerIdentifiedUser(registration)
        }

        fun logoutFromIntercom() {
            Intercom.client().logout()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned straight after `super.onCreate()` so that everything initialized below can
        // already reach the instance.
        instance = this
        NorteNixDaoCore.init(this)
        StickersDaoCore.init(this)
        DebitCardDaoCore.init(this)
        MyTrueTimeRx.initialize()
        // A missing or invalid license file is only logged; startup carries on without it.
        runCatching {
            MicroblinkSDK.setLicenseFile("license.key", this)
        }.exceptionOrNull()?.let {
            Timber.e(it, "Unable to initialize Microblink license")
        }
        Intercom.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id))
        startKoin {
            androidContext(this@MyNorteNixApplication)
            modules(appModules)
        }
        RxJavaPlugins.setErrorHandler(MyNorteNixApplicationConsumer.INSTANCE)
        // The user counts as signed in only when both a stored NorteNix ID and a chat user exist.
        // Any other combination is treated as signed out and the leftover data is wiped.
        if (SharedPreferenceUtils.nortenixIDAfterLogin != null && ChatHelper.getCurrentUser() != null) {
            runCatching {
                // Wrapped so that a Crashlytics failure cannot stop the rest of the signed-in
                // setup.
                FirebaseCrashlytics.getInstance().setUserId(SharedPreferenceUtils.nortenixIDAfterLogin!!)
            }
            ChatHelper.initChatSDK(this)
            XMPPSessionManager.login(ChatHelper.getXMPPAccountDetails())
            enableMyBackgroundMonitor()
            enableLocalNotifications()
            // Assumes user info is stored whenever the check above passes; if it is null, the `!!`
            // throws during startup.
            registerUserWithIntercom(CommonSharedPrefUtils.getUserInfo()!!)
        } else {
            StickersStorageManager.clearStickers()
            SharedPreferenceUtils.clearLoginData()
        }
        // The listener is added in both branches, so tokens are stored even while signed out.
        TokenChangeConnector.shared().addListener(this)
        Timber.plant(CrashlyticsTree())
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setAccessTokenEventListener(XMPPSessionManager)
        checkIfAppIsUpdated()
        getUpdatedAppData()
    }

    /**
     * Shows local notifications for chat events while the user is signed in.
     */
    fun enableLocalNotifications() {
        LocalNotificationHandler.handleLocalNotifications()
    }

    /**
     * Follows the app going to and coming back from the background (chat presence and backups).
     */
    fun enableMyBackgroundMonitor() {
        MyAppBackgroundMonitor.shared(this).setEnabled(true)
    }

    /**
     * After an update the stored app config belongs to the old version, so it is dropped and
     * fetched again.
     */
    private fun checkIfAppIsUpdated() {
        val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        val prefs = SharedPreferenceUtils.getInstance("app_data")
        // A missing entry reads as -1, so a fresh install also counts as updated. For example,
        // stored -1 against version 42 removes "app_data" and stores 42; the next start with 42
        // changes nothing. This runs before the refresh below is launched.
        if (prefs.getInt("app_version_code", -1) != versionCode) {
            prefs.edit { remove("app_data").putInt("app_version_code", versionCode) }
        }
    }

    /**
     * Refreshes the stored app config (get-config) in the background.
     */
    private fun getUpdatedAppData() {
        // Runs in the process lifecycle scope. The config is saved only when the call succeeds and
        // returns data, so a failed fetch keeps the previous config.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val response = AppDataRepository(NetworkUtils(this@MyNorteNixApplication)).getApiData()
            val appData = response.data?.data
            if (response.success && appData != null) SharedPreferenceUtils.saveAppData(appData)
        }
    }

    /**
     * Keeps a new FCM token and, for a signed-in user, sends it to the chat push service.
     */
    override fun updated(token: String?) {
        // Null or empty tokens are ignored and the stored token is left unchanged.
        if (token.isNullOrEmpty()) return
        CommonSharedPrefUtils.getInstance("user_settings_file").edit { putString("push_token", token) }
        if (ChatHelper.getCurrentUser() != null) {
            // Failures to enable chat push are logged and not rethrown, so the token stays saved
            // either way.
            runCatching { ChatHelper.enablePushNotifications() }.exceptionOrNull()?.let { Timber.e(it) }
        }
    }
}

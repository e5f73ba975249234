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

class MyNorteNixApplication : NorteNixApplication(),
    TokenChangeConnector.TokenChangeListener {

    companion object {
        init {
            // Loads the native library before any external member of this class is called.
            System.loadLibrary("dilates")
        }

        @get:Synchronized
        lateinit var instance: MyNorteNixApplication
            private set

        var hasIgnoredUpdateRequest = false
        external fun registerUserWithIntercom(userInfo: UserInfo)
        external fun logoutFromIntercom()
    }

    override fun onCreate() {
        super.onCreate()
        // Set right after super.onCreate so the init steps below can reach the application through
        // instance.
        instance = this
        NorteNixDaoCore.init(this)
        StickersDaoCore.init(this)
        DebitCardDaoCore.init(this)
        MyTrueTimeRx.initialize()
        // A missing or invalid Microblink license is only logged, so startup goes on without it.
        runCatching {
            MicroblinkSDK.setLicenseFile("license.key", this)
        }.exceptionOrNull()?.let {
            Timber.e(it, "Unable to initialize Microblink license")
        }
        Intercom.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id))
        startKoin {
            androidContext(this@MyNorteNixApplication)
        }
        // Routes RxJava errors that have no subscriber to Timber instead of the default handler,
        // which would crash the app.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }
        // The session is restored only when both a saved ID and a chat user exist. Otherwise
        // stickers and login data are cleared, so partial login state is not kept.
        if (SharedPreferenceUtils.getNortenixIDAfterLogin() != null && ChatHelper.getCurrentUser() != null) {
            runCatching {
                FirebaseCrashlytics.getInstance().setUserId(SharedPreferenceUtils.getNortenixIDAfterLogin()!!)
            }
            ChatHelper.initChatSDK(this)
            XMPPSessionManager.login(ChatHelper.getXMPPAccountDetails())
            enableMyBackgroundMonitor()
            enableLocalNotifications()
            // Throws if user info is absent even though the ID and chat user were found.
            registerUserWithIntercom(CommonSharedPrefUtils.getUserInfo()!!)
        } else {
            StickersStorageManager.clearStickers()
            SharedPreferenceUtils.clearLoginData()
        }
        TokenChangeConnector.shared().addListener(this)
        // Planted late, so this tree gets nothing logged earlier in this method.
        Timber.plant(CrashlyticsTree())
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setAccessTokenEventListener(XMPPSessionManager)
        checkIfAppIsUpdated()
        getUpdatedAppData()
    }

    external fun enableLocalNotifications()
    external fun enableMyBackgroundMonitor()
    private external fun checkIfAppIsUpdated()
    private external fun getUpdatedAppData()
    override external fun updated(token: String?)
}

/*
 * Keeps one XMPP chat session alive for the app: it logs in through ChatSDK and then runs a
 * background coroutine loop that checks the connection every 5 s, or every 30 s while the app is
 * in the background and the pull service is not running. When a check fails, the loop forces a
 * full login until it succeeds or is stopped. Access token events trigger a fresh login, a logout
 * or a jump to the login screen. Connectivity events from XMPPManager are passed on to the
 * optional chatConnectivityListener. The object's fields hold the shared state: sessionCheck holds
 * the one running loop, shouldStop ends it, and currentDelay and lastConnCheckTime decide whether
 * a running loop should be restarted.
 */
package com.nortenix.app.kotlin.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import androidx.lifecycle.MutableLiveData

import co.weldania.core.events.NetworkEvent
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.NetworkManager
import co.weldania.core.types.AccountDetails
import co.weldania.core.utils.AppBackgroundMonitor
import co.weldania.xmpp.XMPPManager
import co.weldania.xmpp.utils.NortenixSharedPreferences

import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.authentication.login.LoginActivity
import com.nortenix.app.kotlin.chat.chatsdk.extension.MessageArchivePuller
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.dispatcher.MessageDispatcher
import com.nortenix.app.kotlin.chat.message.worker.PullMessagesServiceXMPP
import com.nortenix.app.kotlin.notification.LocalNotificationHandler
import com.nortenix.common.listener.AccessTokenEventListener
import com.nortenix.common.listener.ChatConnectivityListener
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jivesoftware.smack.SmackException

import timber.log.Timber

/**
 * The object registers itself as XMPPManager's connectivity listener each time a session loop
 * starts, so server events come back through the overrides below.
 */
object XMPPSessionManager : AccessTokenEventListener, ChatConnectivityListener {

    private const val MIN_INTERVAL: Long = 5000
    private const val MAX_INTERVAL: Long = 30000L

    /**
     * Holds the wait chosen for the current pass of the loop. A value above MIN_INTERVAL means the
     * loop is in its slow background mode, which shouldRestartSessionCheck treats as a reason to
     * restart.
     */
    private var currentDelay: Long = MIN_INTERVAL

    var isConnected = false
    var shouldPerformFullLogin = false
    /**
     * Set by stopSessionCheck and logout, and cleared only when login succeeds. It ends both the
     * check loop and the forced reconnection loop.
     */
    private var shouldStop = false
    private var sessionCheck: Job? = null
    /**
     * Starts at 0, so before the first check the time since the last check is huge and counts as
     * overdue.
     */
    private var lastConnCheckTime: Long = 0L
    private var TAG = XMPPSessionManager::class.java.simpleName
    var chatConnectivityListener: ChatConnectivityListener? = null

    /**
     * Starts the session check, or restarts it if the running one needs a restart
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun checkSessionAlive(context: Context, timeout: Long = 3000L) {
        // Launch a new job if it is not running
        if (!(sessionCheck?.isActive == true)) {
            // This branch handles both a job that was never started and one that has finished or
            // was cancelled.
            sessionCheck = startSessionCheck(context, timeout)
            return
        }
        // If a session check is already running but is due for a restart, restart it
        if (shouldRestartSessionCheck(context)) {
            Timber.tag(TAG).d("Restarting session check")
            sessionCheck?.cancel()
            sessionCheck = startSessionCheck(context, timeout)
            return
        } else {
            Timber.tag(TAG).d("Session check is already in progress")
        }
    }

    /**
     * Returns a bool indicating if a session check should be initiated
     */
    private fun shouldRestartSessionCheck(context: Context): Boolean {
        // This method is only reached while the job is active, so it returns true exactly when
        // currentDelay > 5000 or when more than 5 s have passed since the last check and the
        // network is up. For example, if the loop is sleeping 30 000 ms in the background and the
        // app calls checkSessionAlive again, the loop is restarted and its next check comes after
        // 5 000 ms.
        return if (sessionCheck?.isActive == true
            && !((sessionCheck?.isActive == true && currentDelay > MIN_INTERVAL)
                    || (timeSinceLastCheck() > MIN_INTERVAL && isInternetAvailable(context)))
        ) {
            false
        } else {
            true
        }
    }

    /**
     * Performs session check on the I/O thread
     */
    private fun startSessionCheck(context: Context, timeout: Long = 3000L): Job {
        // The job is launched in GlobalScope, so it is tied to no screen's lifecycle and runs
        // until it is cancelled, shouldStop is set, or an exception escapes.
        return GlobalScope.launch {
            withContext(Dispatchers.IO) {
                performSessionCheck(context, timeout)
            }
        }
    }

    /**
     * Returns the time since the last check is performed
     */
    private fun timeSinceLastCheck(): Long {
        return System.currentTimeMillis() - lastConnCheckTime
    }

    private suspend fun performSessionCheck(context: Context, timeout: Long) {
        try {
            XMPPManager.shared().chatConnectivityListener = this
            // Exit the loop once shouldStop is set
            while (!shouldStop) {
                // The delay is picked again on every pass, so moving the app to or from the
                // background changes the wait starting with the next pass.
                currentDelay = getDelayValue()
                delay(currentDelay)

                isConnected = ChatHelper.isConnected(true, timeout)
                // The timestamp is recorded after every check, whether it passed or failed.
                lastConnCheckTime = System.currentTimeMillis()

                if (!isConnected && !shouldStop) {
                    // The dispatcher is halted and Smack's own reconnection is aborted, so only
                    // the forced login below is running. The call blocks this loop until it
                    // reconnects or shouldStop is set.
                    MessageDispatcher.shouldStop = true
                    XMPPManager.shared().reconnectionManager().abortPossiblyRunningReconnection()
                    attemptForcedReconnection(context)
                } else {
                    Timber.tag(TAG).d("Already connected")
                    // Queued messages are processed on every successful check.
                    MessageDispatcher.processMessages()
                }
            }
        } catch (ex: Exception) {
            // Any exception, including the cancellation thrown from delay, ends the loop. The job
            // then completes, so the next checkSessionAlive starts a new one.
            ex.printStackTrace()
            Timber.tag(TAG).d("Session check status: %s", sessionCheck?.isActive)
        }
    }

    private fun getDelayValue(): Long {
        // Example: in the background with PullMessagesServiceXMPP not running, the wait is 30 000
        // ms. In every other case it is 5 000 ms.
        if (AppBackgroundMonitor.instance.inBackground() && !PullMessagesServiceXMPP.isRunning) {
            return MAX_INTERVAL
        }
        return MIN_INTERVAL
    }

    /**
     * Logs in to the chat server and emits the result
     */
    @SuppressLint("CheckResult")
    fun login(details: AccountDetails): MutableLiveData<Result<String>> {
        // The LiveData is returned at once. Its value is posted later from the Rx callbacks, or
        // right away if a credential is null.
        val data = MutableLiveData<Result<String>>()
        if (details.username == null) {
            data.postValue(Result(false, errorMessage = "Chat username is Null"))
        } else if (details.password == null) {
            data.postValue(Result(false, errorMessage = "Chat password is Null"))
        } else {
            //Initiate ChatSDK Authentication
            ChatSDK.auth().authenticate(details).andThen(Completable.create {
                try {
                    // Wait for ChatSDK to initialize
                    while (ChatSDK.currentUser() == null) {
                        Thread.sleep(1000)
                    }

                    // Update Keys and Enable Push Notifications
                    ChatHelper.updatevCardIfRequired()
                    ChatHelper.enablePushNotifications()

                    it.onComplete()
                } catch (e: Exception) {
                    it.onError(e)
                }
            }.subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    // Reset the shouldStop flag so that the session check doesn't exit immediately
                    shouldStop = false
                    // isConnected is set here, so the loop started next begins from a connected
                    // state.
                    isConnected = true
                    ChatHelper.saveCurrentUserData()
                    checkSessionAlive(MyNorteNixApplication.instance)

                    data.postValue(Result(true, "ChatSDK Authentication Successful"))
                }, { error ->
                    Timber.e(error, "Unable to login to chat server chat.example")

                    // Start XMPP reconnection monitor
                    checkSessionAlive(MyNorteNixApplication.instance)

                    // Mark the post-authentication as unsuccessful
                    NortenixSharedPreferences.setPostAuthSuccess(false)

                    data.postValue(
                        Result(
                            false,
                            errorMessage = "We could not process your request. Please wait for a few minutes and try again."
                        )
                    )

                    // Broadcast the disconnected event
                    NetworkManager.shared().a.bus.send(NetworkEvent.disconnected())
                })
        }
        return data
    }

    /**
     * @return true if internet is available, false otherwise
     */
    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network counts as offline, the same as a network that is neither
        // connected nor connecting.
        if (connectivityManager.activeNetworkInfo == null
            || !connectivityManager.activeNetworkInfo!!.isConnectedOrConnecting
        ) {
            Timber.tag(TAG).d("Internet connectivity is unavailable")
            return false
        }
        return true
    }

    private suspend fun attemptForcedReconnection(context: Context) {
        // The first attempt runs at once. Later attempts come after each 5 s delay.
        isConnected = reconnect(context)
        // Retries every 5 s until connected or shouldStop is set. While offline, each attempt
        // returns false without trying to log in.
        while (!isConnected && !shouldStop) {
            delay(MIN_INTERVAL)
            if (shouldStop) break
            isConnected = reconnect(context)
        }
    }

    private fun attemptDisconnection() {
        try {
            if (XMPPManager.shared().connection.isConnected) {
                XMPPManager.shared().connection.disconnect()
            }
        } catch (ex: Exception) {
            Timber.tag(TAG).d("Unable to disconnect: %s", ex.message)
        }
    }

    /**
     * Reconnects with the XMPP server
     */
    private fun attemptReconnection(): Throwable? {
        return try {
            Timber.tag(TAG).d("Trying quick login")
            // Attempt connection to chat server
            if (!XMPPManager.shared().connection.isConnected) {
                XMPPManager.shared().connection.connect()
            }

            // Attempt login to chat server
            if (!XMPPManager.shared().connection.isAuthenticated) {
                XMPPManager.shared().connection.login()
            }
            null
        } catch (ex: SmackException.AlreadyLoggedInException) {
            Timber.tag(TAG).d("Quick login failed: %s", ex.message)
            null
        } catch (ex: NullPointerException) {
            performFullLogin()
        }
    }

    /**
     * Attempts a full login and returns any error returned
     * from XMPP
     */
    private fun performFullLogin(): Throwable? {
        Timber.tag(TAG).d("Performing full login")
        // ignoreElement().blockingGet() blocks the calling thread (here the IO dispatcher) and
        // returns the error the connection ended with, or null when it succeeded.
        return XMPPManager.shared().openConnection(
            ChatHelper.getXMPPUserNameForLogin(),
            ChatHelper.getXMPPPasswordForLogin()
        ).ignoreElement().blockingGet()
    }

    private suspend fun reconnect(context: Context): Boolean {
        // If internet is not available, skip the reconnection process
        // until it becomes available again
        if (!isInternetAvailable(context)) {
            chatConnectivityListener?.onChatServerDisconnected()
            // Offline attempts report a disconnection and return without calling performFullLogin.
            return false
        }
        var isReconnectionSuccessful = true
        Timber.tag(TAG).d("Trying to reconnect")
        chatConnectivityListener?.onChatServerReconnecting()
        // Attempt full server login
        val error = performFullLogin()

        if (error != null) {
            // The event type is saved as 2 on failure and 0 on success, in the user_settings_file
            // preferences.
            CommonSharedPrefUtils.getInstance("user_settings_file").edit()
                .putInt("connection_event_type", 2).apply()
            Timber.tag(TAG).d("Unable to connect: %s", error.message)
            chatConnectivityListener?.onChatServerDisconnected()
            isReconnectionSuccessful = false
        } else {
            CommonSharedPrefUtils.getInstance("user_settings_file").edit()
                .putInt("connection_event_type", 0).apply()
            // If the connection was successful, proceed with other tasks
            LocalNotificationHandler.handleLocalNotifications()
            Timber.tag(TAG).d("Connected successfully")
            chatConnectivityListener?.onChatServerConnected()
            // After a successful login it waits 2 s, then processes queued messages and pulls the
            // archive for all groups.
            delay(2000)
            MessageDispatcher.processMessages()
            MessageArchivePuller.pullForAllGroups()
            isReconnectionSuccessful = true
        }
        return isReconnectionSuccessful
    }

    override fun onAccessTokenExpired() {
        Timber.tag(TAG).d("onAccessTokenExpired")
        // Exit session check loop
        MessageDispatcher.shouldStop = true
        // Attempt logout
        runCatching { ChatHelper.disablePushNotifications() }
        runCatching { logout() }
    }

    override fun onAccessTokenInvalidated() {
        Timber.tag(TAG).d("onAccessTokenInvalidated")
        // The session loop is not stopped here. The app cleans up with clearData = false and then
        // opens LoginActivity.
        MyNorteNixApplication.logoutFromIntercom()
        ChatHelper.performCleanUp(clearData = false)
        MyNorteNixApplication.instance.startActivity(
            Intent(
                MyNorteNixApplication.instance,
                LoginActivity::class.java
            ).apply {
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the
                // application context. CLEAR_TASK removes the activities already on the task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        )
    }

    override fun onAccessTokenRenewed() {
        Timber.tag(TAG).d("onAccessTokenRenewed")
        val account = AccountDetails.username(
            ChatHelper.getXMPPUserNameForLogin(),
            ChatHelper.getXMPPPasswordForLogin()
        )
        // The returned LiveData is not observed. A successful login clears shouldStop and restarts
        // the session loop.
        login(account)
    }

    override fun onChatServerConnected() {
        // Each connect event from XMPPManager also processes queued messages and pulls the group
        // archives, like a successful forced reconnection does.
        chatConnectivityListener?.onChatServerConnected()
        MessageDispatcher.processMessages()
        MessageArchivePuller.pullForAllGroups()
    }

    override fun onChatServerDisconnected() {
        chatConnectivityListener?.onChatServerDisconnected()
    }

    override fun onChatServerReconnecting() {
        chatConnectivityListener?.onChatServerReconnecting()
    }

    /**
     * Exit the session check if it is running
     */
    fun stopSessionCheck() {
        // The flag is set before the cancel, so any loop that keeps running after the cancel still
        // exits at its next flag check.
        shouldStop = true
        sessionCheck?.cancel()
    }

    private fun logout() {
        try {
            ChatHelper.logoutChatSDK()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // The flag is set in finally, so the loops stop whether or not the ChatSDK logout
            // throws.
            shouldStop = true
        }
    }
}

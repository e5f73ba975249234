package com.nortenix.app.kotlin.notification

import co.weldania.core.events.NetworkEvent

import io.reactivex.disposables.Disposable

object LocalNotificationHandler {

    // Loads the native library that implements the external members
    init {
        System.loadLibrary("dilates")
    }

    private var TAG: String = LocalNotificationHandler::class.java.simpleName


    private var notificationDisposable: Disposable? = null
    /**
     * The bodies of these external members come from the library loaded above. The binding is by
     * class and method name, so renaming either one fails when it is called.
     */
    external fun handleLocalNotifications(): Unit

    @JvmStatic
    private external fun `handleLocalNotifications$lambda_0`(event: Any?): NetworkEvent?

    @JvmStatic
    private external fun `handleLocalNotifications$lambda_1`(networkEvent: NetworkEvent?)

    @JvmStatic
    private external fun `handleLocalNotifications$lambda_2`(throwable: Throwable?)

    @JvmStatic
    external fun `_lambda$salGY739zKXLo1IEKCpNBw3XnbU`(throwable: Throwable?)

    @JvmStatic
    external fun `_lambda$tMrz_y1H6zVZptmEC_ZAC4PjsbI`(event: Any?): NetworkEvent?

    @JvmStatic
    external fun `_lambda$ujtNHQ835P4VyYgHTJ21tacBWtY`(networkEvent: NetworkEvent?)


}

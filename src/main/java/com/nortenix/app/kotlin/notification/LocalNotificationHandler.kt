package com.nortenix.app.kotlin.notification

import co.weldania.core.events.EventType
import co.weldania.core.events.NetworkEvent
import co.weldania.core.session.InterfaceManager
import co.weldania.core.session.NetworkManager

import io.reactivex.disposables.Disposable
import timber.log.Timber

object LocalNotificationHandler {

    private var TAG: String = LocalNotificationHandler::class.java.simpleName


    private var notificationDisposable: Disposable? = null
    /**
     * Follows the chat adapter's event bus (again after each connection, so one subscription is
     * kept): each event is read as a NetworkEvent and handed on; an error ends the subscription
     * and is logged.
     */
    fun handleLocalNotifications() {
        notificationDisposable?.dispose()
        notificationDisposable = NetworkManager.shared().a?.bus?.toObservable()
            ?.map(LocalNotificationHandlerFunction.INSTANCE)
            ?.subscribe(LocalNotificationHandlerConsumer1.INSTANCE, LocalNotificationHandlerConsumer2.INSTANCE)
    }

    @JvmStatic
    private fun castToNetworkEvent(event: Any?): NetworkEvent? = event as NetworkEvent?

    /**
     * A message added to a thread is told locally only where the interface adapter shows local
     * notifications for that thread.
     */
    @JvmStatic
    private fun notifyMessageAdded(networkEvent: NetworkEvent?) {
        if (networkEvent?.type != EventType.MessageAdded) return
        val thread = networkEvent.thread ?: return
        if (InterfaceManager.shared().a?.showLocalNotifications(thread) == true) {
            Timber.tag(TAG).d("Message added to thread %s", thread.entityID)
        }
    }

    @JvmStatic
    private fun logEventError(throwable: Throwable?) {
        Timber.tag(TAG).e(throwable)
    }

    @JvmStatic
    fun onEventError(throwable: Throwable?) = logEventError(throwable)

    @JvmStatic
    fun toNetworkEvent(event: Any?): NetworkEvent? = castToNetworkEvent(event)

    @JvmStatic
    fun onNetworkEvent(networkEvent: NetworkEvent?) = notifyMessageAdded(networkEvent)


}

/*
 * Extends PushHandler with calls that enable push for an FCM token, disable it, and create a push
 * node. Only the enable call declares checked Smack and XMPP exceptions for Java callers.
 */
package com.nortenix.app.kotlin.chat.chatsdk.extension

import co.weldania.core.handlers.PushHandler
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jxmpp.stringprep.XmppStringprepException

interface MyPushHandler : PushHandler {
    @Throws(
        InterruptedException::class,
        SmackException.NoResponseException::class,
        SmackException.NotConnectedException::class,
        XMPPException.XMPPErrorException::class,
        XmppStringprepException::class
    )
    fun enablePushNotification(fcmToken: String)
    fun disablePushNotification()
    fun createPushNode()
}

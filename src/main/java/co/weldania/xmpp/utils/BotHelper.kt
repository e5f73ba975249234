/*
 * Registers a bot as a stored user and contact, opens a private one-to-one thread with it, and
 * resets a thread's mute metadata so notifications are on.
 */
package co.weldania.xmpp.utils

import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import co.weldania.core.types.ConnectionType
import co.weldania.xmpp.handlers.XMPPThreadHandler

object BotHelper {

    const val IS_MUTED = "isMuted"
    const val MUTE_TIME = "muteTime"
    const val NOTIFICATION_ENABLED = "notificationEnabled"

    fun createBotUser(entityId: String, title: String): User {

        // Fetches the user with this entity ID or creates one, so repeat calls reuse it and
        // overwrite its alias and name.
        val botUser = StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, entityId)
        botUser.alias = title
        botUser.name = title

        botUser.update()
        ChatSDK.currentUser().addContact(botUser, ConnectionType.Bot)

        return botUser
    }

    fun createBotThread(botUser: User) {

        // Creating thread
        ChatSDK.thread().let {
            // Throws ClassCastException if the thread handler is not an XMPPThreadHandler.
            it as XMPPThreadHandler
            it.createDirectThread(
                botUser.name,
                botUser,
                ThreadType.Private1to1
            )
        }
    }

    /**
     * Flags are stored as strings, "0" off and "1" on; the same thread is returned.
     */
    fun setThreadUnMuteMeta(thread: Thread): Thread {
        thread.setMetaValue(IS_MUTED, "0")
        thread.setMetaValue(MUTE_TIME, "0")
        thread.setMetaValue(NOTIFICATION_ENABLED, "1")
        return thread
    }
}

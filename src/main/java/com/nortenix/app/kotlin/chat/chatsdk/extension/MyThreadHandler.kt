/*
 * Extends ThreadHandler with lookups by thread, user and text query, used for members, owners,
 * admins and search results. It also has paging loaders that return RxJava Singles and a call to
 * create a direct thread. The room-role lookups return Smack Affiliate lists, and only those
 * lookups declare the Smack and XMPP exceptions.
 */
package com.nortenix.app.kotlin.chat.chatsdk.extension

import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import co.weldania.core.handlers.ThreadHandler
import io.reactivex.Single
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smackx.muc.Affiliate
import org.jxmpp.stringprep.XmppStringprepException

interface MyThreadHandler : ThreadHandler {

    @Throws(
        InterruptedException::class,
        SmackException.NoResponseException::class,
        SmackException.NotConnectedException::class,
        XMPPException.XMPPErrorException::class,
        XmppStringprepException::class
    )
    fun getMembers(threadId: String): List<Affiliate>
    /**
     * The search and list methods return plain lists straight away rather than Singles.
     */
    fun getUsersMatching(query: String): List<User>
    fun getUsersAll(): List<User>
    fun getThreadsMatching(query: String): List<Thread>
    fun getMessagesMatching(query: String): List<Message>
    /**
     * limit defaults to 12 when Kotlin callers leave it out, but it is nullable, so
     * implementations must handle an explicit null.
     */
    fun loadMoreMediaInfo(
        threadId: Long,
        mediaType: Int,
        message: Message?,
        limit: Long? = 12
    ): Single<List<Message>>
    /**
     * Unlike the other lookups, this can return null, so callers must handle that as well as an
     * empty list.
     */
    fun getUnReadMessagesByThreadId(threadId: Long): List<Message>?

    @Throws(
        InterruptedException::class,
        SmackException.NoResponseException::class,
        SmackException.NotConnectedException::class,
        XMPPException.XMPPErrorException::class,
        XmppStringprepException::class
    )
    fun getOwners(entityID: String): MutableList<Affiliate>

    @Throws(
        InterruptedException::class,
        SmackException.NoResponseException::class,
        SmackException.NotConnectedException::class,
        XMPPException.XMPPErrorException::class,
        XmppStringprepException::class
    )
    fun getAdmins(entityID: String): MutableList<Affiliate>

    /**
     * Emits messages rather than threads, filtered by an optional thread type.
     */
    fun loadMoreThreads(message: Message?, threadType: Int?): Single<List<Message>>
    fun createDirectThread(
        threadEntityID: String,
        otherParticipant: User,
        threadType: Int
    ): Single<Thread>

}

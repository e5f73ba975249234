/*
 * Holds a chat thread's display fields for UI lists and passes them between Android components
 * through a Parcel. The companion's convert functions build an instance from a core Thread, taking
 * the title, image, last-message details, mute state and membership through ChatHelper.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, with
 * an int marker of 0 or 1 before each nullable value. Equality and hashing depend on entityID
 * alone, so two instances with different counts or titles still match in sets and maps.
 */
package com.nortenix.app.kotlin.chat.common.model

import android.os.Parcel
import android.os.Parcelable
import co.weldania.core.dao.Thread
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.types.MessageType
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage

data class UIConversation(
    var id: Long = 0,
    var entityID: String? = null,
    var title: String? = null,
    var imageUrl: String? = null,
    var unreadCount: Int = 0,
    var unreadVoiceCount: Int = 0,
    var lastMessageTime: Long? = null,
    var isMuted: Boolean = false,
    var type: Int = ThreadType.Private1to1,
    var users: List<UIUser>? = null,
    var muteTime: Long = 0,
    var notificationEnabled: Boolean = true,
    var lastMessageType: MessageType = MessageType.Text,
    var lastMessageSender: UIUser? = null,
    var highlightText: String? = null,
    var isDeleted: Boolean? = false,
    var isMember: Boolean? = false,
    var isBotThread: Boolean? = false,
    var lastMessageId: Long? = null
) : Parcelable {

    /**
     * This is computed from users through ChatHelper on every read, so it is never parceled and
     * follows later changes to users.
     */
    val otherUsers: List<UIUser>
        get() = ChatHelper.getOtherUsers(users)

    /**
     * This is declared outside the constructor, so it is left out of the data-class copy, toString
     * and the parcel, and it is null after createFromParcel.
     */
    var lastMessage: UIBaseMessage? = null

    /**
     * This replaces the data-class equality over all constructor fields with a check on entityID
     * only, so two instances whose entityIDs are both null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as UIConversation

        if (entityID != other.entityID) return false

        return true
    }

    /**
     * This matches equals by hashing only entityID, and a null entityID hashes to 0.
     */
    override fun hashCode(): Int {
        return entityID?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(entityID)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeInt(unreadCount)
        parcel.writeInt(unreadVoiceCount)
        // A nullable value is written as a lone 0 marker, or as a 1 marker followed by the value,
        // and createFromParcel checks the marker before it reads anything more.
        if (lastMessageTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastMessageTime!!)
        }
        parcel.writeInt(if (isMuted) 1 else 0)
        parcel.writeInt(type)
        // For example, two users write 1, then 2, then each user's own fields. A null list writes
        // only 0, and an empty list writes 1 then 0 and reads back as an empty ArrayList.
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(users!!.size)
            for (i in 0 until users!!.size) {
                users!![i].writeToParcel(parcel, flags)
            }
        }
        parcel.writeLong(muteTime)
        parcel.writeInt(if (notificationEnabled) 1 else 0)
        // The type is stored by constant name, and MessageType.valueOf throws if the reading side
        // has no constant with that name.
        parcel.writeString(lastMessageType.name)
        if (lastMessageSender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastMessageSender!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(highlightText)
        // This Boolean has three states: 0 means null, otherwise a 1 is followed by 1 for true or
        // 0 for false.
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        }
        if (isMember == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMember!!) 1 else 0)
        }
        if (isBotThread == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBotThread!!) 1 else 0)
        }
        if (lastMessageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastMessageId!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UIConversation> = object : Parcelable.Creator<UIConversation> {
            override fun createFromParcel(parcel: Parcel): UIConversation {
                // The arguments are positional and each read takes the next value, so a difference
                // from writeToParcel's order shifts every later field.
                return UIConversation(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else ArrayList<UIUser>().apply {
                        // The range end is evaluated once, so the count is read a single time
                        // before that many users are read.
                        for (i in 0 until parcel.readInt()) {
                            add(UIUser.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    MessageType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else UIUser.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<UIConversation?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This is the same as convert(thread), but it also keeps the search text for highlighting.
         */
        fun convert(thread: Thread, highlightText: String?): UIConversation {
            val uiConversation = convert(thread)
            uiConversation.highlightText = highlightText
            return uiConversation
        }

        /**
         * muteTime and notificationEnabled keep their defaults of 0 and true, while isMuted comes
         * from ChatHelper.
         */
        fun convert(thread: Thread): UIConversation {
            val conversation = UIConversation(
                id = thread.id.toLong(),
                entityID = thread.entityID,
                title = ChatHelper.getConversationTitle(thread),
                imageUrl = ChatHelper.getConversationImageUrl(thread),
                unreadCount = thread.unreadMessagesCount,
                unreadVoiceCount = thread.unreadVoiceMessagesCount,
                lastMessageTime = ChatHelper.getLastMessageDate(thread),
                isMuted = ChatHelper.isThreadMuted(thread),
                type = thread.type.toInt(),
                users = UIUser.convert(thread.users),
                lastMessageType = ChatHelper.getLastMessageType(thread.lastMessage),
                lastMessageSender = UIUser.convert(ChatHelper.getLastMessageSender(thread)),
                isDeleted = thread.isDeleted,
                isMember = ChatHelper.isMemberOfGroup(thread),
                isBotThread = ChatHelper.isBotThread(thread),
                lastMessageId = thread.lastMessageId
            )

            conversation.lastMessage = ChatHelper.getLastMessage(thread)

            return conversation
        }
    }
}

/*
 * Holds a chat user's display data in a form Android can pass through a Parcel, and builds it from
 * a stored User, a ChatBot or a list of Users through the companion convert functions. Identity
 * rests on entityID alone, because equals and hashCode ignore every other field. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with the same flag layout,
 * since a Parcel stores no field names. The display properties derive their text from entityID and
 * nortenixID.
 */
package com.nortenix.app.kotlin.chat.common.model

import android.os.Parcel
import android.os.Parcelable
import co.weldania.core.dao.User
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.enums.RoleType
import java.util.Date

data class UIUser(
    var id: Long = 0,
    var entityID: String? = null,
    var email: String? = null,
    var lastOnline: Date? = null,
    var isOnline: Boolean? = false,
    var isMe: Boolean? = false,
    var name: String? = null,
    var imageUrl: String? = null,
    var highlightText: String? = null,
    var friendConfirmationRequired: Boolean? = null,
    var searchByNortenixIdAllowed: Boolean? = null,
    var searchByPhoneAllowed: Boolean? = null,
    var roleInGroup: RoleType? = null,
    var nortenixID: String? = null,
    var isPicturePrivate: Boolean? = null,
    var phone: String? = null,
    var verifiedName: String? = null,
    var isBot: Boolean? = false
) : Parcelable {
    /**
     * Throws NullPointerException when entityID is null, so read it only for users that have an
     * entity ID.
     */
    val jidLocalPart: String
        get() = ChatHelper.getJidLocalPart(entityID!!)

    val norteNixId: String?
        get() {
            return this.nortenixID
        }
    /**
     * Falls back to entityID, e.g. nortenixID "abc" gives "abc@nortenix". If both are null the
     * result is "null@nortenix".
     */
    val norteNixIdForDisplay: String
        get() {
            return (norteNixId ?: entityID) + "@nortenix"
        }

    /**
     * Two users with the same entityID are equal even when their names or other fields differ, and
     * two users whose entityID is null are also equal; objects of any other class never match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || javaClass != other.javaClass)
            return false

        val uiUser = other as UIUser
        if (entityID != uiUser.entityID)
            return false

        return true
    }

    /**
     * Hashes only entityID to stay consistent with equals; a null entityID hashes to 0.
     */
    override fun hashCode(): Int {
        return entityID?.hashCode() ?: 0
    }

    /**
     * Lists only the first nine properties and leaves out the privacy settings, role, nortenixID,
     * phone and bot fields.
     */
    override fun toString(): String {
        return "UIUser(id=$id, entityID=$entityID, email=$email, lastOnline=$lastOnline, isOnline=$isOnline, isMe=$isMe, name=$name, imageUrl=$imageUrl, highlightText=$highlightText)"
    }

    // Nullable values are written as a presence flag (0/1) followed by the value itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(entityID)
        parcel.writeString(email)
        // Written as a Serializable, so a null Date round-trips without a separate presence flag.
        parcel.writeSerializable(lastOnline)
        // Example: isOnline = false writes 1 and then 0, while null writes only 0, and the reader
        // then skips the second read.
        if (isOnline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOnline == true) 1 else 0)
        }
        if (isMe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMe == true) 1 else 0)
        }
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(highlightText)
        if (friendConfirmationRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (friendConfirmationRequired == true) 1 else 0)
        }
        if (searchByNortenixIdAllowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (searchByNortenixIdAllowed == true) 1 else 0)
        }
        if (searchByPhoneAllowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (searchByPhoneAllowed == true) 1 else 0)
        }
        // Copied to a local so it smart-casts to non-null; the enum is stored by its name and
        // rebuilt with RoleType.valueOf, so both sides need the same constant names.
        val role = roleInGroup
        if (role == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(role.name)
        }
        parcel.writeString(nortenixID)
        if (isPicturePrivate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPicturePrivate == true) 1 else 0)
        }
        parcel.writeString(phone)
        parcel.writeString(verifiedName)
        if (isBot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBot == true) 1 else 0)
        }
    }

    /**
     * Returning 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UIUser> = object : Parcelable.Creator<UIUser> {
            override fun createFromParcel(parcel: Parcel): UIUser {
                // Kotlin evaluates arguments left to right, so each read here takes values from
                // the parcel in exactly the order writeToParcel wrote them; the value read after a
                // flag runs only when that flag is non-zero.
                return UIUser(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else RoleType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Parcel uses this when it reads a typed array of UIUser; every slot starts as null.
            override fun newArray(size: Int): Array<UIUser?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Delegates to the single-user convert and sets highlightText on its result, which is
         * never null for a non-null user.
         */
        fun convert(user: User, highlightText: String?): UIUser? {
            return convert(user)?.also { it.highlightText = highlightText }
        }

        fun convert(user: User?): UIUser? {
            if (user == null) {
                return null
            }
            // roleInGroup and highlightText stay null and isBot stays false, and a null
            // isPicturePrivate from the User becomes false.
            return UIUser(
                id = user.id.toLong(),
                entityID = user.entityID,
                email = user.email,
                lastOnline = user.lastOnline,
                isOnline = user.isOnline,
                isMe = user.isMe(),
                name = ChatHelper.getUserDisplayName(user),
                imageUrl = user.avatarURL,
                friendConfirmationRequired = ChatHelper.getFriendConfrimationRequired(user),
                searchByNortenixIdAllowed = ChatHelper.getSearchByNortenixIdAllowed(user),
                searchByPhoneAllowed = ChatHelper.getSearchByPhoneAllowed(user),
                nortenixID = ChatHelper.getNorteNixIDFromVCard(user),
                isPicturePrivate = user.isPicturePrivate()?.toBoolean() ?: false,
                phone = ChatHelper.getUserPhoneNumber(user),
                verifiedName = user.name
            )
        }

        /**
         * Returns null for a null bot. Otherwise the bot's description is stored as nortenixID.
         */
        fun convert(bot: ChatBot?): UIUser?
        {
            if (bot != null)
            {
                // id comes from the current clock, so two conversions of the same bot get
                // different ids but still compare equal through entityID; isOnline and isMe keep
                // their false defaults.
                return UIUser(
                    name = bot.title,
                    imageUrl = bot.profileImageUrl,
                    isBot = true,
                    entityID = bot.entityId,
                    searchByNortenixIdAllowed = true,
                    searchByPhoneAllowed = true,
                    nortenixID = bot.description,
                    isPicturePrivate = false,
                    verifiedName = bot.title,
                    id = System.currentTimeMillis()
                )
            }
            return null
        }

        fun convert(users: List<User>): List<UIUser> {
            // The non-null assertion holds because convert returns null only for a null User and
            // this list holds no nulls; the output keeps the input order.
            return users.map { convert(it)!! }
        }
    }
}

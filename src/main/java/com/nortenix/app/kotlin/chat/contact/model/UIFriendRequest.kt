/*
 * Holds a friend request for the UI and carries it between Android components as a Parcelable.
 * Instances are built from the core FriendRequest through convert, written field by field in
 * writeToParcel, and rebuilt by CREATOR. CREATOR must read the fields in exactly the order they
 * are written.
 */
package com.nortenix.app.kotlin.chat.contact.model

import android.os.Parcel
import android.os.Parcelable
import co.weldania.core.dao.FriendRequest
import com.nortenix.app.kotlin.chat.common.model.UIUser

data class UIFriendRequest(
    var id: Long? = null,
    var requestFrom: UIUser? = null,
    var requestTo: UIUser? = null,
    var createdAt: Long? = null,
    var accepted: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written as an int presence flag, 0 for null and 1 for set, followed by its
     * value only when set. So id = 5 with everything else null writes 1, 5L, 0, 0, 0, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id!!)
        }
        if (requestFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested user is written inline into the same parcel, so UIUser.CREATOR must read
            // exactly what UIUser.writeToParcel writes or every later field is misread.
            requestFrom!!.writeToParcel(out, flags)
        }
        if (requestTo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            requestTo!!.writeToParcel(out, flags)
        }
        if (createdAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(createdAt!!)
        }
        if (accepted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean follows its flag as a second int, 1 for true and 0 for false, and
            // createFromParcel treats any nonzero value as true.
            out.writeInt(if (accepted!!) 1 else 0)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = object : Parcelable.Creator<UIFriendRequest> {
            override fun createFromParcel(parcel: Parcel): UIFriendRequest {
                // Arguments are evaluated left to right, which replays the write order id,
                // requestFrom, requestTo, createdAt, accepted; reordering them would desynchronise
                // the parcel.
                return UIFriendRequest(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else UIUser.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else UIUser.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UIFriendRequest?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * Output keeps the input order and size, and an empty list yields an empty list.
         */
        fun convert(friendRequestList: List<FriendRequest>): List<UIFriendRequest> {
            val list = mutableListOf<UIFriendRequest>()
            for (request in friendRequestList) {
                list.add(convert(request))
            }
            return list
        }

        fun convert(friendRequest: FriendRequest): UIFriendRequest {
            // createdAt is stored as the Long from the source value's time property rather than as
            // the object itself, so writeLong can parcel it.
            return UIFriendRequest(
                friendRequest.id,
                UIUser.convert(friendRequest.requestFrom),
                UIUser.convert(friendRequest.requestTo),
                friendRequest.createdAt.time,
                friendRequest.accepted
            )
        }

    }

}

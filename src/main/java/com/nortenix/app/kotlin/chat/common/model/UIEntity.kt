/*
 * Carries an id, an entity ID and an image URL through an Android Parcel, with equality decided by
 * entityID alone. The Parcel constructor reads the three fields in the order that writeToParcel
 * writes them, and the companion CREATOR rebuilds instances through it.
 */
package com.nortenix.app.kotlin.chat.common.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper

open class UIEntity : Parcelable {
    var id: Long = 0
    var entityID: String? = null
    var imageUrl: String? = null
    /**
     * This needs a non-null entityID, because the !! throws NullPointerException when it is null.
     */
    val jidLocalPart: String
        get() = ChatHelper.getJidLocalPart(entityID!!)

    constructor() {}
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        entityID = parcel.readString()
        imageUrl = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes are compared, so a subclass instance never equals a plain UIEntity that
        // has the same entityID.
        if (javaClass != other?.javaClass) return false
        other as UIEntity
        if (entityID != other.entityID) return false
        return true
    }

    override fun hashCode(): Int {
        return entityID?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(entityID)
        dest.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UIEntity> {
        /**
         * This always builds a plain UIEntity, whichever subclass wrote the parcel.
         */
        override fun createFromParcel(parcel: Parcel): UIEntity {
            return UIEntity(parcel)
        }

        override fun newArray(size: Int): Array<UIEntity?> {
            return arrayOfNulls(size)
        }
    }
}

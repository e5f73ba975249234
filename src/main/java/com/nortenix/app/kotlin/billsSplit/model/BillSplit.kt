/*
 * Holds one bill split request and its participants, and moves it between Android components as a
 * Parcelable. The parcel constructor and writeToParcel mirror each other field by field. Nullable
 * booleans go out as a presence int plus a value int, and participants go out as a count followed
 * by one serialized object each. Equality and hashing look only at id and paymentRequestId, so two
 * copies with different amounts or participants still compare equal.
 */
package com.nortenix.app.kotlin.billsSplit.model

import android.os.Parcel
import android.os.Parcelable

data class BillSplit(
        var description: String? = null,
        var creationTime: Long = 0L,
        var participantCount: Int = 0,
        var paidParticipants: Int = 0,
        var amount: Long = 0L,
        var id: String? = null,
        var senderName: String? = null,
        var senderId: String? = null,
        var senderPicUrl: String? = null,
        var sharedAmount: Long = 0L,
        var isDeleted: Boolean = false,
        var paymentRequestId: String? = null,
        var isOpened: Boolean? = true,
        val inboundFlag: Boolean? = true,
        var participants: MutableList<BillSplitParticipantDetailVo> = mutableListOf()
) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them. Changing the order or type on
     * one side without the other makes every later field read the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.run {
                // A leading 0 means null; otherwise the next int is the value. For example, ints 1
                // then 0 give false, and a single 0 gives null.
                if (readInt() == 0) null else readInt() != 0
            },
            parcel.run {
                if (readInt() == 0) null else readInt() != 0
            },
            mutableListOf<BillSplitParticipantDetailVo>().apply {
                // The count written by writeToParcel decides how many objects are read. Each one
                // is cast back to BillSplitParticipantDetailVo, so anything else in the parcel
                // throws here.
                repeat(parcel.readInt()) {
                    add(parcel.readSerializable() as BillSplitParticipantDetailVo)
                }
            }) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeLong(creationTime)
        parcel.writeInt(participantCount)
        parcel.writeInt(paidParticipants)
        parcel.writeLong(amount)
        parcel.writeString(id)
        parcel.writeString(senderName)
        parcel.writeString(senderId)
        parcel.writeString(senderPicUrl)
        parcel.writeLong(sharedAmount)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeString(paymentRequestId)
        // A null isOpened writes a single 0. A non-null value writes 1 and then 1 or 0, matching
        // the two reads in the constructor.
        parcel.run {
            if (isOpened == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isOpened == true) 1 else 0)
            }
        }
        parcel.run {
            if (inboundFlag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (inboundFlag == true) 1 else 0)
            }
        }
        parcel.run {
            writeInt(participants.size)
            participants.forEach {
                parcel.writeSerializable(it)
            }
        }
    }

    // Two splits are the same when both id and payment request id match
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        val objectData = other as? BillSplit ?: return false
        return objectData.id == id && objectData.paymentRequestId == paymentRequestId
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals so that equal splits hash alike, with null counting
        // as 0. With both fields null the hash is 0.
        return (id?.hashCode() ?: 0) * 31 + (paymentRequestId?.hashCode() ?: 0)
    }

    /**
     * Parcelable needs a companion named CREATOR. Android calls it to rebuild instances through
     * the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<BillSplit> {
        override fun createFromParcel(parcel: Parcel): BillSplit {
            return BillSplit(parcel)
        }

        override fun newArray(size: Int): Array<BillSplit?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a gift envelope's parties, amount, message, transaction ids and state flags between
 * Android components by flattening them into a Parcel. writeToParcel writes every property in
 * constructor order. CREATOR.createFromParcel reads them back in that same order and passes them
 * positionally to the constructor, so the two sequences must stay in step. Adding, removing or
 * reordering a property needs the same change on both sides. Booleans travel as ints, and nullable
 * strings go through writeString/readString.
 */
package com.nortenix.app.kotlin.gift.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a var with a default, so an instance can be built empty and filled in later;
 * data-class equality and copy cover all constructor properties.
 */
data class GiftEnvelopeRequestModel(
    var envelopeId: String? = null,
    var source: String? = null,
    var destination: String? = null,
    var sourceName: String? = null,
    var destinationName: String? = null,
    var amount: Float = 0.0f,
    var creationTime: Long = 0,
    var modifiedTime: Long = 0,
    var sourcePicUrl: String? = null,
    var destinationPicUrl: String? = null,
    var isInBound: Boolean = false,
    var messageType: String? = null,
    var messageText: String? = null,
    var voiceNoteId: String? = null,
    var loadTransactionId: String? = null,
    var unloadTransactionId: String? = null,
    var loadTimeStamp: String? = null,
    var unloadTimeStamp: String? = null,
    var envelopeThemeId: String? = null,
    var envelopeState: String? = null,
    var canOpenImmediately: Boolean? = null,
    var availableForClaimDate: String? = null,
    var quickbloxId: String? = null,
    var textForNotification: String? = null,
    var isLocked: Boolean = false,
    var isUnClaimed: Boolean = false,
    var isExpired: Boolean = false
) : Parcelable {

    /**
     * flags is not consulted; each property is written exactly once, in declaration order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(envelopeId)
        parcel.writeString(source)
        parcel.writeString(destination)
        parcel.writeString(sourceName)
        parcel.writeString(destinationName)
        // amount is the sixth value in the stream, after five strings, and is read back with
        // readFloat at the same position.
        parcel.writeFloat(amount)
        parcel.writeLong(creationTime)
        parcel.writeLong(modifiedTime)
        parcel.writeString(sourcePicUrl)
        parcel.writeString(destinationPicUrl)
        // Non-null booleans are written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isInBound) 1 else 0)
        parcel.writeString(messageType)
        parcel.writeString(messageText)
        parcel.writeString(voiceNoteId)
        parcel.writeString(loadTransactionId)
        parcel.writeString(unloadTransactionId)
        parcel.writeString(loadTimeStamp)
        parcel.writeString(unloadTimeStamp)
        parcel.writeString(envelopeThemeId)
        parcel.writeString(envelopeState)
        // Nullable boolean: a presence flag, then the value when present
        parcel.writeInt(
            when (canOpenImmediately) {
                null -> 0
                else -> {
                    // This writeInt(1) runs while the outer call's argument is being evaluated, so
                    // the presence flag lands before the value: true gives 1,1, false gives 1,0,
                    // and null gives a single 0.
                    parcel.writeInt(1)
                    when (canOpenImmediately) {
                        true -> 1
                        else -> 0
                    }
                }
            }
        )
        parcel.writeString(availableForClaimDate)
        parcel.writeString(quickbloxId)
        parcel.writeString(textForNotification)
        parcel.writeInt(if (isLocked) 1 else 0)
        parcel.writeInt(if (isUnClaimed) 1 else 0)
        parcel.writeInt(if (isExpired) 1 else 0)
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftEnvelopeRequestModel> {
            // Reads in write order; for canOpenImmediately it reads a second int only when the
            // first is nonzero, which mirrors the one-or-two-int encoding above.
            override fun createFromParcel(parcel: Parcel): GiftEnvelopeRequestModel {
                return GiftEnvelopeRequestModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            // Returns a null-filled array of the requested size for the framework to populate.
            override fun newArray(size: Int): Array<GiftEnvelopeRequestModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

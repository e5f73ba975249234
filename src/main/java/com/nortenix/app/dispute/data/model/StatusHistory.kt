/*
 * Holds one status-history entry of a dispute ticket as Gson maps it from JSON, and lets it pass
 * between Android components as a Parcelable. Every field is nullable and mutable, and the
 * attachment list defaults to an empty list. The Parcel constructor and writeToParcel are a
 * matched pair that must handle fields in the same order, with the Int and list fields prefixed by
 * a presence flag. CREATOR is how Android rebuilds instances from a Parcel, and one helper tests
 * the customer and statusId fields together.
 */
package com.nortenix.app.dispute.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusHistory(
    @SerializedName("assignee")
    var assignee: String? = null,
    @SerializedName("departmentName")
    var departmentName: String? = null,
    @SerializedName("assignedTo")
    var assignedTo: String? = null,
    @SerializedName("customer")
    var customer: String? = null,
    @SerializedName("statusId")
    var statusId: Int? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null,
    @SerializedName("detailId")
    var detailId: String? = null,
    @SerializedName("actionBy")
    var actionBy: String? = null,
    @SerializedName("consumerDescription")
    var consumerDescription: String? = null,
    @SerializedName("statusAttachment")
    var statusAttachment:MutableList<StatusAttachment>?= mutableListOf(),
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("status")
    var status: String? = null

):Parcelable {

    fun isDisputeClosedByUser(): Boolean {
        // The match is case-sensitive, so "yes" fails. A null customer yields false without
        // throwing. For example, customer "YES" with statusId 5 gives true, but statusId null or 4
        // gives false.
        if (customer.equals("YES",ignoreCase = false) && statusId==5)
            return true
        else return false
    }


    // Nullable non-string values are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            StatusAttachment.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString()
    )



    /**
     * The write order here must match the constructor's read order field by field, because a
     * Parcel has no field names and any reordering misaligns every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assignee)
        parcel.writeString(departmentName)
        parcel.writeString(assignedTo)
        parcel.writeString(customer)
        // The value is copied to a local because a mutable property cannot be smart-cast to
        // non-null after the check.
        val statusId = statusId
        if (statusId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusId)
        }
        parcel.writeString(createdDate)
        parcel.writeString(detailId)
        parcel.writeString(actionBy)
        parcel.writeString(consumerDescription)
        val statusAttachment = statusAttachment
        if (statusAttachment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader can build a list of that length. For
            // example, two attachments write 1, then 2, then both payloads. A non-null empty list
            // comes back as an empty list, not null.
            parcel.writeInt(statusAttachment.size)
            for (attachment in statusAttachment) {
                attachment.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(description)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusHistory> = object : Parcelable.Creator<StatusHistory> {
            override fun createFromParcel(parcel: Parcel): StatusHistory {
                return StatusHistory(parcel)
            }

            override fun newArray(size: Int): Array<StatusHistory?> {
                return arrayOfNulls(size)
            }
        }
    }

}

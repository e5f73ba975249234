/*
 * Holds a user's profile, wallet and messaging details as Gson reads them from JSON and as Android
 * passes them between components in a Parcel. JSON keys map to the constructor properties, and a
 * few helpers derive the active mobile number, payment eligibility and a display name.
 * writeToParcel and CREATOR.createFromParcel must stay in the same order, since a Parcel carries
 * no field names and each read consumes exactly what the matching write put there.
 */
package com.nortenix.common.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Two JSON keys differ from the property names: "quickbloxKey" fills qbPassword and "status" fills
 * switchWalletStatus, so renaming a property leaves the wire format unchanged but editing a key
 * does not.
 */
data class UserInfo(
        @Expose @SerializedName("chatProfiles") var chatProfiles: ArrayList<ChatProfile> = arrayListOf(),
        @Expose @SerializedName("gsmProfiles") var gsmProfiles: ArrayList<GsmProfile> = arrayListOf(),
        @Expose @SerializedName("billsDueTodayCount") var billsDueTodayCount: Long = 0L,
        @Expose @SerializedName("notificationCounts") var notificationCounts: NotificationCountResponse? = null,
        @Expose @SerializedName("firstName") var firstName: String? = null,
        @Expose @SerializedName("lastName") var lastName: String? = null,
        @Expose @SerializedName("nortenixId") var nortenixId: String? = null,
        @Expose @SerializedName("quickbloxId") var quickbloxId: String? = null,
        @Expose @SerializedName("quickbloxKey") var qbPassword: String? = null,
        @Expose @SerializedName("walletState") var walletState: String? = null,
        @Expose @SerializedName("walletAccountNumber") var walletAccountNumber: String? = null,
        @Expose @SerializedName("pinBlock") var pinBlock: String? = null,
        @Expose @SerializedName("userBarCode") var userBarCode: String? = null,
        @Expose @SerializedName("kycState") var kycState: String? = null,
        @Expose @SerializedName("status") var switchWalletStatus: String? = null,
        @Expose @SerializedName("state") var state: String? = null,
        @Expose @SerializedName("messageHmacAndroid") var messageHmacAndroid: String? = null,
        @Expose @SerializedName("messageHmacIOS") var messageHmacIOS: String? = null,
        @Expose @SerializedName("messageHmacWeb") var messageHmacWeb: String? = null,
        @Expose @SerializedName("email") var email: String? = null
) : Parcelable {

    // Returns the mobile number of the first GSM profile flagged active in list order, or null
    // when no profile is active.
    fun getActiveMobileNumber(): String? {
        return gsmProfiles.find { it.isActive }?.mobileNumber
    }

    // A null kycState always yields false; otherwise any one of three clauses suffices.
    val paymentEnabled: Boolean get() {
        // For example, kycState "ACTIVE" with state null passes on the second clause, while
        // kycState "PENDING_PIN_BLOCK", switchWalletStatus "ACTIVE" and state "X" passes on the
        // third.
        return kycState?.let {
            (it != "PENDING_PIN_BLOCK"
                    && switchWalletStatus != "PENDING_PIN_BLOCK"
                    && state != null)
                    || it == "ACTIVE"
                    || (switchWalletStatus == "ACTIVE" && state != null)
        } ?: false
    }

    fun getSignUpFullName(): String {
        // String templates render a null part as "null", so firstName "Ann" with lastName null
        // gives "Ann null".
        return "$firstName $lastName"
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as its size followed by that many entries, which the reader uses to
        // know how many to read back.
        parcel.writeInt(chatProfiles.size)
        for (c in chatProfiles)
            c.writeToParcel(parcel, flags)

        parcel.writeInt(gsmProfiles.size)
        for (c in gsmProfiles)
            c.writeToParcel(parcel, flags)
        parcel.writeLong(billsDueTodayCount)
        // A leading 1 or 0 marks whether a NotificationCountResponse follows, because the nested
        // writer cannot itself write null.
        if (notificationCounts != null) {
            parcel.writeInt(1)
            notificationCounts!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null, and readString returns it, so these nullable fields need no
        // presence flag.
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(nortenixId)
        parcel.writeString(quickbloxId)
        parcel.writeString(qbPassword)
        parcel.writeString(walletState)
        parcel.writeString(walletAccountNumber)
        parcel.writeString(pinBlock)
        parcel.writeString(userBarCode)
        parcel.writeString(kycState)
        parcel.writeString(switchWalletStatus)
        parcel.writeString(state)
        parcel.writeString(messageHmacAndroid)
        parcel.writeString(messageHmacIOS)
        parcel.writeString(messageHmacWeb)
        parcel.writeString(email)
    }


    // Android finds this creator by the name CREATOR to rebuild UserInfo objects and arrays.
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            val size = parcel.readInt()
            val chatProfiles = ArrayList<ChatProfile>(size)
            var j = 0
            // Reads exactly size entries, matching the count written first. A size of 0 yields an
            // empty list.
            while (j != size) {
                chatProfiles.add(ChatProfile.CREATOR.createFromParcel(parcel))
                j += 1
            }
            val size2 = parcel.readInt()
            val gsmProfiles = ArrayList<GsmProfile>(size2)
            var k = 0
            while (k != size2) {
                gsmProfiles.add(GsmProfile.CREATOR.createFromParcel(parcel))
                k += 1
            }
            val billsDueTodayCount = parcel.readLong()
            // Reads the flag written by writeToParcel, and only when it is nonzero reads the
            // nested object.
            val notificationCounts = if (parcel.readInt() == 0) null else NotificationCountResponse.CREATOR.createFromParcel(parcel)
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val nortenixId = parcel.readString()
            val quickbloxId = parcel.readString()
            val qbPassword = parcel.readString()
            val walletState = parcel.readString()
            val walletAccountNumber = parcel.readString()
            val pinBlock = parcel.readString()
            val userBarCode = parcel.readString()
            val kycState = parcel.readString()
            val switchWalletStatus = parcel.readString()
            val state = parcel.readString()
            val messageHmacAndroid = parcel.readString()
            val messageHmacIOS = parcel.readString()
            val messageHmacWeb = parcel.readString()
            val email = parcel.readString()
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order, not just the read order.
            return UserInfo(chatProfiles, gsmProfiles, billsDueTodayCount,
                    notificationCounts, firstName,
                    lastName, nortenixId,
                    quickbloxId, qbPassword,
                    walletState, walletAccountNumber,
                    pinBlock, userBarCode,
                    kycState, switchWalletStatus,
                    state, messageHmacAndroid,
                    messageHmacIOS, messageHmacWeb, email)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            // Used by the framework when unparcelling typed arrays, and it returns slots that
            // start as null.
            return arrayOfNulls(size)
        }
    }

}

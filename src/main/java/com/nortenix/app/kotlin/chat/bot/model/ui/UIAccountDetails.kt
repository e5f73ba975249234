/*
 * Carries account details between Android components as a Parcelable: a nullable enabled flag and
 * ten nullable strings. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order. convert builds an instance from AccountDetails.
 */
package com.nortenix.app.kotlin.chat.bot.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.chat.bot.model.AccountDetails

data class UIAccountDetails(val enabled: Boolean? = null, val mappingId: String? = null,
                            val mappingText: String? = null, val accountName: String? = null,
                            val otpText: String? = null, val linkUserUrl: String? = null,
                            val authUserUrl: String? = null, val getMerchantUsersUrl: String? = null,
                            val switchUserUrl: String? = null, val unlinkUserUrl: String? = null,
                            val unlinkMeUrl: String?): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UIAccountDetails> {

            override fun createFromParcel(parcel: Parcel): UIAccountDetails {
                // Arguments are read in constructor order, which is also the order writeToParcel
                // writes them.
                return UIAccountDetails(
                    // presence flag followed by the value when enabled is non-null
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(), //mappingId
                    parcel.readString(), //mappingText
                    parcel.readString(), //accountName
                    parcel.readString(), //otpText
                    parcel.readString(), //linkUserUrl
                    parcel.readString(), //authUserUrl
                    parcel.readString(), //getMerchantUsersUrl
                    parcel.readString(), //switchUserUrl
                    parcel.readString(), //unlinkUserUrl
                    parcel.readString(), //unlinkMeUrl
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<UIAccountDetails?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * A null input returns null. Converted copies always have a null accountName.
         */
        fun convert(uiDetails: AccountDetails?): UIAccountDetails? {
            return uiDetails?.run {
                UIAccountDetails(
                    enabled,
                    mappingId,
                    mappingText,
                    null,
                    otpText,
                    linkUserUrl,
                    authUserUrl,
                    getMerchantUsersUrl,
                    switchUserUrl,
                    unlinkUserUrl,
                    unlinkMeUrl
                )
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The nullable Boolean takes one or two ints. Null writes a single 0, false writes 1
            // then 0, and true writes 1 then 1. The reader first checks the presence int to decide
            // whether to read a second one.
            if (enabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (enabled) 1 else 0)
            }
            // These writes must stay in step with the reader's argument order. Adding or moving a
            // field means changing both sides.
            writeString(mappingId)
            writeString(mappingText)
            writeString(accountName)
            writeString(otpText)
            writeString(linkUserUrl)
            writeString(authUserUrl)
            writeString(getMerchantUsersUrl)
            writeString(switchUserUrl)
            writeString(unlinkUserUrl)
            writeString(unlinkMeUrl)
        }
    }
}

/*
 * Merchant user entry that Gson parses and that Android can pass between components as a
 * Parcelable. The default flag arrives as the is_default string and is read through isDefault().
 * userId, userName, isDefault and timestamp go into the parcel as four strings.
 */
package com.nortenix.app.kotlin.chat.bot.model.api.authentication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MerchantUserDetails(
        @SerializedName("merchant_user_id")
        override val userId : String? = null,
        @SerializedName("merchant_username")
        override val userName : String? = null,
        @SerializedName("is_default")
        private val isDefault : String? = null,
        @SerializedName("timestamp")
        val timestamp : String? = null
) : BaseMerchantUserDetails(), Parcelable {

    /**
     * Only the exact string "1" counts as default; null, "0" or "true" all give false.
     */
    fun isDefault() : Boolean = isDefault == "1"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(isDefault)
        parcel.writeString(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MerchantUserDetails> {
        /**
         * Reads are positional and must follow writeToParcel's write order, or values land in the
         * wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): MerchantUserDetails {
            return MerchantUserDetails(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<MerchantUserDetails?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one remittance partner record that Gson fills from JSON using the serialized names, and
 * flattens it into an Android Parcel and back. writeToParcel and createFromParcel must handle the
 * fields in the same order, or every later field is read from the wrong bytes. Strings are written
 * directly, because Parcel strings can carry null. Each nullable Boolean, Long or Int is preceded
 * by an int flag: 0 for null, 1 for a value that follows.
 */
package com.nortenix.app.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemittancePartnerListItem(

	@SerializedName("searchText")
	val searchText: String? = null,

	@SerializedName("code")
	val code: String? = null,

	@SerializedName("redirectUrl")
	val redirectUrl: String? = null,

	@SerializedName("deleted")
	val deleted: Boolean? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("modifiedDate")
	val modifiedDate: Long? = null,

	@SerializedName("showOnScreen")
	val showOnScreen: Boolean? = null,

	@SerializedName("id")
	val id: String? = null,

	@SerializedName("creationDate")
	val creationDate: Long? = null,

	@SerializedName("order")
	val order: Int? = null
):Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(searchText)
		parcel.writeString(code)
		parcel.writeString(redirectUrl)
		// A Boolean is sent as a presence flag, then 1 or 0; for example, deleted = false writes 1
		// then 0, and null writes only 0.
		if (deleted == null) {
			parcel.writeInt(0)
		} else {        parcel.writeInt(1)
			parcel.writeInt(if (deleted) 1 else 0)
		}
		parcel.writeString(name)
		if (modifiedDate == null) {
			parcel.writeInt(0)
		} else {        parcel.writeInt(1)
			parcel.writeLong(modifiedDate)
		}
		if (showOnScreen == null) {
			parcel.writeInt(0)
		} else {        parcel.writeInt(1)
			parcel.writeInt(if (showOnScreen) 1 else 0)
		}
		parcel.writeString(id)
		if (creationDate == null) {
			parcel.writeInt(0)
		} else {        parcel.writeInt(1)
			parcel.writeLong(creationDate)
		}
		if (order == null) {
			parcel.writeInt(0)
		} else {        parcel.writeInt(1)
			parcel.writeInt(order)
		}
	}

	/**
	 * The framework looks up this companion by the name CREATOR; createFromParcel must read back
	 * exactly the sequence that writeToParcel writes.
	 */
	companion object CREATOR : Parcelable.Creator<RemittancePartnerListItem> {
		override fun createFromParcel(parcel: Parcel): RemittancePartnerListItem {
			return RemittancePartnerListItem(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt() != 0
				},
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readLong()
				},
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt() != 0
				},
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readLong()
				},
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt()
				})
		}

		override fun newArray(size: Int): Array<RemittancePartnerListItem?> {
			return arrayOfNulls(size)
		}
	}
}

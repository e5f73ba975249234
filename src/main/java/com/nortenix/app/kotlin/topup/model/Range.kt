/*
 * Holds a minimum and maximum value as strings plus an optional company id, flattened into a
 * Parcel and rebuilt through CREATOR.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable

data class Range(
		var minValue: String? = "0",
		var maxValue: String? = "0",
		var onelinkCompanyId: String? = null): Parcelable {

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(minValue)
		out.writeString(maxValue)
		out.writeString(onelinkCompanyId)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Range> = object : Parcelable.Creator<Range> {
			// Reads the strings in the order writeToParcel wrote them, so reordering either side
			// would swap fields.
			override fun createFromParcel(parcel: Parcel) = Range(
					parcel.readString(),
					parcel.readString(),
					parcel.readString())

			override fun newArray(size: Int) = arrayOfNulls<Range>(size)
		}
	}

}

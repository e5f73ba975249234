/*
 * Wraps a list of partner items and a count as Gson maps them, and parcels both. The list is
 * written as a presence flag, then its size, then each item's own writeToParcel output back to
 * back. createFromParcel rebuilds it by calling the item CREATOR that many times in the same
 * order.
 */
package com.nortenix.app.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemittancePartners(

	@SerializedName("remittancePartnerList")
	val remittancePartnerList: List<RemittancePartnerListItem>? = null,

	@SerializedName("count")
	val count: Int? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (remittancePartnerList == null) {
			parcel.writeInt(0)
		} else {        parcel.writeInt(1)
			// The size goes before the items so the reader knows how many to parse; an empty list
			// writes 1 then 0 and comes back as an empty list, not null.
			parcel.writeInt(remittancePartnerList.size)
			for (item in remittancePartnerList) {
				item.writeToParcel(parcel, flags)
			}
		}
		// count is stored on its own and is not checked against the list size, so the two can
		// differ.
		if (count == null) {
			parcel.writeInt(0)
		} else {        parcel.writeInt(1)
			parcel.writeInt(count)
		}
	}

	companion object CREATOR : Parcelable.Creator<RemittancePartners> {
		override fun createFromParcel(parcel: Parcel): RemittancePartners {
			return RemittancePartners(
				if (parcel.readInt() == 0) {
					null
				} else {
					// This size sets the ArrayList's initial capacity and the number of items to
					// read.
					val size = parcel.readInt()
					ArrayList<RemittancePartnerListItem>(size).apply {
						// items are written inline, without a class name
						repeat(size) {
							add(RemittancePartnerListItem.CREATOR.createFromParcel(parcel))
						}
					}
				},
				if (parcel.readInt() == 0) {
					null    
				} else {
					parcel.readInt()     
				}     
			)
		}

		override fun newArray(size: Int): Array<RemittancePartners?> {
			return arrayOfNulls(size)
		}
	}
}

/*
 * Describes one residential address that Gson fills from the JSON keys named in the annotations,
 * with location mapped to areaName and subLocation mapped to streetName. It builds a one-line
 * display string and makes all ten fields Parcelable. writeToParcel and createFromParcel must list
 * the fields in the same order.
 */
package com.nortenix.app.kotlin.settings.privacy.address.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResidentialAddressModel(
    @SerializedName("addressId")
    var addressId: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("location")
    var areaName: String? = null,
    @SerializedName("subLocation")
    var streetName: String? = null,
    @SerializedName("buildingNumber")
    var buildingNumber: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("province")
    var province: String? = null,
    @SerializedName("floor")
    var floor: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null
) : Parcelable {

    // Each non-blank part is followed by a space; the result is only trimmed when a city is appended
    fun getFormattedAddress(): String {
        // Country, province, latitude and longitude never appear in the display string.
        var address = ""
        if (!floor.isNullOrBlank()) address += "$floor "
        if (!buildingNumber.isNullOrBlank()) address += "$buildingNumber "
        if (!streetName.isNullOrBlank()) address += "$streetName "
        if (!areaName.isNullOrBlank()) address += "$areaName "
        // Example: floor "3", buildingNumber "12", blank streetName, areaName "Old Town" and city
        // "Harbor" give "3 12 Old Town, Harbor". If every part is blank but the city, the result
        // is ", Harbor". With no city, "3 12 Old Town " keeps its trailing space.
        return if (!city.isNullOrBlank()) address.trim() + ", " + city else address
    }

    /**
     * Writes all ten fields, any of which may be null. Adding a field means inserting it at the
     * same position here and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressId)
        parcel.writeString(city)
        parcel.writeString(areaName)
        parcel.writeString(streetName)
        parcel.writeString(buildingNumber)
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(floor)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResidentialAddressModel> =
            object : Parcelable.Creator<ResidentialAddressModel> {
                // The named arguments only label the values. The mapping is correct only because
                // these reads follow writeToParcel's order.
                override fun createFromParcel(parcel: Parcel): ResidentialAddressModel =
                    ResidentialAddressModel(
                        addressId = parcel.readString(),
                        city = parcel.readString(),
                        areaName = parcel.readString(),
                        streetName = parcel.readString(),
                        buildingNumber = parcel.readString(),
                        country = parcel.readString(),
                        province = parcel.readString(),
                        floor = parcel.readString(),
                        latitude = parcel.readString(),
                        longitude = parcel.readString()
                    )

                override fun newArray(size: Int): Array<ResidentialAddressModel?> =
                    arrayOfNulls(size)
            }
    }
}

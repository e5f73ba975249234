/*
 * Holds a home address for one form section, parcels it along with a nullable Boolean, and builds
 * the text parts of a multipart request. getDataMap writes a key only when its value is present,
 * so callers can pass in a map that already holds other entries. getSectionSummary builds a
 * one-line address string. provinceId is parcelled but is never sent, never labelled in fieldMap
 * and never compared in equals or hashCode. The creator must read values in the exact order
 * writeToParcel writes them.
 */
package com.nortenix.app.payment.enablewallet.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nortenix.common.api.ApiUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ResidentialAddressData(
    @SerializedName("addressId") var addressId: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("addressLineOne") var addressLine1: String? = null,
    @SerializedName("addressLineTwo") var addressLine2: String? = null,
    @SerializedName("landmark") var landMark: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("province") var province: String? = null,
    var provinceId: String? = null,
    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("longitude") var longitude: String? = null,
    var isOtherCitySelected: Boolean? = false
) : NewFormData(), Parcelable {

    /**
     * Keys are the request names from getDataMap and the SerializedName values rather than the
     * Kotlin property names; for example, addressLine1 is labelled under addressLineOne.
     */
    init {
        fieldMap = mapOf(
            "addressId" to "Address Id",
            "city" to "City",
            "addressLineOne" to "Address Line 1",
            "addressLineTwo" to "Address Line 2",
            "landmark" to "LandMark",
            "country" to "Country",
            "province" to "Province",
            "latitude" to "Latitude",
            "longitude" to "Longitude"
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResidentialAddressData> {
            override fun createFromParcel(parcel: Parcel): ResidentialAddressData {
                // The ten string reads follow the order writeToParcel uses: addressId, city,
                // addressLine1, addressLine2, landMark, country, province, provinceId, latitude,
                // longitude.
                return ResidentialAddressData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // presence flag first, then the value
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ResidentialAddressData?>(size)
        }
    }


    override fun getMultiPartData(): List<MultipartBody.Part>? {
        return null
    }

    /**
     * A blank or null text field leaves the map untouched, so any value the caller already stored
     * under that key stays. city, addressLine1, addressLine2, landMark and province are trimmed,
     * while country and addressId are sent as is.
     */
    override fun getDataMap(mutableMap: MutableMap<String, RequestBody>): MutableMap<String, RequestBody> {

        if (!city.isNullOrBlank()) {
            mutableMap["city"] = ApiUtils.getStringRequestBody(city?.trim())
        }
        if (!addressLine1.isNullOrBlank()) {
            mutableMap["addressLineOne"] = ApiUtils.getStringRequestBody(addressLine1?.trim())
        }
        if (!addressLine2.isNullOrBlank()) {
            mutableMap["addressLineTwo"] = ApiUtils.getStringRequestBody(addressLine2?.trim())
        }
        // The address type is always sent as "HOME", whatever the fields hold.
        mutableMap["type"] = ApiUtils.getStringRequestBody("HOME")
        if (!landMark.isNullOrBlank()) {
            mutableMap["landmark"] = ApiUtils.getStringRequestBody(landMark?.trim())
        }
        if (!country.isNullOrBlank()) {
            mutableMap["country"] = ApiUtils.getStringRequestBody(country)
        }
        if (!province.isNullOrBlank()) {
            mutableMap["province"] = ApiUtils.getStringRequestBody(province?.trim())
        }
        if (!addressId.isNullOrBlank()) {
            mutableMap["addressId"] = ApiUtils.getStringRequestBody(addressId)
        }
        // latitude and longitude are only checked for null, so an empty string is still sent.
        if (latitude != null) {
            mutableMap["latitude"] = ApiUtils.getStringRequestBody(latitude)
        }
        if (longitude != null) {
            mutableMap["longitude"] = ApiUtils.getStringRequestBody(longitude)
        }
        // The flag is sent as the text "true" or "false", and a null flag sends nothing.
        if (isOtherCitySelected != null) {
            mutableMap["isOtherCitySelected"] = ApiUtils.getStringRequestBody(isOtherCitySelected.toString())
        }
        return mutableMap
    }

    override fun getSectionSummary(): String {
        var summary = ""
        if (!landMark.isNullOrBlank()) {
            summary += "$landMark "
        }
        if (!addressLine2.isNullOrBlank()) {
            summary += "$addressLine2 "
        }
        if (!addressLine1.isNullOrBlank()) {
            summary += "$addressLine1 "
        }
        if (!city.isNullOrBlank()) {
            // Trimming drops the trailing space before the comma. If only the city is set, the
            // summary becomes just the city with no leading comma.
            summary = summary.trim()
            summary += if (summary.isEmpty()) "$city" else ", $city"
        }

        return summary
    }

    override fun toString(): String {
        return "ResidentialAddressData(addressId=$addressId, city=$city, addressLine1=$addressLine1, addressLine2=$addressLine2, landMark=$landMark, country=$country, province=$province, provinceId=$provinceId, latitude=$latitude, longitude=$longitude, isOtherCitySelected=$isOtherCitySelected)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(addressId)
            writeString(city)
            writeString(addressLine1)
            writeString(addressLine2)
            writeString(landMark)
            writeString(country)
            writeString(province)
            writeString(provinceId)
            writeString(latitude)
            writeString(longitude)
            // presence flag first, then the value
            val otherCitySelected = isOtherCitySelected
            // A null flag writes a single 0, true writes 1 then 1, and false writes 1 then 0, so
            // the reader takes a second int only after a 1.
            if (otherCitySelected == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (otherCitySelected) 1 else 0)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every field except provinceId, the same fields hashed below, so two addresses that
     * differ only in provinceId are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResidentialAddressData) return false

        if (addressId != other.addressId) return false
        if (city != other.city) return false
        if (addressLine1 != other.addressLine1) return false
        if (addressLine2 != other.addressLine2) return false
        if (landMark != other.landMark) return false
        if (country != other.country) return false
        if (province != other.province) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (isOtherCitySelected != other.isOtherCitySelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = addressId?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (addressLine1?.hashCode() ?: 0)
        result = 31 * result + (addressLine2?.hashCode() ?: 0)
        result = 31 * result + (landMark?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (province?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (isOtherCitySelected?.hashCode() ?: 0)
        return result
    }
}

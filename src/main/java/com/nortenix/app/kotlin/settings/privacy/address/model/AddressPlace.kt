/*
 * AddressPlace holds one user address that can be filled from three sources: an Android geocoder
 * Address, a Places SDK Place, or a ResidentialAddressModel through the companion factory. The two
 * instance converters overwrite the mutable fields in place, so the last conversion decides what
 * getFormattedAddress and primaryAddress show.
 */
package com.nortenix.app.kotlin.settings.privacy.address.model

import android.location.Address
import android.os.Parcelable
import com.google.android.libraries.places.api.model.Place
import com.google.gson.annotations.SerializedName
import com.nortenix.app.payment.profile.models.SecurityParams
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/**
 * type and alias start as "HOME", and latitude and longitude start at 0.0, though convertPlace and
 * the factory can set the coordinates to null.
 */
@Parcelize
data class AddressPlace(
        @SerializedName("city") var city: String? = null,
        @SerializedName("addressLineTwo") var addressLineTwo: String? = null,
        @SerializedName("landmark") var landmark: String? = null,
        @SerializedName("type") var type: String? = "HOME",
        @SerializedName("alias") var alias: String = "HOME",
        @SerializedName("addressId") var addressId: String? = null,
        @SerializedName("markRegistered") var markRegistered: Boolean = false,
        @SerializedName("province") var province: String? = null,
        @SerializedName("country") var country: String? = null,
        @SerializedName("subAction") var subAction: String? = null,
        @SerializedName("latitude") var latitude: Double? = 0.0,
        @SerializedName("longitude")var longitude: Double? = 0.0,
        @SerializedName("addressLineOne") var addressLineOne: String? = null,
        var distance: Int? = null,
        var provinceId: String? = null,
        var isOtherCitySelected: Boolean? = false
) : SecurityParams(), Parcelable {

    var addressLine0: String? = null
    private var secondaryAddress: String? = null


    /**
     * A null address leaves every field unchanged. Coordinates and addressLineOne are never
     * touched here. secondaryAddress is built last, so it combines the city, province and country
     * just assigned.
     */
    fun convertAddress(address: Address?) {
        address?.let {
            addressLine0 = it.getAddressLine(0)
            addressLineTwo = it.subLocality ?: ""
            landmark = it.thoroughfare
            city = it.locality ?: null
            province = it.adminArea ?: null
            country = it.countryName ?: null
            secondaryAddress = "$city, $province, $country"
        }
    }


    /**
     * The five text fields are cleared first so that a component missing from this Place cannot
     * keep a value left by an earlier conversion. addressLineOne is not cleared.
     */
    fun convertPlace(place: Place) {
        Timber.tag(TAG).d(place.toString())
        addressLineTwo = null
        landmark = null
        city = null
        province = null
        country = null

        latitude = place.location?.latitude
        longitude = place.location?.longitude
        // Each component goes to the first branch whose type it carries. A neighborhood always
        // replaces addressLineTwo, while a sublocality only fills it when it is still blank, so a
        // neighborhood wins in either order: sublocality "Andheri" then neighborhood "Versova"
        // gives "Versova", and so does the reverse. City and province take shortName, while the
        // other fields take name.
        if (place.addressComponents != null) {
            // If we have address components.
            place.addressComponents?.asList()?.iterator()?.forEach { it ->
                if (it.types.contains("neighborhood")) {
                    addressLineTwo = it.name
                } else if (it.types.contains("sublocality")) {
                    if (addressLineTwo.isNullOrBlank()) {
                        addressLineTwo = it.name
                    }
                } else if (it.types.contains("route")) {
                    landmark = it.name
                } else if (it.types.contains("locality")) {
                    city = it.shortName
                } else if (it.types.contains("administrative_area_level_1")) {
                    province = it.shortName
                } else if (it.types.contains("country")) {
                    country = it.name
                }
            }
        } else {
            // Without address components, fall back to the place name.
            this.addressLineTwo = place.displayName!!
        }
    }


    companion object {
        val address: Address? = null
        private val TAG = AddressPlace::class.java.simpleName

        fun convertAddress(residentialAddressModel: ResidentialAddressModel) : AddressPlace{
            val addressPlace = AddressPlace()
            addressPlace.addressId = residentialAddressModel.addressId
            addressPlace.city = residentialAddressModel.city
            addressPlace.addressLineTwo = residentialAddressModel.areaName ?: ""
            addressPlace.landmark = residentialAddressModel.streetName
            addressPlace.country = residentialAddressModel.country
            addressPlace.province = residentialAddressModel.province
            addressPlace.addressLineOne = residentialAddressModel.floor
            addressPlace.latitude =  residentialAddressModel.latitude?.toDouble()
            addressPlace.longitude =  residentialAddressModel.longitude?.toDouble()
            return addressPlace
        }
    }

    val primaryAddress: String?
        get() {
            return addressLineTwo
        }

    /**
     * Pieces join in the order addressLineOne, landmark, addressLineTwo, skipping blanks, and the
     * city goes after a comma. For example, "4", "MG Road", "Indiranagar" and city "Bengaluru"
     * give "4 MG Road Indiranagar, Bengaluru". Without a city, the result keeps a trailing space.
     */
    fun getFormattedAddress(): String{

        var formattedAddress = ""
        if (!addressLineOne.isNullOrBlank()){
            formattedAddress += "$addressLineOne "
        }
        if (!landmark.isNullOrBlank()) {
            formattedAddress += "$landmark "
        }
        if (!addressLineTwo.isNullOrBlank()){
            formattedAddress += "$addressLineTwo "
        }
        if (!city.isNullOrBlank()) {
            formattedAddress = "${formattedAddress.trim()}, $city"
        }
        return formattedAddress
    }
}

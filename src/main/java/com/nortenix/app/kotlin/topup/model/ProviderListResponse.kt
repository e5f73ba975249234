/*
 * Maps each top-up provider to its packages and their Range values, filled by Gson from the
 * providerPackages key, and parcels that two-level map. Enum keys travel as their names and are
 * rebuilt with valueOf, so writer and reader need the same enum constants. The layout is a null
 * flag, the provider count, then per provider its name, package count and each package name
 * followed by its Range.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.nortenix.common.enums.TopUpPackage
import com.nortenix.common.enums.TopUpProvider

data class ProviderListResponse(
    @SerializedName(value = "providerPackages")
    val packages: Map<TopUpProvider, Map<TopUpPackage, Range>>? = null
) : Parcelable {

    /**
     * Rebuilds into LinkedHashMaps so providers and packages keep their written order; an unknown
     * enum name makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0)
            null else {
            val readInt: Int = parcel.readInt()
            val linkedHashMap: LinkedHashMap<TopUpProvider, LinkedHashMap<TopUpPackage, Range>> =
                LinkedHashMap(readInt)
            for (i in 0 until readInt) {
                val provider = TopUpProvider.valueOf(parcel.readString()!!)
                val readInt2: Int = parcel.readInt()
                val linkedHashMap2: LinkedHashMap<TopUpPackage, Range> =
                    LinkedHashMap(readInt2)
                for (i2 in 0 until readInt2) {
                    linkedHashMap2[TopUpPackage.valueOf(parcel.readString()!!)] =
                        Range.CREATOR.createFromParcel(parcel)
                }
                linkedHashMap[provider] = linkedHashMap2
            }
            linkedHashMap
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (packages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packages.size)
            for ((key, value) in packages) {
                parcel.writeString(key.name)
                parcel.writeInt(value.size)
                for ((key1, value2) in value) {
                    parcel.writeString(key1.name)
                    // Each Range writes itself right after its package name, where the constructor
                    // reads it back.
                    value2.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProviderListResponse> {
        override fun createFromParcel(parcel: Parcel): ProviderListResponse {
            return ProviderListResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProviderListResponse?> {
            return arrayOfNulls(size)
        }
    }
}

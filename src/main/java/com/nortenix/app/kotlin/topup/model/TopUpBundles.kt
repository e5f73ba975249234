/*
 * Groups top-up bundles by provider key, then by package-type name, alongside an optional last
 * top-up and its id, and copies this nested map through a Parcel. The provider and bundle lookups
 * each build a fresh mutable list, and the bundle lookups read only the PREPAID entry.
 * writeToParcel and createFromParcel mirror each other. The layout is the outer map size, then for
 * each key its string, a presence int and, if present, the inner map laid out the same way down to
 * the bundle lists. After the map come the lastTopup flag and data, then the id string.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.enums.TopUpPackage

data class TopUpBundles(
    val bundleMap: HashMap<String, HashMap<String, List<BundleCategoryList>?>?>,
    val lastTopup: SavedTopUp? = null,
    val lastTopupOnelinkId: String? = null
) : Parcelable {

    /**
     * Recomputed on every access, so edits to the returned list never reach bundleMap; keys {"A",
     * "WARID"} yield ["A"], in HashMap iteration order.
     */
    val providers: MutableList<String>
        get() {
            val list = mutableListOf<String>()
            this.bundleMap.map { it.key }.filter { it != "WARID" }
                .let { data ->
                    list.addAll(data)
                }
            return list
        }

    /**
     * Returns an empty list when the provider or its PREPAID entry is missing or null. The string
     * template turns a null title into the text "null" instead of skipping it.
     */
    fun getBundleTypes(provider: String): MutableList<String> {
        val list = mutableListOf<String>()
        this.bundleMap[provider]?.get(TopUpPackage.PREPAID.name)
            ?.map { "${it.title}" }?.let { data ->
                list.addAll(data)
            }
        return list
    }

    fun getBundles(provider: String): MutableList<BundleCategoryList> {
        val list = mutableListOf<BundleCategoryList>()
        this.bundleMap[provider]?.get(TopUpPackage.PREPAID.name)?.let { data ->
            list.addAll(data)
        }
        return list
    }

    companion object CREATOR : Parcelable.Creator<TopUpBundles> {
        // Keys may be null in the parcel, so the map is built with nullable keys and cast afterwards
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TopUpBundles {
            val count = parcel.readInt()
            val bundleMap = HashMap<String?, HashMap<String?, List<BundleCategoryList>?>?>(count)
            for (i in 0 until count) {
                // The key string is read before the presence int, matching writeToParcel. An
                // absent inner map is stored as null under that key rather than left out.
                bundleMap[parcel.readString()] = if (parcel.readInt() == 0) null else {
                    val countDepth1 = parcel.readInt()
                    HashMap<String?, List<BundleCategoryList>?>(countDepth1).apply {
                        for (y in 0 until countDepth1) {
                            this[parcel.readString()] = if (parcel.readInt() == 0) null else {
                                val listSize = parcel.readInt()
                                ArrayList<BundleCategoryList>(listSize).apply {
                                    repeat(listSize) { add(BundleCategoryList.CREATOR.createFromParcel(parcel)) }
                                }
                            }
                        }
                    }
                }
            }
            // lastTopup must be read before the trailing id string, since that is the order
            // writeToParcel writes them.
            val lastTopup = if (parcel.readInt() != 0) SavedTopUp.CREATOR.createFromParcel(parcel) else null
            return TopUpBundles(
                bundleMap as HashMap<String, HashMap<String, List<BundleCategoryList>?>?>,
                lastTopup,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TopUpBundles?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bundleMap.size)
        bundleMap.forEach {
            parcel.writeString(it.key)
            // The flag is written even for a null value, so the reader can tell an empty key slot
            // from a present map.
            parcel.writeInt(if(it.value == null) 0 else 1)
            it.value?.run {
                parcel.writeInt(this.size)
                this.forEach {
                    parcel.writeString(it.key)
                    parcel.writeInt(if(it.value == null) 0 else 1)
                    it.value?.let { bundles ->
                        parcel.writeInt(bundles.size)
                        bundles.forEach { bundle -> bundle.writeToParcel(parcel, flags) }
                    }
                }
            }
        }
        if (lastTopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastTopup.writeToParcel(parcel, flags)
        }
        parcel.writeString(lastTopupOnelinkId)
    }

    override fun describeContents(): Int {
        return 0
    }
}

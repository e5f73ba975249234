/*
 * Holds a biometric verification confirmation: security parameters, fingerprint template data,
 * location, device and account details. getData flattens the inherited security map and every
 * non-null biometric field into one map. writeToParcel and CREATOR.createFromParcel move the
 * fields through a Parcel and must keep the same field order. Fingerprint entries are WSQObject
 * instances that write and read themselves, so their own order must match as well.
 */
package com.nortenix.app.payment.repository.veridium_biometric_verification_models

import android.os.Parcel
import android.os.Parcelable

import com.nortenix.app.payment.profile.models.SecurityParams

data class BiometricVerifyConfirmationParam(
    var securityParams: SecurityParams? = null,
    var fingerTemplate: String? = "TWFueSBoYW5kcyBtYWtlIGxpZ2h0IHdvcmsu",
    var templateType: String? = "WSQ",
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var imei: String? = null,
    var accountType: String? = "SavingORCurrent",
    var fingerPrintDataList: List<WSQObject>? = null,
    var operationType: String? = null
) : SecurityParams() {

    // Inherited security fields first, then the biometric fields that are set
    fun getData(): Map<String, Any> {
        val holder: MutableMap<String, Any> = mutableMapOf()
        // Copies the entries of the inherited toMap() into holder; a later put with the same key
        // overwrites that entry.
        toMap().toMap(holder)
        templateType?.let { holder["templateType"] = it }
        // Coordinates are stored as strings, so the default 0.0 is sent as "0.0" rather than left
        // out.
        latitude?.let { holder["latitude"] = it.toString() }
        longitude?.let { holder["longitude"] = it.toString() }
        imei?.let { holder["imei"] = it }
        accountType?.let { holder["accountType"] = it }
        // The list is stored under the key fingerPrints, not under the property name.
        fingerPrintDataList?.let { holder["fingerPrints"] = it }
        operationType?.let { holder["operationType"] = it }

        return holder
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(securityParams, flags)
        parcel.writeString(fingerTemplate)
        parcel.writeString(templateType)
        // Nullable values are preceded by a 0/1 presence flag
        val latitude = this.latitude
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        val longitude = this.longitude
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
        parcel.writeString(imei)
        parcel.writeString(accountType)
        // The list is written as a presence flag, then its size, then each item in order. A null
        // list is written as flag 0, while an empty list is written as flag 1 with size 0.
        val fingerPrintDataList = this.fingerPrintDataList
        if (fingerPrintDataList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fingerPrintDataList.size)
            for (item in fingerPrintDataList) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(operationType)
    }

    companion object CREATOR : Parcelable.Creator<BiometricVerifyConfirmationParam> {
        override fun createFromParcel(parcel: Parcel): BiometricVerifyConfirmationParam {
            // Reads the fields back in the order writeToParcel wrote them, using this class's
            // loader to resolve the SecurityParams subtype.
            val securityParams = parcel.readParcelable<SecurityParams>(
                BiometricVerifyConfirmationParam::class.java.classLoader
            )
            val fingerTemplate = parcel.readString()
            val templateType = parcel.readString()
            val latitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            val longitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            val imei = parcel.readString()
            val accountType = parcel.readString()
            var fingerPrintDataList: ArrayList<WSQObject>? = null
            // A flag of 0 leaves the list null. Otherwise size items are read, so a size of 0
            // gives an empty list.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                fingerPrintDataList = ArrayList(size)
                for (i in 0 until size) {
                    fingerPrintDataList.add(WSQObject.CREATOR.createFromParcel(parcel))
                }
            }
            val operationType = parcel.readString()
            return BiometricVerifyConfirmationParam(
                securityParams,
                fingerTemplate,
                templateType,
                latitude,
                longitude,
                imei,
                accountType,
                fingerPrintDataList,
                operationType
            )
        }

        /**
         * Returns an array of size null slots for Parcelable array creation.
         */
        override fun newArray(size: Int): Array<BiometricVerifyConfirmationParam?> {
            return arrayOfNulls(size)
        }
    }
}

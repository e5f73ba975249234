/*
 * Holds five optional name fields of a personal-info form section, passes them between Android
 * components as a Parcelable, and turns them into string request bodies for a multipart upload.
 * The init block gives the inherited fieldMap a human-readable label for each request key, and
 * those are the same keys getDataMap writes. The parcel creator must read the fields in the exact
 * order writeToParcel writes them.
 */
package com.nortenix.app.payment.enablewallet.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.api.ApiUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalInfoData(
    var fullName: String? = null,
    var placeOfBirth: String? = null,
    var motherMaidenName: String? = null,
    var fatherName: String? = null,
    var nameOnCard: String? = null
) : NewFormData(), Parcelable {
    /**
     * Keys here match the part names used in getDataMap, so a key renamed in one place must be
     * renamed in the other.
     */
    init {
        fieldMap = mapOf(
            "fullName" to "Name",
            "placeOfBirth" to "Place of Birth",
            "motherMaidenName" to "Mother's Name",
            "fatherName" to "Father's Name",
            "nameOnCard" to "Name on Card"
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PersonalInfoData> {
            // Arguments are positional: the five reads fill fullName, placeOfBirth,
            // motherMaidenName, fatherName and nameOnCard, the same order writeToParcel uses.
            override fun createFromParcel(parcel: Parcel) = PersonalInfoData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<PersonalInfoData?>(size)
        }
    }

    /**
     * Returns null because this section has only text fields and no file parts.
     */
    override fun getMultiPartData(): List<MultipartBody.Part>? {
        return null
    }

    /**
     * All five keys are written on every call, even when a field is null, and each value is
     * trimmed first, so "  Ann " is sent as "Ann". Entries the caller already put under these keys
     * are replaced.
     */
    override fun getDataMap(mutableMap: MutableMap<String, RequestBody>): MutableMap<String, RequestBody> {
        mutableMap["fullName"] = ApiUtils.getStringRequestBody(fullName?.trim())
        mutableMap["placeOfBirth"] = ApiUtils.getStringRequestBody(placeOfBirth?.trim())
        mutableMap["motherMaidenName"] = ApiUtils.getStringRequestBody(motherMaidenName?.trim())
        mutableMap["fatherName"] = ApiUtils.getStringRequestBody(fatherName?.trim())
        mutableMap["nameOnCard"] = ApiUtils.getStringRequestBody(nameOnCard?.trim())
        return mutableMap
    }

    override fun getSectionSummary(): String? {
        // Returns the untrimmed full name. A null or "" name gives null, while a blank name such
        // as "  " is returned as is.
        return if (!fullName.isNullOrEmpty()) "$fullName" else null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(fullName)
            writeString(placeOfBirth)
            writeString(motherMaidenName)
            writeString(fatherName)
            writeString(nameOnCard)
        }
    }

    override fun toString(): String {
        return "PersonalInfoData(fullName=$fullName, placeOfBirth=$placeOfBirth, motherMaidenName=$motherMaidenName, fatherName=$fatherName, nameOnCard=$nameOnCard)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalInfoData) return false

        if (fullName != other.fullName) return false
        if (fatherName != other.fatherName) return false
        if (placeOfBirth != other.placeOfBirth) return false
        if (motherMaidenName != other.motherMaidenName) return false
        if (nameOnCard != other.nameOnCard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fullName?.hashCode() ?: 0
        result = 31 * result + (fatherName?.hashCode() ?: 0)
        result = 31 * result + (motherMaidenName?.hashCode() ?: 0)
        result = 31 * result + (placeOfBirth?.hashCode() ?: 0)
        result = 31 * result + (nameOnCard?.hashCode() ?: 0)
        return result
    }
}

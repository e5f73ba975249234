/*
 * Holds the CNIC section of the wallet-enable form and turns it into upload data. getDataMap adds
 * the number and dates as text parts, and getMultiPartData adds the two card photos as file parts.
 * Rejection feedback lands in the inherited errorData under the fieldMap keys, and
 * getErrorsSummary reads it. writeToParcel and CREATOR must keep the same field order.
 */
package com.nortenix.app.payment.enablewallet.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.api.ApiUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CNICDetailsData(
    var cnic: String? = null,
    var cnicIssueDate: String? = null,
    var cnicExpiryDate: String? = null,
    var isCnicExpiryLifetime: Boolean = false,
    var cnicFrontPhotoPath: String? = null,
    var cnicBackPhotoPath: String? = null,
    var DOB: String? = null,
    var cnicFrontOrignialPath: String? = null,
    var cnicBackOriginalPath: String? = null
) : NewFormData(), Parcelable {

    init {
        // Keys are server field names shared by the rejection data and the request, and values are
        // display labels. updateErrorData routes a rejection entry to this section only when its
        // key appears here.
        fieldMap = mapOf(
            "CNIC" to "CNIC Number",
            "cnicIssueDate" to "Issue Date",
            "cnicExpiryDate" to "Expiry Date",
            "cnicFrontSide" to "Front Image",
            "cnicBackSide" to "Back Image",
            "isCnicExpiryLifetime" to "Life Time",
            "DOB" to "Date of Birth"
        )
    }

    override fun getErrorsSummary(): String? {
        if (getErrorCount() == 0) return null
        val sb = StringBuilder()
        if (getErrorComment("CNIC") != null) {
            sb.append(fieldMap["CNIC"]).append(", ")
        }
        if (getErrorComment("cnicIssueDate") != null) {
            sb.append(fieldMap["cnicIssueDate"]).append(", ")
        }
        if (getErrorComment("cnicExpiryDate") != null) {
            sb.append(fieldMap["cnicExpiryDate"]).append(", ")
        }
        // Both photo keys share one fixed sentence. DOB and lifetime errors are counted but add no
        // text, so a DOB-only error gives "" rather than null.
        if (getErrorComment("cnicFrontSide") != null || getErrorComment("cnicBackSide") != null) {
            sb.append("Take clear photograph of CNIC")
        }
        return sb.toString()

    }

    override fun getSectionSummary(): String? {
        return cnic
    }

    override fun getMultiPartData(): List<MultipartBody.Part>? {
        val multipartList = ArrayList<MultipartBody.Part>()
        cnicFrontPhotoPath?.let {
            // Part names match the fieldMap keys, and a null path skips that side.
            multipartList.add(ApiUtils.getFilePart(File(it), "cnicFrontSide")!!)
        }
        cnicBackPhotoPath?.let {
            multipartList.add(ApiUtils.getFilePart(File(it), "cnicBackSide")!!)
        }
        // With neither path set the result is null, not an empty list.
        return if (multipartList.size > 0) multipartList else null
    }

    override fun getDataMap(mutableMap: MutableMap<String, RequestBody>): MutableMap<String, RequestBody> {
        cnic?.let {
            // Dashes are stripped, so "12345-1234567-1" is sent as "1234512345671".
            mutableMap["CNIC"] = ApiUtils.getStringRequestBody(it.replace("-", ""))
        }

        // The literal "Lifetime" sends no expiry field. Any other value must be in dd.MM.yyyy
        // form, or parse throws ParseException.
        val expiryDate: Long? = if (cnicExpiryDate == "Lifetime") {
            null
        } else {
            // Dates become epoch milliseconds at midnight in the device's default time zone. With
            // the zone set to UTC, "01.01.1970" is sent as "0".
            cnicExpiryDate?.let { SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(it)?.time }
        }
        expiryDate?.let { mutableMap["cnicExpiryDate"] = ApiUtils.getStringRequestBody(it.toString()) }
        val issueDate = cnicIssueDate?.let {
            SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(it)?.time
        }
        issueDate?.let { mutableMap["cnicIssueDate"] = ApiUtils.getStringRequestBody(it.toString()) }

        val dob = DOB?.let { SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(it)?.time }
        dob?.let { mutableMap["DOB"] = ApiUtils.getStringRequestBody(it.toString()) }

        return mutableMap
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cnic)
        parcel.writeString(cnicIssueDate)
        parcel.writeString(cnicExpiryDate)
        // The Boolean goes through the parcel as 1 or 0 and is read back with readInt() != 0.
        parcel.writeInt(if (isCnicExpiryLifetime) 1 else 0)
        parcel.writeString(cnicFrontPhotoPath)
        parcel.writeString(cnicBackPhotoPath)
        parcel.writeString(DOB)
        parcel.writeString(cnicFrontOrignialPath)
        parcel.writeString(cnicBackOriginalPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the CNIC, both dates, the lifetime flag and the two photo paths. DOB and the
     * original-photo paths are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CNICDetailsData) return false

        if (cnic != other.cnic) return false
        if (cnicExpiryDate != other.cnicExpiryDate) return false
        if (cnicIssueDate != other.cnicIssueDate) return false
        if (isCnicExpiryLifetime != other.isCnicExpiryLifetime) return false
        if (cnicFrontPhotoPath != other.cnicFrontPhotoPath) return false
        if (cnicBackPhotoPath != other.cnicBackPhotoPath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cnic?.hashCode() ?: 0
        result = 31 * result + (cnicExpiryDate?.hashCode() ?: 0)
        result = 31 * result + isCnicExpiryLifetime.hashCode()
        result = 31 * result + (cnicFrontPhotoPath?.hashCode() ?: 0)
        result = 31 * result + (cnicBackPhotoPath?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CNICDetailsData> {
            override fun createFromParcel(parcel: Parcel): CNICDetailsData {
                // Arguments are read in constructor parameter order, which is the order
                // writeToParcel writes them.
                return CNICDetailsData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CNICDetailsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

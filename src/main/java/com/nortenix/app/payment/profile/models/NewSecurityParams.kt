/*
 * Collects device, integrity-flag, token and location values into a parcelable holder for a
 * security request, next to PIN and security-question fields that callers set themselves.
 * generateSecurityParamsForActivity fills the device and location fields from an activity. toMap
 * turns the non-null string fields into request parameters, and writeToParcel with CREATOR
 * serialises every field in one fixed order. Because these methods share the public vars,
 * generateSecurityParamsForActivity must run before toMap for its values to appear.
 */
package com.nortenix.app.payment.profile.models

import android.graphics.Point
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.NorteNixSecurityHelper
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

open class NewSecurityParams(
    var devicemodel: String? = null,
    var operatingsystem: String? = null,
    var screenresolution: String? = null,
    var gpslatitude: String? = null,
    var gpslongitude: String? = null,
    var rootedflag: String? = null,
    var baseintegrityflag: String? = null,
    var ctsprofileflag: String? = null,
    var firebasetoken: String? = null,
    var pinBlock: String? = null,
    var isCreateMpin: Boolean? = null,
    var firstSecurityQuestionId: String? = null,
    var firstSecurityQuestionAnswer: String? = null,
    var secondSecurityQuestionId: String? = null,
    var secondSecurityQuestionAnswer: String? = null
) : Parcelable {

    /**
     * Overwrites the device, flag, token and coordinate fields on this instance and leaves the PIN
     * and question fields untouched. Both branches return true, so the result does not show
     * whether a location was found.
     */
    fun generateSecurityParamsForActivity (activity: BaseActivity) : Boolean {
        // Locale.US fixes '.' as the decimal separator whatever the device locale. The pattern
        // keeps at most six fraction digits and drops trailing zeros, so 12.3456789 becomes
        // "12.345679" and -33.5 stays "-33.5".
        val decimalFormat = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US))

        // Getting Device information
        //Screen Resolution
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        // Fills size with the width and height reported by getSize, so 1080 by 2340 gives
        // screenresolution "1080x2340".
        display.getSize(size)
        val width = size.x
        val height = size.y
        devicemodel = Build.MODEL
        // No space is added, so release 13 gives "Android13".
        operatingsystem = "Android" + Build.VERSION.RELEASE
        screenresolution = width.toString() + "x" + height

        // Getting Root Flag
        rootedflag = NorteNixSecurityHelper.isRooted().toString()
        baseintegrityflag = NorteNixSecurityHelper.baseIntegrity.toString()
        ctsprofileflag = NorteNixSecurityHelper.ctsProfileMatch.toString()

        // Getting FCM Token
        firebasetoken = CommonSharedPrefUtils.getFcmToken()

        // Presetting 0.0, which this pattern formats as "0", means both coordinate keys exist even
        // when no location comes back.
        gpslatitude = decimalFormat.format(0.0)
        gpslongitude = decimalFormat.format(0.0)


        val location = activity.getUserCurrentLocation()

        if (location != null) {
            gpslatitude = decimalFormat.format(location.latitude)
            gpslongitude = decimalFormat.format(location.longitude)
        }else {
            return true
        }
        return true
    }

    /**
     * Builds a new map on each call, and only non-null fields become entries, keyed by their field
     * names. pinBlock and isCreateMpin are never added, so they travel only through the parcel.
     */
    open fun toMap(): HashMap<String, String> {
        val reqMap = HashMap<String, String>()
        if (devicemodel != null) {
            reqMap.put("devicemodel", devicemodel!!)
        }
        if (operatingsystem != null) {
            reqMap.put("operatingsystem", operatingsystem!!)
        }
        if (screenresolution != null) {
            reqMap.put("screenresolution", screenresolution!!)
        }
        if (gpslatitude != null) {
            reqMap.put("gpslatitude", gpslatitude!!)
        }
        if (gpslongitude != null) {
            reqMap.put("gpslongitude", gpslongitude!!)
        }
        if (rootedflag != null) {
            reqMap.put("rootedflag", rootedflag!!)
        }
        if (baseintegrityflag != null) {
            reqMap.put("baseintegrityflag", baseintegrityflag!!)
        }
        if (ctsprofileflag != null) {
            reqMap.put("ctsprofileflag", ctsprofileflag!!)
        }
        if (firebasetoken != null) {
            reqMap.put("firebasetoken", firebasetoken!!)
        }
        if (firstSecurityQuestionId != null) {
            reqMap.put("firstSecurityQuestionId", firstSecurityQuestionId!!)
        }
        if (firstSecurityQuestionAnswer != null) {
            reqMap.put("firstSecurityQuestionAnswer", firstSecurityQuestionAnswer!!)
        }
        if (secondSecurityQuestionId != null) {
            reqMap.put("secondSecurityQuestionId", secondSecurityQuestionId!!)
        }
        if (secondSecurityQuestionAnswer != null) {
            reqMap.put("secondSecurityQuestionAnswer", secondSecurityQuestionAnswer!!)
        }

        return reqMap
    }

    /**
     * The write order must match the read order in createFromParcel exactly, so adding or moving a
     * field means changing both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(devicemodel)
        parcel.writeString(operatingsystem)
        parcel.writeString(screenresolution)
        parcel.writeString(gpslatitude)
        parcel.writeString(gpslongitude)
        parcel.writeString(rootedflag)
        parcel.writeString(baseintegrityflag)
        parcel.writeString(ctsprofileflag)
        parcel.writeString(firebasetoken)
        parcel.writeString(pinBlock)
        // Nullable flag: presence marker first, then the value
        val createMpin = isCreateMpin
        // A null writes a single 0, true writes 1 then 1, and false writes 1 then 0.
        if (createMpin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (createMpin) 1 else 0)
        }
        parcel.writeString(firstSecurityQuestionId)
        parcel.writeString(firstSecurityQuestionAnswer)
        parcel.writeString(secondSecurityQuestionId)
        parcel.writeString(secondSecurityQuestionAnswer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewSecurityParams> {
        /**
         * Kotlin evaluates the arguments left to right, so each read lines up with the parameter
         * at the position it was written. For the flag, a 0 marker gives null without a second
         * read, and otherwise the next int gives true when non-zero.
         */
        override fun createFromParcel(parcel: Parcel): NewSecurityParams {
            return NewSecurityParams(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewSecurityParams?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Gathers device, integrity, push-token and location values into one parcelable holder and turns
 * them into a string map. generateSecurityParamsForActivity fills the fields from the activity's
 * display and location, Build, NorteNixSecurityHelper and CommonSharedPrefUtils. toMap then copies
 * the non-null fields among the first nine. writeToParcel and CREATOR must keep the same field
 * order, because the parcel carries values by position, not by name.
 */
package com.nortenix.debitcard.model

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

/**
 * @param devicemodel        Device Model (Optional) - grabbed from android Build.MODEL
 * @param operatingsystem    Operating System e.g. "Android5.0.1" (Optional) - generated from the build release version
 * @param screenresolution   Screen Resolution (e.g. "1024x768") (Optional)
 * @param gpslatitude        GPS Latitude (Optional)
 * @param gpslongitude       GPS Longitude (Optional)
 * @param rootedflag         Whether the phone is rooted or not (Optional) - `true` if rooted else `false`
 * @param baseintegrityflag  Base integrity result reported by NorteNixSecurityHelper
 * @param ctsprofileflag     CTS profile match result reported by NorteNixSecurityHelper
 * @param firebasetoken      Firebase Push Notification token
 */
open class SecurityParams(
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

    var isCreateMpin: Boolean? = null

) : Parcelable {

    fun generateSecurityParamsForActivity(activity: BaseActivity): Boolean {

        // US symbols keep the decimal separator a dot whatever the device locale, and at most six
        // fraction digits are kept, so 12.3456789 becomes "12.345679".
        val decimalFormat = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US))

        // Screen Resolution & Display Data
        val display = activity.windowManager.defaultDisplay
        // getSize fills this Point in place with the display's width in x and height in y.
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y

        // Device Data
        devicemodel = Build.MODEL
        operatingsystem = "Android${Build.VERSION.RELEASE}"
        // A 1080 by 2220 display gives "1080x2220".
        screenresolution = "${width}x$height"
        // Each helper result is stored as its toString text, so these fields hold strings, not
        // booleans.
        rootedflag = NorteNixSecurityHelper.isRooted().toString() // is device rooted?
        baseintegrityflag = NorteNixSecurityHelper.getBaseIntegrity().toString()
        ctsprofileflag = NorteNixSecurityHelper.getCtsProfileMatch().toString()

        // Firebase Data
        firebasetoken =
            CommonSharedPrefUtils.getFcmToken()

        // GPS Data
        gpslatitude = decimalFormat.format(0.0)
        gpslongitude = decimalFormat.format(0.0)
        val userCurrentLocation = activity.getUserCurrentLocation()
        if (null == userCurrentLocation)
            // With no location the zero coordinates stay and the method still reports success;
            // every path returns true.
            return true
        gpslatitude = decimalFormat.format(userCurrentLocation.latitude)
        gpslongitude = decimalFormat.format(userCurrentLocation.longitude)

        return true
    }

    /**
     * Keys are the property names, and a null field is left out rather than sent empty. pinBlock
     * and isCreateMpin are never added. The method is open, so subclasses can extend the map.
     */
    open fun toMap(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        devicemodel?.let { hashMap["devicemodel"] = it }
        operatingsystem?.let { hashMap["operatingsystem"] = it }
        screenresolution?.let { hashMap["screenresolution"] = it }
        gpslatitude?.let { hashMap["gpslatitude"] = it }
        gpslongitude?.let { hashMap["gpslongitude"] = it }
        rootedflag?.let { hashMap["rootedflag"] = it }
        baseintegrityflag?.let { hashMap["baseintegrityflag"] = it }
        ctsprofileflag?.let { hashMap["ctsprofileflag"] = it }
        firebasetoken?.let { hashMap["firebasetoken"] = it }
        return hashMap
    }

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
        // isCreateMpin takes a presence int and then, only if non-null, a value int: null writes
        // 0, true writes 1 then 1, false writes 1 then 0.
        parcel.writeInt(if (isCreateMpin == null) 0 else 1)
        isCreateMpin?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecurityParams> {
        override fun createFromParcel(parcel: Parcel): SecurityParams {
            // Arguments are read in writeToParcel's order. The last one reads the presence int and
            // reads a second int only when the first is non-zero, giving null, true or false.
            return SecurityParams(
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
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 })
        }

        override fun newArray(size: Int): Array<SecurityParams?> {
            return arrayOfNulls(size)
        }
    }

}

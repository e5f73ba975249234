/*
 * Gathers device, integrity and location attributes into a mutable, parcelable holder and exposes
 * them as a string map. generateSecurityParamsForActivity fills nine fields from the activity's
 * display, Build, the security helper and shared preferences. toMap then copies each of those nine
 * that is non-null into a HashMap, so pinBlock and isCreateMpin never appear in it. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order, including the two-int encoding of
 * the nullable Boolean.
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

    /**
     * Overwrites the nine collected fields on each call and leaves pinBlock and isCreateMpin as
     * they were; returns true whenever it completes.
     */
    fun generateSecurityParamsForActivity(activity: BaseActivity): Boolean {

        // Locale.US keeps a dot as the decimal separator whatever the device locale, and the
        // pattern rounds to at most six decimals and drops trailing zeros, e.g. 12.3456789 becomes
        // "12.345679".
        val decimalFormat = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US))

        // Pixel width and height of the default display, joined below as e.g. "1080x2340".
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y

        devicemodel = Build.MODEL
        // No separator is inserted, so release "13" yields "Android13".
        operatingsystem = "Android" + Build.VERSION.RELEASE
        screenresolution = "${width}x$height"
        // The integrity results are stored as their toString text, so map values read "true" or
        // "false" for Boolean results.
        rootedflag = NorteNixSecurityHelper.isRooted().toString()
        baseintegrityflag = NorteNixSecurityHelper.baseIntegrity.toString()
        ctsprofileflag = NorteNixSecurityHelper.ctsProfileMatch.toString()
        firebasetoken = CommonSharedPrefUtils.getFcmToken()

        // Coordinates default to formatted zero so they are still set when getUserCurrentLocation
        // returns null.
        gpslatitude = decimalFormat.format(0.0)
        gpslongitude = decimalFormat.format(0.0)
        activity.getUserCurrentLocation()?.let {
            gpslatitude = decimalFormat.format(it.latitude)
            gpslongitude = decimalFormat.format(it.longitude)
        }

        return true
    }

    /**
     * Keys match the property names, and a null field is left out rather than mapped to an empty
     * value.
     */
    open fun toMap(): HashMap<String, String> {
        val securityParams: HashMap<String, String> = HashMap()
        devicemodel?.let { securityParams["devicemodel"] = it }
        operatingsystem?.let { securityParams["operatingsystem"] = it }
        screenresolution?.let { securityParams["screenresolution"] = it }
        gpslatitude?.let { securityParams["gpslatitude"] = it }
        gpslongitude?.let { securityParams["gpslongitude"] = it }
        rootedflag?.let { securityParams["rootedflag"] = it }
        baseintegrityflag?.let { securityParams["baseintegrityflag"] = it }
        ctsprofileflag?.let { securityParams["ctsprofileflag"] = it }
        firebasetoken?.let { securityParams["firebasetoken"] = it }

        return securityParams
    }

    /**
     * The write order must match the constructor argument order read back in createFromParcel, or
     * fields shift into each other.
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
        // Nullable Boolean: presence marker, then the value
        val createMpin = isCreateMpin
        if (createMpin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (createMpin) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field the Parcelable machinery looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<SecurityParams> {
        override fun createFromParcel(parcel: Parcel): SecurityParams {
            // Reads ten strings in write order, then the presence int: 0 gives null, otherwise a
            // second int is read, with nonzero meaning true.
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
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SecurityParams?> {
            return arrayOfNulls(size)
        }
    }

}

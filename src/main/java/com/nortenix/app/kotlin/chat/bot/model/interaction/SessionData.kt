/*
 * Holds the amount limits, due amount, consumer name and mapId for a chat bot payment step. It is
 * built from the Gson-parsed appRelatedSessionData map and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order and
 * null-flag scheme, or values shift when read back.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.LinkedTreeMap

data class SessionData(
    val minimumAmount: Double? = null,
    val maximumAmount: Double? = null,
    val dueAmount: Double? = null,
    val consumerName: String? = null,
    val mapId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SessionData> {
            override fun createFromParcel(parcel: Parcel): SessionData {
                // Reads back in writeToParcel order: a flag int before each amount, where 0 means
                // null and any other value means a double follows, then the two strings.
                return SessionData(
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SessionData?> {
                return arrayOfNulls(size)
            }

        }

        fun createFromMap(sMap: Map<String, Any?>?): SessionData?{
            @Suppress("UNCHECKED_CAST")
            val sessionDataMap = sMap?.get("appRelatedSessionData") as LinkedTreeMap<String, Any?>?
            var sessionData: SessionData? = null
            if(sessionDataMap != null) {

                val consumerName = sessionDataMap["consumerName"] as String?
                val minAmount = (sessionDataMap["min_amount"] as String?)?.toDouble()
                val maxAmount = (sessionDataMap["max_amount"] as String?)?.toDouble()
                // By position in the constructor call below, billing_amount fills dueAmount.
                val billingAmount = (sessionDataMap["billing_amount"] as String?)?.toDouble()
                val mapId = sessionDataMap["mapId"] as String?
                sessionData = SessionData(minAmount, maxAmount, billingAmount, consumerName, mapId)
            }
            return sessionData
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // Each nullable amount is preceded by a presence flag (0 = null, 1 = value follows)
            if (minimumAmount == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeDouble(minimumAmount)
            }
            if (maximumAmount == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeDouble(maximumAmount)
            }
            if (dueAmount == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeDouble(dueAmount)
            }
            it.writeString(consumerName)
            it.writeString(mapId)
        }
    }

}

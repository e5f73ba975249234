package com.nortenix.app.kotlin.chat.bot.model.api

import android.os.Parcel
import android.os.Parcelable
import java.net.URLEncoder

data class WebInteractionData(
    override val botEntityId: String,
    override val interactionId: String,
    override val sessionData: HashMap<String, String>,
    val accessToken: String?,
    val deviceToken: String?,
    val paymentRequestId: String? = null
) : InteractionData(botEntityId, interactionId, sessionData), Parcelable {

    /**
     * Builds a UTF-8 form-encoded body. botEntityId is sent as branchId, and session entries
     * follow the fixed fields.
     */
    fun getAsPostBody(): ByteArray {
        return StringBuilder().apply {
            append("accessToken=${accessToken.encode()}")
            append("&deviceToken=${deviceToken.encode()}")
            append("&branchId=${botEntityId.encode()}")
            append("&interactionId=${interactionId.encode()}")
            append("&paymentRequestId=${paymentRequestId.encode()}")
            append(sessionData.mapToPostParams())
        }.toString().toByteArray(Charsets.UTF_8)
    }

    private fun HashMap<String, String>?.mapToPostParams(): String {
        val map = this ?: return ""
        return StringBuilder().apply {
            map.entries.forEach { (key, value) ->
                append("&$key=")
                append(value.encode())
            }
        }.toString()
    }

    /**
     * A null value is sent as the text "null", as in paymentRequestId=null. Spaces become "+".
     */
    private fun String?.encode() = URLEncoder.encode(this ?: "null", Charsets.UTF_8.name())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(botEntityId)
        parcel.writeString(interactionId)
        // The entry count goes first so that createFromParcel knows how many key/value pairs to
        // read.
        parcel.writeInt(sessionData.size)
        sessionData.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        // These writes must stay in the order that createFromParcel reads them.
        parcel.writeString(accessToken)
        parcel.writeString(deviceToken)
        parcel.writeString(paymentRequestId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebInteractionData> = object : Parcelable.Creator<WebInteractionData> {
            override fun createFromParcel(parcel: Parcel): WebInteractionData {
                return WebInteractionData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        HashMap<String, String>(size).apply {
                            repeat(size) {
                                put(parcel.readString()!!, parcel.readString()!!)
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<WebInteractionData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries a bot interaction's ids as JSON: toString serialises it with Gson, and convert parses
 * that text back, returning null for null input.
 */
package com.nortenix.app.kotlin.chat.bot.model

import com.google.gson.Gson
import com.google.gson.annotations.Expose

data class InteractionState(
    val botEntityId:String,
    var interactionId:String,
    var paymentRequestId: String? = null
) {

    companion object {

        fun convert(serializedState: String?) : InteractionState? {
            return serializedState?.let{
                Gson().fromJson(it, InteractionState::class.java)
            }

        }
    }

    /**
     * Gson skips JVM-transient fields by default, so interactionData is lost on a toString/convert
     * round trip.
     */
    @Expose(serialize = false, deserialize = false)
    @Transient
    var interactionData : Any? = null

    override fun toString() : String {
        return Gson().toJson(this)
    }
}

/*
 * Gson model with same-named JSON keys, where timestamp is public to read but its setter is
 * private to the class.
 */
package com.nortenix.app.kotlin.mongoose.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MongooseMessage {
    @SerializedName("body")
    @Expose
    var body:String? = null

    @SerializedName("from")
    @Expose
    var from:String? = null

    @SerializedName("id")
    @Expose
    var id:String? = null

    @SerializedName("timestamp")
    @Expose
    var timestamp:Long = 0
        private set

    @SerializedName("to")
    @Expose
    var to:String? = null

    /**
     * Widens an Int to Long and is the only public way to set timestamp.
     */
    fun setTimestamp(time: Int) {
        this.timestamp = time.toLong()
    }

}

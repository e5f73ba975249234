/*
 * Gson model whose fields map to same-named JSON keys, with @Expose letting them through when the
 * Gson instance excludes unannotated fields. Keys absent from the JSON leave strings null and
 * timestamp zero.
 */
package com.nortenix.app.kotlin.mongoose.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MongooseMUCLightMessage {
    @SerializedName("affiliation")
    @Expose
    var affiliation:String? = null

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

    @SerializedName("type")
    @Expose
    var type:String? = null

    @SerializedName("user")
    @Expose
    var user:String? = null
}

/*
 * Gson model for one participant: role and user strings, null unless present in the JSON.
 */
package com.nortenix.app.kotlin.mongoose.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MongooseParticipant {
    @SerializedName("role")
    @Expose
    var role:String? = null

    @SerializedName("user")
    @Expose
    var user:String? = null
}

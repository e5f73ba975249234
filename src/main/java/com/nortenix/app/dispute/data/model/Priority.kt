/*
 * Gson model of a priority, pairing priorityId with its text label from the JSON key "priority".
 */
package com.nortenix.app.dispute.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Priority(

    @SerializedName("priorityId")
    @Expose
    var priorityId: Int? = null,

    @SerializedName("priority")
    @Expose
    var priority: String? = null

)

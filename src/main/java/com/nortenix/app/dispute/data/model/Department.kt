/*
 * Gson model of a department: an id and a name, each null when missing from the JSON.
 */
package com.nortenix.app.dispute.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Department(

    @SerializedName("departmentId")
    @Expose
    var departmentId: Int? = null,

    @SerializedName("departmentName")
    @Expose
    var departmentName: String? = null

)

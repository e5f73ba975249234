/*
 * Gson model that reads the JSON key appRegex into an insertion-ordered map of strings keyed by
 * ValidationEnum.
 */
package com.nortenix.common.utils

import com.google.gson.annotations.SerializedName
import com.nortenix.common.enums.ValidationEnum
import java.util.LinkedHashMap

data class ValidationData(
    @SerializedName("appRegex")
    var validationEnumHashMap: LinkedHashMap<ValidationEnum, String> = linkedMapOf()
)

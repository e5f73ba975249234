/*
 * Each property reads the Gson map entry with the same key; Gson stores JSON numbers as Double.
 */
package com.nortenix.common.api.error_models

import com.google.gson.internal.LinkedTreeMap

data class InvalidMpinApiError(
        val bMap: LinkedTreeMap<String,Any?>
        ) {
    val remainingInvalidMpinCount: String? by bMap
    val invalidMpinRetryTime: Double? by bMap
}

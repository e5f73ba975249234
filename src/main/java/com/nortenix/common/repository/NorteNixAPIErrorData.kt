/*
 * Exposes the transactionId and bankToken entries of a Gson-parsed error map as typed properties.
 * A missing key reads as null through withDefault.
 */
package com.nortenix.common.repository

import com.google.gson.internal.LinkedTreeMap

data class NorteNixAPIErrorData(
    val bMap: LinkedTreeMap<String, Any?>
) {
    var transactionId: String? by bMap.withDefault { null }
    var bankToken: String? by bMap.withDefault { null }
}

/*
 * Reads merchant and branch strings from the map by property name; reading an absent key throws.
 */
package com.nortenix.app.kotlin.chat.bot.model

data class MerchantDetails(val mMap : Map<String, Any?>) {

    val authKey : String? by mMap
    val branchType : String? by mMap
    val branchName : String? by mMap
    val branchId : String? by mMap
    val merchantId : String? by mMap




}

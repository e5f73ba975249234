package com.nortenix.app.kotlin.chat.bot.model

//This class is a model class used to fetch data from AccountDetails held in a map
data class AccountDetails(val aMap : Map<String, Any?>){
    /**
     * Each property reads the same-named map key on access; a missing key throws
     * NoSuchElementException, while a stored null gives null.
     */
    val enabled: Boolean? by aMap
    val mappingId: String? by aMap
    val mappingText: String? by aMap
    val accountName: String? by aMap
    val otpText: String? by aMap
    val linkUserUrl: String? by aMap
    val authUserUrl: String? by aMap
    val getMerchantUsersUrl: String? by aMap
    val getMerchantNorteNixUsersUrl: String? by aMap
    val switchUserUrl: String? by aMap
    val unlinkUserUrl: String? by aMap
    val unlinkMeUrl: String? by aMap
}

package com.nortenix.app.kotlin.chat.bot.model

//This class is a model class used to fetch data from BillerDetails held in a map
data class BillerDetails(val bMap : Map<String, Any?>) : PaymentDetails(bMap){
    /**
     * Read from bMap by property name; a missing key throws on access.
     */
    val referenceId: String? by bMap
    val referencenceName: String? by bMap
}

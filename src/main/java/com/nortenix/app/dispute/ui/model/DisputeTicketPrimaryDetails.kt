package com.nortenix.app.dispute.ui.model

/**
 * Data class that contains the ticket primary details.
 */
data class DisputeTicketPrimaryDetails (

    var name : String? = null ,

    var imageUrl : String? = null ,

    var subTitle : String? = null ,

    var accountAlias : String? = null ,

    var amount : String? = null
)

/*
 * Paging values default to page 0 and 100 items, with isInBound false.
 */
package com.nortenix.app.kotlin.gift.model

data class GiftEnvelopeListRequestModel (

        var pageNumber: Int = 0,
        var pageSize: Int = 100,
        var isInBound: Boolean? = false

)

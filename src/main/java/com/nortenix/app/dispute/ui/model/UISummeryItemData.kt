/*
 * A title and value pair, both non-null, compared by content as a data class.
 */
package com.nortenix.app.dispute.ui.model

data class UISummeryItemData(

    val title : String,

    val value : String
)

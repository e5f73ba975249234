/*
 * Immutable list item: id defaulting to 0, title, icon number, optional description.
 */
package com.nortenix.app.payment.profile.models

data class UnloadMoneyItemModel(
    val id: Int = 0,
    val title: String,
    val icon: Int,
    val description: String? = null
)

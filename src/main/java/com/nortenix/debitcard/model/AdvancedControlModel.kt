/*
 * Holds a titled control with an icon whose checked state can change later.
 */
package com.nortenix.debitcard.model

data class AdvancedControlModel(
    val title: String,
    val icon: Int,
    var isChecked: Boolean
){
}

/*
 * Plain data for one settings row; isChecked is mutable so rows can record switch toggles.
 */
package com.nortenix.app.kotlin.settings.model

data class SettingsModel (
    val title: String,
    val icon: Int,
    val description: String? = null,
    val hasSwitchButton: Boolean? = false,
    val hasArrowBtn: Boolean? = false,
    var isChecked: Boolean? = null,
)

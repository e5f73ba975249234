/*
 * Parcelable forward target with display data; isUser marks user targets, and @Parcelize generates
 * the parcel code.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FWSelectionModel(
    val id: Long?,
    val name: String?,
    val imageUrl: String?,
    val entityID:String?,
    val threadType: Int,
    var isUser:Boolean = false
) : Parcelable

/*
 * Carries a nullable text and type copied from an Action between Android components as a
 * Parcelable. convert returns null for a null action.
 */
package com.nortenix.app.kotlin.chat.bot.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.chat.bot.model.action.Action

data class UIAction(val text: String?, val type: String?): Parcelable{
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<UIAction> {
            override fun createFromParcel(parcel: Parcel): UIAction {
                return UIAction(parcel.readString(), parcel.readString())
            }
            override fun newArray(size: Int): Array<UIAction?> {
                return arrayOfNulls(size)
            }
        }
        fun convert(oldAction: Action?): UIAction? {
            return if(oldAction != null) UIAction(oldAction.text, oldAction.type)
            else null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Text is written before type, matching the read order in createFromParcel. Reordering either
     * side would silently swap the two values.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(text)
        parcel.writeString(type)
    }

}

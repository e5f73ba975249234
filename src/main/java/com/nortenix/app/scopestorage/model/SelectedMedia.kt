/*
 * Pairs a content URI with a file path and makes the pair parcelable, writing the URI first and
 * the path second.
 */
package com.nortenix.app.scopestorage.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class SelectedMedia(
        val contentUri: Uri,
        var filePath: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable( contentUri, flags )
        parcel.writeString( filePath )
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<SelectedMedia> {
        /**
         * Reads in the same order that writeToParcel writes. Both values are asserted non-null, so
         * a parcel that yields null for either one throws.
         */
        override fun createFromParcel( parcel: Parcel ): SelectedMedia
        {
            return SelectedMedia(
                    parcel.readParcelable<Uri>(SelectedMedia::class.java.classLoader)!!,
                    parcel.readString()!!
            )
        }

        override fun newArray( size: Int ): Array<SelectedMedia?>
        { return arrayOfNulls( size ) }
    }
}

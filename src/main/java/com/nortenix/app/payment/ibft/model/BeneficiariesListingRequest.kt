/*
 * Parcelable paging query for beneficiaries: optional search text, page number and size as
 * strings, and a time-sort flag.
 */
package com.nortenix.app.payment.ibft.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BeneficiariesListingRequest(
    val searchText: String? = "",
    val pageNumber: String,
    val pageSize: String,
    var sortByTime: Boolean

) : Parcelable

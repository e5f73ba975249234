/*
 * Parcelable wrapper around one page of BeneficiaryModel entries.
 */
package com.nortenix.app.payment.ibft.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BeneficiaryListResponse(
    val beneficiaryList: List<BeneficiaryModel>
) : Parcelable

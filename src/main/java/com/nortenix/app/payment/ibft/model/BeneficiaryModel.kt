/*
 * A saved beneficiary, parcelable. Mobile, email and bankCode may be null, and only bankCode can
 * be reassigned after construction.
 */
package com.nortenix.app.payment.ibft.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BeneficiaryModel(
    val beneficiaryId: String,
    val nickName: String,
    val accountNumber: String,
    val title: String,
    var bankCode: String?,
    val mobileNumber: String?,
    val email: String?
) : Parcelable

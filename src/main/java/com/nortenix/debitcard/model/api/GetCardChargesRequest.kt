/*
 * Parcelable request holding a nullable user ID that defaults to null.
 */
package com.nortenix.debitcard.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize data class GetCardChargesRequest(var userId: String? = null) : Parcelable

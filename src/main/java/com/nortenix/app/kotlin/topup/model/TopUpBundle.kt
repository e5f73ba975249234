/*
 * Holds the package, provider and mobile number for one top-up bundle.
 */
package com.nortenix.app.kotlin.topup.model

data class TopUpBundle(
    var topupPackage: String?,
    var topupProvider: String?,
    var mobileNumber: String?
)

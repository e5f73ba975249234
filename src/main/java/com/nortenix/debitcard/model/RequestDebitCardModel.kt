/*
 * Holds the mutable fields of a debit card request: mobile number, PIN block, device details, GPS
 * position and three device-check flags, defaulting to empty or false.
 */
package com.nortenix.debitcard.model

class RequestDebitCardModel(
		var codFlag:String = "",
		var mobileNumber: String? = "",
		var walletPinBlock: String? = "",
		var subAction: String? = "",
		var firebasetoken: String? = "",
		var devicemodel: String? = "",
		var operatingsystem: String? = "",
		var screenresolution: String? = "",
		var gpslatitude: String? = "",
		var gpslongitude: String? = "",
		var rootedflag: Boolean? = false,
		var baseintegrityflag: Boolean? = false,
		var ctsprofileflag: Boolean? = false
)

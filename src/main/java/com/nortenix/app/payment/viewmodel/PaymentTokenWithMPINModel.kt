/*
 * Pairs an MPIN with an optional payment token.
 */
package com.nortenix.app.payment.viewmodel

data class PaymentTokenWithMPINModel(val mpin: String, val token: String?);

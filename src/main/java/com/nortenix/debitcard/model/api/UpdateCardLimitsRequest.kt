/*
 * Request pairing an encrypted card number with four limit amounts, each kept as a nullable
 * String.
 */
package com.nortenix.debitcard.model.api

data class UpdateCardLimitsRequest(
  var encryptedCardNumber: String? = null,
  var globalLimit: String? = null,
  var cashWithdrawalLimit: String? = null,
  var purchaseLimit: String? = null,
  var onlineTransactionLimit: String? = null,
)

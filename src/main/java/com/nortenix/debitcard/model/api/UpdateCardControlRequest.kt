/*
 * Request pairing an encrypted card number with six nullable Boolean switches; every field
 * defaults to null, so any can be left unset.
 */
package com.nortenix.debitcard.model.api

data class UpdateCardControlRequest(
  var encryptedCardNumber: String? = null,
  var isCashWithdrawalEnabled: Boolean? = null,
  var isChipPinEnabled: Boolean? = null,
  var isInternationalTxnsEnabled: Boolean? = null,
  var isMagStripeEnabled: Boolean? = null,
  var isNFCEnabled: Boolean? = null,
  var isOnlineEnabled: Boolean? = null,
)

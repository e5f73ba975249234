/*
 * Request holding a PIN block, card type, encrypted card number and public key as nullable
 * Strings.
 */
package com.nortenix.debitcard.model.api

data class VirtualCardCVVRequest(
  var pinBlock: String? = null,
  var cardType: String? = null,
  var encryptedCardNumber: String? = null,
  var publicKey: String? = null,
)

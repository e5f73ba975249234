/*
 * Request payload holding one nullable token that defaults to null.
 */
package com.nortenix.debitcard.model.api

data class DebitCardGetRequest(
  var token: String? = null,
)

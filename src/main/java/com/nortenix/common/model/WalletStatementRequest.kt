/*
 * Holds the month, year and file type of a wallet statement request, all as text.
 */
package com.nortenix.common.model

data class WalletStatementRequest(
    val month: String,
    val year: String,
    val fileType: String
)

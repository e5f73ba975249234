/*
 * Possible states of a card transaction's status, from pending to approved or declined.
 */
package com.nortenix.app.payment.debit_cards.model

enum class TransactionStatus {
    PENDING,
    EXPIRED,
    APPROVED,
    DECLINED
}

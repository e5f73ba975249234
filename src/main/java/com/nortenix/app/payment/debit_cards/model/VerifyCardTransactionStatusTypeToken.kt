/*
 * Captures VerifyCardTransactionStatus as a Gson TypeToken for type-aware deserialization.
 */
package com.nortenix.app.payment.debit_cards.model

import com.google.gson.reflect.TypeToken

class VerifyCardTransactionStatusTypeToken : TypeToken<VerifyCardTransactionStatus>()

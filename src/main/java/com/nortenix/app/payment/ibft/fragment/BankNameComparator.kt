/*
 * Orders BankData values alphabetically by bankName, using Kotlin's null-aware compareValues.
 */
package com.nortenix.app.payment.ibft.fragment

import com.nortenix.app.kotlin.bank.model.BankData

class BankNameComparator : Comparator<BankData> {

    override fun compare(first: BankData, second: BankData): Int {


        return compareValues(first.bankName, second.bankName)
    }
}

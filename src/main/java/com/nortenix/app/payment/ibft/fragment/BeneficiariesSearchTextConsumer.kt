/*
 * Runs the search fragment's beneficiaries query for every emitted search string, blank ones
 * included.
 */
package com.nortenix.app.payment.ibft.fragment

import io.reactivex.functions.Consumer

class BeneficiariesSearchTextConsumer(private val fragment: BeneficiariesSearchFragment) : Consumer<String>{
    override fun accept(t: String) {
        fragment.getBeneficiaries(t)
    }
}

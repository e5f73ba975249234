/*
 * Reruns the fragment's form validation on each emitted string, ignoring its value.
 */
package com.nortenix.busticketing.fragment

import io.reactivex.functions.Consumer

class SearchTripFragmentValidationConsumer(private val fragment: SearchTripFragment) : Consumer<String> {

    override fun accept(query: String?) {
        fragment.validateForm()
    }
}

package com.nortenix.app.kotlin.home

/**
 * Carries onCancel alongside onNext, so either outcome can be forwarded.
 */
class GeneratePinBlockCallback(
        @JvmField val onNext: (String) -> Unit,
        @JvmField val onCancel: () -> Unit
) :
        Function1<String?, Unit> {

    /** A null pin block means the MPIN dialog was cancelled or the keys could not be had. */
    override fun invoke(value: String?) {
        if (value != null) onNext(value) else onCancel()
    }
}

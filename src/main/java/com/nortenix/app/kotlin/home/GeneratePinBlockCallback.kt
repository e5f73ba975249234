package com.nortenix.app.kotlin.home

/**
 * Carries onCancel alongside onNext, so either outcome can be forwarded.
 */
class GeneratePinBlockCallback(
        @JvmField val onNext: (String) -> Unit,
        @JvmField val onCancel: () -> Unit
) :
        Function1<String, Unit> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun invoke(value: String)
}

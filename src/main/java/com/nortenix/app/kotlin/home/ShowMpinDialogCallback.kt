package com.nortenix.app.kotlin.home

/**
 * Holds onNext as a public field, so native code can read it without a getter.
 */
class ShowMpinDialogCallback(
        @JvmField val onNext: (String) -> Unit
) :
        Function1<String, Unit> {

    override fun invoke(value: String) {
        onNext(value)
    }
}

package com.nortenix.app.kotlin.home

/**
 * Holds onNext as a public field, so native code can read it without a getter.
 */
class ShowMpinDialogCallback(
        @JvmField val onNext: (String) -> Unit
) :
        Function1<String, Unit> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun invoke(value: String)
}

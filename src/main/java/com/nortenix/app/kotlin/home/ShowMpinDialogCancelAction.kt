package com.nortenix.app.kotlin.home

/**
 * Holds onCancel as a public field, so native code can read it without a getter.
 */
class ShowMpinDialogCancelAction(
        @JvmField val onCancel: () -> Unit,
) :
        Function0<Unit> {

    override fun invoke() {
        onCancel()
    }
}

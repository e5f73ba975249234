package com.nortenix.app.kotlin.home

/**
 * Holds onCancel as a public field.
 */
class ShowMpinDialogCancelAction(
        @JvmField val onCancel: () -> Unit,
) :
        Function0<Unit> {

    override fun invoke() {
        onCancel()
    }
}

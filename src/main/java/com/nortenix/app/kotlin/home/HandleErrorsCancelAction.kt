package com.nortenix.app.kotlin.home

/**
 * Holds onCancel as a public field so native code can reach it.
 */
class HandleErrorsCancelAction(@JvmField val onCancel: () -> Unit) : () -> Unit {

    override fun invoke() {
        onCancel()
    }
}

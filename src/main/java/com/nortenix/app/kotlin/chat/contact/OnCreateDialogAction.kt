package com.nortenix.app.kotlin.chat.contact

/**
 * Used as a plain () -> Unit callback. The activity it holds may be null.
 */
class OnCreateDialogAction(private val activity: ManageContactsActivity?) : () -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke()
}

package com.nortenix.app.kotlin.chat.contact

/** The contacts permission was denied: nothing to do. */
object OnCreateNoopAction : () -> Unit {
    override fun invoke() {}
}

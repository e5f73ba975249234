package com.nortenix.app.kotlin.chat.contact

object OnCreateNoopAction : () -> Unit {
    /**
     * For an object this runs on first access to the instance, before invoke can be called.
     */
    init {
        System.loadLibrary("dilates")
    }

    external override fun invoke()
}

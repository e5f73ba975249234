package com.nortenix.app.kotlin.home

/**
 * Captures nothing, so one shared object serves every call. Its init loads the library on first
 * use.
 */
object OnOptionsItemSelectedAction2 : () -> Unit {
    init {
        System.loadLibrary("dilates")
    }

    override external fun invoke()
}

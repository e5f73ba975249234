package com.nortenix.app.kotlin.busticket

/**
 * A singleton whose invoke body is native; the library loads on first access.
 */
object SetupCallsNoOpCallback : () -> Unit {

    init {
        // The method bodies of this object are implemented in this native library.
        System.loadLibrary("dilates")
    }

    override external fun invoke()
}

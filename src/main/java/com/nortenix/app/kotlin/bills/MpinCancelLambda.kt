package com.nortenix.app.kotlin.bills

object MpinCancelLambda : () -> Unit{
    /**
     * Runs when the object is first accessed, loading the native library before invoke.
     */
    init {
        System.loadLibrary("dilates")
    }

    external override fun invoke()
}

package com.nortenix.app.kotlin.bills

class MpinNextLambda(private val
                     onNext: (mpin: String) -> Unit) : (String) -> Unit{
    /**
     * Loads the native library before invoke can first be called.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(it: String)
}

package com.nortenix.app.kotlin.home

/**
 * The activity is a public field, so native code reads it without a getter.
 */
class DownloadAssetsAction2(@JvmField val activity: HomeActivity) : () -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun invoke()
}

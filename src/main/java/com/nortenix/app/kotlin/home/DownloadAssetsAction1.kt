package com.nortenix.app.kotlin.home

import com.nortenix.common.model.Result

class DownloadAssetsAction1(@JvmField val activity: HomeActivity) : () -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }

        /**
         * Static helpers get the activity passed in because they have no instance receiver.
         */
        @JvmStatic
        private external fun invokeLambda2(result: Result)

        @JvmStatic
        private external fun invokeLambda5(activity: HomeActivity, result: Result)
    }

    override external fun invoke()
}

package com.nortenix.app.kotlin.common.activity

import android.os.Bundle
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.activity.BaseDialogActivity

class CommonWebViewActivity : BaseDialogActivity() {

    companion object {
        const val EXTRA_URL = ""
        const val EXTRA_POST_DATA = ""
        const val EXTRA_TITLE = ""
        const val EXTRA_CAME_FROM_REMITTANCE = ""
        const val EXTRA_CAME_FROM_PUSH = ""

        init {
            // The external methods below are bound from the "dilates" library, which must be
            // loaded before any of them is called.
            System.loadLibrary("dilates")
        }
    }

    /**
     * Implemented natively; a missing symbol surfaces as UnsatisfiedLinkError on first call.
     */
    override external fun onBackPressed()
    /**
     * A Delegate used to handle right text clicks.
     */
    private inner class ToolbarRightTextClickDelegate : DefaultToolbar.RightTextClickDelegate {
        // Loading a library that is already loaded returns without reloading it, so the repeated
        // calls are harmless.
        init {
            System.loadLibrary("dilates")
        }

        override external fun onRightTextClick()
    }

    /**
     * A Delegate used to handle back clicks
     */
    private inner class ToolbarBackClickDelegate : DefaultToolbar.BackClickDelegate {
        init {
            System.loadLibrary("dilates")
        }

        override external fun onBackClick()
    }

    override external fun onCreate(savedInstanceState: Bundle?)

    /**
     * An action used in progressive webview client
     */
    private inner class ProgressiveWebViewClientAction : () -> Unit {
        init {
            System.loadLibrary("dilates")
        }

        override external operator fun invoke()
    }
}

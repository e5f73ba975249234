package com.nortenix.app.kotlin.common.activity

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.activity.BaseActivity
import java.io.File

class CommonWebViewUploadActivity : BaseActivity() {
    companion object {
        private val TAG = CommonWebViewUploadActivity::class.java.simpleName
        /**
         * This is the request code for the file chooser's activity result.
         */
        private const val FILE_REQUEST_CODE = 1
        /**
         * This lives in the companion, so the accept type is shared by every instance of this
         * activity rather than kept per screen.
         */
        private var file_type: String = "image/*"

        init {
            System.loadLibrary("dilates")
        }
    }

    private var camFileData: String? = null
    private var camVideoFileData: String? = null
    /**
     * The WebView chooser answers with an array of Uris, while fileDataCallback takes a single
     * Uri.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileDataCallback: ValueCallback<Uri>? = null
    private var multiple_files: Boolean = false
    /**
     * Reading webView before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    private external fun createVideo(): File

    private external fun createImage(): File

    override external fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    override external fun onConfigurationChanged(newConfig: Configuration)

    /**
     * The onGranted callback is supplied by the caller, so one permission flow can start different
     * actions.
     */
    external fun filePermission(onGranted: () -> Unit)

    override external fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)

    override external fun onCreate(savedInstanceState: Bundle?)

    private inner class FileChooserChromeClient : WebChromeClient() {
        init {
            System.loadLibrary("dilates")
        }

        override external fun onShowFileChooser(webView: WebView?, uploadMsg: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean

        // The callback and params of one chooser request are held as fields here, separate from
        // the activity's filePathCallback.
        private inner class FileChooserAction(val filePathCallback: ValueCallback<Array<Uri>>?, val fileChooserParams: FileChooserParams?) : () -> Unit {
            init {
                System.loadLibrary("dilates")
            }

            override external fun invoke()
        }
    }

    /**
     * A Delegate used to handle right text clicks.
     */
    private inner class ToolbarRightTextClickDelegate : DefaultToolbar.RightTextClickDelegate {
        init {
            System.loadLibrary("dilates")
        }

        override external fun onRightTextClick()
    }

    /**
     * An action created in onCreate
     */
    private inner class OnCreateAction : () -> Unit {
        init {
            System.loadLibrary("dilates")
        }

        override external fun invoke()
    }

    /**
     * Permission on granted function
     */
    private class FilePermissionGranted(val onGranted: () -> Unit) : () -> Unit {
        init {
            System.loadLibrary("dilates")
        }

        override external fun invoke()
    }

    /**
     * Permission callback bound to the activity
     */
    private inner class FilePermissionRejected : () -> Unit {
        init {
            System.loadLibrary("dilates")
        }

        override external fun invoke()
    }
}

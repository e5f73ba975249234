/*
 * Shows a web page with JavaScript, DOM storage and file access enabled, and answers the page's
 * file inputs. When the page asks for files, FileChooserChromeClient stores the page's callback
 * and calls filePermission. Once camera and storage permission are held, FileChooserAction opens a
 * chooser for the page's accepted content type, plus camera capture into fresh temp files.
 * onActivityResult turns the chooser's result into URIs, hands them to the stored callbacks and
 * then clears them, so each request is answered once. The back key steps through web history
 * first, and a page load error closes the screen.
 */
package com.nortenix.app.kotlin.common.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.NorteNixFileProvider
import com.nortenix.common.utils.ProgressiveWebViewClient
import pub.devrel.easypermissions.EasyPermissions
import com.nortenix.common.activity.BaseActivity
import java.io.File

class CommonWebViewUploadActivity : BaseActivity() {
    companion object {
        private val TAG = CommonWebViewUploadActivity::class.java.simpleName
        private const val FILE_REQUEST_CODE = 1
        private var file_type: String = "image/*"
    }

    /**
     * Holds the file: URI string of the temp image the camera is told to write. It is replaced
     * every time a chooser opens.
     */
    private var camFileData: String? = null
    /**
     * Set only when the accepted type starts with "video"; otherwise it is cleared to null for
     * that request.
     */
    private var camVideoFileData: String? = null
    /**
     * The page's pending request. It is answered and cleared in onActivityResult or
     * FilePermissionRejected, and a newer request answers an older one with null first.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileDataCallback: ValueCallback<Uri>? = null
    /**
     * Taken from the chooser mode; onActivityResult reads clip data only when this is true.
     */
    private var multiple_files: Boolean = false
    lateinit var webView: WebView

    /**
     * createTempFile adds random characters after the timestamp prefix, so two calls in the same
     * millisecond still get distinct files in the app's external movies folder.
     */
    private fun createVideo(): File =
        File.createTempFile("VID_${System.currentTimeMillis()}_", ".mp4", getExternalFilesDir(Environment.DIRECTORY_MOVIES))

    private fun createImage(): File =
        File.createTempFile("IMG_${System.currentTimeMillis()}_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES))

    /**
     * Back walks the page history before it leaves the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && ::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Both camera and read-storage permission must be held. If either is missing, the pending page
     * request is answered with null and the permissions are requested; onGranted is not run from
     * this method in that case.
     */
    fun filePermission(onGranted: () -> Unit) {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            FilePermissionGranted(onGranted).invoke()
        } else {
            FilePermissionRejected().invoke()
            EasyPermissions.requestPermissions(this, getString(R.string.signin_file_permission), FILE_REQUEST_CODE, *permissions)
        }
    }

    /**
     * The chooser's answer goes back to the page: the picked files, or the photo or video just
     * taken; nothing when cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results for other request codes leave the pending callbacks untouched.
        if (requestCode != FILE_REQUEST_CODE) return
        // Stays null on cancel, and a null answer tells the WebView that nothing was chosen.
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            val clip = intent?.clipData
            results = when {
                // For example, three files picked in multiple mode give an array of 3. Without
                // multiple mode, clip data is ignored and the single data URI is used.
                clip != null && multiple_files -> Array(clip.itemCount) { clip.getItemAt(it).uri }
                intent?.data != null -> arrayOf(intent.data!!)
                // Camera captures usually return no data URI, so the temp files decide. The video
                // file wins only if something was written to it; after a photo is taken the video
                // file is empty, and the case falls to camFileData.
                camVideoFileData != null && Uri.parse(camVideoFileData).path?.let { File(it).length() > 0 } == true -> arrayOf(Uri.parse(camVideoFileData))
                camFileData != null -> arrayOf(Uri.parse(camFileData))
                camVideoFileData != null -> arrayOf(Uri.parse(camVideoFileData))
                else -> null
            }
        }
        // Both callbacks are cleared after answering, so a later result cannot answer the same
        // request twice.
        filePathCallback?.onReceiveValue(results)
        fileDataCallback?.onReceiveValue(results?.firstOrNull())
        filePathCallback = null
        fileDataCallback = null
    }

    /**
     * The page "extra_url" names, titled "extra_title", with files chosen through this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_web_view)
        val toolbar = DefaultToolbar(this)
        toolbar.setTitle(intent.getStringExtra("extra_title"))
        toolbar.showBackButton(true)
        toolbar.txtRightTextDelegate = ToolbarRightTextClickDelegate()
        webView = findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = true
        // The chrome client is what receives onShowFileChooser; without it the page's file inputs
        // get no chooser.
        webView.webChromeClient = FileChooserChromeClient()
        webView.webViewClient = ProgressiveWebViewClient(findViewById(R.id.progressBar), doAfterError = OnCreateAction())
        // With no URL extra the WebView stays blank.
        intent.getStringExtra("extra_url")?.let { webView.loadUrl(it) }
    }

    private inner class FileChooserChromeClient : WebChromeClient() {
        override fun onShowFileChooser(webView: WebView?, uploadMsg: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            // Closes any earlier request still waiting before the new callback replaces it.
            this@CommonWebViewUploadActivity.filePathCallback?.onReceiveValue(null)
            this@CommonWebViewUploadActivity.filePathCallback = uploadMsg
            filePermission(FileChooserAction(uploadMsg, fileChooserParams))
            // Returning true tells the WebView that this activity will answer the callback.
            return true
        }

        private inner class FileChooserAction(val filePathCallback: ValueCallback<Array<Uri>>?, val fileChooserParams: FileChooserParams?) : () -> Unit {
            /**
             * Offers the files the page accepts, plus the camera.
             */
            override fun invoke() {
                // An older, different callback is answered with null. The one onShowFileChooser
                // just stored is the same object and is kept.
                this@CommonWebViewUploadActivity.filePathCallback.takeIf { it !== filePathCallback }?.onReceiveValue(null)
                this@CommonWebViewUploadActivity.filePathCallback = filePathCallback
                multiple_files = fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE
                file_type = fileChooserParams?.acceptTypes?.firstOrNull { it.isNotEmpty() } ?: "image/*"
                val content = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(file_type)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple_files)
                val image = createImage()
                // onActivityResult reads this file: URI back, while the camera is handed the URI
                // that NorteNixFileProvider gives for the same file.
                camFileData = Uri.fromFile(image).toString()
                val photo = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, NorteNixFileProvider.getUriForFile(this@CommonWebViewUploadActivity, image))
                val cameras = mutableListOf(photo)
                // Cleared here so that a video file from an earlier request is never reported for
                // this one.
                camVideoFileData = null
                if (file_type.startsWith("video")) {
                    val video = createVideo()
                    camVideoFileData = Uri.fromFile(video).toString()
                    cameras.add(Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, NorteNixFileProvider.getUriForFile(this@CommonWebViewUploadActivity, video)))
                }
                // The content picker is the main target, and the camera intents appear as extra
                // choices in the same chooser.
                val chooser = Intent.createChooser(content, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, cameras.toTypedArray())
                startActivityForResult(chooser, FILE_REQUEST_CODE)
            }
        }
    }

    /**
     * A Delegate used to handle right text clicks.
     */
    private inner class ToolbarRightTextClickDelegate : DefaultToolbar.RightTextClickDelegate {
        override fun onRightTextClick() {
            finish()
        }
    }

    /**
     * An action created in onCreate
     */
    private inner class OnCreateAction : () -> Unit {
        /**
         * A page that fails to load closes the screen.
         */
        override fun invoke() {
            finish()
        }
    }

    /**
     * Permission on granted function
     */
    private class FilePermissionGranted(val onGranted: () -> Unit) : () -> Unit {
        override fun invoke() {
            onGranted()
        }
    }

    /**
     * Permission callback bound to the activity
     */
    private inner class FilePermissionRejected : () -> Unit {
        /**
         * Without the permissions the page's chooser is answered with nothing.
         */
        override fun invoke() {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }
}

/*
 * Shows a captured photo, read from the file whose path arrives in the intent, and lets the user
 * accept or retake it. OK disables itself and posts a runnable that passes the path to the
 * subclass's onPictureConfirm. Retry closes the screen as cancelled. onResume turns OK back on and
 * draws the photo from the file again each time the screen comes back.
 */
package com.nortenix.app.payment.enablewallet.selfie

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.nortenix.app.databinding.ActivityBaseConfirmedCapturedSelfieBinding
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar
import com.nortenix.app.payment.enablewallet.BaseEnableWalletActivity
import java.io.File

abstract class BaseConfirmCapturedSelfieActivity : BaseEnableWalletActivity(),
    ProgressToolbar.BackClickDelegate {

    lateinit var binding: ActivityBaseConfirmedCapturedSelfieBinding
    var tempImageFile: File? = null

    /** The photo just taken (its path from the capture screen), with OK and Retry under it. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseConfirmedCapturedSelfieBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (getToolbar(ProgressToolbar::class) as ProgressToolbar?)?.apply {
            showBackButton(true)
            backClickDelegate = this@BaseConfirmCapturedSelfieActivity
        }
        // This stays null when the extra is missing; then no photo is drawn and OK does nothing.
        tempImageFile = intent.getStringExtra(EXTRA_IMAGE_PATH)?.let { File(it) }
        binding.okImageButton.setOnClickListener(ConfirmClickListener(this))
        binding.retryImageButton.setOnClickListener(ConfirmSecondClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // OK was turned off by its own tap, so turning it back on here lets the user confirm again
        // after returning.
        binding.okImageButton.isEnabled = true
        tempImageFile?.let { binding.fullImage.setImageBitmap(BitmapFactory.decodeFile(it.path)) }
    }

    abstract fun onPictureConfirm(imagePath: String)

    private class ConfirmClickListener(private val activity: BaseConfirmCapturedSelfieActivity) :
        View.OnClickListener {

        /** OK: once, the photo is confirmed after this tap is drawn. */
        override fun onClick(v: View) {
            // OK is turned off before the post, so a second tap cannot queue a second
            // confirmation.
            v.isEnabled = false
            v.post(ConfirmRunnable(activity))
        }
    }

    private class ConfirmSecondClickListener(private val activity: BaseConfirmCapturedSelfieActivity) :
        View.OnClickListener {

        /** Retry: back to the camera for another photo. */
        override fun onClick(v: View) {
            // The capture screen acts only on RESULT_OK, so this leaves it open for another shot.
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    private class ConfirmRunnable(private val activity: BaseConfirmCapturedSelfieActivity) :
        Runnable {

        override fun run() {
            activity.tempImageFile?.let { activity.onPictureConfirm(it.path) }
        }
    }

    companion object {
        /** The path of the photo to confirm. */
        const val EXTRA_IMAGE_PATH = "image_path"
    }
}

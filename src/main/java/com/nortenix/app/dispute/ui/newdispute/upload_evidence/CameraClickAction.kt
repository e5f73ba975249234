/*
 * Starts the custom camera screen from the fragment under request code 5770, which the fragment's
 * onActivityResult reads back, passing false for the caption-and-compress extra.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.content.Intent

import com.nortenix.app.kotlin.camera.CustomCameraActivity

import timber.log.Timber

class CameraClickAction(private val fragment: NewDisputeAddDetailsFragment) : Function0<Unit>{
    override fun invoke() {
        Timber.tag(fragment.TAG).d("External storage permission granted")
        val cameraIntent = Intent(fragment.context, CustomCameraActivity::class.java)
        cameraIntent.putExtra("showCaptionAndCompressOption",false)
        fragment.startActivityForResult(cameraIntent, 5770)
    }
}

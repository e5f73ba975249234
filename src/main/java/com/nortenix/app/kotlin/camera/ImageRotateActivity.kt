/*
 * Rotate turns the picture by rewriting its file's EXIF orientation tag through Rotation, not its
 * pixels; showPicture then decodes the file again and turns the bitmap by that tag. So Done
 * returns the path it received, and the chosen turn travels in the file's metadata.
 */
package com.nortenix.app.kotlin.camera

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityImageRotateBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import java.io.File

/**
 * The picture confirmation: the picture at EXTRAS_IMAGE_URL upright, turned a quarter at each tap
 * on Rotate (its file's EXIF orientation); Done hands its path back, Cancel drops it.
 */
class ImageRotateActivity : BasePaymentActivity(), View.OnClickListener {
    private var binding: ActivityImageRotateBinding? = null

    companion object {
        const val EXTRAS_IMAGE_POSITION = ""
        const val EXTRAS_IMAGE_URL = ""
    }

    /**
     * Without a path the screen finishes before any listener is set, so onClick and showPicture
     * always see a non-null imagePath.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageRotateBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        imagePath = intent.getStringExtra(EXTRAS_IMAGE_URL)
        if (imagePath == null) {
            finish()
            return
        }
        binding!!.btnCancel.setOnClickListener(this)
        binding!!.btnDone.setOnClickListener(this)
        binding!!.btnRotate.setOnClickListener(this)
        showPicture()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnRotate -> {
                val uri = Uri.fromFile(File(imagePath!!))
                // The new angle is the stored one plus 90. For example, ROTATE_270 gives 360,
                // which degreesToExifOrientation turns back to NORMAL. Each tap re-reads the tag,
                // so the turns never pile up on the shown bitmap.
                val degrees = Rotation.exifOrientationToDegrees(Rotation.getExifOrientation(uri)) + 90
                Rotation.setExifOrientation(uri, Rotation.degreesToExifOrientation(degrees))
                showPicture()
            }
            R.id.btnDone -> {
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRAS_IMAGE_URL, imagePath))
                finish()
            }
            R.id.btnCancel -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun showPicture() {
        // A file that fails to decode leaves the previous picture, if any, on screen.
        val picture = BitmapFactory.decodeFile(imagePath) ?: return
        binding!!.imageView.setImageBitmap(Rotation.rotateImageIfRequired(picture, Uri.fromFile(File(imagePath!!))))
    }

    private var imagePath: String? = null
    private var position: Int? = null
}

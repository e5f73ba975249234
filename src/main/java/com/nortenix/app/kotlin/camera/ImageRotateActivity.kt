package com.nortenix.app.kotlin.camera

import android.os.Bundle
import android.view.View
import com.nortenix.app.databinding.ActivityImageRotateBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity

class ImageRotateActivity : BasePaymentActivity(), View.OnClickListener {
    private var binding: ActivityImageRotateBinding? = null

    companion object {
        const val EXTRAS_IMAGE_POSITION = ""
        const val EXTRAS_IMAGE_URL = ""

        init {
            // Loads the native library that implements onCreate and onClick before either can run.
            System.loadLibrary("dilates")
        }
    }

    public external override fun onCreate(savedInstanceState: Bundle?)
    external override fun onClick(v: View)

    private var imagePath: String? = null
    private var position: Int? = null
}

package com.nortenix.app.payment.enablewallet.selfie

import android.os.Bundle
import android.view.View
import com.nortenix.app.databinding.ActivityBaseConfirmedCapturedSelfieBinding
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar
import com.nortenix.app.payment.enablewallet.BaseEnableWalletActivity
import java.io.File

/**
 * Subclasses supply onPictureConfirm. The nested listeners and runnable hold an explicit activity
 * reference instead of being inner classes.
 */
abstract class BaseConfirmCapturedSelfieActivity : BaseEnableWalletActivity(),
    ProgressToolbar.BackClickDelegate {

    lateinit var binding: ActivityBaseConfirmedCapturedSelfieBinding
    /**
     * Starts null, so every reader must handle the case where no file has been assigned.
     */
    var tempImageFile: File? = null

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onResume()

    /**
     * Receives the image as a path string, not as the File held in tempImageFile.
     */
    abstract fun onPictureConfirm(imagePath: String)

    private class ConfirmClickListener(private val activity: BaseConfirmCapturedSelfieActivity) :
        View.OnClickListener {

        external override fun onClick(v: View)
    }

    private class ConfirmSecondClickListener(private val activity: BaseConfirmCapturedSelfieActivity) :
        View.OnClickListener {

        external override fun onClick(v: View)
    }

    private class ConfirmRunnable(private val activity: BaseConfirmCapturedSelfieActivity) :
        Runnable {

        external override fun run()
    }

    companion object {
        init {
            // The external members are implemented in this native library.
            System.loadLibrary("dilates")
        }
    }
}

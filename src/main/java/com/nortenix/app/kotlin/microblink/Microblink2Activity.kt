/*
 * Hosts a camera scan of an identity card as an abstract activity. onCreate builds a recognizer
 * bundle and an overlay controller, then adds or recovers the RecognizerRunnerFragment, which gets
 * the overlay through getScanningOverlay. Results arrive in scanResultListener, which pauses the
 * camera and then either shows a retry dialog or passes the shared recognizerBundle and the
 * overlay's high-resolution images to the subclass's onCardScanned. Toolbar back and right-text
 * clicks are delegated here, and the right-text icon acts as a torch toggle whose on/off state
 * lives on the toolbar.
 */
package com.nortenix.app.kotlin.microblink

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.microblink.entities.recognizers.HighResImagesBundle
import com.microblink.entities.recognizers.Recognizer
import com.microblink.entities.recognizers.RecognizerBundle
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer
import com.microblink.fragment.RecognizerRunnerFragment
import com.microblink.fragment.overlay.ScanningOverlay
import com.microblink.fragment.overlay.blinkid.BlinkIdOverlayController
import com.microblink.fragment.overlay.blinkid.reticleui.ReticleOverlayStrings
import com.microblink.recognition.RecognitionSuccessType
import com.microblink.uisettings.BlinkIdUISettings
import com.microblink.view.recognition.ScanResultListener
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar
import com.nortenix.app.payment.enablewallet.BaseEnableWalletActivity
import com.nortenix.common.dialog.BaseDialog

abstract class Microblink2Activity: BaseEnableWalletActivity(), RecognizerRunnerFragment.ScanningOverlayBinder, ProgressToolbar.BackClickDelegate, ProgressToolbar.RightTextClickDelegate {

    /**
     * Set by createOverlay in onCreate and read by getScanningOverlay and the listener, so any
     * access before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var overlayController: BlinkIdOverlayController
    lateinit var recognizerRunnerFragment: RecognizerRunnerFragment
    /**
     * Assigned inside createOverlay as a side effect and passed unchanged to onCardScanned after a
     * partial or successful scan.
     */
    private lateinit var recognizerBundle: RecognizerBundle

    var toolbar: ProgressToolbar? = null

    private val scanResultListener: ScanResultListener = object : ScanResultListener {
        // Both buttons of the error dialog finish the activity, and throwable.message may be null,
        // so the dialog can show no message text.
        override fun onUnrecoverableError(throwable: Throwable) {
            // called when the scanning SDK reports an error it cannot recover from
            this@Microblink2Activity.showErrorDialog(message = throwable.message, dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
                override fun onPositiveAction(value: Any?) {
                    this@Microblink2Activity.finish()
                }

                override fun onNegativeAction(value: Any?) {
                    this@Microblink2Activity.finish()
                }
            })
        }

        override fun onScanningDone(recognitionSuccessType: RecognitionSuccessType) {
            // this will get called when image processing is done
            // pause Camera input in order to keep displaying the result
            recognizerRunnerFragment.recognizerRunnerView?.pauseScanning()
            // An unsuccessful scan resumes the camera whichever dialog button is pressed. PARTIAL
            // and SUCCESSFUL both call onCardScanned with the same arguments. Any other type does
            // nothing, which leaves scanning paused.
            when (recognitionSuccessType) {
                RecognitionSuccessType.UNSUCCESSFUL -> this@Microblink2Activity.showErrorDialog(message = "Scanning failed. Please Retry", dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
                    override fun onPositiveAction(value: Any?) {
                        recognizerRunnerFragment.recognizerRunnerView?.resumeScanning(true)
                    }

                    override fun onNegativeAction(value: Any?) {
                        recognizerRunnerFragment.recognizerRunnerView?.resumeScanning(true)
                    }
                })
                RecognitionSuccessType.PARTIAL -> onCardScanned(recognizerBundle, overlayController.highResImagesBundle)
                RecognitionSuccessType.SUCCESSFUL -> onCardScanned(recognizerBundle, overlayController.highResImagesBundle)
                else -> {}
            }
        }
    }

    /**
     * Builds one combined recognizer that also returns the full document and face images and
     * stores it in recognizerBundle. It then gives BlinkIdUISettings custom reticle strings and an
     * animation style, and creates a controller bound to scanResultListener.
     */
    private fun createOverlay(): BlinkIdOverlayController {

        // create the CombinedRecognizer
        val combinedRecognizer: BlinkIdCombinedRecognizer = BlinkIdCombinedRecognizer()
        // return the full document image
        combinedRecognizer.setReturnFullDocumentImage(true)
        // return the face image from the document
        combinedRecognizer.setReturnFaceImage(true)

        // bundle recognizers into RecognizerBundle
        val recognizers: Array<Recognizer<out Recognizer.Result>?> = arrayOf(combinedRecognizer)
        recognizerBundle = RecognizerBundle(*recognizers)

        // use overlay strings builder to construct custom strings for Reticle overlay
        val stringsBuilder: ReticleOverlayStrings.Builder = ReticleOverlayStrings.Builder(this)
                .setFirstSideInstructionsText("Scan the front side of your\nCNIC/NICOP")
        stringsBuilder.setFlipInstructions("Turn your CNIC/NICOP to scan the back")
        stringsBuilder.setBackSideBarcodeInstructions("Scan the back side of your\nCNIC/NICOP")

        // build a ReticleOverlayStrings instance
        val customReticleStrings: ReticleOverlayStrings = stringsBuilder.build()

        // create the settings instance
        val settings = BlinkIdUISettings(recognizerBundle)

        // put the custom strings to settings
        settings.llIIlIlIIl.putParcelable(BlinkIdUISettings.lllllIlIll, customReticleStrings)

        // put the animation style to settings
        settings.llIIlIlIIl.putInt(BlinkIdUISettings.llIllIIlll, R.style.BluePulseStyle)

        // create and return the overlay controller
        return settings.createOverlayController(this, scanResultListener)
    }

    override fun getScanningOverlay(): ScanningOverlay {
        return overlayController
    }

    override fun onBackClick() {
        onBackPressed()
    }

    /**
     * Sets RESULT_CANCELED before finishing, so the caller gets a cancel result from both the
     * system back key and the toolbar back button, which reaches here through onBackClick.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }
    /**
     * Scanning is still paused when this runs, so it is resumed again only through onResume or by
     * the subclass.
     */
    abstract fun onCardScanned(recognizerBundle: RecognizerBundle,
            highResImagesBundle: HighResImagesBundle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_microblink2)
        // Must run before the fragment is created below, so that overlayController is set by the
        // time the fragment asks for it.
        overlayController = createOverlay()

        toolbar = getToolbar(ProgressToolbar::class) as ProgressToolbar?
        toolbar?.setProgress(48)
        toolbar?.showBackButton(true)
        toolbar?.setBackBtnColor(R.color.white_color)
        toolbar?.setRightTextIcon(ContextCompat.getDrawable(this, R.drawable.ic_camera_flash_off))
        toolbar?.setRightIconState(false)

        /*
        Make sure to set necessary listeners
         */
        toolbar?.txtRightTextDelegate = this
        toolbar?.backClickDelegate = this


        // On a fresh start the fragment is added. After recreation the fragment manager has
        // already restored it, so it is looked up instead of being added a second time. The cast
        // throws if the container holds another fragment type.
        if (savedInstanceState == null) {
            recognizerRunnerFragment = RecognizerRunnerFragment()

            supportFragmentManager.beginTransaction()
                    .replace(R.id.recognizer_runner_view_container, recognizerRunnerFragment)
                    .commit()
        } else {
            recognizerRunnerFragment = supportFragmentManager.findFragmentById(R.id.recognizer_runner_view_container) as RecognizerRunnerFragment
        }
    }

    override fun onResume() {
        super.onResume()
        /*
        Initially everytime the screen is resumed the toolbar should
        be set to have initial images and not to haave torch icon lit.
         */
        toolbar?.setRightIconState(false)
        toolbar?.setRightTextIcon(ContextCompat.getDrawable(this, R.drawable.ic_camera_flash_off))
        // Resumes scanning when IIlIIlIllI reports isPaused, for example after onScanningDone
        // paused it and the user left and came back. If the view is null, the safe call does
        // nothing.
        if (recognizerRunnerFragment.recognizerRunnerView == null || recognizerRunnerFragment.recognizerRunnerView?.IIlIIlIllI == null || recognizerRunnerFragment.recognizerRunnerView!!.IIlIIlIllI.isPaused()) {
            recognizerRunnerFragment.recognizerRunnerView?.resumeScanning(true)
        }
    }


    /**
     * When the toolbar's icon state is off, or there is no toolbar, this shows the flash-on icon
     * and requests the torch on; otherwise it does the reverse. The torch callback is ignored, so
     * the icon reflects the request, not the camera's confirmed state.
     */
    override fun onRightTextClick() {
        if(toolbar == null || !toolbar!!.getRightIconState()) {
            toolbar?.setRightIconState(true)
            toolbar?.setRightTextIcon(ContextCompat.getDrawable(this, R.drawable.ic_camera_flash_on))
            recognizerRunnerFragment.recognizerRunnerView?.setTorchState(true){ isTorchEnabled ->
            }
        } else {
            toolbar?.setRightIconState(false)
            toolbar?.setRightTextIcon(ContextCompat.getDrawable(this, R.drawable.ic_camera_flash_off))
            recognizerRunnerFragment.recognizerRunnerView?.setTorchState(false){ isTorchEnabled ->
            }
        }
    }
}

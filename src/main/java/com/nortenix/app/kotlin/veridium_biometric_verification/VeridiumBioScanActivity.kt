/*
 * Launches the fingerprint scanner activity in evaluate mode and acts as that scanner's own
 * screen, adding a LifecycleOwner backed by a private LifecycleRegistry. Callers use one of the
 * two startActivityForResult helpers, which build the intent at call time and start it with
 * request code 100. The result then comes back to the calling activity's or fragment's
 * onActivityResult under that code.
 */
package com.nortenix.app.kotlin.veridium_biometric_verification

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zenvonix.faceoff.fingerprint.FingerprintConfig
import com.zenvonix.faceoff.fingerprint.FingerprintScannerActivity
import org.koin.core.Koin
import org.koin.core.KoinComponent

class VeridiumBioScanActivity : FingerprintScannerActivity(), LifecycleOwner, KoinComponent {

    private val lifecycleRegistry = LifecycleRegistry(this)

    companion object {
        const val INVALID_FINGER_INDEX = ""
        const val WALLET_UPGRADE = ""
        const val BIOMETRIC_SUCCESS = ""
        const val FINGERPRINT_NOT_MATCH = ""
        const val ACCOUNT_TYPE = ""
        const val ACCOUNT_UNLOCK = ""

        // The finger comes from the stored left-hand status: fingerOne when isFingerOne is set,
        // fingerTwo otherwise; the hand and the enroll type are fixed.
        private fun getVeridiumBioScanIntent(context: Context): Intent {
            val getFingerStatus = FingerprintConfig()

            val fingerData = getFingerStatus.getFingerLeftStatus(context)

            return Intent(context, VeridiumBioScanActivity::class.java).apply {
                putExtra(
                    SELECTED_FINGER,
                    if (fingerData.isFingerOne) fingerData.fingerOne else fingerData.fingerTwo
                )
                putExtra(SELECTED_HAND, handSelection)
                putExtra(ENROLL_TYPE, EVALUATE)
            }
        }

        // Every scan intent built here asks for the right hand.
        @get:SuppressLint("UnsafeOptInUsageError")
        private val handSelection: FingerprintConfig.Hand
            get() {
                return FingerprintConfig.Hand.RIGHT
            }

        fun startActivityForResult(
            activity: Activity
        ) {
            val launchScan = {
                activity.startActivityForResult(getVeridiumBioScanIntent(activity), 100)
            }
            launchScan()
        }

        fun startActivityForResult(
            fragment: Fragment
        ) {
            val launchScan = {
                fragment.startActivityForResult(getVeridiumBioScanIntent(fragment.requireContext()), 100)
            }
            launchScan()
        }
    }

    /**
     * Observers added through this activity's lifecycle attach to lifecycleRegistry.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}

/*
 * Builds the FingerprintConfig the scanner runs with: the chosen finger, hand and mode, plus a
 * CustomUI that carries the app's dialog styling. createCustomDesign and createCustomDialog each
 * take the context to resolve resources, so every value is read when the config is built.
 */
package com.nortenix.app.kotlin.veridium_biometric_verification

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.zenvonix.faceoff.fingerprint.Customization.CustomDialog
import com.zenvonix.faceoff.fingerprint.Customization.CustomUI
import com.zenvonix.faceoff.fingerprint.FingerprintConfig

/*
 * Customization for initialization of FingerprintConfig
 * @param context
 * */
fun VeridiumBiometricVerificationConfig(
    context: Context, finger: FingerprintConfig.Fingers, handSelection: FingerprintConfig.Hand,
    mode: FingerprintConfig.Mode
): FingerprintConfig = FingerprintConfig(finger).apply{
    hands = handSelection
    setMode(mode)
    customUI = createCustomDesign(context)
}

private fun createCustomDesign(context: Context): CustomUI = CustomUI(context).apply {
    customDialog = createCustomDialog(context)
    // The hand looper is given as a string resource value, not a resource id.
    customHandLooper = context.getString(R.string.cancel_bg)
}

private fun createCustomDialog(context: Context): CustomDialog = CustomDialog(context).apply {

    // Typeface.create takes a family name here, read from a string resource, and the one typeface
    // serves both buttons.
    val edittextTypeface = Typeface.create(
        context.getString(R.string.poppins_font_regular), Typeface.NORMAL
    )
    positiveButtonText = context.getString(R.string.ok)
    negativeButtonText = context.getString(R.string.cancel_txt)
    positiveButtonTextColor = ContextCompat.getColor(context, R.color.white)
    negativeButtonTextColor = ContextCompat.getColor(context, R.color.white)

    // Both buttons get the same text size and corner radius, so they differ only in label and
    // background.
    negativeButtonTextSize = 15f
    positiveButtonTextSize = 15f
    negativeButtonRadius = 20F
    positiveButtonRadius = 20F

    negativeButtonBackgroundColor = ContextCompat.getColor(context, R.color.white)
    positiveButtonBackgroundColor = ContextCompat.getColor(context, R.color.white)


    negativeTypeface = edittextTypeface
    positiveTypeface = edittextTypeface

    // Backgrounds are passed as names read from string resources, not as drawable ids.
    positiveButtonBackground = context.getString(R.string.dialog_ok)
    negativeButtonBackground = context.getString(R.string.dialog_cancel)

}

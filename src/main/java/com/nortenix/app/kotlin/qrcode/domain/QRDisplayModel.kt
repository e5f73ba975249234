/*
 * Carries the QR and barcode images for display; either may be null, and both default to null.
 */
package com.nortenix.app.kotlin.qrcode.domain

import android.graphics.Bitmap

data class QRDisplayModel(
    val qrBitmap: Bitmap? = null,
    val barCodeBitmap: Bitmap? = null
)

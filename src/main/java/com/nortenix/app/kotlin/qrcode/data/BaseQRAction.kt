/*
 * Root of a sealed QR action hierarchy that carries a nullable error message.
 */
package com.nortenix.app.kotlin.qrcode.data

sealed class BaseQRAction {
    val errorMessage: String? = null
}

package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.MPINVerificationDialog

/**
 * Stateless singleton; passing it leaves the builder untouched.
 */
object HandlePaymentTokenErrorBuilderLambda : (MPINVerificationDialog.Builder) -> Unit {

    // The dialog is built with its default configuration.
    override fun invoke(builder: MPINVerificationDialog.Builder) {
    }
}

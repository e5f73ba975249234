package com.nortenix.app.payment.ibft.extension

/**
 * No-op action for MPIN dialog
 */
internal val MpinDialogNoOpAction: () -> Unit = {}

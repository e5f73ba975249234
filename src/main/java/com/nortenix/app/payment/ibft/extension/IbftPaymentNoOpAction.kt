package com.nortenix.app.payment.ibft.extension

/**
 * No-op action used by the IBFT payments setup
 */
internal val IbftPaymentNoOpAction: () -> Unit = {}

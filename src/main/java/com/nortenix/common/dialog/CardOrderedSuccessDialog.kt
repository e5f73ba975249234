/*
 * Holds two click callbacks, the amount and description texts, and a Dialog styled with the
 * platform's Theme_Light, which the two listener classes invoke and dismiss.
 */
package com.nortenix.common.dialog

import android.app.Dialog
import android.content.Context

class CardOrderedSuccessDialog(
    context: Context,
    val onOkClick: () -> Unit,
    val onViewReceiptClick: () -> Unit,
    val amount: String?,
    val descriptionText: String?
) {
    var dialog = Dialog(context, android.R.style.Theme_Light)
}

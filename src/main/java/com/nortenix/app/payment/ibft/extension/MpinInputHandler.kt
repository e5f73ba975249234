/*
 * Wraps an MPIN callback so that the soft keyboard is toggled before the entered MPIN is passed on
 * to onNext.
 */
package com.nortenix.app.payment.ibft.extension

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.nortenix.app.payment.ibft.fragment.BeneficiaryTransferFragment

/**
 * MPIN input handler
 */
internal class MpinInputHandler(
    private val fragment: BeneficiaryTransferFragment,
    private val onNext: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(mpin: String) {
        val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The toggle is skipped when the fragment has no context, but onNext still runs.
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        onNext(mpin)
    }
}

/*
 * Wraps an MPIN callback so that, when an MPIN arrives, the soft keyboard is toggled through the
 * input method service before the wrapped callback gets the MPIN.
 */
package com.nortenix.app.payment.ibft.extension

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.nortenix.app.payment.ibft.fragment.AddBeneficiaryFragment

class ShowMpinDialogCallback(
    private val fragment: AddBeneficiaryFragment,
    private val onNext: (String) -> Unit
) : (String) -> Unit {

    /**
     * With no context, or a service that isn't an InputMethodManager, the toggle is skipped and
     * onNext still runs.
     */
    override fun invoke(mpin: String) {
        (fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
            as? InputMethodManager)
            ?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        onNext(mpin)
    }
}

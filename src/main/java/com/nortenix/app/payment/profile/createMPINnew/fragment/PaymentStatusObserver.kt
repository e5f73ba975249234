package com.nortenix.app.payment.profile.createMPINnew.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.nortenix.app.common.user.Wallet
import com.nortenix.common.model.Result

/**
 * The wallet status fetched after the second answer: when it came back, the answers and the new
 * MPIN are sent (SecurityAnswerResultObserver); otherwise its error is shown there.
 */
class PaymentStatusObserver(
    private val fragment: NewSecurityQuestionAnswerFragment,
    private val view: View?
) : Observer<Result<Wallet>> {
    override fun onChanged(result: Result<Wallet>) {
        val view = view ?: fragment.requireView()
        SecurityAnswerResultObserver(fragment, view).onChanged(
            Result(result.success, result.success, result.errorMessage, result.errorCode)
        )
    }
}

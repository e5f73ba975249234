/*
 * Runs the enable-disable use case with the request, returning its Result on success and throwing
 * its throwable otherwise; UnFreezeDebitCardAction does exactly the same.
 */
package com.nortenix.debitcard.viewmodel

import com.nortenix.common.model.Result
import com.nortenix.debitcard.model.EnableDisableCardRequest

class FreezeDebitCardAction(
    private val model: DebitCardViewModel,
    private val request: EnableDisableCardRequest
) : () -> Result<Any> {
    override fun invoke(): Result<Any> {
        val result = model.enableDisableCardUseCase.invoke(request)
        if (result.success) {
            return result

        } else {
            throw result.toThrowable()
        }
    }
}

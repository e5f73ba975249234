/*
 * Makes the same enable-disable use case call as FreezeDebitCardAction, returning its Result on
 * success and throwing its throwable otherwise; only the request differs.
 */
package com.nortenix.debitcard.viewmodel

import com.nortenix.common.model.Result
import com.nortenix.debitcard.model.EnableDisableCardRequest

class UnFreezeDebitCardAction(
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

/*
 * Returns the address data from the address use case for the view model's entityId, which must be
 * set; failures are thrown.
 */
package com.nortenix.debitcard.viewmodel

class GetAddressAction(
    private val model: DebitCardViewModel
) : () -> String? {
    override fun invoke(): String? {
        val result =
            model.getAddressUseCase.invoke(model.entityId.value!!)
        if (result.success) {
            return result.data
        } else {
            throw result.toThrowable()
        }
    }
}

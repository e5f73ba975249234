/*
 * Fetches the bank accounts linked for a merchant by posting the given request, and returns the
 * non-null accounts as a Result.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.app.payment.repository.bill_payments_linked_accounts.GetLinkedAccountsForMerchantRequest
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class GetLinkedAccountsForMerchantAction(
    private val request: GetLinkedAccountsForMerchantRequest,
    private val repository: PaymentProfileApiRepository
) : () -> Result<List<BankAccount>?> {

    override fun invoke(): Result<List<BankAccount>?> {
        // The service is created inside invoke, so the access token read from shared preferences
        // is the one stored when the action runs, not when it was built.
        val paymentProfileService = ServiceGenerator.createService(
            PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken()
        )
        val response = paymentProfileService.getLinkedAccountsForMerchantNoToken(
            request
        ).execute()
        return if (response.isSuccessful) {
            // Any 2xx counts as success: the body's isSuccess is ignored, null entries are
            // dropped, and a null body or data list gives null rather than an empty list.
            Result(
                true,
                response.body()?.data?.filterNotNull(),
                null
            )

        } else {
            repository.parseErrorResult(response)
        }
    }
}

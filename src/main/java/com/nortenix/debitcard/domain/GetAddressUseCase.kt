/*
 * Looks up a consumer profile by entity id and returns only its address. The service is built on
 * each call with the stored access token. The request runs through the repository's executeSafely,
 * and failures come back as a failed Result.
 */
package com.nortenix.debitcard.domain

import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.repository.PaymentProfileApiRepository
import com.nortenix.debitcard.web_service.PaymentProfileService
import java.util.HashMap

open class GetAddressUseCase(val paymentProfileApiRepository: PaymentProfileApiRepository) {

    operator fun invoke(entityId: String): Result<String> {
        val service = ServiceGenerator.createService(
            PaymentProfileService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        )
        // The entity id is sent under the key userId in the request map.
        val consumerProfileInfo = service.getConsumerProfileInfo(HashMap<String, String>().apply {
            put("userId", entityId)
        })
        val result = with(paymentProfileApiRepository) { consumerProfileInfo.executeSafely(networkUtils) }
        // A success that carries no profile data is treated as a failure.
        return if (result.success && result.data != null) {
            Result(true, result.data?.address, null)
        } else {
            result.failure()
        }
    }
}

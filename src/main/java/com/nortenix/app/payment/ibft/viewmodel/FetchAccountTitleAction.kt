/*
 * Wraps one account-title lookup as a no-argument function that IBFTViewModel runs through
 * runAsync. It builds IBFTService with the stored user access token and sends the request through
 * the repository's safeApiCall. It then returns the response data, or throws the failure as an
 * exception.
 */
package com.nortenix.app.payment.ibft.viewmodel

import com.nortenix.app.common.webservice.IBFTService
import com.nortenix.app.payment.ibft.model.FetchAccountTitleRequest
import com.nortenix.app.payment.ibft.model.FetchAccountTitleResponse
import com.nortenix.app.payment.repository.FetchAccountTitleTask
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils

class FetchAccountTitleAction(private val viewModel: IBFTViewModel, private val fetchAccountTitleRequest: FetchAccountTitleRequest) :
    () -> FetchAccountTitleResponse? {
    override fun invoke(): FetchAccountTitleResponse? {
        val ibftRepository = viewModel.ibftRepository
        val call = ServiceGenerator.createService(
            IBFTService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        ).fetchAccountTitle(fetchAccountTitleRequest)
        val fetchAccountTitleResponse =
            ibftRepository.networkUtils.safeApiCall(FetchAccountTitleTask(call, ibftRepository))
        when {

            // A failed result is thrown rather than returned, so a null return can only come from
            // a successful response that carried no data.
            fetchAccountTitleResponse.success -> {
                return fetchAccountTitleResponse.data
            }
            else -> {
                throw fetchAccountTitleResponse.toThrowable()
            }
        }
    }
}

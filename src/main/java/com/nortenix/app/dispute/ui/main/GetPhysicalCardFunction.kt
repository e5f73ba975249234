/*
 * Requests the user's physical debit card for a debit-card dispute by building the service call
 * here and running it through the repository's networkUtils.safeApiCall.
 */
package com.nortenix.app.dispute.ui.main

import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.model.api.DebitCardGetRequest
import com.nortenix.debitcard.repository.GetPhysicalDebitCardTask
import com.nortenix.debitcard.web_service.DebitCardService

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * A no-argument callback bound to the view model.
 */
class GetPhysicalCardFunction(@JvmField val viewModel: DisputeViewModel): Lambda<Any?>(0),
    Function0<Any?> {
    /** The physical card a debit-card dispute is raised for. */
    override fun invoke(): Any? {
        val repository = viewModel.getPhysicalDebitCardUseCase.debitCardRepository
        // The service is created with the access token read from shared preferences at call time;
        // from the use case only its repository is used.
        val call = ServiceGenerator.createService(
            DebitCardService::class.java,
            CommonSharedPrefUtils.getUserAccessToken()
        ).getPhysicalCard(DebitCardGetRequest())
        val result = repository.networkUtils.safeApiCall(GetPhysicalDebitCardTask(call, repository))
        // Unlike the metadata callback, a success with null data returns null.
        if (result.success) return result.data
        throw result.toThrowable()
    }
}

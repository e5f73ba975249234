package com.nortenix.app.kotlin.qrcode.domain

import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.qrcode.data.BaseQRAction
import com.nortenix.app.kotlin.qrcode.data.QRAction
import com.nortenix.app.kotlin.qrcode.data.QRRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.common.model.Result

/**
 *
 * [ParseQRDataAndGetActionUseCase] will parse the received string from QRScanner
 * and further fetch action based upon the data sent.
 *
 * @property qrRepository repo for parsing data.
 * @property paymentProfileApiRepository this is used for fetching the consumer's user id by token.
 *
 * Always returning Result carrying action upon one being succeeded.
 */

class ParseQRDataAndGetActionUseCase(
    private val qrRepository: QRRepository,
    private val paymentProfileApiRepository: PaymentProfileApiRepository
) : BaseUseCase() {

    operator fun invoke(qrData: String): Result<BaseQRAction> {

        val parsedResult = qrRepository.parse(qrData)
        when {
            // Any parse that fails or has no data becomes a failure. Only consumer-profile actions
            // need the extra user id lookup.
            parsedResult.success && parsedResult.data != null -> {

                val action = parsedResult.data!!
                // A consumer-profile action must carry a token; a null token throws below instead
                // of returning a failure.
                if (action is QRAction.ShowConsumerProfile) {

                    //getting the token to pass to fetch consumerId's
                    val token = action.consumerQRData.token!!

                    val getUserIdResult =
                        paymentProfileApiRepository.getConsumerIdByToken(token = token)

                    if (getUserIdResult.success && getUserIdResult.data != null) {

                        // Only the first chat profile is used. If there are no profiles or the id
                        // is null, it falls to the not-found branch.
                        val userId = getUserIdResult.data?.chatProfiles?.firstOrNull()?.userId ?: ""

                        if (userId.isNotEmpty()) {

                            //adding the domain to the userId
                            action.consumerQRData.userEntityID = ChatHelper.attachDomain(userId)
                            // The action is changed in place, and the parse Result is reused as
                            // the success result.
                            parsedResult.data = action

                            //returning the action as data
                            return parsedResult

                        } else {
                            val failedResult: Result<BaseQRAction> = parsedResult.failure()
                            failedResult.errorMessage = "User not found"
                            return failedResult
                        }

                    } else {

                        // failure() turns the lookup error into the Result<BaseQRAction> this
                        // method returns.
                        return getUserIdResult.failure()

                    }

                } else {

                    // Other action types need no lookup and are returned as parsed.
                    return parsedResult


                }

            }
            else -> return parsedResult.failure()
        }


    }


}

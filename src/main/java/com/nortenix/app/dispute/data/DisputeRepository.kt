/*
 * Wraps the dispute endpoints in synchronous calls that each return a Result, so callers get a
 * success flag, data or an error instead of raw Retrofit responses. Every method builds a fresh
 * DisputeService with the access token read from shared preferences at call time. It then runs the
 * request with execute() inside networkUtils.safeApiCall and maps the body's isSuccess flag and
 * data into a Result. Non-2xx responses are passed to parseErrorResult from
 * TransactionsHistoryRepository. Several methods start from a default failure Result, which stays
 * in place when a 2xx body lacks success or data.
 */
package com.nortenix.app.dispute.data

import com.nortenix.app.dispute.data.model.DisputeTicketParams
import com.nortenix.app.dispute.data.model.DisputeUpdateRequest
import com.nortenix.app.dispute.data.model.ListOfDisputesResponse
import com.nortenix.app.dispute.data.model.TicketData
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

class DisputeRepository(networkUtils: NetworkUtils) : TransactionsHistoryRepository(networkUtils) {

    /**
     * Tag for Timber logs; only createTransactionDispute logs with it.
     */
    val TAG = DisputeRepository::class.java.simpleName

    fun createTransactionDispute(params: DisputeTicketParams): Result<String> {
        var result = Result<String>(
            success = false,
            errorMessage = "Unable to connect to server"
        )

        return networkUtils.safeApiCall {
            // execute() runs the request synchronously, blocking the calling thread until the
            // response arrives.
            val response =
                ServiceGenerator.createService(
                    DisputeService::class.java,
                    CommonSharedPrefUtils.getUserAccessToken()
                ).generateTicket(params).execute()
            if (response.isSuccessful) {
                val responseBody = response.body()

                Timber.tag(TAG).v("responseBody: %s", responseBody)

                // A 2xx response with a null body yields success false, null data and no error
                // message; otherwise success follows the body's isSuccess and data is the new
                // ticket code.
                result = Result(
                    success = responseBody?.isSuccess ?: false,
                    data = responseBody?.data?.ticketCode
                )
            } else
                result = parseErrorResult(response)

            result
        }
    }

    fun getDisputeDetails(ticketCode: String): Result<TicketData> {
        // Unlike the other methods it never checks the HTTP status: any response whose body lacks
        // isSuccess true or non-null data goes to parseErrorResult, including a 2xx one. Only
        // ticketDetails from the payload is returned.
        return networkUtils.safeApiCall {
            //init service
            val disputeService =
                ServiceGenerator.createService(
                    DisputeService::class.java,
                    CommonSharedPrefUtils.getUserAccessToken()
                )

            //base params
            val params = mutableMapOf<String, String>()
            // The ticket code is the only field in the JSON body.
            params["ticketCode"] = ticketCode

            //make request
            val response = disputeService.getDisputeTicketDetails(params).execute()

            //parse response
            val responseBody = response.body()

            //check for result and return
            if (responseBody?.isSuccess == true && responseBody.data != null) Result(
                success = true,
                data = responseBody.data.ticketDetails
            )
            else parseErrorResult(response)
        }
    }

    fun getDisputeMetaData(): Result<ListOfDisputesResponse> {
        var result = Result<ListOfDisputesResponse>(
            success = false,
            errorMessage = "Unable to connect to server"
        )

        return networkUtils.safeApiCall {
            val response =
                ServiceGenerator.createService(DisputeService::class.java, CommonSharedPrefUtils.getUserAccessToken())
                    .getDisputeMetaData().execute()
            if (response.isSuccessful) {
                val responseBody = response.body()
                // A 2xx body with isSuccess false or null data leaves the default "Unable to
                // connect to server" failure as the returned value.
                if (responseBody?.isSuccess == true && responseBody.data != null) {
                    result = Result(
                        success = true,
                        data = responseBody.data,
                    )
                }
            } else
                result = parseErrorResult(response)

            result
        }
    }

    fun getListOfDisputes(
        pageNumber: Int,
        pageSize: Int,
        filterType: String
    ): Result<ListOfDisputesResponse> {
        var result = Result<ListOfDisputesResponse>(
            success = false, errorMessage = "Unable to connect to server"
        )

        return networkUtils.safeApiCall {
            val service = ServiceGenerator.createService(
                DisputeService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            )

            val requestMap = mutableMapOf<String, Any>()
            // Paging values are sent as strings, so pageNumber 2 becomes "2", while filterType
            // passes through unchanged.
            requestMap["pageNumber"] = pageNumber.toString()
            requestMap["pageSize"] = pageSize.toString()
            requestMap["filterType"] = filterType

            val response = service.getListOfDisputeTickets(requestMap).execute()
            if (response.isSuccessful) {
                val responseBody = response.body()
                // As with metadata, a 2xx body without success or data keeps the default failure
                // Result.
                if (responseBody?.isSuccess == true && responseBody.data != null) {
                    result = Result(success = true, data = responseBody.data)
                }
            } else result = parseErrorResult(response)
            result
        }
    }

    fun updateDisputeTicket(
        request: DisputeUpdateRequest
    ): Result<Any?> {
        var result = Result<Any?>(
            success = false,
            errorMessage = "Unable to connect to server"
        )

        return networkUtils.safeApiCall {
            val response =
                ServiceGenerator.createService(
                    DisputeService::class.java,
                    CommonSharedPrefUtils.getUserAccessToken()
                ).updateDisputeTicket(request).execute()
            if (response.isSuccessful) {
                val responseBody = response.body()

                // Success depends only on isSuccess, so data may be null in a successful Result,
                // matching the endpoint's Any? payload.
                if (responseBody?.isSuccess == true) {
                    result = Result(
                        success = true,
                        data = responseBody.data,
                    )
                }
            } else result = parseErrorResult(response)

            result
        }
    }

    fun uploadEvidence(listFilePaths: List<String>): Result<List<String>> {
        var result = Result<List<String>>(
            success = false,
            errorMessage = "Unable to connect to server"
        )

        return networkUtils.safeApiCall {
            val service = ServiceGenerator.createService(
                DisputeService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            )
            val fileList = arrayListOf<MultipartBody.Part>()
            listFilePaths.forEach {
                val file = File(it)
                val newBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                fileList.add(MultipartBody.Part.createFormData("files", file.name, newBody))
            }

            val response = service.uploadEvidenceFiles(fileList).execute()
            // On 2xx, success follows the body's isSuccess, which is false if the body is null,
            // and the body's list of strings is passed as data; otherwise parseErrorResult builds
            // the failure.
            result = if (response.isSuccessful)
                Result(
                    response.body()?.isSuccess ?: false,
                    response.body()?.data
                )
            else parseErrorResult(response)

            result
        }
    }
}

package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils
import retrofit2.Call

/**
 * This class is repo for all payment related workflows
 */
class ChipInWalletApiRepository(val networkUtils: NetworkUtils) : BaseRepository() {
    /**
     * Holds the simple class name, ChipInWalletApiRepository, for use as a tag.
     */
    private val TAG: String = ChipInWalletApiRepository::class.java.simpleName

    /** Runs an ApiResponse call: its data when the body reports success, the parsed error otherwise. */
    fun <T> getResult(call: Call<ApiResponse<T>>): Result<T> {
        val response = call.execute()
        return if (response.isSuccessful && response.body()?.isSuccess == true) {
            Result(true, response.body()?.data)
        } else {
            parseErrorResult(response)
        }
    }
}

package com.nortenix.debitcard.repository

import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils

/**
 * Empty BaseRepository subclass whose inherited parseErrorResult serves GetUserPaymentProfileTask.
 */
open class PaymentProfileApiRepository(
    @JvmField val networkUtils: NetworkUtils
) : BaseRepository(){

}

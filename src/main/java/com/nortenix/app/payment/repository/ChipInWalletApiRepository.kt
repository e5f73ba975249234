package com.nortenix.app.payment.repository

import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils

/**
 * This class is repo for all payment related workflows
 */
class ChipInWalletApiRepository(val networkUtils: NetworkUtils) : BaseRepository() {
    /**
     * Holds the simple class name, ChipInWalletApiRepository, for use as a tag.
     */
    private val TAG: String = ChipInWalletApiRepository::class.java.simpleName
}

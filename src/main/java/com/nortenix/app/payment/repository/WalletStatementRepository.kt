/*
 * An open repository with no members of its own; the statement calls use its inherited parseError.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils

open class WalletStatementRepository constructor(internal val networkUtils: NetworkUtils) :
    BaseRepository()

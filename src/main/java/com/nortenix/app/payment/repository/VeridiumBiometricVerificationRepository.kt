package com.nortenix.app.payment.repository

import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils

/**
 * The call classes in this package use it for parseErrorResult.
 */
class VeridiumBiometricVerificationRepository(private val networkUtils: NetworkUtils) :
    BaseRepository()

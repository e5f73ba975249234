/*
 * Asks the repository for locations of one type and hands back its Result.
 */
package com.nortenix.app.kotlin.bank.usecase

import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchesRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.Result

class AtmBranchUseCase(private val repository: ATMBranchesRepository):BaseUseCase() {
    /**
     * A null flag falls back to "otcCashDepositEnabled". A successful result is returned as is;
     * otherwise atmResults.failure() is returned.
     */
    operator fun invoke(type: String,flag: String?=null):Result<List<ATMBranchModel>>{
        val atmResults = repository.getAllBranchOrATMs(type,flag ?: "otcCashDepositEnabled")
        return if (atmResults.success)
            atmResults
        else
            atmResults.failure()
    }
}

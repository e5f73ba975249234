package com.nortenix.app.kotlin.home

import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.model.Result

class GetDCTransHistoryFragmentCallback(@JvmField val activity: HomeActivity) :
        (TransactionMainModel) -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }

        /**
         * The activity and the Result are both explicit parameters because a static method has no
         * receiver.
         */
        @JvmStatic
        private external fun invokeLambda0(activity: HomeActivity, result: Result)
    }

    override external fun invoke(transactionMainModel: TransactionMainModel)

}

/*
 * A stateless callback for an API result carrying an EnableWalletRequest; its invoke is declared
 * external, with a native body.
 */
package com.nortenix.app.payment.enablewallet

import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.common.viewmodel.ApiResultUIModel

object EnableWalletActivityOnCreate2 : Function1<ApiResultUIModel<EnableWalletRequest>, Unit> {

    external override fun invoke(it: ApiResultUIModel<EnableWalletRequest>)

}

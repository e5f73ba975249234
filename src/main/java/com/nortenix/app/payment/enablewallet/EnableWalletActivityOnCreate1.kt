/*
 * A callback taking an API result that carries an EnableWalletRequest, bound to one
 * EnableWalletActivity; its invoke body is declared external (native).
 */
package com.nortenix.app.payment.enablewallet

import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.common.viewmodel.ApiResultUIModel

class EnableWalletActivityOnCreate1(private val act: EnableWalletActivity) :
    Function1<ApiResultUIModel<EnableWalletRequest>, Unit> {

    external override fun invoke(t: ApiResultUIModel<EnableWalletRequest>)

}

package com.nortenix.app.common.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A bank ("core") account linked to the wallet, as the linked-accounts endpoints return it; a
 * payment source and a dispute's account. Serializable, as screens hand it on in arguments.
 */
data class BankAccount(

    @Expose @SerializedName("accountId") var accountid: String? = null,

    @Expose @SerializedName("accountNo") var accountNo: String? = null,

    @Expose @SerializedName("iban") var iban: String? = null,

    @Expose @SerializedName("bank") var bank: String? = null,

    @Expose @SerializedName("nick") var nick: String? = null

) : Serializable

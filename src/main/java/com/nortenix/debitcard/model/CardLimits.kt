/*
 * Holds one card limit that Gson reads from JSON, keeping the amounts as raw text and converting
 * them only when read. Amount and available limit are parsed by CommonUtils.parseISOFormattedValue
 * on every access. The frequency is parsed with toInt. The backing fields are private or privately
 * set, so other code can only read them.
 */
package com.nortenix.debitcard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.nortenix.common.enums.CardLimitType
import com.nortenix.common.utils.CommonUtils
import java.io.Serializable

class CardLimits : Serializable {
    @Expose
    @SerializedName("amount")
    private var amountText: String? = null

    @Expose
    @SerializedName("availlimit")
    private var availlimitText: String? = null

    @Expose
    @SerializedName("availlimitfreq")
    private var availlimitfreqText: String? = null

    @Expose
    @SerializedName("transaction")
    var transaction: CardLimitType? = null
        private set

    @Expose
    @SerializedName("customlimitflag")
    private var customlimitflag: Boolean = false

    val amount: Double
        get() = CommonUtils.parseISOFormattedValue(amountText)
    val availlimit: Double
        get() = CommonUtils.parseISOFormattedValue(availlimitText)
    /**
     * A missing availlimitfreq causes a NullPointerException here, and non-integer text causes a
     * NumberFormatException.
     */
    val availlimitfreq: Int
        get() = availlimitfreqText!!.toInt()

    val customLimit: Boolean
        get() = customlimitflag

    /**
     * Prints the raw strings rather than the parsed numbers, and leaves out customlimitflag.
     */
    override fun toString(): String {
        return "NorteNixLimits(amount=$amountText, availlimit=$availlimitText, availlimitfreq=$availlimitfreqText, transaction=$transaction)"
    }
}

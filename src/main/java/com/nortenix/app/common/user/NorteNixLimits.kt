/*
 * Holds one limit entry that Gson fills from the keys transaction, amount, availlimit and
 * availlimitfreq. The numeric values are stored as strings and converted only when read: the two
 * amounts go through Helper.parseISOFormattedValue and the frequency through toInt.
 */
package com.nortenix.app.common.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.enums.NorteNixLimitType
import java.io.Serializable

class NorteNixLimits : Serializable {
  @SerializedName("transaction")
  @Expose
  var transaction: NorteNixLimitType? = null
    /**
     * No code in the class assigns transaction, so it keeps whatever deserialization wrote into
     * the field.
     */
    private set

  @SerializedName("amount")
  @Expose
  private var amount: String? = null

  @SerializedName("availlimit")
  @Expose
  private var availlimit: String? = null

  @SerializedName("availlimitfreq")
  @Expose
  private var availlimitfreq: String? = null

  fun getAmount(): Double {
    return Helper.parseISOFormattedValue(amount)
  }

  fun getAvaillimit(): Double {
    return Helper.parseISOFormattedValue(availlimit)
  }

  fun getAvaillimitfreq(): Int {
    // Throws when availlimitfreq is null, because of the !! check, or when it is not an integer
    // string; for example "3" gives 3, while "3.0" throws NumberFormatException.
    return availlimitfreq!!.toInt()
  }

  override fun toString(): String {
    return "NorteNixLimits(amount=$amount, availlimit=$availlimit, availlimitfreq=$availlimitfreq, transaction=$transaction)"
  }
}

/*
 * Gson type token for reading a nullable PaymentToken from JSON text.
 */
package com.nortenix.app.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.app.common.user.PaymentToken

class PaymentTokenTypeToken : TypeToken<PaymentToken?>()

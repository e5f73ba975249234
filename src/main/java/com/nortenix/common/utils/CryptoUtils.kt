package com.nortenix.common.utils

import android.content.Context
import com.nortenix.common.MyBase64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {

    /**
     * HMAC-SHA1 of data under key, in Base64 (the form of the code an OTP SMS starts with).
     */
    @JvmStatic
    fun genHMacSHA1(context: Context, data: String, key: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA1"))
        return MyBase64.Encoder.RFC4648.encodeToString(mac.doFinal(data.toByteArray(Charsets.UTF_8)))
    }
}

/*
 * Holds a token pair parsed by Gson and works out its expiry from expiresIn seconds counted from
 * updatedAt, a millisecond timestamp set to the current time by its initializer and open to reset.
 * getTimeToExpire, isTokenExpired and toString all use the same sum of updatedAt plus expiresIn
 * times 1000.
 */
package com.nortenix.common.api

import com.google.gson.annotations.SerializedName
import timber.log.Timber
import java.util.Locale

data class AccessToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("refresh_token") val refreshToken: String = "",
    @SerializedName("expires_in") var expiresIn: Long = 0
) {
    /**
     * Remaining milliseconds: with expiresIn 3600 this is 3,600,000 ms after updatedAt, and it
     * goes negative once that point has passed.
     */
    fun getTimeToExpire(): Long {
        return updatedAt + (expiresIn * 1000) - System.currentTimeMillis()
    }

    // Token type with its first letter capitalized
    internal fun getTokenType(): String = if (tokenType[0].isUpperCase()) {
        tokenType
    } else {
        // Only the first character is changed, so "bearer" becomes "Bearer"; an empty tokenType
        // makes tokenType[0] throw.
        tokenType[0].toString().uppercase(Locale.getDefault()) + tokenType.substring(1)
    }

    fun isTokenExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeToExpire = updatedAt + (expiresIn * 1000)
        val timeRemaining = timeToExpire - currentTime
        // Zero remaining counts as expired, so the default expiresIn of 0 reads as expired from
        // the moment of creation.
        val isExpired = timeRemaining <= 0L
        Timber.tag("ACCESS_TOKEN").d(
            "currentTime: $currentTime\n" +
                    "timeToExpire: $timeToExpire\n isExpired: $isExpired\n timeRemaining: $timeRemaining\n" +
                    "diff: timeToExpire - updatedAt: ${timeToExpire - updatedAt}"
        )
        return isExpired
    }

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it.
     */
    var updatedAt: Long = System.currentTimeMillis()
    override fun toString(): String {
        return "AccessToken{" +
                "accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresIn=" + expiresIn +
                ", updatedAt=" + updatedAt +
                ", timeRemaining=" + getTimeToExpire() +
                '}'
    }
}

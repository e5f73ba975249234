/*
 * Work passed to runAsync by renewAccessToken: it exchanges the refresh token for a new token, or
 * throws the response's error.
 */
package com.nortenix.common.viewmodel

import com.nortenix.common.api.AccessToken

class GetNewAccessTokenFunction(private val model: CommonViewModel,
                                private val refreshToken: String) : () -> AccessToken {

    override fun invoke(): AccessToken {
        val response = model.userInfoApiRepository.getNewAccessToken(refreshToken)
        if (response.success && response.data != null) return response.data!!
        else throw response.toThrowable()
    }
}

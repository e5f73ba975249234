package com.nortenix.common.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.common.api.AccessToken

/**
 * Same type as ClientAccessTokenTypeToken, kept as a separate class for the user token.
 */
class UserAccessTokenTypeToken : TypeToken<AccessToken>() {

}

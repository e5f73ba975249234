package com.nortenix.common.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.common.api.AccessToken

/**
 * Subclassing fixes AccessToken as the type Gson reads from getType.
 */
class ClientAccessTokenTypeToken : TypeToken<AccessToken>() {

}

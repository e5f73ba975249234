package com.nortenix.common.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.common.api.UserInfo

/**
 * Subclassing fixes UserInfo as the type Gson reads from getType.
 */
class UserInfoTypeToken : TypeToken<UserInfo>() {

}

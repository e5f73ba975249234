/*
 * Gson type token for reading the current user as a nullable UIUser.
 */
package com.nortenix.app.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.app.kotlin.chat.common.model.UIUser

class CurrentUserDataTypeToken: TypeToken<UIUser?>()

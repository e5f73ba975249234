/*
 * Gson type token for reading a nullable BotLocalUserData from its JSON form.
 */
package com.nortenix.app.utils

import com.google.gson.reflect.TypeToken
import com.nortenix.app.kotlin.chat.bot.model.BotLocalUserData

class BotLocalUserDataTypeToken : TypeToken<BotLocalUserData?>()

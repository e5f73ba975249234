package com.nortenix.app.kotlin.chat.backup

import co.weldania.xmpp.UserModel
import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps List<UserModel> at runtime so Gson knows the element type.
 */
class SaveUsersType : TypeToken<List<UserModel>>()

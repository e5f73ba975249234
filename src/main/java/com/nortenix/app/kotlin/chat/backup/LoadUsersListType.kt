package com.nortenix.app.kotlin.chat.backup

import co.weldania.xmpp.UserModel
import com.google.gson.reflect.TypeToken

/**
 * Matches SaveUsersType, so saved and loaded user lists share the same element type.
 */
class LoadUsersListType : TypeToken<List<UserModel>>()

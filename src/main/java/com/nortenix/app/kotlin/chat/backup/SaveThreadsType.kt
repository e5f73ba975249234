package com.nortenix.app.kotlin.chat.backup

import co.weldania.xmpp.ThreadModel
import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps List<ThreadModel> at runtime despite erasure, so Gson sees the
 * element type.
 */
class SaveThreadsType : TypeToken<List<ThreadModel>>()

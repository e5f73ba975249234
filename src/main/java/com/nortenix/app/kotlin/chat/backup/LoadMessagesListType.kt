package com.nortenix.app.kotlin.chat.backup

import co.weldania.xmpp.MessageModelJava
import com.google.gson.reflect.TypeToken

/**
 * The out projection becomes a wildcard type; Gson reads the elements as MessageModelJava.
 */
class LoadMessagesListType : TypeToken<List<out MessageModelJava>>()

package com.nortenix.app.kotlin.chat.backup

import co.weldania.xmpp.ThreadModel
import com.google.gson.reflect.TypeToken

/**
 * Same type as SaveThreadsType, so threads read back with the type they were written with.
 */
class LoadThreadsListType : TypeToken<List<ThreadModel>>()

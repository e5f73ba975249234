package com.nortenix.app.kotlin.chat.voice.model

import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser

/**
 * A pinned push-to-talk target: a contact or a conversation.
 */
data class UIVoice(var uiUser: UIUser? = null, var uiConversation: UIConversation? = null)

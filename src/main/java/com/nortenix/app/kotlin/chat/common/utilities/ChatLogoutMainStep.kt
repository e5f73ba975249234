package com.nortenix.app.kotlin.chat.common.utilities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to the main dispatcher so performChatLogoutOnMain runs there; the caller suspends until
 * it returns.
 */
suspend fun chatLogoutMainStep() {
    withContext(Dispatchers.Main) {
        performChatLogoutOnMain()
    }
}

/** Turns chat pushes off and signs the chat SDK out; chatLogoutMainStep runs it on the main thread. */
fun performChatLogoutOnMain() {
    ChatHelperPerformChatLogoutInnerLogout()()
}

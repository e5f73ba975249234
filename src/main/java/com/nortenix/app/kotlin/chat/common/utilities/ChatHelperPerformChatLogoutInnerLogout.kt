/*
 * Disables chat push notifications, then logs out of the chat SDK, when called like a function.
 */
package com.nortenix.app.kotlin.chat.common.utilities

class ChatHelperPerformChatLogoutInnerLogout {
    operator fun invoke() {
        ChatHelper.disablePushNotifications()
        ChatHelper.logoutChatSDK()
    }
}

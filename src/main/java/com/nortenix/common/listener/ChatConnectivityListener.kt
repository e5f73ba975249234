/*
 * Callback contract for chat server disconnected, reconnecting and connected states.
 */
package com.nortenix.common.listener

interface ChatConnectivityListener {
    fun onChatServerDisconnected()
    fun onChatServerReconnecting()
    fun onChatServerConnected()
}

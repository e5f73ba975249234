/*
 * Defines five event kinds; each constant's name() returns its identifier exactly as written.
 */
package com.nortenix.common.model

enum class EventType {
    ContactAliasUpdated,
    MessagesDeleted,
    ChatHistoryCleared,
    VoiceMessagesRead,
    ContactJoinedNorteNix
}

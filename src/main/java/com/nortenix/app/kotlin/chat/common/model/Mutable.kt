/*
 * Holds mute and notification settings, defaulting to unmuted, zero mute time and notifications
 * on.
 */
package com.nortenix.app.kotlin.chat.common.model

data class Mutable(var isMuted: Boolean = false, var muteTime: Long = 0, var notificationEnabled: Boolean = true)

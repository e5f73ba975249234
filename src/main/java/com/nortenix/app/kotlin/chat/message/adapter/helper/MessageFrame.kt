/*
 * Each value combines a position (top, middle, bottom or normal) with a side (right or left).
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

enum class MessageFrame {
    NORMAL_RIGHT,
    NORMAL_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    MIDDLE_RIGHT,
    TOP_LEFT,
    BOTTOM_LEFT,
    MIDDLE_LEFT
}

package com.nortenix.app.kotlin.chat.message.adapter.helper

// this enum helps a message to show in sequence .. example one user sends 3 messages together so we want to show it together
// following enums shows if I want to display a top, middle or bottom bubble or a normal one on its own
enum class MessageBubbleType {
    TOP,
    MIDDLE,
    BOTTOM,
    NORMAL
}

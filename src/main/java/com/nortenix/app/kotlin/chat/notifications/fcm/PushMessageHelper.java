package com.nortenix.app.kotlin.chat.notifications.fcm;

import co.weldania.core.dao.Message;
import co.weldania.core.types.MessageType;

import java.util.Map;

/**
 * A chat message's line in a notification: its text, or what it holds (as the conversation list
 * tells it).
 */
public class PushMessageHelper {

    public static String getNotificationText(Message message) {
        return getText(message.getMessageType(), message.getTextString());
    }

    /**
     * A push's data (its "type" and "text"), or the count when it stands for several messages.
     */
    public static String getNotificationText(Map messageData, int messageCount) {
        if (messageCount > 1) return messageCount + " new messages";
        Object type = messageData.get("type");
        MessageType messageType = MessageType.None;
        if (type != null) {
            int ordinal = Integer.parseInt(type.toString());
            if (ordinal >= 0 && ordinal < MessageType.values().length) messageType = MessageType.values()[ordinal];
        }
        Object text = messageData.get("text");
        return getText(messageType, text == null ? null : text.toString());
    }

    private static String getText(MessageType type, String text) {
        switch (type) {
            case Location: return "Shared a location";
            case Image: return "Sent a photo";
            case Audio: return "Sent a voice note";
            case Video: return "Sent a video";
            case Link: return "Shared a link";
            case Contact: return "Shared contacts";
            case File: return "Sent a file";
            default: return text == null || text.isEmpty() ? "New message" : text;
        }
    }
}

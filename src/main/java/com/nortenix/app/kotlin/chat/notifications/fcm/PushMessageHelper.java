package com.nortenix.app.kotlin.chat.notifications.fcm;

import co.weldania.core.dao.Message;

import java.util.Map;

public class PushMessageHelper {
    static {
        // Loads the native library before either native overload can be called; a missing library
        // fails class initialization.
        System.loadLibrary("dilates");
    }

    public static native String getNotificationText(Message message);
    public static native String getNotificationText(Map messageData, int messageCount);
}

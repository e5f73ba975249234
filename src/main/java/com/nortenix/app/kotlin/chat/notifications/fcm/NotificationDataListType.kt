package com.nortenix.app.kotlin.chat.notifications.fcm

import com.google.gson.reflect.TypeToken

// Gson type for a list of notification data maps
internal class NotificationDataListType : TypeToken<List<Map<String, String>>>()

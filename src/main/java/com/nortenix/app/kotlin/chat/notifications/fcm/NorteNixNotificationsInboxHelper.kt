package com.nortenix.app.kotlin.chat.notifications.fcm

import android.text.Spanned
import co.weldania.core.dao.Thread

object NorteNixNotificationsInboxHelper
{
    init {
        System.loadLibrary("dilates")
    }

    // Returns Spanned rather than String, so any text styling carries into the summary line.
    external fun getNotificationSummeryLine(thread: Thread): Spanned
}

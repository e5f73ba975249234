/*
 * Holds a ChatBotActivity, a PopupWindow and a ChatBot in a click listener whose onClick is
 * implemented natively in the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import android.view.View;
import android.widget.PopupWindow;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;
import com.nortenix.app.kotlin.chat.bot.model.ChatBot;

public final class ChatBotLinkAccountWindowClickListener implements View.OnClickListener {
    public final ChatBotActivity activity;
    public final ChatBot bot;
    public final PopupWindow window;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * Parameters run activity, window, bot while the fields are declared activity, bot, window;
     * each is stored as given with no null check.
     */
    public ChatBotLinkAccountWindowClickListener(ChatBotActivity chatBotActivity, PopupWindow popupWindow, ChatBot chatBot) {
        this.activity = chatBotActivity;
        this.window = popupWindow;
        this.bot = chatBot;
    }

    @Override
    public final native void onClick(View view);
}

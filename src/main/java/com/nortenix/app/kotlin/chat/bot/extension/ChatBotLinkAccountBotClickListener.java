/*
 * Holds a ChatBotActivity, a ChatBot and a PopupWindow in a click listener whose onClick runs in
 * native code from the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import android.view.View;
import android.widget.PopupWindow;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;
import com.nortenix.app.kotlin.chat.bot.model.ChatBot;

public final class ChatBotLinkAccountBotClickListener implements View.OnClickListener {
    public final ChatBotActivity activity;
    public final ChatBot bot;
    public final PopupWindow window;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * Takes activity, bot, then window, while ChatBotLinkAccountWindowClickListener takes the
     * window before the bot; distinct types mean a swapped call will not compile.
     */
    public ChatBotLinkAccountBotClickListener(ChatBotActivity chatBotActivity, ChatBot chatBot, PopupWindow popupWindow) {
        this.activity = chatBotActivity;
        this.bot = chatBot;
        this.window = popupWindow;
    }

    @Override
    public final native void onClick(View view);
}

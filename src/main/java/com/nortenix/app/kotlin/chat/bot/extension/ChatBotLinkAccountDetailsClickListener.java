/*
 * Bundles a PopupWindow, ChatBotActivity, ChatBot and MerchantUserDetails into a click listener
 * whose onClick is loaded natively from the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import android.view.View;
import android.widget.PopupWindow;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;
import com.nortenix.app.kotlin.chat.bot.model.ChatBot;
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.MerchantUserDetails;

public final class ChatBotLinkAccountDetailsClickListener implements View.OnClickListener {
    public final ChatBotActivity activity;
    public final ChatBot bot;
    public final MerchantUserDetails details;
    public final PopupWindow window;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The popup window is the first parameter here, unlike the other link-account click listeners,
     * which start with the activity; all four types differ, so a misordered call fails to compile.
     */
    public ChatBotLinkAccountDetailsClickListener(PopupWindow popupWindow, ChatBotActivity chatBotActivity, ChatBot chatBot, MerchantUserDetails merchantUserDetails) {
        this.window = popupWindow;
        this.activity = chatBotActivity;
        this.bot = chatBot;
        this.details = merchantUserDetails;
    }

    @Override
    public final native void onClick(View view);
}

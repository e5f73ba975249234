/*
 * Casts each received value to Result and passes it, with the held ChatBotInfoActivity, to that
 * activity's static onMerchantResult.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

public final class ChatBotInfoActivityObserver implements Observer<Object> {
    public final ChatBotInfoActivity activity;

    public ChatBotInfoActivityObserver(ChatBotInfoActivity chatBotInfoActivity) {
        this.activity = chatBotInfoActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A non-Result value throws ClassCastException here; null passes the cast unchanged.
        ChatBotInfoActivity.onMerchantResult(this.activity, (com.nortenix.common.model.Result<?>) obj);
    }
}

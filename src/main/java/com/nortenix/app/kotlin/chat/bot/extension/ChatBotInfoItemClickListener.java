/*
 * Routes each Groupie item click, with the clicked Item and View, to ChatBotInfoActivity's static
 * onLinkItemClick for the held activity.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

public final class ChatBotInfoItemClickListener implements OnItemClickListener {
    public final ChatBotInfoActivity activity;

    public ChatBotInfoItemClickListener(ChatBotInfoActivity chatBotInfoActivity) {
        this.activity = chatBotInfoActivity;
    }

    @Override
    public final void onItemClick(Item item, View view) {
        // The activity is passed explicitly because the target method is static.
        ChatBotInfoActivity.onLinkItemClick(this.activity, item, view);
    }
}

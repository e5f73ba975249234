/*
 * Shows a social-media icon by setting the drawable resource in icon on the layout's root view.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.socialmedia

import com.nortenix.app.R
import com.nortenix.app.databinding.ItemBotSocialMediaBinding
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemBotSocialMedia(val url: String, val icon: Int) : Item<ViewHolder>() {
    override fun getLayout()
        = R.layout.item_bot_social_media

    override fun bind(viewHolder: ViewHolder, position: Int) {

        val binding = ItemBotSocialMediaBinding.bind(viewHolder.itemView)

        binding.root.setImageResource(icon)
    }

}

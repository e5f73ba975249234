/*
 * Serves a fixed list of recent messages to the paging library as a single page, turning each
 * message into a chat item through ChatHelper. Null input gives an empty page. The initial result
 * reports 1 as the previous-page key and 2 as the next-page key.
 */
package com.nortenix.app.kotlin.chat.message.repository

import androidx.paging.PageKeyedDataSource
import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem

class RecentMessagesDataSource(private val recentMessages: List<Message>?) :
    PageKeyedDataSource<Int, BaseItem>() {
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, BaseItem>
    ) {
        // toMutableList hands computeBubbles a new mutable list rather than the constructor's
        // list.
        val list: List<Message> =
            ChatHelper.computeBubbles(recentMessages?.toMutableList() ?: mutableListOf())
        val messageItems = list.map { ChatHelper.convertToMessageItem(it) }
        callback.onResult(messageItems, 1, 2)
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BaseItem>
    ) {
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BaseItem>
    ) {
    }
}

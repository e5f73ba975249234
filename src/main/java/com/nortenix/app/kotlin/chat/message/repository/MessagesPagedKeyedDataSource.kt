package com.nortenix.app.kotlin.chat.message.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType

import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.AudioItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.AudioItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.BillSplitItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.BillSplitItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.UIBillSplitMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.ChipInItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.ChipInItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.UIChipInMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.ContactItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.ContactItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.UIContactMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted.DeletedItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted.DeletedItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted.UIDeletedMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.FileItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.FileItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.LinkItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.LinkItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.UILinkMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.LocationItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.LocationItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.UILocationMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.MoneyItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.MoneyItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.UIMoneyMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.PictureItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.PictureItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers.StickerItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers.StickerItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers.UIStickerMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.system.SystemItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.system.UISystemMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.unread.UnreadItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.VideoItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.VideoItemRight
import com.nortenix.common.model.NetworkState

import java.util.ArrayList

import timber.log.Timber

class MessagesPagedKeyedDataSource(
    private val repository: ChatMessagesRepository,
    private val thread: Thread,
    private var searchText: String?,
    private val globalSearchMessageEntityId: String?,
    private val initialOffsetMessage: Message?,
    private val unreadMessage: Message?,
    private val shouldMarkRead: Boolean = true
) : PageKeyedDataSource<Message, BaseItem>() {

    val initialLoading = MutableLiveData<NetworkState>()
    val loadingState = MutableLiveData<NetworkState>()
    /**
     * Holds the raw position of the globally searched message. It is set only when that message
     * exists and only during loadInitial.
     */
    var globalSearchedMessageIndexLiveData = MutableLiveData<Long>()
    /**
     * Gathers search matches from every page loaded since the last loadInitial.
     */
    private var listSearchedItems: MutableList<Message> = ArrayList()


    /**
     * Returns a copy of the list with an UnreadItem placed directly after the item whose entityId
     * matches the unread message. With a null unread message, or none matching in this page, the
     * copy is unchanged. Because this runs on every page, the marker lands in whichever page holds
     * that message.
     */
    private fun appendUnreadMessageItems(listUIMessages: List<BaseItem>, unreadMessage: Message?): MutableList<BaseItem> {
        var messages = listUIMessages.toMutableList()
        if (unreadMessage != null) {
            for (i in listUIMessages.indices) {
                if (listUIMessages[i].message.entityId == unreadMessage.entityID) {
                    var unreadItem = UnreadItem(UIBaseMessage(unreadMessage))
                    unreadItem.message.messageType = MessageType.Unread
                    unreadItem.message.unreadMessageCount =
                        MyStorageManager.shared().getMessagesAfter(thread.id.toLong(), unreadMessage.date).size
                    // The loop walks the original list while inserting into the copy, so for the
                    // first match i + 1 sits right after it.
                    messages.add(i + 1, unreadItem)
                }
            }
        }

        return messages
    }


    /**
     * Converts messages one-to-one and in order. As a side effect it marks each incoming unread
     * message read, but only when shouldMarkRead is set.
     */
    private fun convertToItems(messages: List<Message>): List<BaseItem> {
        var items: MutableList<BaseItem> = ArrayList()
        for (thisMessage in messages) {
            if (thisMessage.messageStatus == MessageSendStatus.Seen) {

            }
            items.add(getItem(thisMessage))
            // A null sender makes this false, so such a message is never marked read here.
            if (thisMessage.sender?.isMe == false && !thisMessage.isRead) {
                if (shouldMarkRead) ChatHelper.markMessageRead(thisMessage)
            }
        }

        return items
    }

    /**
     * Right-hand items are messages sent by the current user and left-hand items are everyone
     * else's. Any unrecognised type, reply subtype or custom subtype becomes a left text item
     * whatever the sender.
     */
    private fun getItem(message: Message): BaseItem {
        var messageContentType: MessageType? = message.messageType;
        return when (messageContentType) {
            MessageType.Text -> {
                if (message.sender.isMe) TextItemRight(UITextMessage.convert(message))
                else TextItemLeft(UITextMessage.convert(message))
            }

            MessageType.Sticker -> {
                if (message.sender.isMe) StickerItemRight(UIStickerMessage.convert(message))
                else StickerItemLeft(UIStickerMessage.convert(message))
            }

            MessageType.Reply -> {
                // A reply is drawn with the bubble for the kind of message it carries, named by
                // this string rather than by messageType.
                when (message.stringForKey("replyMessageType")) {
                    "sticker" -> {
                        if (message.sender.isMe) StickerItemRight(UIStickerMessage.convert(message))
                        else StickerItemLeft(UIStickerMessage.convert(message))
                    }

                    "image" -> {
                        if (message.sender.isMe) PictureItemRight(UIPictureMessage.convert(message))
                        else PictureItemLeft(UIPictureMessage.convert(message))
                    }

                    "video" -> {
                        if (message.sender.isMe) VideoItemRight(UIVideoMessage.convert(message))
                        else VideoItemLeft(UIVideoMessage.convert(message))
                    }

                    "audio" -> {
                        if (message.sender.isMe) AudioItemRight(UIAudioMessage.convert(message))
                        else AudioItemLeft(UIAudioMessage.convert(message))
                    }

                    "contact" -> {
                        if (message.sender.isMe) ContactItemRight(UIContactMessage.convert(message))
                        else ContactItemLeft(UIContactMessage.convert(message))
                    }

                    "location" -> {
                        if (message.sender.isMe) LocationItemRight(UILocationMessage.convert(message))
                        else LocationItemLeft(UILocationMessage.convert(message))
                    }

                    "file" -> {
                        if (message.sender.isMe) FileItemRight(UIFileMessage.convert(message))
                        else FileItemLeft(UIFileMessage.convert(message))
                    }

                    "text" -> {
                        if (message.sender.isMe) TextItemRight(UITextMessage.convert(message))
                        else TextItemLeft(UITextMessage.convert(message))
                    }

                    "link" -> {
                        if (message.sender.isMe) LinkItemRight(UILinkMessage.convert(message))
                        else LinkItemLeft(UILinkMessage.convert(message))
                    }

                    "custom" -> {
                        // Custom replies use the same subtype keys as MessageType.Custom below, so
                        // both blocks must change together.
                        when (message.stringForKey("nortenixMessageType")) {
                            "type_gift_envelope" -> {
                                if (message.sender.isMe) GiftItemRight(UIGiftMessage.convert(message))
                                else GiftItemLeft(UIGiftMessage.convert(message))
                            }

                            "type_chip_in" -> {
                                if (message.sender.isMe) ChipInItemRight(UIChipInMessage.convert(message))
                                else ChipInItemLeft(UIChipInMessage.convert(message))
                            }

                            "type_money_transfer" -> {
                                if (message.sender.isMe) MoneyItemRight(UIMoneyMessage.convert(message))
                                else MoneyItemLeft(UIMoneyMessage.convert(message))
                            }

                            "type_bill_split" -> {
                                if (message.sender.isMe) BillSplitItemRight(UIBillSplitMessage.convert(message))
                                else BillSplitItemLeft(UIBillSplitMessage.convert(message))
                            }

                            else -> {
                                TextItemLeft(UITextMessage.convert(message))
                            }
                        }
                    }

                    else -> {
                        TextItemLeft(UITextMessage.convert(message))
                    }
                }
            }

            MessageType.Image -> {
                if (message.sender.isMe) PictureItemRight(UIPictureMessage.convert(message))
                else PictureItemLeft(UIPictureMessage.convert(message))
            }

            MessageType.Video -> {
                if (message.sender.isMe) VideoItemRight(UIVideoMessage.convert(message))
                else VideoItemLeft(UIVideoMessage.convert(message))
            }

            MessageType.Audio -> {
                if (message.sender.isMe) AudioItemRight(UIAudioMessage.convert(message))
                else AudioItemLeft(UIAudioMessage.convert(message))
            }

            MessageType.Contact -> {
                if (message.sender.isMe) ContactItemRight(UIContactMessage.convert(message))
                else ContactItemLeft(UIContactMessage.convert(message))
            }

            MessageType.Location -> {
                if (message.sender.isMe) LocationItemRight(UILocationMessage.convert(message))
                else LocationItemLeft(UILocationMessage.convert(message))
            }

            MessageType.File -> {
                if (message.sender.isMe) FileItemRight(UIFileMessage.convert(message))
                else FileItemLeft(UIFileMessage.convert(message))
            }

            // System messages have no sender side.
            MessageType.System -> {
                return SystemItem(
                    UISystemMessage.convert(
                        message
                    )
                )
            }

            MessageType.Custom -> {

                return when (message.stringForKey("nortenixMessageType")) {
                    "type_gift_envelope" -> {
                        if (message.sender.isMe) GiftItemRight(UIGiftMessage.convert(message))
                        else GiftItemLeft(UIGiftMessage.convert(message))
                    }

                    "type_chip_in" -> {
                        if (message.sender.isMe) ChipInItemRight(UIChipInMessage.convert(message))
                        else ChipInItemLeft(UIChipInMessage.convert(message))
                    }

                    "type_money_transfer" -> {
                        if (message.sender.isMe) MoneyItemRight(UIMoneyMessage.convert(message))
                        else MoneyItemLeft(UIMoneyMessage.convert(message))
                    }

                    "type_bill_split" -> {
                        if (message.sender.isMe) BillSplitItemRight(UIBillSplitMessage.convert(message))
                        else BillSplitItemLeft(UIBillSplitMessage.convert(message))
                    }

                    else -> {
                        TextItemLeft(UITextMessage.convert(message))
                    }
                }

            }

            MessageType.Deleted -> {
                if (message.sender.isMe)                DeletedItemRight(UIDeletedMessage.convert(message))
                else DeletedItemLeft(UIDeletedMessage.convert(message))
            }

            MessageType.Link -> {
                if (message.sender.isMe) LinkItemRight(UILinkMessage.convert(message))
                else LinkItemLeft(UILinkMessage.convert(message))
            }

            else -> {
                TextItemLeft(UITextMessage.convert(message))
            }
        }
    }

    /**
     * Returns the same items in the same order, marking read every one that came from someone else
     * and is still unread.
     */
    private fun markRead(messages: List<BaseItem>): List<BaseItem> {
        val readMessages = ArrayList<BaseItem>()
        for (thisMessage in messages) {
            if (!thisMessage.message.dbMessage.sender.isMe && !thisMessage.message.dbMessage.isRead) {
                ChatHelper.markMessageRead(thisMessage.message.dbMessage)
            }
            readMessages.add(thisMessage)
        }
        return readMessages
    }

    override fun loadBefore(params: LoadParams<Message>, callback: LoadCallback<Message, BaseItem>) {
        // ignored, since we only ever append to our initial load
        Timber.tag(TAG).v("loadBefore()")
    }

    /**
     * The key is the last message of the previous page, and each call asks for 30 more after it.
     */
    override fun loadAfter(   params: LoadParams<Message>,    callback: LoadCallback<Message, BaseItem> ) {
        Timber.tag(TAG).v("loadAfter()")
        val startTime = System.currentTimeMillis()
        loadingState.postValue(NetworkState.LOADING)
        Timber.tag(ChatActivity.TAG).v("Key : " + params.key.getTextString())

        //region Loading Messages
        var messages = repository.loadMoreMessages(params.key, thread, 30)

        //region Multiple Keyword Search Code
        val listSearchedMessages: MutableList<Message> = ArrayList()
        // Blank search text counts as no search, and the `!!` below relies on this check.
        if (!searchText.isNullOrBlank()) {
            val listIncomingMessages: List<Message> = repository.searchMoreMessages(params.key, thread, searchText!!)
            listSearchedMessages.addAll(listIncomingMessages)
            // Search matches build up across pages and are cleared only by loadInitial.
            listSearchedItems.addAll(listSearchedMessages)
        }
        //endregion

        if (messages.size > 0) {
            var tempUIMessages = ChatHelper.computeBubbles(messages)
            //region Multiple Keyword Search Code
            // Finding the items to highlight with the searched keyword
            val converted = this.convertToItems(tempUIMessages)
            Timber.tag(TAG).v("Load After Message Count: %s", converted.size)
            // Highlighting touches only items in this page whose entityId appears in this key's
            // search results.
            for (message in listSearchedMessages) {
                for (item in converted) {
                    if (item.message.entityId == message.entityID) {
                        item.message.highlightedText = searchText
                    }
                }
            }
            //endregion
            if (unreadMessage != null) {
                // 5 is the type value of a System message
                if (unreadMessage.type != 5) {
                    // When the unread message is in this page, the marker is added before its
                    // surrounding items are marked read.
                    callback.onResult(markRead(appendUnreadMessageItems(converted, unreadMessage)), messages.last())
                } else {
                    // The next key is always the last raw message, never the last item, because
                    // items can include the unread marker.
                    callback.onResult(converted, messages.last())
                    Timber.tag(TAG)
                        .v("Initial Loading Time (ms): %s", System.currentTimeMillis() - startTime)
                }
            } else {
                callback.onResult(converted, messages.last())
                Timber.tag(TAG).v("Initial Loading Time (ms): %s", System.currentTimeMillis() - startTime)
            }
        }

        // This is posted even when the page came back empty and no result was delivered.
        loadingState.postValue(NetworkState.LOADED)
        //endregion
    }


    /**
     * requestedLoadSize is only logged. The message count comes from loadMoreMessages, either its
     * default or the index-based count below.
     */
    override fun loadInitial( params: LoadInitialParams<Message>, callback: LoadInitialCallback<Message, BaseItem>)
    {
        //region Loading Initial Messages
        listSearchedItems = ArrayList()
        Timber.tag(TAG).v("loadInitial()")
        Timber.tag(TAG).v("Initial Request Load Size: %s", params.requestedLoadSize)

        val startTime = System.currentTimeMillis()

        // initialLoading tracks only this first load, while loadingState is shared with loadAfter.
        initialLoading.postValue(NetworkState.LOADING)
        loadingState.postValue(NetworkState.LOADING)

        //region Multiple Keyword Search Code
        val listSearchedMessages: MutableList<Message> = ArrayList()
        if (!searchText.isNullOrBlank()) {
            // Search for the first page starts from initialOffsetMessage, which may be null.
            val listIncomingMessages: List<Message>  = repository.searchMoreMessages(initialOffsetMessage, thread, searchText!!)
            Timber.tag(TAG).v("listSearchedMessages: " + listIncomingMessages.size)
            for (message in listIncomingMessages) {
                var newMessage = message
                listSearchedMessages.add(newMessage)
                listSearchedItems.add(newMessage)
            }
        }
        //endregion

        var messages: List<Message>
        // An unread message takes precedence over a global search target. If the entity id matches
        // no stored message, this becomes null and the plain default-size load below runs.
        val searchedMessageId: Long? = if (unreadMessage != null) {
            unreadMessage.id
        } else if (globalSearchMessageEntityId != null) {
            var searchedMessage = repository.getMessageByEntityId(globalSearchMessageEntityId)
            searchedMessage?.id
        } else {
            null
        }

        if (searchedMessageId != null) {
            // The index is taken from the thread's message order as counted by the repository, and
            // it sizes the first page.
            var globalSearchedMessageIndex = repository.searchMessageIndex(searchedMessageId, thread)
            if (unreadMessage == null && globalSearchMessageEntityId != null) {
                // Only a global search publishes the index, and it goes out before the margin
                // below is added, so observers get the raw position. An unread-message jump never
                // posts here.
                globalSearchedMessageIndexLiveData.postValue(globalSearchedMessageIndex.toLong())
            }
            // The page must reach the target message. Up to index 30 the default count of 30 is
            // used; beyond that ten extra are loaded. For example, index 45 loads 55 messages and
            // index 12 loads 30.
            globalSearchedMessageIndex = if (globalSearchedMessageIndex > 30) globalSearchedMessageIndex + 10 else 30
            messages = repository.loadMoreMessages(null, thread, globalSearchedMessageIndex)

        } else {
            messages = repository.loadMoreMessages(null, thread)
        }
        if (messages.size > 0) {
            var converted = ChatHelper.computeBubbles(messages)
            var fin = this.convertToItems(converted)
            Timber.tag(TAG).v("Initial Message Count: %s", fin.size)
            //region Multiple Keyword Search Code
            // Finding the items to highlight with the searched keyword
            for (message in listSearchedMessages) {
                for (item in fin) {
                    if (item.message.entityId == message.entityID) {
                        item.message.highlightedText = searchText
                    }
                }
            }
            //endregion
            if (this.unreadMessage != null) {

                // 5 is the type value of a System message
                if (this.unreadMessage.type != 5) {
                    // The previous key is null so no page is requested before this one, matching
                    // the no-op loadBefore.
                    callback.onResult(
                        markRead(appendUnreadMessageItems(fin, this.unreadMessage)),
                        null,
                        messages.last()
                    )
                } else {
                    callback.onResult(fin, null, messages.last())
                    Timber.tag(TAG)
                        .v("Initial Loading Time (ms): %s", System.currentTimeMillis() - startTime)
                }
            } else {
                callback.onResult(fin, null, messages.last())
                Timber.tag(TAG).v("Initial Loading Time (ms): %s", System.currentTimeMillis() - startTime)
            }
        }

        // Both states turn LOADED even if no messages were found and onResult was not called.
        initialLoading.postValue(NetworkState.LOADED)
        loadingState.postValue(NetworkState.LOADED)
        //endregion
    }

    companion object{
        private val TAG = MessagesPagedKeyedDataSource::class.java.simpleName
    }
}

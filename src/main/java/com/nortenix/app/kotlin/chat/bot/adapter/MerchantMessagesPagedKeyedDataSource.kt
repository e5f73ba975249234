/*
 * Pages a bot conversation's message history into list items. It reads from the local store
 * through ChatBotRepository, and when that returns nothing it pulls unread messages from the
 * server, saves them, and reads the store again. loadInitial starts paging with no date key, and
 * loadAfter continues from the createdAt of the last message delivered. Each stored message
 * becomes a picture, video or text item. Both loads post LOADING, then LOADED or FAILED, to two
 * LiveData fields for the UI to observe.
 */
package com.nortenix.app.kotlin.chat.bot.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.dao.NorteNixMerchantMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture.BotMessagePictureItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture.UIBotPictureMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.BotMessageTextItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.UIBotTextMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.video.BotMessageVideoItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.video.UIBotVideoMessage
import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessage
import com.nortenix.app.kotlin.chat.bot.model.api.PagedChatBotRequest
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status
import com.nortenix.common.utils.CommonSharedPrefUtils
import timber.log.Timber

class MerchantMessagesPagedKeyedDataSource(val chatBotRepository: ChatBotRepository, val botEntityId: String) :
    PageKeyedDataSource<Long, BotBaseItem>() {

    private val TAG = MerchantMessagesPagedKeyedDataSource::class.java.simpleName

    companion object {
        /**
         * Every request uses this fixed size; params.requestedLoadSize is only logged.
         */
        const val pageSize = 30
    }

    /**
     * Both LiveData fields get the same values from both load methods. postValue is used because
     * paging loads do not run on the main thread.
     */
    val networkState = MutableLiveData<NetworkState>()
    val initialLoading = MutableLiveData<NetworkState>()


    /**
     * Chooses the item type per message. A video URL wins over an image URL: an image "a.jpg" with
     * video "v.mp4" gives a video item. An image with no video gives a picture item, and neither
     * gives a text item.
     */
    private fun convertToItems(chatMessages: List<BotMessage>): List<BotBaseItem> {
        return chatMessages.map { message ->
            if (message.imageUrl.isNullOrEmpty().not() && message.videoUrl.isNullOrEmpty()) {
                BotMessagePictureItem(UIBotPictureMessage.convert(message))
            } else if (message.videoUrl.isNullOrEmpty().not()) {
                BotMessageVideoItem(UIBotVideoMessage.convert(message))
            } else {
                BotMessageTextItem(UIBotTextMessage.convert(message))
            }

        }
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, BotBaseItem>) {
        Timber.tag(TAG).v("loadAfter()")
        Timber.tag(TAG).v("Loading Rang ${params.key} Count ${params.requestedLoadSize}")

        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)

        try {
            // The page key is a createdAt value, passed as lastMessageDate so the store returns
            // the messages after the last one already shown.
            var chatBotMessages = chatBotRepository.getMessageHistory(
                botEntityId = botEntityId,
                lastMessageDate = params.key,
                pageSize = pageSize
            ).map { chatBotEntity: NorteNixMerchantMessage -> BotMessage.convert(chatBotEntity) }

            // An empty local page triggers one server fetch for unread messages, then a second
            // read of the store with the same key.
            if (chatBotMessages.isNullOrEmpty()) {

                val req = PagedChatBotRequest(ChatHelper.getJidLocalPart(botEntityId), 0, pageSize)

                val result = chatBotRepository.getUnreadMessages(req, CommonSharedPrefUtils.getUserAccessToken())
                // The server data is saved first so the re-read returns it from the store. A
                // failed or empty response yields an empty page instead.
                chatBotMessages = if (result.success == true && result.data != null) {
                    chatBotRepository.saveMessages(result.data!!)
                    chatBotRepository.getMessageHistory(botEntityId = botEntityId, lastMessageDate = params.key, pageSize = pageSize)
                        .map { chatBotEntity: NorteNixMerchantMessage ->
                            BotMessage.convert(
                                chatBotEntity
                            )
                        }
                } else {
                    emptyList()
                }
            }

            val chatItems = convertToItems(chatBotMessages)

            // With an empty page the request key is reused, so the next loadAfter asks for the
            // same date again.
            val lastIndex = if (chatBotMessages.lastOrNull()?.createdAt != null) {
                chatBotMessages.lastOrNull()?.createdAt!!
            } else {
                params.key
            }

            callback.onResult(chatItems, lastIndex)
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        } catch (ex: Exception) {
            initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel(ex.message ?: ex.toString())))
            networkState.postValue(NetworkState(Status.FAILED, ErrorModel(ex.message ?: ex.toString())))
        }
    }

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, BotBaseItem>) {
        Timber.tag(TAG).v("loadInitial()")
        Timber.tag(TAG).v("Loading Rang 1 Count ${params.requestedLoadSize}")

        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)

        try {
            // A null lastMessageDate asks the store for the first page of history.
            var chatBotMessages = chatBotRepository.getMessageHistory(
                botEntityId = botEntityId,
                lastMessageDate = null,
                pageSize = pageSize
            ).map { chatBotEntity: NorteNixMerchantMessage -> BotMessage.convert(chatBotEntity) }


            if (chatBotMessages.isNullOrEmpty()) {
                // Unlike loadAfter's request, this one sets mergeUnreadCount.
                val req = PagedChatBotRequest(ChatHelper.getJidLocalPart(botEntityId), 0, pageSize, mergeUnreadCount = true)

                val result = chatBotRepository.getUnreadMessages(req, CommonSharedPrefUtils.getUserAccessToken())
                chatBotMessages = if (result.success == true && result.data != null) {
                    chatBotRepository.saveMessages(result.data!!)
                    chatBotRepository.getMessageHistory(botEntityId = botEntityId, lastMessageDate = null, pageSize = pageSize)
                        .map { chatBotEntity: NorteNixMerchantMessage ->
                            BotMessage.convert(
                                chatBotEntity
                            )
                        }
                } else {
                    emptyList()
                }
            }
            val chatItems = convertToItems(chatBotMessages)

            // A null key here (an empty first page) gives the paging library no next key, so no
            // loadAfter follows.
            val lastIndex = chatBotMessages.lastOrNull()?.createdAt
            // The null previous key means no page is loaded before this one.
            callback.onResult(chatItems, null, lastIndex)

            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        } catch (ex: Exception) {
            initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel(ex.message ?: ex.toString())))
            networkState.postValue(NetworkState(Status.FAILED, ErrorModel(ex.message ?: ex.toString())))
        }
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, BotBaseItem>) {

    }
}

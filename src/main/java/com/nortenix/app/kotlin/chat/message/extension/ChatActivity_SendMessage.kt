/*
 * Extension functions on ChatActivity that turn the compose box and send button into outgoing chat
 * messages, and that start a quick payment when the box is empty in a one-to-one thread. A send
 * click trims the input, picks a link or text send, resets the unread badge and clears the box.
 * Each typed send passes getReplyEntityId, which takes the visible reply target and then calls the
 * reply-removal handler. Each one observes the view model's LiveData so that every emitted message
 * resets the scroll flags and invalidates the data source. The payment path gets the wallet first,
 * then the recipient's payment profile, and only then opens the amount screen.
 */
package com.nortenix.app.kotlin.chat.message.extension

import com.nortenix.common.reObserve
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import co.weldania.core.dao.Message
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.types.MessageSendStatus
import com.google.android.gms.maps.model.LatLng
import com.kevalpatel2106.emoticonpack.android8.Android8EmoticonProvider
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.payment.paycontact.PayContactAmountActivity
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.enums.AlertType
import com.nortenix.keyboards.EmoticonsEditText
import com.nortenix.common.R as CommonR

fun ChatActivity.setupSendMessages() {
    findViewById<EmoticonsEditText>(R.id.edit_chat_message).setEmoticonProvider(Android8EmoticonProvider())
    // Returning true consumes the touch, so the EditText's own handling is skipped; returning
    // false lets it run as usual.
    findViewById<EmoticonsEditText>(R.id.edit_chat_message).setOnTouchListener { v, event ->
        val action = event.action

        when {
            // A blocked chat shows its dialog but still returns false, so the touch also reaches
            // the EditText.
            action == MotionEvent.ACTION_UP && isBlocked -> {
                showBlockedDialog()
                false
            }

            action == MotionEvent.ACTION_UP -> {
                // Any other finger-up clears the current message selection before the panel checks
                // below.
                clearMessageSelection()

                when {
                    // An open emoji/GIF panel or sticker panel is closed by clicking its own
                    // toggle button, and the touch is consumed.
                    isEmogiGifFragmentOpened -> {
                        findViewById<ImageButton>(R.id.emoji_btn).performClick()
                        true
                    }

                    mainFragment.stickersVisibility -> {
                        findViewById<ImageButton>(R.id.stickerButton).performClick()
                        true
                    }

                    // When getDefaultKybd() is true, the result of showCustomKeyboard becomes the
                    // listener's return value.
                    getDefaultKybd() -> showCustomKeyboard(v as EditText)

                    else -> false
                }
            }

            else -> false
        }
    }

    findViewById<ImageButton>(R.id.button_chat_send).setOnClickListener {
        onSendChatClick(it)
    }
}

fun ChatActivity.onSendChatClick(view: View) {
    stopTyping(false)
    // The predicate strips every char at or below a space, control chars included, so "  hi\n"
    // becomes "hi". The value is declared nullable but is never null here.
    val messageStr: String? = findViewById<EmoticonsEditText>(R.id.edit_chat_message).text.toString().trim { it <= ' ' }
    if (!TextUtils.isEmpty(messageStr)) {
        // Send stays disabled for 350 ms (re-enabled below), so a quick double tap can't send the
        // same text twice.
        findViewById<ImageButton>(R.id.button_chat_send).isEnabled = false
        val urls: List<String> = ChatHelper.extractUrls(messageStr.toString())
        // A link send is chosen only if at least one extracted URL passes isValidURL. If
        // extraction finds candidates but none validate, the message goes out as plain text.
        if (urls.isEmpty()) {
            onSendMessageWithText(messageStr.toString())
        } else {
            var urlFound = false
            for (url in urls) {
                if (ChatHelper.isValidURL(url)) {
                    // The whole message, not just the URL, is sent as a link message, and the loop
                    // stops at the first valid URL so it is sent once.
                    onSendMessageWithLink(messageStr.toString())
                    urlFound = true
                    break
                }
            }
            if (!urlFound) {
                onSendMessageWithText(messageStr.toString())
            }

        }

        // The list scrolls down and the new-message counter and its badge are reset whenever a
        // message is sent.
        scrollMessageListDown()
        newMessageCounter = 0
        findViewById<TextView>(R.id.textViewNewUnreadMessagesCount).visibility = View.GONE

        findViewById<EmoticonsEditText>(R.id.edit_chat_message).setText("")


        findViewById<EmoticonsEditText>(R.id.edit_chat_message).postDelayed({
            findViewById<ImageButton>(R.id.button_chat_send).isEnabled = true
        }, 350L)

    } else if (!findViewById<EmoticonsEditText>(R.id.edit_chat_message).text.isNullOrEmpty()
            && messageStr.isNullOrEmpty()) {
        // Reached when the box held only whitespace, e.g. "   " trims to empty while the raw text
        // is not empty.
        Toast.makeText(this, "Please write something to send.", Toast.LENGTH_LONG).show()

    } else if (chatConversation != null
            && chatConversation!!.type == ThreadType.Private1to1
    ) {
        // An empty box in a one-to-one thread turns the send button into a payment action.
        sendMoney()
    }
    // Runs after every branch, so sticker suggestions are re-enabled even if nothing was sent.
    if (stickersSuggestionFragment.isHiddenTemporarily) {
        stickersSuggestionFragment.isHiddenTemporarily = false
        stickersSuggestionFragment.showSuggestions = true
    }
}

/**
 * The thread type is checked again inside the wallet callback, which reads chatConversation at
 * that point rather than relying on the caller's check.
 */
fun ChatActivity.sendMoney() {
    callPaymentStatusApi { wallet: Wallet ->
        if (chatConversation != null
                && chatConversation!!.type == ThreadType.Private1to1
        ) {
            // users!! throws if the conversation has no user list.
            val otherthreadUsersList: List<UIUser> = ChatHelper.getOtherUsers(chatConversation?.users!!)
            // Payment needs the first other user in the thread to have a nortenixID; otherwise an
            // error alert is shown.
            if (otherthreadUsersList.firstOrNull() != null
                    && otherthreadUsersList.firstOrNull()?.nortenixID != null
            ) {
                // Only the first other user is paid, even if the list holds more.
                this.fetchConsumerForQuickPayment(otherthreadUsersList.firstOrNull()!!, wallet)
            } else {
                showAlertMessageDialog(AlertType.Error, "Sorry", "Unable to process payment at the moment", null)
            }
        }
    }
}

/**
 * Every transfer-progress emission redraws that message's row; message!! throws on a null
 * emission.
 */
fun ChatActivity.setupMediaTransferProgressEvents() {
    chatMessagesViewModel.getTransferProgressUpdatedLiveData()?.let { liveData ->
        reObserve(liveData, this, Observer<Message> { message ->
            updateMessageUI(message!!)
        })
    }
}

/**
 * getReplyEntityId is called once per send, which also runs the reply-removal handler. If the view
 * model returns no LiveData, nothing is observed.
 */
fun ChatActivity.onSendMessageWithText(text: String) {
    this.chatMessagesViewModel.sendTextMessage(text, getReplyEntityId())
            ?.let { liveData ->
                reObserve(liveData, this, Observer<Message> {
                    // On each emitted message the flags are reset, the subscription is cleared,
                    // and the data source is invalidated.
                    scrolledDown = true
                    firstStarted = false
                    replaceSubscription(null)
                    chatMessagesViewModel.invalidateDataSource()
                })
            }
}

/**
 * Same flow as the text send, but through sendLinkMessage; reached only when a valid URL was
 * found.
 */
fun ChatActivity.onSendMessageWithLink(text: String) {
    this.chatMessagesViewModel.sendLinkMessage(text, getReplyEntityId())
            ?.let { liveData ->
                reObserve(liveData, this, Observer<Message> {
                    scrolledDown = true
                    firstStarted = false
                    replaceSubscription(null)
                    chatMessagesViewModel.invalidateDataSource()
                })
            }
}

fun ChatActivity.onSendMessageWithImage(path: String
                                        , caption: String?
                                        , isCompressedImage: Boolean) {
    // The compression flag is passed through to the view model unchanged.
    this.chatMessagesViewModel.sendPictureMessage(path, caption, getReplyEntityId(), isCompressedImage)
            ?.let { liveData ->
                reObserve(liveData, this, Observer<Message> { message ->
                    scrolledDown = true
                    firstStarted = false
                    replaceSubscription(null)
                    chatMessagesViewModel.invalidateDataSource()

                    // activeNetworkInfo is null when there is no default network. In that case, or
                    // when the network is not connecting, the message is set to Retry, saved with
                    // update(), and its row is redrawn.
                    val connectivityManager = (this.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                    val netInfo = connectivityManager.activeNetworkInfo
                    if (netInfo == null
                            || !netInfo.isConnectedOrConnecting) {
                        message.messageStatus = MessageSendStatus.Retry
                        message.update()
                        updateMessageUI(message)
                    }

                })
            }
}

/**
 * Same as the image send without the compression flag, including the offline Retry marking.
 */
fun ChatActivity.onSendMessageWithVideo(path: String
                                        , caption: String?) {
    this.chatMessagesViewModel.sendVideoMessage(path, caption, getReplyEntityId())
            ?.let { liveData ->
                reObserve(liveData, this, Observer<Message> { message ->
                    scrolledDown = true
                    firstStarted = false
                    replaceSubscription(null)
                    chatMessagesViewModel.invalidateDataSource()
                    val connectivityManager = (this.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                    val netInfo = connectivityManager.activeNetworkInfo
                    if (netInfo == null
                            || !netInfo.isConnectedOrConnecting) {
                        message.messageStatus = MessageSendStatus.Retry
                        message.update()
                        updateMessageUI(message)
                    }
                })
            }
}

/**
 * The recorded length in seconds goes to the view model with the path; offline handling matches
 * the image send.
 */
fun ChatActivity.onSendMessageWithAudio(path: String, seconds: Long) {
    this.chatMessagesViewModel.sendAudioMessage(path, seconds, getReplyEntityId())
            ?.let { liveData ->
                reObserve(liveData, this, Observer<Message> { message ->
                    scrolledDown = true
                    firstStarted = false
                    replaceSubscription(null)
                    chatMessagesViewModel.invalidateDataSource()
                    val connectivityManager = (this.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                    val netInfo = connectivityManager.activeNetworkInfo
                    if (netInfo == null
                            || !netInfo.isConnectedOrConnecting) {
                        message.messageStatus = MessageSendStatus.Retry
                        message.update()
                        updateMessageUI(message)
                    }
                })
            }
}

/**
 * Forwarding observes no LiveData and uses no reply id, so the state reset runs at once instead of
 * on an emitted message.
 */
fun ChatActivity.onForwardMessage(messages: List<Message>
                                  , threadEntityID: String
                                  , threadType: Int) {
    this.chatMessagesViewModel.forwardMessage(messages, threadEntityID, threadType)
    scrolledDown = true
    firstStarted = false
    replaceSubscription(null)
    chatMessagesViewModel.invalidateDataSource()
}

/**
 * The file send uses the same Retry-when-offline check as the image, video and audio sends.
 */
fun ChatActivity.onSendMessageWithFile(filePath: String) {

    this.chatMessagesViewModel.sendFileMessage(filePath, getReplyEntityId())
            ?.let { liveData ->
                reObserve(liveData, this, Observer<Message> { message ->
                    scrolledDown = true
                    firstStarted = false
                    replaceSubscription(null)
                    chatMessagesViewModel.invalidateDataSource()
                    val connectivityManager = (this.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                    val netInfo = connectivityManager.activeNetworkInfo
                    if (netInfo == null
                            || !netInfo.isConnectedOrConnecting) {
                        message.messageStatus = MessageSendStatus.Retry
                        message.update()
                        updateMessageUI(message)
                    }
                })
            }
}

/**
 * Unlike the other sends, firstStarted is not reset here.
 */
fun ChatActivity.onSendMessageWithContacts(json: String) {
    this.chatMessagesViewModel.sendContactMessage(json, getReplyEntityId())
            ?.let { liveData ->
                reObserve(liveData, this, Observer<Message> {
                    scrolledDown = true
                    replaceSubscription(null)
                    chatMessagesViewModel.invalidateDataSource()
                })
            }
}

/**
 * The location and address go to the view model with the reply id; there is no offline check.
 */
fun ChatActivity.onSendMessageWithLocation(latLng: LatLng, address: String) {
    this.chatMessagesViewModel.sendLocationMessage(latLng, address, getReplyEntityId())
            ?.let { liveData ->
                reObserve(liveData, this, Observer<Message> {
                    scrolledDown = true
                    firstStarted = false
                    replaceSubscription(null)
                    chatMessagesViewModel.invalidateDataSource()
                })
            }
}

/**
 * Besides the usual reset, each emission sets messageSentByMe.
 */
fun ChatActivity.sendStickerMessage(text: String, categoryId: Long) {
    this.chatMessagesViewModel.sendStickerMessage(text, getReplyEntityId(), categoryId)
            ?.let { liveData ->
                reObserve(liveData, this, Observer<Message> {
                    scrolledDown = true
                    firstStarted = false
                    replaceSubscription(null)
                    chatMessagesViewModel.invalidateDataSource()
                    messageSentByMe = true
                })
            }
}

fun ChatActivity.fetchConsumerForQuickPayment(selectedContact: UIUser, wallet: Wallet) {
    // A null entityID is passed as an empty string to getJidLocalPart.
    reObserve(this.userInfoViewModel.getUserPaymentProfile(ChatHelper.getJidLocalPart(selectedContact.entityID ?: "")),
            this, Observer { result ->
                if (result.success == true) {
                    val profileResponse: ConsumerProfileInfoResponse? = result.data as ConsumerProfileInfoResponse?
                    if (profileResponse?.paymentEnabled?.toBoolean() == true) {
                        this.navigateToAmountScreen(wallet, selectedContact)
                    } else {
                        showErrorDialog(null, getString(R.string.error_recipient_payment_not_enabled, selectedContact.name))
                    }
                } else {
                    handleErrors(result)
                }
            })
}

/**
 * The contact, the wallet and the thread entity id (null when there is no conversation) travel as
 * extras under these keys.
 */
private fun ChatActivity.navigateToAmountScreen(wallet: Wallet, user: UIUser) {
    val intent = Intent(this@navigateToAmountScreen, PayContactAmountActivity::class.java)
    intent.putExtra("contact", user)
    intent.putExtra("extra_wallet", wallet)
    intent.putExtra("extra_chat_thread_entity_id", chatConversation?.entityID)
    startActivity(intent)
}

fun ChatActivity.getReplyEntityId(): String? {

    // A reply target exists only while the reply container is visible; otherwise the send carries
    // no reply id.
    if (findViewById<FrameLayout>(R.id.containerReplyFragment).visibility == View.VISIBLE) {
        // The id is read before onReplyMessageRemoveClick runs, so the target is captured before
        // that handler acts.
        val replyEntityId = replyFragment?.getReplyToMessageEntityID()
        onReplyMessageRemoveClick()
        return replyEntityId
    } else {
        return null
    }

}

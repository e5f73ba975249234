/*
 * Extension functions on ChatActivity run the message composer while the user types. A TextWatcher
 * on the message field sends typing notifications, shows or hides the buttons beside the input,
 * picks the send icon, feeds the sticker suggestion list and reshapes the input container by line
 * count. The typingRunning flag makes sure a typing start is sent only once per burst of edits,
 * and a coroutine job that restarts on every edit sends the stop after TYPING_RUNNING_WINDOW of
 * silence. Incoming typing text from the view model's LiveData goes into userInputSubject, which
 * is debounced before the toolbar shows it.
 */
package com.nortenix.app.kotlin.chat.message.extension

import com.nortenix.common.reObserve

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import co.weldania.core.handlers.TypingIndicatorHandler
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.XMPPSessionManager
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.voice.recorder.RecordButton
import com.nortenix.common.NorteNixApplication
import com.nortenix.keyboards.EmoticonsEditText
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Cancelling a null job does nothing, and the cancelled job stays referenced in typingTimerJob
 * until it is replaced.
 */
fun ChatActivity.cancelTypingJob() {
    Timber.tag(ChatActivity.TAG).v("cancelTypingJob()")
    typingTimerJob?.cancel()
}

fun ChatActivity.doAfterDelay(
    delayMillis: Long = 0L,
    action: () -> Unit
): Job {
    // The job runs in lifecycleScope, so it is cancelled when the activity is destroyed. Because
    // delay can be cancelled, cancelling the job before the delay ends means the action never
    // runs.
    return lifecycleScope.launch {
        Timber.tag(ChatActivity.TAG).v("delayStart")
        delay(delayMillis)
        Timber.tag(ChatActivity.TAG).v("delayEnd")
        action()
    }
}

fun ChatActivity.initTypingListener(context: Context) {
    findViewById<EmoticonsEditText>(R.id.edit_chat_message).addTextChangedListener(object :
        TextWatcher {

        override fun afterTextChanged(editable: Editable) {
            Timber.tag(ChatActivity.Companion.TAG).v("afterTextChanged()")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            val message = charSequence.toString()

            // Every non-empty edit goes through startTypingIfNeeded, which restarts the stop timer
            // even while typing is already running.
            if (message.isNotEmpty()) {
                startTypingIfNeeded()
            }

            // Because && binds tighter than ||, this reads as "the first insertion fills the whole
            // text" or "a pure deletion". Typing "a" into an empty field gives before=0, count=1,
            // length=1, so it toggles. Deleting the last character gives before=1, count=0 and an
            // empty message, so the buttons come back.
            if (before == 0 && count > 0 && (charSequence != null && count == charSequence.length) || before > 0 && count == 0)
                toggleInputField(message)

            updateSendBtnIcon(message)

            // Suggestions are only updated when the text is longer than 3 characters and no reply
            // is shown. In every other case the list is cleared.
            if (charSequence != null && charSequence.isNotEmpty() && charSequence.length > 3 && findViewById<FrameLayout>(
                    R.id.containerReplyFragment
                ).visibility != View.VISIBLE
            ) {

                when {
                    // A net growth of the text searches with the whole text. A replacement of
                    // equal length, where before == count, matches neither branch.
                    before < count -> {
                        stickersSuggestionFragment.searchQuery(
                            charSequence.toString(),
                            true,
                            stickersSuggestionFragment.showSuggestions
                        )
                    }
                    // On a shrink, the last space-separated word is taken. For "hi there " the
                    // split gives ["hi","there",""], the trailing empty piece is dropped, and
                    // "there" is used. Words of one character are ignored.
                    before > count -> {
                        val sample = charSequence.toString()
                        val nicknames =
                            sample.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        if (nicknames.isNotEmpty()) {
                            val name = nicknames[nicknames.size - 1]
                            if (name.length > 1) {
                                stickersSuggestionFragment.removeQuery(
                                    sample,
                                    name,
                                    stickersSuggestionFragment.showSuggestions,
                                    true
                                )

                            }
                        }
                    }
                }
            } else stickersSuggestionFragment.clearList()

            // The container is only restyled when the edit changed the text length.
            if (before != count) {
                if (findViewById<EmoticonsEditText>(R.id.edit_chat_message).lineCount > 2) {
                    // The typingContainer background must be a GradientDrawable, otherwise this
                    // cast throws. More than two lines gives the smallest corner radius, two lines
                    // a larger one and one line the largest.
                    val background = findViewById<LinearLayout>(R.id.typingContainer).background as GradientDrawable
                    background.cornerRadius = resources.getDimension(R.dimen._10sdp)
                    findViewById<EmoticonsEditText>(R.id.edit_chat_message).setPadding(
                        resources.getDimension(R.dimen._2sdp).toInt(),
                        resources.getDimension(R.dimen._5sdp).toInt(),
                        0,
                        resources.getDimension(R.dimen._9sdp).toInt()
                    )
                } else if (findViewById<EmoticonsEditText>(R.id.edit_chat_message).lineCount == 2) {
                    val background = findViewById<LinearLayout>(R.id.typingContainer).background as GradientDrawable
                    background.cornerRadius = resources.getDimension(R.dimen._35sdp)
                    findViewById<EmoticonsEditText>(R.id.edit_chat_message).setPadding(
                        resources.getDimension(R.dimen._2sdp).toInt(),
                        resources.getDimension(R.dimen._5sdp).toInt(),
                        0,
                        resources.getDimension(R.dimen._9sdp).toInt()
                    )
                } else if (findViewById<EmoticonsEditText>(R.id.edit_chat_message).lineCount < 2) {
                    val background = findViewById<LinearLayout>(R.id.typingContainer).background as GradientDrawable
                    // The single-line layout keeps only the start padding, so the field sits
                    // vertically tight inside the rounded container.
                    background.cornerRadius = resources.getDimension(R.dimen._50sdp)
                    findViewById<EmoticonsEditText>(R.id.edit_chat_message).setPadding(
                        resources.getDimension(R.dimen._2sdp).toInt(),
                        0,
                        0,
                        0
                    )
                }
            }
        }
    })
    // The chat state is marked active as soon as the listener is attached.
    setChatState(TypingIndicatorHandler.State.active)
}

fun ChatActivity.setChatState(state: TypingIndicatorHandler.State) {
    chatMessagesViewModel.setChatState(state)
}

fun ChatActivity.setupTypingIndicator() {
    Timber.tag(ChatActivity.Companion.TAG).v("setupTypingIndicator()")

    // Clearing the flag makes the next keystroke send a fresh typing start.
    typingRunning = false

    // With a 500 ms debounce, only the last value of a burst reaches the toolbar. Values at 0, 200
    // and 400 ms deliver just the 400 ms one, at about 900 ms. Results are observed on the main
    // thread because the toolbar is a view. An error is printed and ends this subscription.
    userInputSubscription = userInputSubject
        .debounce(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(
            { text ->
                Timber.tag(ChatActivity.Companion.TAG)
                    .v("userInputSubject : subscribe()")

                chatToolbar?.updateTypingStatus(text)
            }
        ) { e: Throwable ->
            e.printStackTrace()
        }

    // Adding the disposables here lets one composite disposal end them. If compositeSubscription
    // is null, they are not tracked.
    compositeSubscription?.add(subscription)
    compositeSubscription?.add(userInputSubscription)
}

fun ChatActivity.setupTypingIndicatorEvents() {
    Timber.tag(ChatActivity.Companion.TAG).v("setupTypingIndicatorEvents()")

    chatMessagesViewModel.getTypingIndicatorLiveData()?.reObserve(this, Observer { text ->
        if (!isBlocked && text != null) {
            userInputSubject.onNext(text)
        }
    })
}

fun ChatActivity.startTyping() {
    // When there is no connection nothing is sent. startTypingIfNeeded still sets typingRunning,
    // so no start goes out until the window expires.
    if(XMPPSessionManager.isConnected) {
        chatMessagesViewModel.startTyping()
    }
}

/**
 * Example: keystrokes at 0, 500 and 1500 ms send one start at 0. The timer restarts each time, and
 * stopTyping(false) runs at 3500 ms, after which the flag resets.
 */
fun ChatActivity.startTypingIfNeeded() {
    if (!typingRunning) {
        Timber.tag(ChatActivity.Companion.TAG).v("startTimer")
        startTyping()
        typingRunning = true
    }

    cancelTypingJob()

    typingTimerJob = doAfterDelay(TYPING_RUNNING_WINDOW) {
        Timber.tag(ChatActivity.Companion.TAG).v("action()")
        stopTyping(false)
        cancelTypingJob()
        typingRunning = false
    }
}

fun ChatActivity.stopTyping(inactive: Boolean) {
    if(XMPPSessionManager.isConnected) {
        chatMessagesViewModel.stopTyping(inactive)
    }
}

fun ChatActivity.toggleInputField(message: CharSequence?) {
    // Starting the transition before the visibility changes animates the buttons appearing and
    // disappearing inside the send container.
    TransitionManager.beginDelayedTransition(findViewById<LinearLayout>(R.id.chat_send_container), null)
    if (message.isNullOrEmpty()) {
        findViewById<RecordButton>(R.id.record_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.button_chat_actions).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.buttonCamera).visibility = View.VISIBLE
    } else {
        findViewById<RecordButton>(R.id.record_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.button_chat_actions).visibility = View.GONE
        findViewById<ImageButton>(R.id.buttonCamera).visibility = View.GONE
    }
}

fun ChatActivity.updateSendBtnIcon(message: String?) {
    // The predicate trim removes spaces and control characters. In a 1-to-1 chat there are three
    // icon states. For "   " the icon is disabled, for "hi" it is send, and for "" it is the money
    // icon.
    if(chatConversation?.type== ThreadType.Private1to1){
        // Only whitespace typed: disabled; nothing typed: send-money icon
        if (!message.isNullOrEmpty() && TextUtils.isEmpty(message.trim { it <= ' ' })) {
            findViewById<ImageButton>(R.id.button_chat_send).setImageDrawable(
                AppCompatResources.getDrawable(
                    NorteNixApplication.instance,
                    R.drawable.ic_send_icon_disabled
                )
            )
        }
        else if (!TextUtils.isEmpty(message?.trim { it <= ' ' })) {
            findViewById<ImageButton>(R.id.button_chat_send).setImageDrawable(
                AppCompatResources.getDrawable(
                    NorteNixApplication.instance,
                    R.drawable.ic_send
                )
            )
        }
        else
            findViewById<ImageButton>(R.id.button_chat_send).setImageDrawable(
                AppCompatResources.getDrawable(
                    NorteNixApplication.instance,
                    R.drawable.ic_money_heavy
                )
            )
    }else {
        // Outside 1-to-1 chats, empty text also shows the normal send icon. Only text made of
        // whitespace alone shows the disabled icon.
        if (!message.isNullOrEmpty() && TextUtils.isEmpty(message.trim { it <= ' ' })) {
            findViewById<ImageButton>(R.id.button_chat_send).setImageDrawable(
                AppCompatResources.getDrawable(
                    NorteNixApplication.instance,
                    R.drawable.ic_send_icon_disabled
                )
            )
        } else
            findViewById<ImageButton>(R.id.button_chat_send).setImageDrawable(
                AppCompatResources.getDrawable(
                    NorteNixApplication.instance,
                    R.drawable.ic_send
                )
            )
    }
}


/**
 * Milliseconds of silence after the last edit before a typing stop is sent.
 */
private const val TYPING_RUNNING_WINDOW = 2000L

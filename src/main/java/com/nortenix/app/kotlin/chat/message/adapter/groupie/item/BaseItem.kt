/*
 * Base Groupie item for a chat message row. It sets the bubble margins for incoming (left) and
 * outgoing (right) messages, applies selection, search and highlight state, and shows the time
 * label and a send-status icon. init stores the bubble and time views that bindCommon later reads.
 * bindLeft and bindRight both end in bindCommon, and bindCommonCustom is a variant that takes
 * those views directly and uses white icons. The media show* methods hide every control before
 * showing one, and each control's tap records a MediaActionType, fires the row's own click and
 * then resets the action, so the row's click listener can tell which control was tapped.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import co.weldania.xmpp.XMPPManager

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted.UIDeletedMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.UILocationMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.app.kotlin.chat.message.views.ImFlexBoxLayoutLinearLayout
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.enums.MediaActionType
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import kotlinx.coroutines.Job

import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.packet.Message
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException

/**
 * Wraps one UIBaseMessage. Equality and hash use only its entityId, so two items for the same
 * message count as the same item even when their other fields differ.
 */
abstract class BaseItem(var message: UIBaseMessage) : Item<ViewHolder>() {

    private val TAG = BaseItem::class.java.simpleName

    var networkCallInProgress = false

    /**
     * Tells which media control was tapped. It is non-None only while the itemView.performClick
     * call made by a control's listener is running, and is None at every other time.
     */
    var mediaClickAction: MediaActionType =
        MediaActionType.None

    /**
     * Set by init. While still null, bindCommon skips the bubble background and the time label
     * because the safe calls short-circuit.
     */
    var bubbleFrame: ViewGroup? = null
    var msg_text_time_attach: AppCompatTextView? = null
    var msg_signs_attach: ImageView? = null

    var isSelected: Boolean = false

    /**
     * Setting true also schedules a reset to false after 500 ms, so a search hit flashes briefly.
     * Every assignment calls notifyChanged so the row is rebound. Handler() binds to the calling
     * thread's looper, so set this from a thread that has one, such as the main thread.
     */
    var isSelectedBySearch: Boolean = false
        set(value) {
            if (value) {
                // The reset goes back through this same setter with false, so it notifies again
                // but schedules nothing new.
                Handler().postDelayed({
                    isSelectedBySearch = false
                }, 500)
            }
            field = value
            notifyChanged()
        }

    var itemView: View? = null

    /**
     * When non-blank, bindCommon paints the whole row red.
     */
    var highlightedText: String? = null

    var deliveryJobMap = mutableMapOf<String, Job>()

    /**
     * Stores the views that bindCommon uses for the bubble background and the time label. Call it
     * before bindCommon, or those two steps are skipped.
     */
    fun init(
        bubbleFrame: ViewGroup,
        msg_text_time_attach: AppCompatTextView,
        msg_signs_attach: ImageView
    ) {
        this.bubbleFrame = bubbleFrame

        this.msg_text_time_attach = msg_text_time_attach
        this.msg_signs_attach = msg_signs_attach
    }

    /**
     * Checks identity first, then entityId alone. Two items whose entityId is null compare equal,
     * which matches hashCode mapping null to 0.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is BaseItem) return false

        if (message.entityId != other.message.entityId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return message.entityId?.hashCode() ?: 0
    }

    /**
     * Both this and isClickable return true, so Groupie wires taps and long taps for every row.
     * The performClick and performLongClick calls below depend on that to reach the row's
     * listeners.
     */
    override fun isLongClickable(): Boolean {
        return true
    }

    override fun isClickable(): Boolean {
        return true
    }

    /**
     * Binds an incoming message. The bubble's start margin is 0, it gets the top and bottom
     * margins, and it gets an end gap only when hasEndMargin is true. The sender name and reply
     * preview are shown only in PrivateGroup threads. Always finishes with bindCommon.
     */
    open fun bindLeft(viewHolder: ViewHolder, position: Int, hasEndMargin: Boolean = true, opponent_name_text_view: AppCompatTextView?) {
        (viewHolder.itemView.findViewById<LinearLayout>(
            R.id.msg_bubble_background
        ).layoutParams as LinearLayout.LayoutParams).setMargins(
            0,
            viewHolder.itemView.context.resources.getDimension(R.dimen._bubble_top_margin).toInt(), if (hasEndMargin) viewHolder.itemView.context.resources.getDimension(R.dimen._bubble_end_margin).toInt() else 0,
            viewHolder.itemView.context.resources.getDimension(R.dimen._bubble_bottom_margin).toInt()
        )
        // Assigning the same params object back makes the view request a new layout, so the
        // changed margins take effect.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
            .setLayoutParams((viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background).getLayoutParams() as (LinearLayout.LayoutParams)))

        val threadType = message.dbMessage.thread.type
        // A null thread type counts as not a group, so the reply preview is hidden and the name
        // view's visibility is left as it was.
        if (threadType == null || threadType != ThreadType.PrivateGroup) {
            viewHolder.itemView.findViewById<ImFlexBoxLayoutLinearLayout>(R.id.reply_msg_preview)?.visibility = View.GONE
        } else {
            opponent_name_text_view?.visibility = View.VISIBLE


            viewHolder.itemView.findViewById<FrameLayout>(R.id.lytRep)?.visibility = View.GONE
            viewHolder.itemView.findViewById<ImFlexBoxLayoutLinearLayout>(R.id.reply_msg_preview)?.visibility = View.VISIBLE

            // The sender's color metadata goes to Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse. If the entry is missing, the
            // name keeps its current color.
            val metaDataMap = message.dbMessage.sender.metaValueForKey("color")
            metaDataMap?.value?.let { colorCode ->
                opponent_name_text_view?.setTextColor(Color.parseColor(colorCode))
            }

            val name = ChatHelper.getUserDisplayName(message.dbMessage.sender)
            // The name is measured with the view's current text metrics. If the name view is null,
            // the safe call skips the whole expression, including the !! on its argument.
            opponent_name_text_view?.setTextFuture(PrecomputedTextCompat.getTextFuture(name, TextViewCompat.getTextMetricsParams(opponent_name_text_view!!), null));
        }

        bindCommon(viewHolder, position)
    }

    /**
     * Mirror of bindLeft for outgoing messages. The end margin is 0, and the optional start gap
     * reuses the _bubble_end_margin dimension, so both sides leave the same gap. The reply preview
     * is always hidden.
     */
    open fun bindRight(
        viewHolder: ViewHolder,
        position: Int,
        hasStartMargin: Boolean = true
    ) {
        viewHolder.itemView.findViewById<ImFlexBoxLayoutLinearLayout>(R.id.reply_msg_preview)?.visibility = View.GONE

        (viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background).layoutParams as LinearLayout.LayoutParams).setMargins(
            if (hasStartMargin) viewHolder.itemView.context.resources.getDimension(R.dimen._bubble_end_margin).toInt() else 0,
            viewHolder.itemView.context.resources.getDimension(R.dimen._bubble_top_margin).toInt(),
            0,
            viewHolder.itemView.context.resources.getDimension(R.dimen._bubble_bottom_margin).toInt()
        )
        // Same reassignment as in bindLeft, needed for the new margins to be laid out.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
            .setLayoutParams((viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background).getLayoutParams() as (LinearLayout.LayoutParams)))
        bindCommon(viewHolder, position)
    }

    /**
     * Called right after each performClick, so a later plain tap on the row reads None.
     */
    fun resetMediaClickAction() {
        mediaClickAction =
            MediaActionType.None
    }

    /**
     * Styles links in the message text and then adds a background highlight. The highlight is
     * added only when the parameter's highlightedText (not this item's field) is non-blank and
     * occurs in the text, ignoring case. For example, "Hello World" with "world" gets highlighted,
     * while "planet" leaves only the link spans. Throws if text is null.
     */
    open fun setText(textView: TextView, message: UITextMessage) {
        var string = Helper.styleHyperlink(message.text!!, textView)

        if (message.highlightedText.isNullOrBlank().not() && message.text!!.contains(message.highlightedText!!, ignoreCase = true)) {
            string = Helper.highlightSpannableBackground(string, message.highlightedText!!)
        }

        textView.setText(string, TextView.BufferType.SPANNABLE)
    }

    /**
     * Sets every media control to GONE, so each show* method starts from a clean row. Views that
     * the layout lacks are skipped.
     */
    private fun hideAllViews(itemView: View) {
        itemView.findViewById<ProgressBar>(R.id.downloadProgress)?.visibility = View.GONE
        itemView.findViewById<ProgressBar>(R.id.pendingProgress)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.btnRetry)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.btnDownload)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.btnPlay)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.btnStop)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.btnPause)?.visibility = View.GONE
    }

    /**
     * Empty hooks that subclasses may override.
     */
    open fun attachToView() {
    }

    open fun detachFromView() {
    }

    @Throws(
        InterruptedException::class,
        SmackException.NotConnectedException::class,
        XmppStringprepException::class
    )
    /**
     * Sends a displayed chat marker for the message, but only when a delivery queue entry exists
     * for its entityID; otherwise it does nothing. It propagates the declared exceptions,
     * including XmppStringprepException when the entry's toEntityID is not a valid JID.
     */
    private fun sendSeenDeliveryMarker(message: UIBaseMessage) {

        val threadType = message.dbMessage.thread.type
        // Only Private1to1 threads use the chat type. A null or any other thread type is sent as
        // groupchat.
        val chatBoxType: Message.Type = if (threadType == null || threadType != ThreadType.Private1to1) {
            Message.Type.groupchat
        } else {
            Message.Type.chat
        }

        val entityID = message.dbMessage.entityID
        val deliveryQueue = MyStorageManager.shared().getDeliveryQueueByEntityID(entityID)


        deliveryQueue?.let {

            // The marker is addressed to the bare JID stored in the queue entry, with the current
            // user's JID as the sender.
            XMPPManager.shared().xmppChatMarkersManager()
                .markMessageAsDisplayed(
                    message.entityId,
                    JidCreate.bareFrom(deliveryQueue.toEntityID),
                    ChatHelper.getCurrentUserJid(),
                    null,
                    chatBoxType
                )

        }

    }

    /**
     * Shared binding reached from bindLeft and bindRight. It records the view, maps the selection
     * flags to view states, sets the row's top margin, the bubble background and the time label,
     * and picks the status icon.
     */
    fun bindCommon(viewHolder: ViewHolder, position: Int) {

        this.itemView = viewHolder.itemView

        // Selection and the short search flash use two separate view states (activated and
        // selected), so one never clears the other.
        viewHolder.itemView.isActivated = isSelected

        viewHolder.itemView.isSelected = isSelectedBySearch

        // A red background is set only when highlightedText is non-blank. Otherwise a red
        // background left by a recycled row is cleared, and any other row background is kept.
        if (!highlightedText.isNullOrBlank()) {
            viewHolder.itemView.setBackgroundResource(R.color.red)
        } else if ((viewHolder.itemView.background as? ColorDrawable)?.color == ContextCompat.getColor(viewHolder.itemView.context, R.color.red)) {
            viewHolder.itemView.background = null
        }

        val layoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
        // A message with none of the top, middle or bottom flags set stands alone.
        val isSingleBubble = !message.showBottomBubble && !message.showMiddleBubble && !message.showTopBubble

        // Only a middle or bottom bubble of a run gets the tight top margin; a top or single
        // bubble gets the larger gap. For example, showTop=false and showMiddle=true gives
        // _bubble_top_margin, while all three flags false counts as single and gives
        // _bubble_dif_user_margin.
        if (!message.showTopBubble && !isSingleBubble) {
            layoutParams.topMargin =
                    NorteNixApplication.instance.resources.getDimension(R.dimen._bubble_top_margin).toInt()
        } else {
            layoutParams.topMargin =
                    NorteNixApplication.instance.resources.getDimension(R.dimen._bubble_dif_user_margin).toInt()
        }

        // Reassigning the params applies the new margin.
        viewHolder.itemView.layoutParams = layoutParams

        // Stickers get a transparent bubble unless they reply to another sticker
        val stickerTypes = mutableListOf(MessageType.Sticker)
        val stickerReplyTypes = mutableListOf("sticker")
        if (!stickerTypes.contains(message.dbMessage.messageType)) {
            bubbleFrame?.setBackgroundResource(message.bubbleBgResId)
        } else if (stickerReplyTypes.contains(message.dbMessage.stringForKey("replyMessageType"))) {
            bubbleFrame?.setBackgroundResource(message.bubbleBgResId)
        } else {
            bubbleFrame?.setBackgroundColor(viewHolder.itemView.resources.getColor(R.color.transperant))
        }

        // sentDate must be non-null here. The label is skipped only when init has not set the
        // view.
        msg_text_time_attach?.setTextFuture(PrecomputedTextCompat.getTextFuture(message.sentDate!!, TextViewCompat.getTextMetricsParams(msg_text_time_attach!!), null));

        // Sets the default icon: own messages start with the pending icon and other senders'
        // messages hide it. The status switch below may then override this.
        if (message.senderId == ChatHelper.getCurrentUser()?.id) {
            viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.VISIBLE

            ImageLoader.loadDrawableResToImageViewSimple(
                    viewHolder.itemView.context,
                    com.nortenix.app.R.drawable.ic_pending,
                    viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
            )
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.GONE
        }

        // Deleted messages never show a status icon. For the rest, Sent and the fallback branch
        // show the icon whatever the sender. Delivered, Seen and Failed change it only for the
        // current user's own messages and otherwise keep the default set above.
        if (message !is UIDeletedMessage) {
            when (message.status) {
                MessageSendStatus.Sent -> {
                    viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.VISIBLE
                    // The Sent, Delivered and Seen icons are raised by 2 dp converted to pixels.
                    // Failed and pending set the offset back to 0, because a recycled view keeps
                    // whatever translation it had before.
                    viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).translationY = -Helper.toPixel(2f, viewHolder.itemView.context)

                    ImageLoader.loadDrawableResToImageViewSimple(
                        viewHolder.itemView.context,
                        com.nortenix.app.R.drawable.ic_sent,
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
                    )
                }
                MessageSendStatus.Delivered -> {
                    // currentUser() is checked for null first, so id is never read from a null
                    // user.
                    if (ChatSDK.currentUser() != null && message.senderId == ChatSDK.currentUser().id) {
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).translationY = -Helper.toPixel(2f, viewHolder.itemView.context)

                        ImageLoader.loadDrawableResToImageViewSimple(
                            viewHolder.itemView.context,
                            com.nortenix.app.R.drawable.ic_delivered,
                            viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
                        )
                    }
                }
                MessageSendStatus.Seen -> {
                    if (ChatSDK.currentUser() != null && message.senderId == ChatSDK.currentUser().id) {
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).translationY = -Helper.toPixel(2f, viewHolder.itemView.context)

                        ImageLoader.loadDrawableResToImageViewSimple(
                            viewHolder.itemView.context,
                            com.nortenix.app.R.drawable.ic_read,
                            viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
                        )
                    }
                }
                MessageSendStatus.Failed -> {
                    if (ChatSDK.currentUser() != null && message.senderId == ChatSDK.currentUser().id) {
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).translationY = 0f
                        ImageLoader.loadDrawableResToImageViewSimple(
                            viewHolder.itemView.context,
                            com.nortenix.app.R.drawable.ic_failed,
                            viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
                        )
                    }
                }
                else -> {
                    // Any other status, including null, falls back to the pending icon.
                    viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.VISIBLE
                    viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).translationY = 0f

                    ImageLoader.loadDrawableResToImageViewSimple(
                        viewHolder.itemView.context,
                        com.nortenix.app.R.drawable.ic_pending,
                        viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
                    )
                }
            }
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach).visibility = View.GONE
        }

    }

    /**
     * Variant of the common binding for layouts that pass their own bubble, time and status views.
     * It sets the top margin, bubble, time and status icon with the same rules as bindCommon, but
     * uses the white icon set, except for Seen, which uses ic_read. It does not touch selection,
     * highlight, stickers or deleted messages, and it does not store the views.
     */
    open fun bindCommonCustom(
        bubbleFrame: ViewGroup,
        msg_text_time_attach: AppCompatTextView,
        msg_signs_attach: ImageView,
        viewHolder: ViewHolder
    ) {
        val layoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
        val isSingleBubble = !message.showBottomBubble && !message.showMiddleBubble && !message.showTopBubble

        if (!message.showTopBubble && !isSingleBubble) {
            layoutParams.topMargin =
                    viewHolder.itemView.context.resources.getDimension(R.dimen._bubble_top_margin)
                        .toInt()
        } else {
            layoutParams.topMargin =
                    NorteNixApplication.instance.resources.getDimension(R.dimen._bubble_dif_user_margin).toInt()
        }
        viewHolder.itemView.setLayoutParams(layoutParams)

        // The two money widget layouts keep their own bubble background. The check compares the
        // holder's view type with those layout ids.
        if (!mutableListOf(R.layout.widget_money_left_temp, R.layout.widget_money_right_temp).contains(viewHolder.itemViewType)) {
            bubbleFrame.setBackgroundResource(message.bubbleBgResId)
        }

        // sentDate must be non-null, or this throws.
        msg_text_time_attach.setTextFuture(PrecomputedTextCompat.getTextFuture(message.sentDate!!, TextViewCompat.getTextMetricsParams(msg_text_time_attach!!), null));

        if (message.senderId == ChatHelper.getCurrentUser()?.id) {
            msg_signs_attach.visibility = View.VISIBLE

            ImageLoader.loadDrawableResToImageViewSimple(
                viewHolder.itemView.context,
                com.nortenix.app.R.drawable.ic_pending_white,
                msg_signs_attach
            )
        } else {
            msg_signs_attach.visibility = View.GONE
        }
        // Same status rules as bindCommon: Sent and the fallback apply to every sender, and the
        // other three apply only to own messages.
        when (message.status) {
            MessageSendStatus.Sent -> {
                msg_signs_attach.visibility = View.VISIBLE
                msg_signs_attach.translationY = -Helper.toPixel(2f, viewHolder.itemView.context)

                ImageLoader.loadDrawableResToImageViewSimple(
                    viewHolder.itemView.context,
                    com.nortenix.app.R.drawable.ic_sent_white,
                    msg_signs_attach
                )
            }
            MessageSendStatus.Delivered -> {
                if (ChatSDK.currentUser() != null && message.senderId == ChatSDK.currentUser().id) {
                    msg_signs_attach.visibility = View.VISIBLE
                    msg_signs_attach.translationY = -Helper.toPixel(2f, viewHolder.itemView.context)

                    ImageLoader.loadDrawableResToImageViewSimple(
                        viewHolder.itemView.context,
                        com.nortenix.app.R.drawable.ic_delivered_white,
                        msg_signs_attach
                    )
                }
            }
            MessageSendStatus.Seen -> {
                if (ChatSDK.currentUser() != null && message.senderId == ChatSDK.currentUser().id) {
                    msg_signs_attach.visibility = View.VISIBLE
                    msg_signs_attach.translationY = -Helper.toPixel(2f, viewHolder.itemView.context)

                    ImageLoader.loadDrawableResToImageViewSimple(
                        viewHolder.itemView.context,
                        com.nortenix.app.R.drawable.ic_read,
                        msg_signs_attach
                    )
                }
            }
            MessageSendStatus.Failed -> {
                if (ChatSDK.currentUser() != null && message.senderId == ChatSDK.currentUser().id) {
                    msg_signs_attach.visibility = View.VISIBLE
                    msg_signs_attach.translationY = 0f
                    ImageLoader.loadDrawableResToImageViewSimple(
                        viewHolder.itemView.context,
                        com.nortenix.app.R.drawable.ic_failed_white,
                        msg_signs_attach
                    )
                }
            }
            else -> {
                msg_signs_attach.visibility = View.VISIBLE
                msg_signs_attach.translationY = 0f
                ImageLoader.loadDrawableResToImageViewSimple(
                    viewHolder.itemView.context,
                    com.nortenix.app.R.drawable.ic_pending_white,
                    msg_signs_attach
                )
            }
        }
    }

    /**
     * Shows the pending spinner and a stop button whose tap reports Cancel through the row click.
     */
    fun showProgressPending(itemView: View) {
        hideAllViews(itemView)

        val btnStop = itemView.findViewById<View>(R.id.btnStop)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.pendingProgress)
        if (btnStop != null) {
            btnStop.visibility = View.VISIBLE

            // Click protocol shared by every media control: set the action, fire the row's click
            // so its listener can read mediaClickAction synchronously, then reset the action to
            // None.
            btnStop.setOnClickListener {
                mediaClickAction =
                    MediaActionType.Cancel
                itemView.performClick()
                resetMediaClickAction()
            }
        }


        if (progressBar != null) {
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Leaves only the download button visible; its tap reports Download.
     */
    fun showDownloadButton(itemView: View) {
        hideAllViews(itemView)

        itemView.findViewById<View>(R.id.btnDownload)?.let { view ->
            view.setOnClickListener {
                mediaClickAction =
                    MediaActionType.Download
                itemView.performClick()
                resetMediaClickAction()
            }
        }

        itemView.findViewById<View>(R.id.btnDownload)?.visibility = View.VISIBLE
    }

    /**
     * Leaves only the play button visible; its tap reports Play. loadAttachment uses it for local
     * video and audio.
     */
    fun showPlayButton(itemView: View) {

        hideAllViews(itemView)

        itemView.findViewById<View>(R.id.btnPlay)?.let { view ->
            view.setOnClickListener {
                mediaClickAction =
                    MediaActionType.Play
                itemView.performClick()
                resetMediaClickAction()
            }
        }

        itemView.findViewById<View>(R.id.btnPlay)?.visibility = View.VISIBLE
    }

    /**
     * Shows the download progress bar set to progress, plus a stop button that reports Cancel.
     * ProgressBar clamps the value to its range, so on a bar with max 100 a value of 150 shows
     * full and -5 shows empty.
     */
    fun showProgress(itemView: View, progress: Int) {

        hideAllViews(itemView)

        val btnStop = itemView.findViewById<View>(R.id.btnStop)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.downloadProgress)
        if (btnStop != null) {
            btnStop.setOnClickListener {
                mediaClickAction =
                    MediaActionType.Cancel
                itemView.performClick()
                resetMediaClickAction()
            }
        }

        if (btnStop != null) {
            btnStop.visibility = View.VISIBLE
        }
        if (progressBar != null) {
            progressBar.visibility = View.VISIBLE
        }
        if (progressBar != null) {
            progressBar.progress = progress
        }
    }

    /**
     * Leaves only the retry button visible; its tap reports Retry.
     */
    fun showRetryButton(itemView: View) {

        hideAllViews(itemView)

        itemView.findViewById<View>(R.id.btnRetry)?.let { view ->
            view.setOnClickListener {
                mediaClickAction =
                    MediaActionType.Retry
                itemView.performClick()
                resetMediaClickAction()
            }
        }

        itemView.findViewById<View>(R.id.btnRetry)?.visibility = View.VISIBLE
    }

    /**
     * Shows a downloaded attachment from its local file according to its type
     * and wires the open, long-click and play actions to the item view.
     */
    fun loadAttachment(
        itemView: View,
        uiBaseFileMessage: UIBaseFileMessage
    ) {
        // Because every control starts hidden, picture and file rows end with no control visible,
        // and video and audio rows end with only the play button.
        hideAllViews(itemView)
        if (uiBaseFileMessage is UIVideoMessage) {

            // The video thumbnail comes from the local file. Its transition name is built from the
            // message id, which must be non-null.
            ImageLoader.showImageByURLWithTransition((uiBaseFileMessage.localPath),
                itemView.findViewById(R.id.imgThumbnail),
                UIBaseFileMessage.getTransitionName(uiBaseFileMessage.id!!))


            showPlayButton(itemView)
        } else if (uiBaseFileMessage is UIPictureMessage) {
            ImageLoader.showImageByURLWithTransition(
                    (uiBaseFileMessage.localPath),
                itemView.findViewById(R.id.imgPictureMessage),
                UIBaseFileMessage.getTransitionName(uiBaseFileMessage.id!!)
            )

            // Long taps on the image are forwarded to the row, so the row's long-click handling
            // still runs even though the image has its own listeners.
            itemView.findViewById<ImageView>(R.id.imgPictureMessage).setOnLongClickListener { itemView.performLongClick() }
            itemView.findViewById<ImageView>(R.id.imgPictureMessage).setOnClickListener {
                mediaClickAction =
                    MediaActionType.Open
                itemView.performClick()
                resetMediaClickAction()
            }
        } else if (uiBaseFileMessage is UIFileMessage) {

            // The icon is chosen from the file extension alone.
            val resId = Helper.getFileIconResource(uiBaseFileMessage.extension)

            ImageLoader.loadImageFromResources2(
                resId,
                itemView.findViewById(R.id.imgPictureMessage)
            )

            // Both the description area and the preview image open the file and forward long taps
            // to the row.
            itemView.findViewById<RelativeLayout>(R.id.lytFileDesc).setOnLongClickListener { itemView.performLongClick() }
            itemView.findViewById<RelativeLayout>(R.id.lytFileDesc).setOnClickListener {
                mediaClickAction =
                    MediaActionType.Open
                itemView.performClick()
                resetMediaClickAction()
            }

            itemView.findViewById<ImageView>(R.id.imgFilePreview).setOnLongClickListener { itemView.performLongClick() }
            itemView.findViewById<ImageView>(R.id.imgFilePreview).setOnClickListener {
                mediaClickAction =
                    MediaActionType.Open
                itemView.performClick()
                resetMediaClickAction()
            }

        } else if (uiBaseFileMessage is UIAudioMessage) {
            // Audio gets only the play button. A location message, or any other subtype, matches
            // no branch and keeps every control hidden.
            showPlayButton(itemView)
        }
    }

    /**
     * Shows an attachment that is not yet local, using its remote thumbnail or a type icon, and
     * offers the download button. Location messages are the exception, since they never offer a
     * download.
     */
    fun previewAttachment(
        itemView: View,
        uiBaseFileMessage: UIBaseFileMessage
    ) {
        hideAllViews(itemView)
        if (uiBaseFileMessage is UIVideoMessage) {
            ImageLoader.showImageByURLPreview(
                (uiBaseFileMessage.thumbnailUrl),
                itemView.findViewById(R.id.imgThumbnail),
                ""
            )

            showDownloadButton(itemView)
        } else if (uiBaseFileMessage is UILocationMessage) {
            // A location row shows its local image only when a path is set, and never gets a
            // download button.
            if (!uiBaseFileMessage.localPath.isNullOrEmpty())
                ImageLoader.showImageByURLWithTransition(
                        (uiBaseFileMessage.localPath),
                    itemView.findViewById(R.id.imgPictureMessage),
                    ""
                )
        } else if (uiBaseFileMessage is UIPictureMessage) {
            // Picture previews use the same id-based transition name as loadAttachment, so the
            // thumbnail and the later local image share it.
            ImageLoader.showImageByURLPreview(
                (uiBaseFileMessage.thumbnailUrl),
                itemView.findViewById(R.id.imgPictureMessage),
                UIBaseFileMessage.getTransitionName(uiBaseFileMessage.id!!)
            )

            showDownloadButton(itemView)
        } else if (uiBaseFileMessage is UIFileMessage) {
            val resId = Helper.getFileIconResource(uiBaseFileMessage.extension)

            ImageLoader.loadImageFromResources2(
                resId,
                itemView.findViewById(R.id.imgPictureMessage)
            )

            showDownloadButton(itemView)
        } else if (uiBaseFileMessage is UIAudioMessage) {
            // Audio has no preview image, only the download button.
            showDownloadButton(itemView)
        }
    }

}

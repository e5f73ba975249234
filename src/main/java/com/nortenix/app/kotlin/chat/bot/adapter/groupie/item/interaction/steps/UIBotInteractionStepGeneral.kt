/*
 * Builds one step of a bot interaction card from a chat Message: the constructor reads the step's
 * keys from the message into its fields. createStepView then inflates the step's body and shows
 * the message text in a WebView. updateInteractionHeaderAndFooter fills the shared title, subtitle
 * and action button of the enclosing item, but only where they are still blank. Steps compare
 * equal by the message's entityID.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat

import co.weldania.core.dao.Message

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.common.enums.BotMessageActionType

open class UIBotInteractionStepGeneral {
    var title: String? = null
    var text: String? = null
    // Blank values and the literal "null" are ignored
    var icon: String? = null
        set(value) {
            if (!value.isNullOrBlank() && value != "null") {
                field = value
            }
        }
    var stepView: View? = null
    var interactionId: String? = null
    var actionType: BotMessageActionType? = null
    var subTitle: String? = null
    var action: BotInteractionMessageItem.InteractionAction? = null
    var networkCallInProgress: Boolean = false
    /**
     * Falls back to this default when the message gives a blank value or the literal "null", by
     * the same rule as icon.
     */
    var titleColor:String = "#000000"
        set(value) {
            if (value.isNotBlank() && value != "null") {
                field = value
            }
        }
    /**
     * Keeps its light-grey default unless a non-blank value other than "null" is assigned.
     */
    var subTitleColor:String = "#d3d3d3"
        set(value){
            if (value.isNotBlank() && value != "null") {
                field = value
            }
        }

    val message: Message

    companion object {
        /**
         * Factory that only forwards to the constructor.
         */
        fun convert(message: Message): UIBotInteractionStepGeneral {
            return UIBotInteractionStepGeneral(message)
        }
    }

    constructor(message: Message) {
        this.message = message
        message.stringForKey("botInteractionId")?.let {
            this.interactionId = it
        }
        message.stringForKey("botInteractionTitleColor")?.let {
            this.titleColor = it
        }

        message.stringForKey("botInteractionDescriptionColor")?.let {
            this.subTitleColor = it
        }
        message.textString?.let {
            this.text = it
        }
        message.stringForKey("botInteractionTitle")?.let {
            this.title = it
        }
        message.stringForKey("botInteractionIconUrl")?.let {
            this.icon = it
        }
        // An unknown enum name makes valueOf throw, so any unrecognised type becomes NONE. This
        // must run before the botMessageAction block, which reads actionType.
        message.stringForKey("botMessageActionType")?.let {
            this.actionType = try {
                BotMessageActionType.valueOf(it)
            } catch (e: Throwable) {
                BotMessageActionType.NONE
            }
        }

        message.stringForKey("botMessageAction")?.let {
            // Only ACTION_DOWNLOAD and ACTION_VIEW yield an action, labelled "Download" or "View"
            // with the key's value. NONE, any other type, or a missing type leaves action null,
            // which later hides the button.
            action = when (actionType) {
                BotMessageActionType.ACTION_DOWNLOAD -> BotInteractionMessageItem.InteractionAction.Download(
                    "Download",
                    it
                )
                BotMessageActionType.ACTION_VIEW -> BotInteractionMessageItem.InteractionAction.View(
                    "View",
                    it
                )
                else -> null
            }
        }
    }

    open fun createStepView(messageItem: BotInteractionMessageItem): View {
        val view = View.inflate(messageItem.itemView?.context, R.layout.bot_message_interaction, null)
        val webView = view.findViewById<WebView>(R.id.msgTextMessage)

        // fromHtml parses the markup to styled text, the "" + turns it into plain text, and
        // htmlEncode escapes it again. The WebView therefore shows the text literally: "a &lt; b"
        // becomes "a < b", then "a &lt; b" again, displayed as "a < b".
        val html = TextUtils.htmlEncode("" + HtmlCompat.fromHtml(message.textString, HtmlCompat.FROM_HTML_MODE_LEGACY))
        val mimeType = "text/html; charset=utf-8"
        val encoding = "utf-8"

        webView.loadDataWithBaseURL(null, html, mimeType, encoding, null)

        return view
    }

    override fun equals(other: Any?): Boolean {
        // Identity is the message's entityID alone, so two steps built from the same message are
        // equal even if their fields differ.
        return other is UIBotInteractionStepGeneral && other.message.entityID == message.entityID
    }

    /**
     * Uses the same entityID as equals, keeping equal steps at equal hash codes.
     */
    override fun hashCode(): Int {
        return message.entityID.hashCode()
    }

    /**
     * Each part is written only while its view is still blank. The first step that fills a part
     * keeps it, and later steps leave it alone.
     */
    open fun updateInteractionHeaderAndFooter(messageItem: BotInteractionMessageItem) {
        if(messageItem.itemView?.findViewById<TextView>(R.id.txtInteractionTitle)?.text.isNullOrBlank()){
            messageItem.itemView?.findViewById<TextView>(R.id.txtInteractionTitle)?.text = title
        }
        if(messageItem.itemView?.findViewById<TextView>(R.id.txtInteractionSubtitle)?.text.isNullOrBlank()){
            // The completion icon is hidden whenever the subtitle view is still blank, whether or
            // not a subtitle is then set.
            messageItem.itemView?.findViewById<ImageView>(R.id.icInteractionComplete)?.visibility = View.GONE
            // The constructor never assigns subTitle, so it stays null here unless set from
            // outside, and the subtitle view is hidden.
            if(subTitle.isNullOrBlank()){
                messageItem.itemView?.findViewById<TextView>(R.id.txtInteractionSubtitle)?.visibility = View.GONE
            } else {
                messageItem.itemView?.findViewById<TextView>(R.id.txtInteractionSubtitle)?.text = subTitle
                messageItem.itemView?.findViewById<TextView>(R.id.txtInteractionSubtitle)?.visibility = View.VISIBLE
            }
        }
        if(messageItem.itemView?.findViewById<Button>(R.id.btnInteractionAction)?.text.isNullOrBlank()){
            // A null action, as when the action type is not download or view, hides the button.
            if(action==null) {
                messageItem.itemView?.findViewById<Button>(R.id.btnInteractionAction)?.visibility = View.GONE
            } else {
                messageItem.itemView?.findViewById<Button>(R.id.btnInteractionAction)?.text = action?.actionText
                messageItem.itemView?.findViewById<Button>(R.id.btnInteractionAction)?.visibility = View.VISIBLE
            }
        }
    }

}

/*
 * Binds a bot interaction as an expandable card row in a Groupie list. The row has a header with
 * title, subtitle, icon and time, a footer action button, and an ExpandableLayout that holds the
 * interaction's step content. The UIBotInteractionMessage supplies the colours and the header and
 * footer text, and builds the content view on request. Button clicks go through the row's own
 * click: interactionAction carries the chosen action only while performClick runs. Expansion
 * callbacks record the state, so a row that was expanded is rebuilt expanded on its next bind.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.billsSplit.expandableClass.ExpandableLayout
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.xwray.groupie.ViewHolder

class BotInteractionMessageItem(val interactionId:String?
                                , val interactionMessage: UIBotInteractionMessage,)
                             : BotBaseItem(interactionMessage)
                                , ExpandableLayout.OnExpansionUpdateListener {

    var expandableLayout: ExpandableLayout? = null
    /**
     * Set true when the layout reports fully expanded (3) and false when fully collapsed (0); bind
     * reads it to decide whether to rebuild the content open.
     */
    var shouldExpandAfterCreate: Boolean = false
    /**
     * Last state reported to onExpansionUpdate; toggleState builds content only while this is 0.
     */
    private var state = 0

    /**
     * Cleared once populateInteractionSteps has built the content.
     */
    var shouldRedraw = true

    /**
     * Only ToggleState passes a null actionText; every other case carries its text.
     */
    sealed class InteractionAction private constructor(val actionText: String?) {
        data class ToggleState(val messageItem: BotInteractionMessageItem) : InteractionAction(null)
        data class None(val text: String) : InteractionAction(text)
        data class PayBill(val text: String, val paymentRequest: PaymentRequest) : InteractionAction(text)
        data class PayPartialBill(val text: String, val paymentRequest: PaymentRequest) : InteractionAction(text)
        data class PayOneLinkBill(val text: String, val oneLinkBill: OneLinkBill) : InteractionAction(text)
        data class TransactionDetails(val text: String, val transactionMainModel: TransactionMainModel) : InteractionAction(text)
        data class GetBillPDF(val text: String, val paymentRequestId: String?) : InteractionAction(text)
        data class UpdateBillSubscription(val text: String, val consumerId: String, val billSubscribed: Boolean) : InteractionAction(text)
        data class Download(val text: String, val url: String?) : InteractionAction(text)
        data class View(val text: String, val url: String?) : InteractionAction(text)
        data class StartInteraction(val text: String, val interactionId: String, val paymentRequestId: String) : InteractionAction(text)
    }

    /**
     * Default action, restored after each performClickForAction, so ordinary row clicks read as a
     * toggle.
     */
    var interactionAction : InteractionAction = InteractionAction.ToggleState(this)

    override fun getLayout(): Int {
       return R.layout.bot_expandable_group_header
    }

    override fun isClickable(): Boolean {
        return true
    }

    override fun isLongClickable(): Boolean {
        return true
    }

    private fun populateInteractionSteps() {
        // Clears the layout whenever it holds children, so rebuilding never stacks two content
        // views; on a null layout every call here does nothing.
        if(expandableLayout == null || expandableLayout?.childCount != 0) {
            expandableLayout?.removeAllViews()
        }
        // Passing this item lets the built content call back into it, for example through
        // performClickForAction.
        expandableLayout?.addView(interactionMessage.getInteractionContentView(this))
        shouldRedraw = false
    }

    private fun setInteractionFooter(view: View?) {
        view?.findViewById<Button>(R.id.btnInteractionAction)?.setTextColor(Color.WHITE)

        // Clicks with no current step action do nothing.
        view?.findViewById<Button>(R.id.btnInteractionAction)?.setOnClickListener {
            interactionMessage.getCurrentStepAction()?.let { performClickForAction(it) }
        }
        view?.findViewById<Button>(R.id.btnInteractionAction)?.setBackgroundResource(R.drawable.bottom_round_button)
    }

    private fun setInteractionHeader(view: View?) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // colour fields must be valid colour strings.
        view?.findViewById<TextView>(R.id.txtInteractionTitle)?.setTextColor(Color.parseColor(interactionMessage.titleColor))
        view?.findViewById<TextView>(R.id.txtInteractionSubtitle)?.setTextColor(Color.parseColor(interactionMessage.subTitleColor))
        view?.findViewById<ImageView>(R.id.icInteractionComplete)?.background?.setColorFilter(Color.parseColor(interactionMessage.subTitleColor), PorterDuff.Mode.SRC_ATOP)

        // A null or blank icon hides the image view rather than leaving an old image from a
        // recycled row.
        if(interactionMessage.icon.isNullOrBlank()) {
            view?.findViewById<ImageView>(R.id.imgInteraction)?.visibility = View.GONE
        } else {
            ImageLoader.loadUrlToImageViewSimple(view?.context, interactionMessage.icon, view?.findViewById<ImageView>(R.id.imgInteraction))
            view?.findViewById<ImageView>(R.id.imgInteraction)?.visibility = View.VISIBLE
        }
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Kept so that later expansion callbacks, clicks and updateDetails can reach this row's
        // views.
        itemView = viewHolder.itemView
        interactionMessage.updateInteractionHeaderAndFooter(this)

        setInteractionHeader(viewHolder.itemView)
        setInteractionFooter(viewHolder.itemView)

        expandableLayout = viewHolder.itemView.findViewById<ExpandableLayout>(R.id.lytInteractionDetails)
        // A recycled view may still hold another item's content, so it is emptied before this item
        // uses it.
        expandableLayout?.removeAllViews()
        expandableLayout?.setOnExpansionUpdateListener(this)

        viewHolder.itemView.findViewById<TextView>(R.id.txtInteractionTime).text = Helper.formatTimeOnly(interactionMessage.lastStepDate)
        // A row last seen expanded is rebuilt and expanded again; every other bind forces it
        // collapsed, left empty for toggleState to fill.
        if(shouldExpandAfterCreate)
            updateDetails()
        else
            expandableLayout?.collapse()
    }

    override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
        this.state  = state
        // 0 collapsed, 1 collapsing, 2 expanding, 3 expanded
        when(state) {
            0 -> {shouldExpandAfterCreate = false}
            // The arrow changes when motion starts, not when it ends: collapsing shows the down
            // arrow and expanding shows the up arrow.
            1 -> {itemView?.findViewById<ImageView>(R.id.item_expandable_header_image)?.setImageResource(R.drawable.ic_downarrow_v_2)}
            2 -> {itemView?.findViewById<ImageView>(R.id.item_expandable_header_image)?.setImageResource(R.drawable.ic_uparrow_v_2)}
            3 -> {shouldExpandAfterCreate = true}
            else -> {}
        }
    }

    /**
     * performClick runs the click listener synchronously, so that listener sees the given action.
     * Example: a PayBill action is readable in interactionAction only during that call, and
     * ToggleState is back afterwards.
     */
    fun performClickForAction(action: InteractionAction) {
        interactionAction = action
        itemView?.performClick()
        interactionAction = InteractionAction.ToggleState(this)
    }

    /**
     * Leaves the expansion state and the stored flags as they are.
     */
    fun resetWidget() {
        expandableLayout?.removeAllViews()
        itemView?.findViewById<TextView>(R.id.txtInteractionTitle)?.text = ""
        itemView?.findViewById<TextView>(R.id.txtInteractionSubtitle)?.text = ""
        itemView?.findViewById<Button>(R.id.btnInteractionAction)?.text = ""
    }

    /**
     * Content is built lazily. After a collapsed bind the layout is empty, so the first toggle
     * builds the content and then expands. Later toggles reuse the existing content.
     */
    fun toggleState() {
        if(state == 0) {
            if(expandableLayout?.childCount == 0) {
                populateInteractionSteps()
            }
        }
        expandableLayout?.toggle()
    }

    fun updateDetails() {
        // Does nothing for an item that has never been bound.
        val view = itemView ?: return
        interactionMessage.updateInteractionHeaderAndFooter(this)

        setInteractionHeader(view)
        setInteractionFooter(view)

        // Whatever state it starts in, the row ends expanded with freshly built header, footer and
        // content.
        expandableLayout?.collapse()
        expandableLayout?.removeAllViews()
        populateInteractionSteps()
        expandableLayout?.expand()
    }
}

/*
 * Models a bot interaction as an ordered list of steps shown as one chat entry. At construction
 * the header fields (title, subtitle, icon, colors and lastStepDate) come from the first step.
 * addStep then refreshes them and sets the outcome flags from the Start, End, Cancel and Error
 * marker steps. Building content views and updating the header and footer both skip the marker
 * steps and hand every other step the item, in list order.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction

import android.widget.LinearLayout

import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.UIBotBaseMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.UIBotInteractionStepGeneral
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.last.UIBotInteractionStepCancel
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.last.UIBotInteractionStepEnd
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.last.UIBotInteractionStepError
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.last.UIBotInteractionStepStart

/**
 * steps.first() throws on an empty list, so at least one step is required. The same list object is
 * kept and changed by addStep.
 */
open class UIBotInteractionMessage(
    val steps: MutableList<UIBotInteractionStepGeneral>
) : UIBotBaseMessage(steps.first().message) {

    var icon:String? = null
    var title:String? = null
    var subTitle:String? = null
    var titleColor:String? = null
    var subTitleColor:String? = null

    /**
     * These stay null until addStep runs, because init sets only the header fields.
     */
    var isFailed:Boolean? = null
    var isCanceled:Boolean? = null
    var isCompleted:Boolean? = null

    var lastStepDate: Long = 0

    init {
        updateInteractionHeader(steps.firstOrNull())
    }

    private fun updateInteractionHeader(step: UIBotInteractionStepGeneral?){
        this.title = step?.title
        this.subTitle = step?.subTitle
        // This falls back to 0 when the step, its message or its date is null.
        lastStepDate = step?.message?.date?.time ?: 0L
        this.icon = step?.icon
        this.titleColor = step?.titleColor
        this.subTitleColor = step?.subTitleColor
    }

    /**
     * Duplicates are found by equals and ignored. After inserting, the whole list is rescanned in
     * order, so later steps win: a Start resets all three flags to false, and the header ends on
     * the last non-marker step. For example, [Start, A, End, B] gives isCompleted=true with B's
     * header.
     */
    fun addStep(position:Int? = null,step: UIBotInteractionStepGeneral){
        if(steps.contains(step)){
            //step already contains in interaction
            return
        }
        if(position!=null){
            // add(position, …) throws IndexOutOfBoundsException unless 0 ≤ position ≤ size.
            steps.add(position,step)
        }else{
            steps.add(step)
        }
        steps.forEach {
            when(it){
                is UIBotInteractionStepStart->{
                    isCompleted = false
                    isCanceled = false
                    isFailed = false
                }
                is UIBotInteractionStepEnd->isCompleted = true
                is UIBotInteractionStepCancel-> isCanceled = true
                is UIBotInteractionStepError->isFailed = true
                else->{
                    updateInteractionHeader(it)
                }
            }
        }
    }

    /**
     * This scans from the end for the newest step that is not an End and has an action. It returns
     * null when there is none.
     */
    fun getCurrentStepAction(): BotInteractionMessageItem.InteractionAction?{
        return steps.findLast {
            it !is UIBotInteractionStepEnd && it.action!=null
        }?.action
    }

    fun getInteractionContentView(messageItem: BotInteractionMessageItem): LinearLayout?{
        // This returns null while the item has no view, because the container needs its Context.
        messageItem.itemView?:return null

        val viewContainer = LinearLayout(messageItem.itemView!!.context)
        viewContainer.orientation = LinearLayout.VERTICAL

        steps.forEach {
            when(it){
                is UIBotInteractionStepStart->{
                }
                is UIBotInteractionStepEnd->{
                }
                is UIBotInteractionStepCancel->{
                }
                is UIBotInteractionStepError->{
                }
                else->{
                    // Each non-marker step builds its own view, and the views stack vertically in
                    // step order.
                    viewContainer.addView(it.createStepView(messageItem))
                }
            }



        }
        return viewContainer
    }

    /**
     * Marker steps are skipped, and every other step updates the item's header and footer in list
     * order.
     */
    fun updateInteractionHeaderAndFooter(messageItem: BotInteractionMessageItem){
        steps.forEach {
            when(it){
                is UIBotInteractionStepStart->{
                }
                is UIBotInteractionStepEnd->{
                }
                is UIBotInteractionStepCancel->{
                }
                is UIBotInteractionStepError->{
                }
                else-> it.updateInteractionHeaderAndFooter(messageItem)
            }



        }
    }




}

/*
 * Shows the participants of a bill split as expandable rows, where each row's share ratio decides
 * its part of the total amount that the activity returns from getAmount(). Tapping plus or minus,
 * submitting the ratio field or pressing reset all go through calculateAmountAgainstRatio, which
 * recomputes every row's amount, refreshes changed rows and reports the summed ratios back to the
 * activity. Each participant object's isExpanded flag holds the expansion state: collapseAllOthers
 * sets it and refreshes rows, and bind then matches each row's ExpandableLayout to it. The plus
 * and minus handlers also write static fields on BillsSpiltBilledShareFragment.
 */
package com.nortenix.app.kotlin.billsSplit.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitCreateRequestActivity
import com.nortenix.app.kotlin.billsSplit.expandableClass.ExpandableLayout
import com.nortenix.app.kotlin.billsSplit.fragment.BillsSpiltBilledShareFragment
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.utils.CommonUtils
import kotlinx.android.synthetic.main.activity_bill_split_create_request.*
import timber.log.Timber

/**
 * The recyclerView is kept so that holders can scroll the list to their row and find other visible
 * holders by position.
 */
class BillSplitShareAdapter(private val billList: MutableList<BillSplitParticipantDetailVo>,
                            private val activity: BillSplitCreateRequestActivity
,private val recyclerView: RecyclerView
)
    : RecyclerView.Adapter<BillSplitShareAdapter.ViewHolder>(){
    companion object {
        private const val UNSELECTED = -1
    }

    /**
     * Adapter position of the row expanded through onTouch, or UNSELECTED when that path has none
     * open; only onTouch reads or writes it.
     */
    private var selectedItem:Int = UNSELECTED

    override fun getItemCount(): Int {
      return billList.size
    }

    /**
     * Leaves only the clicked row expanded. It refreshes only rows whose flag actually changes, so
     * that bind animates just those rows.
     */
    internal fun collapseAllOthers(currentPositionClicked: Int) {

        billList.forEachIndexed { index, billSplitParticipantDetailVo ->
            if (index == currentPositionClicked) {
               if (!billSplitParticipantDetailVo.isExpanded) {
                   billSplitParticipantDetailVo.isExpanded = true
                   notifyItemChanged(index)
               }
            } else {
                if (billSplitParticipantDetailVo.isExpanded) {
                    billSplitParticipantDetailVo.isExpanded = false

                   notifyItemChanged(index)
                }
           }
       }
    }

    /**
     * True only when the clicked row is expanded and every other row is collapsed; the loop stops
     * at the first row that breaks this. For flags [false, true, false], position 1 gives true,
     * while position 0 fails at index 0 and returns false. An empty list returns true.
     */
    internal fun determineIfAllOthersAreCollapsed(currentPositionClicked: Int) : Boolean {
        var res = true
        for ((index,billSplitParticipantDetailVo) in billList.withIndex()) {
            if (index == currentPositionClicked) {
                res = billSplitParticipantDetailVo.isExpanded
            } else {
                res = billSplitParticipantDetailVo.isExpanded.not()
            }

            if (res == false) {

                break
            }
        }
        return res
    }

    /**
     * Sets every ratio back to 1 one row at a time, so the amounts and share count are recomputed
     * once per row; the last pass sees all ratios at 1.
     */
    internal fun resetValues() {
        for ((index,billSplitParticipantDetailVo) in billList.withIndex()) {
            calculateAmountAgainstRatio(index,1, billSplitParticipantDetailVo)
        }
    }

    /**
     * Stores the new ratio at the given index, then splits the activity's amount over the sum of
     * all ratios.
     */
    private fun calculateAmountAgainstRatio(currentPosition: Int, ratio: Int,
                                            voCurrentPosition:BillSplitParticipantDetailVo) {
        voCurrentPosition.shareRatio = ratio
        billList.set(currentPosition, voCurrentPosition)

        var shareCount = 0

        for (vos in billList) {
            shareCount += vos.shareRatio
        }
        val amount = activity.getAmount()
        // With whole numbers, an amount of 1000 and ratios 1, 2, 1 give a shareCount of 4 and a
        // shareEach of 250, so the amounts are 250, 500 and 250.
        val shareEach = amount.div(shareCount)
        // The remainder of the division goes to the first row so that the amounts add up to the
        // total. For 1001 over ratios 1, 1, 1, shareEach is 333 and the remainder is 2, which
        // gives 335, 333 and 333.
        var firstOne = amount.rem(shareCount)

        for ((position,billSplitParticipantDetailVo) in billList.withIndex()) {
            // Skips a row only when both its ratio and its amount are zero. The handlers in this
            // adapter never set a ratio below 1.
            if ((0 != billSplitParticipantDetailVo.shareRatio)
                   or (billSplitParticipantDetailVo.amount != 0L)) {
                // Adding 0.00 turns the value into a Double, and toLong below drops any fraction.
                var temp = (billSplitParticipantDetailVo.shareRatio * shareEach + 0.00)
                if (position == 0) {
                    temp += firstOne
                }
                billSplitParticipantDetailVo.amount = temp.toLong()
                notifyItemChanged(position)
            }
        }
        //Auto update the share count
        activity.updateShareCount(shareCount)
    }

    override fun onBindViewHolder(holder: BillSplitShareAdapter.ViewHolder, position: Int) {
        val currentItem = billList[position]

        holder.bind(position,holder,currentItem)
        val name = currentItem.uiUser!!.name
        // Adds " (Me)" to the name when ChatHelper.isMe matches this participant's user id.
        val displayName: String? = if (ChatHelper.isMe(currentItem.uiUser!!.id)) {
            "$name (Me)"
        } else {
            name
        }
        holder.nameView.text = displayName
        holder.ratioEdittext.setText(currentItem.shareRatio.toString())
        ImageLoader.loadProfileImage(currentItem.uiUser, holder.profilePic)
         holder.amountView.text = "Rs. ${CommonUtils.formatCurrency(currentItem.amount)}"

        // The reset button shows only while the ratio text is something other than 1.
        if (holder.ratioEdittext.text.isNotEmpty()
                && holder.ratioEdittext.text.toString().toLong() != 1L) {
            holder.resetButton.visibility = View.VISIBLE
        }else {
            holder.resetButton.visibility = View.GONE
        }
        // Recycled holders keep their last watcher. Removing it before adding a new one stops
        // watchers from piling up on the same field.
        holder.ratioWatcher?.let { holder.ratioEdittext.removeTextChangedListener(it) }
        val ratioWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Removes one leading zero per change. Because setText fires this callback
                        // again, "007" becomes "07" and then "7".
                        if(holder.ratioEdittext.text.toString().startsWith("0") ) {
                holder.ratioEdittext.setText(holder.ratioEdittext.text.toString().substring(1))
            }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable) { }
        }
        holder.ratioWatcher = ratioWatcher
        holder.ratioEdittext.addTextChangedListener(ratioWatcher)
        // On the keyboard action, an empty or zero ratio becomes 1 before the amounts are
        // recomputed. Returning true consumes the action.
        holder.ratioEdittext.setOnEditorActionListener{ v, actionId, event ->
            if (TextUtils.isEmpty(holder.ratioEdittext.text)) {
                holder.ratioEdittext.setText("1")
            }
            if (!TextUtils.isEmpty(holder.ratioEdittext.text) && holder.ratioEdittext.text.toString().toInt() == 0){
                holder.ratioEdittext.setText("1")
            }
            val shareRatio = holder.ratioEdittext.text.toString().toInt()
            calculateAmountAgainstRatio(position,shareRatio,currentItem)
            (holder.itemView.context as BaseDialogActivity).hideKeyboard(holder.ratioEdittext)
            true
        }

        // Enables the activity's main button, selects the whole ratio text and opens the keyboard
        // so that typing replaces the value.
        holder.keyboard.setOnClickListener{
            activity.bill_spilt_main_button.isEnabled = true
            holder.ratioEdittext.requestFocus()
            holder.ratioEdittext.selectAll()
            activity.showKeyboard(holder.ratioEdittext)
        }
        holder.incrementOne.setOnClickListener {
            activity.bill_spilt_main_button.isEnabled = true
            // An empty field counts as 1, so the first tap on plus gives 2.
            var shareRatio = if (TextUtils.isEmpty(holder.ratioEdittext.text)) 1 else holder.ratioEdittext.text.toString().toInt()
            shareRatio += 1
            // Records this row in the fragment's static posClicked before recomputing.
            BillsSpiltBilledShareFragment.posClicked = position
            calculateAmountAgainstRatio(position,shareRatio,currentItem)

        }
        holder.decrementOne.setOnClickListener {
            activity.bill_spilt_main_button.isEnabled = true
            var shareRatio = if (TextUtils.isEmpty(holder.ratioEdittext.text)) 1 else holder.ratioEdittext.text.toString().toInt()
            // The ratio cannot go below 1, and a tap at 1 changes nothing, including the
            // fragment's static fields.
            if (shareRatio != 1) {
                shareRatio -= 1
                BillsSpiltBilledShareFragment.flag = true
                BillsSpiltBilledShareFragment.posClicked = position
                calculateAmountAgainstRatio(position,shareRatio,currentItem)
            }
        }

        // Sets this row's ratio back to 1 and recomputes all amounts.
        holder.resetButton.setOnClickListener {
            calculateAmountAgainstRatio(position, 1 ,currentItem)
            (holder.itemView.context as BaseDialogActivity).hideKeyboard(holder.ratioEdittext)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillSplitShareAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.bill_split_billed_share_item,parent,false)
        return ViewHolder(inflater)
    }

    /**
     * The listener registered on expandableLayout scrolls the list to this row when the layout
     * reports state 2.
     */
    inner class  ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener
            ,View.OnTouchListener, ExpandableLayout.OnExpansionUpdateListener
    {
        val expandableLayout: ExpandableLayout = itemView.findViewById(R.id.lytExpand)
        var clicked : Boolean = true
        // Holds the watcher added in onBindViewHolder so the next bind can remove it.
        var ratioWatcher: TextWatcher? = null

        init {
            // The expand and collapse animation overshoots before it settles.
            val decelerateInterpolator = OvershootInterpolator()
            expandableLayout.setInterpolator(decelerateInterpolator)
            expandableLayout.setOnExpansionUpdateListener(this)
        }

        val nameView: TextView = itemView.findViewById(R.id.userName)
        val amountView: TextView = itemView.findViewById(R.id.tvShareAmount)
        val resetButton: ImageView = itemView.findViewById(R.id.buttonReset)
        val ratioEdittext:EditText = itemView.findViewById(R.id.userAmount)
        val profilePic: ImageView = itemView.findViewById(R.id.userImage)
        val keyboard: ImageView = itemView.findViewById(R.id.keyboard)
        val incrementOne :TextView = itemView.findViewById(R.id.plusOne)
        val decrementOne: TextView = itemView.findViewById(R.id.minusOne)

        init {
            ratioEdittext.setSelectAllOnFocus(true)
        }


        // Moves the layout only when it differs from vo.isExpanded, so rebinding a row that
        // already matches does not replay the animation. The click and touch handlers capture
        // currentPosition as it was when the row was bound.
        fun bind(currentPosition : Int, holder : ViewHolder, vo: BillSplitParticipantDetailVo) {
            if (vo.isExpanded && !holder.expandableLayout.isExpanded()) {
                holder.expandableLayout.expand()
                holder.ratioEdittext.requestFocus()
            } else if(!vo.isExpanded && holder.expandableLayout.isExpanded()) {
                holder.expandableLayout.collapse()
            }

            holder.itemView.setOnClickListener{
                if (!determineIfAllOthersAreCollapsed(currentPosition)) {
                    collapseAllOthers(currentPosition)
                }

            }

            // Returning true consumes every touch, so the field's own focus and selection handling
            // never runs. ACTION_UP requests focus and selects all text by hand, and ACTION_DOWN
            // first makes this row the only expanded one if needed.
            holder.ratioEdittext.setOnTouchListener{ view: View, motionEvent: MotionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    if (!determineIfAllOthersAreCollapsed(currentPosition)) {
                        holder.ratioEdittext.selectAll()
                        collapseAllOthers(currentPosition)
                    }
                    holder.ratioEdittext.selectAll()
                } else if (MotionEvent.ACTION_UP == motionEvent.action) {
                    holder.ratioEdittext.requestFocus()
                    holder.ratioEdittext.selectAll()
                }
                true
            }
            holder.ratioEdittext.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    holder.ratioEdittext.selectAll()
                }

            }
        }

        override fun onClick(view: View) {
        }

        // At state 2 the list scrolls to this row. Any exception from the scroll is logged at
        // verbose level and ignored.
        override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
            val newState = "State: $state"
            if (state == 2) {
                try {
                    recyclerView.smoothScrollToPosition(adapterPosition)
                } catch (e:Exception) {
                    Timber.tag("asd").v(e)
                }

            }

        }
        // Collapses the holder at selectedItem if it is on screen, then toggles: touching the
        // selected row clears the selection, and touching another row expands it and selects it.
        // Returning false leaves the event for other handlers.
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        var holder : ViewHolder? =  recyclerView.findViewHolderForAdapterPosition(selectedItem) as ViewHolder?

            if (holder != null) {

                holder.ratioEdittext.isSelected = false
                holder.expandableLayout.collapse()
            }
            var position = adapterPosition
            if (position == selectedItem) {
                selectedItem = UNSELECTED
            } else {
                ratioEdittext.isSelected = true
                expandableLayout.expand()
                selectedItem = position
            }

            return false
        }


        }
}

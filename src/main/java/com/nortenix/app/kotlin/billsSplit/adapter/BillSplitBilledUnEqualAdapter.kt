/*
 * Lets the user edit each participant's share of an unequal split and reports every edit to a
 * ShareValueChangeListener. Each row shows the name (with "(Me)" for the current user), the
 * picture and the amount, and a TextWatcher keeps the amount in currency format. When a row gains
 * focus its share is zeroed and reported; when it loses focus the typed value is written into the
 * participant object and reported. After updateList, the next focus change on a non-empty row
 * restores that row's amount and calls onResetValues instead. Rows must sit in a
 * BaseDialogActivity, because keyboard handling casts the context to it.
 */
package com.nortenix.app.kotlin.billsSplit.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.utils.CommonUtils

/**
 * The participant objects in nameList are changed in place, and clear() empties the list object
 * the caller passed in.
 */
class BillSplitBilledUnEqualAdapter(
    var nameList: MutableList<BillSplitParticipantDetailVo>,
    private val shareValueChangeListener: ShareValueChangeListener
) : RecyclerView.Adapter<BillSplitBilledUnEqualAdapter.MyViewHolder>() {

    /**
     * Text of the focused row, with commas removed, captured each time a non-empty row gains
     * focus.
     */
    private var oldValueWhen0Entered: String? = null
    /**
     * Filled once in init from the starting list's amounts; updateList and clear leave it
     * unchanged.
     */
    private val initialRecordList = ArrayList<Long>()
    /**
     * Set by updateList. It is used up by the next focus change on any non-empty row, which calls
     * onResetValues and clears it.
     */
    private var isReset = false

    init {
        generateInitialAmountsList()
    }

    fun clear() {

        this.nameList.clear()
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return nameList.size
    }

    /**
     * Only the reference is swapped, so later edits change the new list's participant objects.
     */
    fun updateList(list: MutableList<BillSplitParticipantDetailVo>) {
        this.nameList = list
        isReset = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.bill_split_billed_unequal_list_item, parent, false)

        return MyViewHolder(itemView)
    }

    private fun generateInitialAmountsList() {
        for (`object` in nameList) {
            initialRecordList.add(`object`.amount)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val shareObject = nameList[position];
        // Every participant must carry a uiUser, or the !! here throws.
        var name = shareObject.uiUser!!.name
        if (ChatHelper.isMe(shareObject.uiUser!!.id))
            name = "$name (Me)"

        // Colours and background are set on every bind so a reused row carries no styling from its
        // earlier position.
        holder.amountEdiitext
                .setTextColor(holder.itemView.context.resources.getColor(R.color.ux_text_color_4))
        holder.rupeeTextView
                .setTextColor(holder.itemView.context.resources.getColor(R.color.ux_text_color_4))
        holder.linear_layout1.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_grey_radius)


        holder.name.text = name

        ImageLoader.loadProfileImage(
                shareObject.uiUser, holder.profilePic
        )

        // setText runs the row's TextWatcher, so the shown text is reformatted once more as
        // currency.
        holder.amountEdiitext.setText(CommonUtils.formatCurrency(shareObject.amount))

    }


    inner class MyViewHolder(mainView: View) : RecyclerView.ViewHolder(mainView) {

        var name: TextView
        var profilePic: ImageView
        var amountEdiitext: EditText
        var rupeeTextView: TextView
        var linear_layout1: LinearLayout
        var rlRoot: View


        init {
            name = mainView.findViewById(R.id.userName) as TextView
            profilePic = mainView.findViewById(R.id.userImage) as ImageView
            amountEdiitext = mainView.findViewById(R.id.userAmount) as EditText
            rupeeTextView = mainView.findViewById(R.id.paymentAmount_currencyView) as TextView
            linear_layout1 = mainView.findViewById(R.id.lytAmount) as LinearLayout
            rlRoot = mainView.findViewById(R.id.rlRoot) as View

            // An empty field is skipped in both directions: it is neither zeroed on focus nor
            // written back when focus leaves.
            amountEdiitext.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (!TextUtils.isEmpty(amountEdiitext.text)) {

                    if (hasFocus) {
                        amountEdiitext.isFocusableInTouchMode = true
                        amountEdiitext.isFocusable = true

                        var value: Long
                        oldValueWhen0Entered = amountEdiitext.text.toString().replace(",", "")

                        // Reset case: the row gets its model amount back unformatted, then loses
                        // focus and hides the keyboard before onResetValues, so no zero is
                        // entered.
                        if (isReset) {
                            if (adapterPosition >= 0) {
                                val billSplitBilledUnequalListItem = nameList[adapterPosition]
                                amountEdiitext.setText(billSplitBilledUnequalListItem.amount.toString())
                            }
                            amountEdiitext.clearFocus()
                            (itemView.context as BaseDialogActivity).hideKeyboard(amountEdiitext)

                            shareValueChangeListener.onResetValues()


                            isReset = false
                        } else {
                            // For example, focusing a row that shows "1,500" keeps "1500" as the
                            // old value, shows "0", sets the amount to 0 and reports onItemClick.
                            // Select-all then lets typing replace the 0.
                            amountEdiitext.setText("0")

                            if (adapterPosition >= 0) {
                                val billSplitBilledUnequalListItem = nameList[adapterPosition]
                                billSplitBilledUnequalListItem.amount = 0L

                                shareValueChangeListener.onItemClick(adapterPosition, billSplitBilledUnequalListItem)
                            }
                        }

                        amountEdiitext.setSelectAllOnFocus(true)
                        amountEdiitext.selectAll()
                    } else {
                        // Commas are removed before parsing, so "2,000" becomes 2000.
                        val value = amountEdiitext.text.toString().replace(",", "").toLong()

                        if (adapterPosition >= 0) {
                            val billSplitBilledUnequalListItem = nameList[adapterPosition]
                            billSplitBilledUnequalListItem.amount = value
                            // onItemValueChanged always comes first, then onResetValues if a reset
                            // is pending, else onItemClick with the same item.
                            shareValueChangeListener.onItemValueChanged(adapterPosition, billSplitBilledUnequalListItem)

                            if (isReset) {
                                shareValueChangeListener.onResetValues()

                                isReset = false
                            } else {
                                billSplitBilledUnequalListItem.amount = value
                                shareValueChangeListener.onItemClick(adapterPosition, billSplitBilledUnequalListItem)
                            }
                        }
                    }
                }

            }

            //Handle return,done,submit click for keyboard
            amountEdiitext.setOnEditorActionListener { v, actionId, event ->
                (itemView.context as BaseDialogActivity).hideKeyboard(amountEdiitext)
                amountEdiitext.clearFocus()
                false
            }

            amountEdiitext.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(cs: Editable) {
                    try {
                        // The watcher is detached while it rewrites the text so its own setText
                        // does not call it again; it is reattached below even when formatting
                        // fails.
                        amountEdiitext.removeTextChangedListener(this)
                        val formattedString = CommonUtils.formatCurrency(cs.toString()) as String
                        val inilen = amountEdiitext.text.length
                        val cp = amountEdiitext.selectionStart
                        amountEdiitext.setText(formattedString)
                        val endlen = amountEdiitext.text.length
                        // The cursor moves by the change in length. For example, "1000" with the
                        // cursor at 4 becomes "1,000", so the cursor goes to 5. If the result is 0
                        // or past the end, the cursor goes before the last character.
                        val sel = cp + (endlen - inilen)
                        if (sel > 0 && sel <= amountEdiitext.text.length) {
                            amountEdiitext.setSelection(sel)
                        } else {
                            if (amountEdiitext.text.length > 0)
                                amountEdiitext.setSelection(amountEdiitext.text.length - 1)
                        }
                    } catch (nfe: NumberFormatException) {
                    }
                    amountEdiitext.addTextChangedListener(this)

                }
            })

            // Taps outside the amount field (name, picture, row) call hideKeyboardNotAlways.
            this.name.setOnClickListener { view -> (itemView.context as BaseDialogActivity).hideKeyboardNotAlways(view) }
            this.profilePic.setOnClickListener { view -> (itemView.context as BaseDialogActivity).hideKeyboardNotAlways(view) }
            this.rlRoot.setOnClickListener(View.OnClickListener { view -> (itemView.context as BaseDialogActivity).hideKeyboardNotAlways(view) })
        }
    }

    /**
     * onItemClick reports a share that was just zeroed or typed in, onItemValueChanged reports a
     * value written when focus left, and onResetValues reports that a reset after updateList has
     * been used up.
     */
    interface ShareValueChangeListener {
        fun onItemClick(position: Int, billSplitItem: BillSplitParticipantDetailVo)
        fun onItemValueChanged(position: Int, billSplitItem: BillSplitParticipantDetailVo)
        fun onResetValues()
    }

}

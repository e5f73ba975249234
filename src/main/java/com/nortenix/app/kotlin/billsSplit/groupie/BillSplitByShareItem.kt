/*
 * Binds one participant row where a share value is typed into a plain EditText. bind shows the
 * avatar and the name, with " (Me)" added for the current user, and the stored amount. Each edit
 * goes through a TextWatcher into a BehaviorSubject. A subscription debounced by 500 ms parses the
 * text as a whole number into participant.amount and then calls performClick on the row view. The
 * watcher is saved as a view tag and removed on the next bind before setText, so writing the
 * formatted value does not count as an edit. Any earlier subscription is disposed first, so each
 * item keeps only one.
 */
package com.nortenix.app.kotlin.billsSplit.groupie

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class BillSplitByShareItem(val participant: BillSplitParticipantDetailVo) : Item<ViewHolder>() {
    var position = 0
    enum class ActionType {
        FOCUS,AMOUNT_CHANGED,NONE
    }
    /**
     * Edits set AMOUNT_CHANGED, and a parsed value sets it back to NONE. Text that fails to parse
     * leaves it at AMOUNT_CHANGED.
     */
    var actionType:ActionType = ActionType.NONE
    /**
     * Because the subject replays its latest value, a new subscription after a rebind applies the
     * last typed text again once 500 ms have passed.
     */
    var userInputSubject = BehaviorSubject.create<String>()
    var disposable: Disposable? = null

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Kept for code that handles the row click and needs the row's adapter position.
        this.position = position
        val user = participant.uiUser
        val userImage:ImageView = viewHolder.itemView.findViewById(R.id.userImage)
        ImageLoader.loadProfileImage(user,userImage)
        val amount:EditText = viewHolder.itemView.findViewById(R.id.userAmount)
        (amount.getTag(R.id.userAmount) as? TextWatcher)?.let { amount.removeTextChangedListener(it) }
        amount.setText(CommonUtils.formatCurrency(participant.amount))
        viewHolder.itemView.findViewById<TextView>(R.id.userName).text = if(ChatHelper.isMe(participant.uiUser!!.id)) {"${participant.uiUser?.name} (Me)"} else {participant.uiUser?.name}

        // Fires only after typing pauses for 500 ms. Commas are stripped before parsing, so
        // "2,000" becomes 2000. Text that does not parse is skipped.
        disposable?.dispose()
        disposable = userInputSubject.debounce(500L,TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
            // Only whole numbers parse: "2.5" is skipped and the previous amount stays.
            participant.amount = it.replace(",","").toLongOrNull() ?: return@subscribe
            viewHolder.itemView.performClick()
            actionType = ActionType.NONE
        },{
            it.printStackTrace()
        })

        val watcher = object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                actionType = ActionType.AMOUNT_CHANGED
                // A blank field is sent as "0", so clearing it sets the share to 0.
                if(s.isNullOrBlank()) {
                    userInputSubject.onNext("0")
                } else {
                    userInputSubject.onNext(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        amount.addTextChangedListener(watcher)
        amount.setTag(R.id.userAmount, watcher)
    }

    override fun getLayout(): Int {
        return R.layout.bill_split_billed_share_item
    }
}

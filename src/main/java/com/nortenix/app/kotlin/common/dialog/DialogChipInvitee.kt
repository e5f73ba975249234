/*
 * Shows the invited chip participants in a four-column grid under a title, and a tap on a
 * participant opens their contact profile. setChipInviteeRecyclerView builds the adapter and binds
 * it to the views, so it should run before show. show makes chipCloseBtn the positive action and
 * forwards both close actions to the caller's optional listener before dismissing.
 */
package com.nortenix.app.kotlin.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.OnItemClickListener
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.ContactProfileActivity
import com.nortenix.app.kotlin.chip.adapter.ChipSentDetailAdapterInvited
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.BaseDialog

open class DialogChipInvitee(val context: Context, @LayoutRes layoutID : Int = R.layout.chip_invited_custom_dialog_layout) :
    BaseDialog(context, layoutID, canCancelable = true) {

    private var recyclerViewInvited: RecyclerView? = null
    private lateinit var mAdapterInvited: ChipSentDetailAdapterInvited
    private var titleTextView: TextView ?= null

    fun dismissInviteeChipDialog(): DialogChipInvitee {
        dialog.dismiss()
        return this
    }

    fun setChipInviteeRecyclerView(title:String, chipUserInvitedList: ArrayList<ChipInDetailResponse.Participant>, onItemClickListener: OnItemClickListener<Boolean>, canInvite:Boolean =true): DialogChipInvitee {



        // The context must be a BaseDialogActivity, and it is also cast to Activity to start the
        // profile screens; any other context makes these casts throw ClassCastException.
        mAdapterInvited = ChipSentDetailAdapterInvited(context as BaseDialogActivity, chipUserInvitedList, onItemClickListener, onUserProfileClickListener = object : OnItemClickListener<UIUser> {
            override fun onItemClick(it: UIUser) {
            // The else pairs with the inner if. Tapping your own entry does nothing, a user found
            // by isUserInList opens the profile for a result, and any other user opens it by
            // entityID, which must be non-null.
            if(!ChatHelper.isMe(it.id))
                if (ChatHelper.isUserInList(it.id))
                    ContactProfileActivity.startActivityForResult(context as Activity, it)
                else
                    ContactProfileActivity.startActivity(context as Activity, it.entityID!!)
            }
        }, canInvite= canInvite
        )


        recyclerViewInvited = dialog.findViewById(R.id.rvChipInInvitees)
        titleTextView = dialog.findViewById(R.id.txtChipInTitle)

        titleTextView?.text=title
        recyclerViewInvited?.let {
            it.layoutManager = GridLayoutManager(dialog.context, 4)
            it.adapter=mAdapterInvited
        }

        return this
    }


    open fun show(dialogCloseListener: DialogCloseListener<Any?>?) {


        this.setPositiveAction(R.id.chipCloseBtn)
        setOnDialogCloseListener(object : DialogCloseListener<Dialog> {
            override fun onNegativeAction(value: Dialog?) {

                dialogCloseListener?.onNegativeAction(value)
                // The base dialog must pass a non-null dialog here, or the !! throws.
                value!!.dismiss()
            }

            override fun onPositiveAction(value: Dialog?) {

                dialogCloseListener?.onPositiveAction(value)
                value!!.dismiss()

            }
        });



        super.show()
    }

}

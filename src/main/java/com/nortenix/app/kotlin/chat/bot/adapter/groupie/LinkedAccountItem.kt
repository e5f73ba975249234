/*
 * Groupie row showing one linked merchant account, with a remove button. How the name and id views
 * are filled depends on the account subtype: a MerchantUserDetails supplies them directly, a
 * MerchantNorteNixUserDetails blanks them and fills them from an asynchronous user lookup, and any
 * other subtype leaves them blank. The remove button reports itself through the row's own click:
 * it sets actionType, performs a click on the item view, then resets it, so the row click handler
 * can tell a remove tap from a plain row tap.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie

import com.nortenix.common.observeOnce

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.BaseMerchantUserDetails
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.MerchantNorteNixUserDetails
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.MerchantUserDetails
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.model.Result
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class LinkedAccountItem
constructor(val userAccount: BaseMerchantUserDetails) : Item<ViewHolder>() {

    // Reads ACTION_REMOVE only during the synchronous performClick from the remove button; at all
    // other times it is ACTION_NONE.
    var actionType: AccountAction = AccountAction.ACTION_NONE

    override fun bind(viewHolder: ViewHolder, position: Int) {
        when (userAccount) {
            is MerchantUserDetails -> {
                viewHolder.itemView.apply {
                    findViewById<TextView>(R.id.txtMerchantAccUserName).text = userAccount.userName
                    findViewById<TextView>(R.id.txtMerchantAccUserId).text = userAccount.userId
                }
            }
            is MerchantNorteNixUserDetails -> {
                viewHolder.itemView.apply {
                    // Cleared first because a recycled view may still show the previous account's
                    // text until the lookup returns.
                    findViewById<TextView>(R.id.txtMerchantAccUserName).text = ""
                    findViewById<TextView>(R.id.txtMerchantAccUserId).text = ""
                }
                // The stored user id has the domain attached before lookup by entity id.
                val userByEntityId = ChatHelper.getUserByEntityId(ChatHelper.attachDomain(userAccount.userId))
                // The item view's context is cast to LifecycleOwner, so the row must be inflated
                // with a context that is one, or this throws.
                observeOnce(userByEntityId, viewHolder.itemView.context as LifecycleOwner,
                                Observer<Result<UIUser>> {
                                    // If the lookup fails or returns no user, the text views stay
                                    // blank. A result for a row now bound to another item is ignored.
                                    if (viewHolder.item === this && it.success && it.data != null) {
                                        viewHolder.itemView.apply {
                                            findViewById<TextView>(R.id.txtMerchantAccUserName).text = it.data!!.name
                                            findViewById<TextView>(R.id.txtMerchantAccUserId).text = it.data!!.norteNixIdForDisplay
                                        }
                                    }
                                })

            }
            else -> {
                viewHolder.itemView.apply {
                    findViewById<TextView>(R.id.txtMerchantAccUserName).text = ""
                    findViewById<TextView>(R.id.txtMerchantAccUserId).text = ""
                }
            }
        }
        // Set on every bind, replacing the listener from any earlier binding of this view.
        viewHolder.itemView.findViewById<Button>(R.id.btnRemove).setOnClickListener {
            this.actionType = AccountAction.ACTION_REMOVE
            // performClick runs the row's click listener synchronously, so that listener sees
            // ACTION_REMOVE before the next line resets it.
            viewHolder.itemView.performClick()
            this.actionType = AccountAction.ACTION_NONE
        }
    }

    override fun getLayout(): Int {
        return R.layout.view_item_bot_linked_account_details
    }

    enum class AccountAction {
        ACTION_REMOVE,
        ACTION_NONE
    }
}

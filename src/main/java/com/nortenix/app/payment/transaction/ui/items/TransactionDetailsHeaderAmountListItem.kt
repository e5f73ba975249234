/*
 * Binds the header row of a transaction's details from its type: heading, two badge lines, the
 * amount without sign, the logo and a reversal badge. The logo source depends on the Logo subtype:
 * a URL is loaded as a circular image and a resource as a drawable. Wallet-to-wallet transactions,
 * and dispute refunds whose originalapi is "WalletTransaction", also look up a user by entity id
 * through observeOnce. The result is handed to an avatar or image observer, so that picture is set
 * after bind returns. Loads and unloads skip the lookup.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.payment.transaction.model.Logo
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.model.TransactionType
import com.nortenix.common.observeOnce
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class TransactionDetailsHeaderAmountListItem(
    val transactionMainModel: TransactionMainModel
) : Item<ViewHolder>() {

    override fun getLayout(): Int {
        return R.layout.transaction_header_list_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Throws if transactionType is null, since every field below is read from it.
        val transactionType = transactionMainModel.transactionType!!

        // Shows an empty heading when the details or their heading are missing.
        viewHolder.itemView.findViewById<TextView>(R.id.toOrFrom).text = transactionType.
        transactionDetails?.heading ?: ""
        viewHolder.itemView.findViewById<TextView>(
            R.id.txtBadgeTitle
        ).text = transactionType.firstLine

        viewHolder.itemView.findViewById<TextView>(
            R.id.txtBadgeSubTitle
        ).text = transactionType.subTitle
        // Removes every plus and minus sign, then trims, so "-12.50" shows as "12.50". The text is
        // null when amount is null.
        viewHolder.itemView.findViewById<TextView>(R.id.user_blocked_text).text = transactionType.
        amount?.replace("[+\\-]".toRegex(), "")?.trim()

        // Any other logo value leaves the image view untouched.
        when(transactionType.logo) {
            is Logo.URL -> {
                ImageLoader.loadCircularImage(
                    transactionType.name, (transactionType.logo as Logo.URL).logoUrl, viewHolder.itemView.findViewById(
                        R.id.imgDisplayPicture
                    )
                )
            }
            is Logo.RES -> {
                ImageLoader.loadDrawableResToImageViewSimple(
                    viewHolder.itemView.context, (transactionType.logo as Logo.RES).logoIconId, viewHolder.itemView.findViewById(
                        R.id.imgDisplayPicture
                    )
                )
            }
            else -> {}
        }

        // The badge shows only when isReversal is true. Null, from a missing transaction or flag,
        // hides it like false. Both branches set the visibility so a recycled row never keeps the
        // old state.
        if (transactionMainModel.transaction?.isReversal==true) {
            viewHolder.itemView.findViewById<ImageView>(R.id.imgReversalProfileBadge).visibility = View.VISIBLE
        }
        else {
            viewHolder.itemView.findViewById<ImageView>(R.id.imgReversalProfileBadge).visibility = View.GONE
        }

        if (transactionType !is TransactionType.LoadOrUnload) {

            if (transactionType is TransactionType.WalletToWallet) {
                // When isInBound is true the srcid is used; false or null falls through to destid.
                val entityId = if (transactionType.isInBound==true) {
                    ChatHelper.attachDomain(transactionMainModel.transaction?.srcid)
                }
                else {
                    ChatHelper.attachDomain(transactionMainModel.transaction?.destid)
                }
                // The context must be a LifecycleOwner or the cast throws. The avatar is loaded when
                // the result arrives, not during bind.
                ChatHelper.getUserByEntityId(entityId).observeOnce(
                    viewHolder.itemView.context as LifecycleOwner
                ) { result ->
                    TransactionDetailsHeaderAmountAvatarObserver(viewHolder).onChanged(result)
                }

            }
            //Dispute refund transaction
            else if (transactionType is TransactionType.DisputeRefundTransaction) {

                // A null originalapi compares unequal through Kotlin's nullable String equals, so
                // no lookup is made.
                if (transactionMainModel.transaction?.originalapi.equals("WalletTransaction")) {
                    // This branch always uses srcid, whatever the direction, and sends the result
                    // to the image observer rather than the avatar observer.
                    ChatHelper.getUserByEntityId(
                        ChatHelper.attachDomain(transactionMainModel.transaction?.srcid)
                    ).observeOnce(
                        viewHolder.itemView.context as LifecycleOwner
                    ) { result ->
                        TransactionDetailsHeaderAmountImageObserver(viewHolder).onChanged(result)
                    }
                }
            }
        }
    }
}

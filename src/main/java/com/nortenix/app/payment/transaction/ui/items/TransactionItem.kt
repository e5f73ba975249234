package com.nortenix.app.payment.transaction.ui.items

import com.nortenix.common.observeOnce
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.payment.transaction.model.Logo
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.model.TransactionType
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.SwipeLayout
import com.xwray.groupie.ViewHolder

class TransactionItem(
    val transactionMainModel: TransactionMainModel,
    val shouldShowDetails: Boolean = false,
    val isSwipeable: Boolean = false
) : TransactionBaseItem(transactionMainModel), Observer<Any> {
    /**
     * Held so detachFromView and the asynchronous onChanged can reach the image view from the most
     * recent bind.
     */
    var imageView: ImageView? = null
    var userByEntityIDLiveData: LiveData<Result<UIUser>>? = null

    override fun bind(viewHolder: ViewHolder, position: Int) {
        imageView = viewHolder.itemView.findViewById<ImageView>(R.id.transaction_profielImageView)
        swipeLayout = viewHolder.itemView.findViewById(R.id.lytSwipeable)
        itemPosition = position

        val isIncome =
            transactionMainModel.transactionType?.isInBound == false && transactionMainModel.transaction?.isReversal == false
        val isAmountGreaterThanZero = (transactionMainModel.transaction?.amount ?: 0.0) > 0.0

        // Swipe is enabled only for a swipeable item with a positive amount whose type has
        // isInBound false and which is not a reversal. A null isInBound or isReversal fails the ==
        // false test, and a null amount counts as 0.0, so either one disables swipe.
        viewHolder.itemView.findViewById<SwipeLayout>(R.id.lytSwipeable).setEnabledSwipe(isSwipeable && isAmountGreaterThanZero && isIncome)

        viewHolder.itemView.findViewById<RelativeLayout>(R.id.transactionsRootView).setOnClickListener(
            RootClickListener(this, viewHolder)
        )

        viewHolder.itemView.findViewById<SwipeLayout>(R.id.lytSwipeable)
            .actionsListener = object : SwipeLayout.SwipeActionsListener {
                override fun onOpen(direction: Int, isContinuous: Boolean) {
                    // actionType is SWIPED only while the synchronous performClick runs. It is
                    // reset right after, so later plain taps read COMMON.
                    actionType = TransactionBaseItem.ActionType.SWIPED
                    viewHolder.itemView.performClick()
                    actionType = TransactionBaseItem.ActionType.COMMON
                }

                override fun onClose() {}
            }

        viewHolder.itemView.findViewById<LinearLayout>(R.id.lytBack)
            .setOnClickListener(
                BackClickListener(this, viewHolder)
            )

        transactionMainModel.transactionType?.let { tranactionType ->

            viewHolder.itemView.apply {

                // Default grey, which is overwritten below according to isInBound.
                findViewById<TextView>(R.id.transaction_PriceTextView).setTextColor(
                    context.resources.getColor(
                        R.color.ux_text_color_grey3
                    )
                )

                when (tranactionType) {

                    is TransactionType.DisputeRefundTransaction -> {
                        // equals on a nullable String returns false for null, so a missing
                        // originalapi shows the type's logo.
                        if (transactionMainModel.transaction?.originalapi.equals("WalletTransaction")){
                            setUserImageForInboundTransaction(this)
                        } else {
                            setTransactionLogo(tranactionType.logo, findViewById(R.id.transaction_profielImageView))
                        }
                    }

                    is TransactionType.WalletToWallet -> {
                        if (tranactionType.isInBound == true) {
                            setUserImageForInboundTransaction(this)
                        } else {
                            if (transactionMainModel.transaction?.destUser != null) {
                                ImageLoader.loadProfileImage(transactionMainModel.transaction?.destUser, findViewById(R.id.transaction_profielImageView), context)
                            } else {
                                userByEntityIDLiveData = ChatHelper.getUserByEntityId(
                                    ChatHelper.attachDomain(transactionMainModel.transaction?.destid)
                                )
                                userByEntityIDLiveData?.let {
                                    // The item observes the lookup once. The cast requires the
                                    // row's context to be a LifecycleOwner, or it throws
                                    // ClassCastException.
                                    observeOnce(it, context as LifecycleOwner, this@TransactionItem)
                                }
                            }
                        }
                    }

                    else -> {
                        setTransactionLogo(tranactionType.logo, findViewById(R.id.transaction_profielImageView))
                    }
                }

                with(viewHolder.itemView) {
                    // Both branches set visibility because recycled rows keep whatever state the
                    // last item left.
                    if (transactionMainModel.transaction?.isReversal == true) {
                        findViewById<ImageView>(R.id.imgReversal).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.imgReversal).visibility = View.GONE
                    }
                    if (tranactionType.thirdLine != null) {
                        findViewById<TextView>(R.id.tvThirdLine).text = tranactionType.thirdLine
                        findViewById<TextView>(R.id.tvThirdLine).visibility = View.VISIBLE
                        // A null or zero icon id clears the compound drawables, so a reused row
                        // doesn't keep the previous item's icon.
                        if (tranactionType.thirdIconResId != null) {
                            if (tranactionType.thirdIconResId != 0) {
                                val drawable = ContextCompat.getDrawable(
                                    viewHolder.itemView.context,
                                    tranactionType.thirdIconResId!!
                                )
                                // setCompoundDrawables draws nothing without bounds. Here the icon
                                // is a 10sdp square.
                                drawable?.setBounds(
                                    0,
                                    0,
                                    this.context.resources.getDimension(R.dimen._10sdp).toInt(),
                                    this.context.resources.getDimension(R.dimen._10sdp).toInt()
                                )
                                findViewById<TextView>(R.id.tvThirdLine).setCompoundDrawables(
                                    drawable,
                                    null,
                                    null,
                                    null
                                )
                            } else {
                                findViewById<TextView>(R.id.tvThirdLine).setCompoundDrawables(
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            }

                        } else {
                            findViewById<TextView>(R.id.tvThirdLine).setCompoundDrawables(
                                null,
                                null,
                                null,
                                null
                            )
                        }
                    } else {
                        findViewById<TextView>(R.id.tvThirdLine).visibility = View.GONE
                    }
                    val transactionDate = tranactionType.transactionDate
                    findViewById<TextView>(R.id.transaction_NameTextView).text = tranactionType.firstLine
                    findViewById<TextView>(R.id.Transaction_nortenixIDTextView).text =
                        tranactionType.subTitle
                    findViewById<TextView>(R.id.transaction_PriceTextView).text =
                        tranactionType.amount
                    if (tranactionType.isInBound == true) {
                        findViewById<TextView>(R.id.transaction_PriceTextView).setTextColor(
                            context.resources.getColor(
                                R.color.ux_text_color_grey3
                            )
                        )
                    } else {
                        findViewById<TextView>(R.id.transaction_PriceTextView).setTextColor(
                            context.resources.getColor(
                                R.color.ux_transaction_red
                            )
                        )
                    }
                    val transaction = transactionMainModel.transaction
                    findViewById<TextView>(R.id.transactionID).text =
                        transaction?.transactionId
                    findViewById<TextView>(R.id.transactionID).visibility = View.GONE
                    //Hide seconds here from Transaction time
                    findViewById<TextView>(R.id.transaction_DateTextView).text =
                        CommonUtils.formatDate(transaction?.paidDate,"hh:mm aaa")
                    if (shouldShowDetails){
                        // INVISIBLE rather than GONE keeps the date's layout space while the
                        // detail block shows the time.
                        findViewById<TextView>(R.id.transaction_DateTextView).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.transactionID).text =
                            transaction?.transactionId
                        findViewById<TextView>(R.id.transactionTime).text =
                            transactionDate
                        findViewById<LinearLayout>(R.id.transactionDetailLayout).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.transactionDetailLayout).visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun detachFromView() {
        // runCatching keeps detach from throwing, for example if Glide refuses a context that is
        // already destroyed. Any such failure is silently dropped.
        runCatching {
            imageView?.run {
                // Clearing the pending load and the bitmap stops a recycled row from showing this
                // item's image. Removing the observer stops a late lookup result from drawing into
                // a view now bound to another item. If imageView is null, none of this runs.
                Glide.with(context).clear(this)
                setImageBitmap(null)
                userByEntityIDLiveData?.removeObserver(this@TransactionItem)
            }
        }
    }

    override fun getLayout() = R.layout.transaction_history_item

    override fun onChanged(userResult: Any?) {
        // The cast is unchecked. A failed result, missing data, or an unbound imageView is
        // ignored, and the current image stays.
        val result = userResult as Result<UIUser>?
        if (result != null && result.success && result.data != null && imageView != null) {
            // The result is written to srcUser or destUser depending on isInBound, and that choice
            // must match which id was looked up.
            if (transactionMainModel.transactionType?.isInBound == true) {
                transactionMainModel.transaction?.srcUser = result.data
                ImageLoader.loadProfileImage(
                    transactionMainModel.transaction?.srcUser,
                    imageView!!,
                    imageView!!.context
                )
            } else {
                transactionMainModel.transaction?.destUser = result.data
                ImageLoader.loadProfileImage(
                    transactionMainModel.transaction?.destUser,
                    imageView!!,
                    imageView!!.context
                )
            }
        }
    }

    /**
     * A null logo matches no branch and leaves the image view unchanged.
     */
    fun setTransactionLogo(logo: Logo?, imageView: ImageView) {
        when (logo) {
            is Logo.URL -> {
                ImageLoader.loadCircularImage(transactionMainModel.paymentMetaData?.branchName,
                    logo.logoUrl,
                    imageView,
                    imageView.context)
            }

            is Logo.RES -> {
                imageView.setImageResource(logo.logoIconId)
            }
            else -> {
            }
        }
    }

    fun setUserImageForInboundTransaction(itemView: View) {
        if (transactionMainModel.transaction?.srcUser != null) {
            ImageLoader.loadProfileImage(
                transactionMainModel.transaction?.srcUser,
                itemView.findViewById(R.id.transaction_profielImageView),
                itemView.context)
        } else {
            // No cached sender yet, so the user is fetched asynchronously. onChanged stores the
            // result on the transaction, which lets the next bind load it directly without another
            // lookup.
            userByEntityIDLiveData = ChatHelper.getUserByEntityId(
                ChatHelper.attachDomain(transactionMainModel.transaction?.srcid)
            )
            userByEntityIDLiveData?.let {
                // Same precondition as above: itemView.context must be a LifecycleOwner.
                observeOnce(it, itemView.context as LifecycleOwner, this)
            }
        }
    }
}

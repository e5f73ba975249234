/*
 * Binds one payment request to a row of a Groupie list, showing branch name, optional alias,
 * consumer or invoice number, creation time, time left in its status colour, a subscribed icon,
 * the amount and a branch image. User actions leave the row by setting actionType and then calling
 * performClick on the item view, so a click handler on that view can read actionType to tell a
 * tap, a swipe and a confirmed delete apart. After a swipe or a delete, actionType goes back to
 * NEXT.
 */
package com.nortenix.app.kotlin.bills.ui.groupie.items

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.dialog.DeleteBillDialog
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.bills.utils.BillConstants
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.SwipeLayout
import kotlinx.android.synthetic.main.item_due_bill.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.nortenix.common.api.ServiceGenerator

class BillDueItem(val paymentRequest: PaymentRequest, val filterType: String) :
    com.xwray.groupie.Item<com.xwray.groupie.ViewHolder>() {

    /**
     * Stays -1 until bind runs, then holds the adapter position of the last bind.
     */
    var itemPosition: Int = -1
    /**
     * Null until bind finds the swipe container in the row.
     */
    var swipeLayout: SwipeLayout? = null
    /**
     * Read while performClick runs; outside a swipe or delete it stays NEXT.
     */
    var actionType = ActionType.NEXT

    override fun getLayout(): Int {
        return R.layout.item_due_bill
    }

    @SuppressLint("SetTextI18n")
    override fun bind(viewHolder: com.xwray.groupie.ViewHolder, position: Int) {
        swipeLayout = viewHolder.itemView.findViewById(R.id.lytMain)
        itemPosition = position
        val view = viewHolder.itemView
        view.userName.text = paymentRequest.branchName
        if (paymentRequest.billAlias.isNullOrEmpty()) {
            view.descriptionView.visibility = View.GONE
        } else {
            view.descriptionView.visibility = View.VISIBLE
            view.descriptionView.text = paymentRequest.billAlias
        }

        // Retail requests are identified by invoice number, all others by reference number.
        if (paymentRequest.isRetailRequest()) {
            view.consumerNumber.text = paymentRequest.invoiceNumber
        } else {
            view.consumerNumber.text = paymentRequest.referenceNumber
        }

        // A null creationTime sets the text to null. A request created today at 14:05 shows "02:05
        // PM", and one from earlier this week shows something like "Mon 09:30 AM".
        view.dateAndTime.text = paymentRequest.creationTime?.toLong()?.let { creationMillis ->
            val now = Calendar.getInstance()
            val created = Calendar.getInstance()
            created.time = Date(creationMillis)
            // Today shows only the time, this week the weekday and time, anything older the date
            val datePattern = if (now.get(Calendar.YEAR) == created.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == created.get(Calendar.DAY_OF_YEAR)
            ) {
                "hh:mm a"
            } else if (now.get(Calendar.WEEK_OF_YEAR) == created.get(Calendar.WEEK_OF_YEAR) &&
                now.get(Calendar.YEAR) == created.get(Calendar.YEAR)
            ) {
                "E hh:mm a"
            } else {
                "dd/MM/yyyy"
            }
            // Locale.US keeps weekday names and AM/PM in English whatever the device language is.
            val dateFormat = SimpleDateFormat(datePattern, Locale.US)
            dateFormat.isLenient = false
            dateFormat.format(created.time)
        }
        view.timeLeft.text = paymentRequest.getTimeRemaining()
        view.timeLeft.setTextColor(
            ContextCompat.getColor(
                view.context,
                paymentRequest.getStatusTextColor()
            )
        )

        if (paymentRequest.subscribed) {
            view.imgSubscribeIcon.visibility = View.VISIBLE
        } else {
            view.imgSubscribeIcon.visibility = View.GONE
        }

        // In the subscribed filter the row is view-only: it cannot swipe and shows no amount or
        // arrow.
        if (filterType == BillConstants.FilterType.SUBSCRIBED) {
            view.lytMain.isEnabledSwipe = false
            view.lytAmount.visibility = View.GONE
            view.rightArrow.visibility = View.GONE
        }

        // A tap on the details area is passed on as a plain click on the whole row.
        viewHolder.itemView.lytBillDetails.setOnClickListener {
            actionType = ActionType.NEXT
            viewHolder.itemView.performClick()
        }

        viewHolder.itemView.lytMain.actionsListener = object : SwipeLayout.SwipeActionsListener {
            // SWIPED is visible only during this one click, so a later tap is still read as NEXT.
            // The direction value is not used.
            override fun onOpen(direction: Int, isContinuous: Boolean) {
                actionType = ActionType.SWIPED
                viewHolder.itemView.performClick()
                actionType = ActionType.NEXT
            }

            override fun onClose() {

            }
        }

        viewHolder.itemView.lytDelete.setOnClickListener {
            // Deleting needs confirmation: cancel just closes the swipe, while confirm reports the
            // delete.
            DeleteBillDialog(view.context).show(object : BaseDialog.DialogCloseListener<Any?> {
                override fun onNegativeAction(item: Any?) {
                    viewHolder.itemView.lytMain.close(true)
                }

                override fun onPositiveAction(item: Any?) {
                    // DELETE must be set before performClick so the handler sees it; the swipe
                    // then closes and the type is reset.
                    actionType = ActionType.DELETE

                    viewHolder.itemView.performClick()
                    viewHolder.itemView.lytMain.close(true)
                    actionType = ActionType.NEXT
                }
            })
        }
        // The payable amount is formatted by CommonUtils.formatCurrency and shown after a fixed
        // "Rs. " prefix.
        view.amount.text = "Rs. " + CommonUtils.formatCurrency(paymentRequest.payableAmount)

        // The image file is named after branchId, and the branch name is passed to the loader
        // along with its address.
        ImageLoader.loadCircularImage(
            paymentRequest.branchName,
            ServiceGenerator.host("https://attachment.example:8443/fileUploader/download/UPLOAD_DIRECTORY/MERCHANT/ORIGINAL/") + paymentRequest.branchId + ".png",
            view.userImage
        )
    }

    /**
     * NEXT is a normal open, SWIPED an opened swipe, DELETE a confirmed removal.
     */
    enum class ActionType {
        NEXT, SWIPED, DELETE
    }
}

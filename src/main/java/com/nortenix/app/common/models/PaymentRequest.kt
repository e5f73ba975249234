/*
 * Models a bill or payment request that is filled from JSON by Gson and works out its status,
 * display text and payable sum from its own fields and the clock from MyTrueTimeRx.now(). The
 * due-date checks share one rule: a missing dueDate or paidDate is read as epoch zero through the
 * Calendar helpers, so a request with no due date counts as overdue. isOverDue, isPastGracePeriod
 * and isPaid together decide payableAmount, the status colour and the time-remaining text. The
 * type and state constants in the companion object are compared against the raw type and state
 * strings.
 */
package com.nortenix.app.common.models

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.nortenix.app.dao.DBPaymentRequest
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.MyTrueTimeRx
import java.io.Serializable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PaymentRequest : Serializable {


    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("consumer")
    var consumer: String? = null

    @Expose
    @SerializedName("amount")
    var amount: Double? = null

    @Expose
    @SerializedName("totalBillSplitAmount")
    var totalBillSplitAmount: Double? = null
    
    @Expose
    @SerializedName("billSplitId")
    var billSplitId: String? = null

    @Expose
    @SerializedName("isBillSplitDeleted")
    var isBillSplitDeleted = false
    
    /**
     * Used by payableAmount instead of amount once the request is overdue and unpaid, or paid
     * late.
     */
    @Expose
    @SerializedName("overdueSurcharge")
    var overdueSurcharge: Double? = null

    @Expose
    @SerializedName("convenienceCharges")
    var convenienceCharges: Double? = null


    @Expose
    @SerializedName("state")
    var state: String? = null

    @Expose
    @SerializedName("currency")
    var currency: String? = null

    /**
     * Epoch milliseconds. The Calendar helpers turn null into 0, but formattedDueDate throws on
     * null.
     */
    @Expose
    @SerializedName("dueDate")
    var dueDate: Long? = null

    @Expose
    @SerializedName("creationTime")
    var creationTime: Long? = null
    
    @Expose
    @SerializedName("merchantName")
    var merchantName: String? = null
    
    @Expose
    @SerializedName("type")
    var type: String? = null
    
    @Expose
    @SerializedName("branchId")
    var branchId: String? = null
    
    @Expose
    @SerializedName("branchName")
    var branchName: String? = null

    @Expose
    @SerializedName("branchNortenixId")
    var branchNortenixId: String? = null
    
    @Expose
    @SerializedName("templateId")
    var templateId: String? = null
    
    
    @Expose
    @SerializedName("templateFields")
    var templateFields: ArrayList<Any>? = null
    
    @Expose
    @SerializedName("isPartialPayment")
    var isPartialPayment: Boolean? = null
    
    @Expose
    @SerializedName("mapId")
    var mapId: String? = null
    
    @Expose
    @SerializedName("billAlias")
    var billAlias: String? = null
    
    
    @Expose
    @SerializedName("subscribed")
    var subscribed = false
    
    @Expose
    @SerializedName("paymentMapInfoId")
    var paymentMapInfoId: String? = null
    
    /**
     * Epoch milliseconds. getPaidDate reads null as 0, so an unpaid request never counts as paid
     * after its due date unless dueDate is negative.
     */
    @Expose
    @SerializedName("paidDate")
    var paidDate: Long? = null
    
    @Expose
    @SerializedName("dueDateFormatted")
    var dueDateFormatted: String? = null
    
    @Expose
    @SerializedName("minAmount")
    var minAmount: Double? = null
    
    @Expose
    @SerializedName("maxAmount")
    var maxAmount: Double? = null
    
    
    @Expose
    @SerializedName("merchantId")
    var merchantId: String? = null
    
    @Expose
    @SerializedName("merchantUserId")
    var merchantUserId: String? = null
    
    
    @Expose
    @SerializedName("invoiceNumber")
    var invoiceNumber: String? = null
    
    @Expose
    @SerializedName("isInvoicePdfAvailable")
    var isInvoicePdfAvailable = false
    
    @Expose
    @SerializedName("referenceNumber")
    var referenceNumber: String? = null
    
    
    @Expose
    @SerializedName("dueInMinutes")
    var dueInMinutes = 0
    
    
    /**
     * When false, isPastGracePeriod is true as soon as the due date has passed, whatever
     * overdueDays holds.
     */
    @Expose
    @SerializedName("overduePaymentAllowed")
    var overduePaymentAllowed = false
    
    /**
     * Number of calendar days added to the due date to find the end of the grace period in
     * isPastGracePeriod.
     */
    @Expose
    @SerializedName("overdueDays")
    var overdueDays = 0
    
    @Expose
    @SerializedName("onlineRetailer")
    var onlineRetailer: Boolean? = false
    
    @Expose
    @SerializedName("deleted")
    var isDeleted: Boolean? = false
    
    
    @Expose
    @SerializedName("consumerName")
    var consumerName: String? = null
    
    @Expose
    @SerializedName("botInteractionId")
    var botInteractionId: String? = null
    

    /**
     * Tag for the Timber debug logs written by isPastGracePeriod.
     */
    val TAG: String = PaymentRequest::class.java.simpleName

    var isVisibleOnBillListing = true

    val isOnlineRetailer: Boolean
        get() = onlineRetailer == true

    fun isDeleted(): Boolean {
        return isDeleted == true
    }

    /**
     * Returns a new Calendar on each call, so callers can shift it (as isPastGracePeriod does)
     * without changing the due date seen by later calls.
     */
    private fun getOverDueDate(): Calendar {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(dueDate ?: 0)
        return calendar
    }

    /**
     * Uses the non-null assertion, so reading this while dueDate is null throws a
     * NullPointerException.
     */
    val formattedDueDate: String
        get() = CommonUtils.formatDate(dueDate!!, "dd MMM yyyy")

    /**
     * Falls back to an empty string when CommonUtils.formatCurrency returns null, which includes a
     * null payableAmount.
     */
    val formattedPayableAmount: String
        get() = CommonUtils.formatCurrency(payableAmount) ?: ""

    // The overdue surcharge replaces the amount once the due date has passed, unless paid in time
    val payableAmount: Double?
        get() {
            // Example: due yesterday, amount 100.0, overdueSurcharge 110.0. Unpaid gives 110.0;
            // paid before the due date gives 100.0. When overdueSurcharge is null, amount is used
            // in every case.
            return if (isOverDue() && (!isPaid() || isPaidAfterDueDate())) {
                if (overdueSurcharge != null) {
                    overdueSurcharge
                } else amount
            } else {
                amount
            }
        }

    /**
     * Returns a colour resource id. The checks run in order: paid, then overdue or past grace,
     * then closeness of the due date.
     */
    fun getStatusTextColor(): Int {
        if (isPaid()) {
            return com.nortenix.app.R.color.Mint100
        }
        if (isOverDue() || isPastGracePeriod()) {
            return com.nortenix.app.R.color.TextPrimary
        }

        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(dueDate ?: 0)

        val dueTimeFor = calendar.getTimeInMillis() - MyTrueTimeRx.now().getTime()
        // toHours truncates, so 95 h 59 min left gives 95 and the Cherry colour, while 96 h 30 min
        // gives 96 and still matches. 97 h or more falls through to TextPrimary.
        val hoursDif: Long = TimeUnit.MILLISECONDS.toHours(dueTimeFor)

        if (hoursDif <= 96) {
            return com.nortenix.app.R.color.Cherry100
        }

        return com.nortenix.app.R.color.TextPrimary
    }

    /**
     * After the paid and overdue checks the due date is not before now, so the difference used
     * below is zero or positive. Every branch assigns timeLeft.
     */
    fun getTimeRemaining(): String? {
        if (isPaid()) {
            return "Paid"
        }
        if (isOverDue() || isPastGracePeriod()) {
            return "Overdue"
        }

        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(dueDate ?: 0)

        val differenceInMillis = calendar.getTimeInMillis() - MyTrueTimeRx.now().getTime()
        val hoursDif: Long = TimeUnit.MILLISECONDS.toHours(differenceInMillis)
        val minutesDif: Long = TimeUnit.MILLISECONDS.toMinutes(differenceInMillis)
        val secondsDif: Long = TimeUnit.MILLISECONDS.toSeconds(differenceInMillis)
        var timeLeft: String? = null
        // The branches go from seconds to minutes to hours to days. Example: 30 s gives "30
        // second(s) left", 45 min gives "45 minute(s) left", and 5 h gives "5 hour(s) left".
        if (minutesDif <= 0 && secondsDif >= 0) timeLeft =
            "${TimeUnit.MILLISECONDS.toSeconds(differenceInMillis)} second(s) left"
        else if (hoursDif <= 0 && minutesDif > 0) timeLeft =
            "${TimeUnit.MILLISECONDS.toMinutes(differenceInMillis)} minute(s) left"
        else if (hoursDif in 1..23) timeLeft = "${hoursDif % 24} hour(s) left"
        else {
            // Whole days, rounded down: 24–47 hours gives "1 day left" and 50 hours gives "2 days
            // left".
            val days: Long = hoursDif / 24
            if (days.toInt() == 1) timeLeft = "$days day left"
            else timeLeft = "$days days left"
        }

        return timeLeft
    }

    /**
     * True when either dueDate or paidDate lies more than 30 days before now. Null dates are
     * skipped, so a request with neither date returns false.
     */
    val isBillOlderThan30Days: Boolean
        get() {
            val nowDate = MyTrueTimeRx.now().time
            val threshold = TimeUnit.DAYS.toMillis(30)
            if (dueDate != null && dueDate!! < nowDate - threshold) {
                return true
            }
            if (paidDate != null && paidDate!! < nowDate - threshold) {
                return true
            }
            return false
        }

    val isBillSplitRequest: Boolean
        get() = PR_TYPE_PEER.equals(type)


    fun isBillerRequest(): Boolean {
        return PR_TYPE_BILLER.equals(type)
    }


    /**
     * Peer requests close only when their bill split is deleted. Biller and retail requests close
     * once state is no longer DUE. Every other type is never closed here.
     */
    val isClosed: Boolean
        get() = when (type) {
            PR_TYPE_PEER -> isBillSplitDeleted
            PR_TYPE_BILLER, PR_TYPE_RETAIL -> !isPayable()
            else -> false
        }


    val isCreatedByInteraction: Boolean
        get() = botInteractionId != null

    val isExpired: Boolean
        get() = PR_STATUS_EXPIRED == state

    override fun toString(): String {
        return "PaymentRequest{" +
                "id='" + id + '\'' +
                ", consumer='" + consumer + '\'' +
                ", amount=" + amount +
                ", totalBillSplitAmount=" + totalBillSplitAmount +
                ", billSplitId='" + billSplitId + '\'' +
                ", isBillSplitDeleted=" + isBillSplitDeleted +
                ", convenienceCharges=" + convenienceCharges +
                ", state='" + state + '\'' +
                ", currency='" + currency + '\'' +
                ", dueDate=" + dueDate +
                ", creationTime=" + creationTime +
                ", merchantName='" + merchantName + '\'' +
                ", type='" + type + '\'' +
                ", branchId='" + branchId + '\'' +
                ", templateId='" + templateId + '\'' +
                ", templateFields=" + templateFields +
                ", isPartialPayment=" + isPartialPayment +
                ", merchantId='" + merchantId + '\'' +
                ", merchantUserId='" + merchantUserId + '\'' +
                ", invoiceNumber='" + invoiceNumber + '\'' +
                ", referenceNumber='" + referenceNumber + '\'' +
                ", dueInMinutes=" + dueInMinutes +
                '}'
    }

    companion object {
        fun convert(dbPaymentRequest: DBPaymentRequest): PaymentRequest {
            return Gson().fromJson(
                dbPaymentRequest.data, PaymentRequest::class.java
            )
        }

        const val PR_TYPE_RETAIL: String = "RETAIL"
        const val PR_TYPE_BILLER: String = "BILLER"
        const val PR_TYPE_PEER: String = "PEER"
        const val PR_TYPE_TOPUP: String = "TOPUP"
        const val PR_TYPE_ONE_LINK: String = "ONE_LINK"

        const val PR_STATUS_DUE: String = "DUE"
        const val PR_STATUS_PAID: String = "PAID"
        const val PR_STATUS_OVERDUE: String = "OVERDUE"
        const val PR_STATUS_EXPIRED: String = "EXPIRED"
        const val PR_STATUS_SPAM: String = "SPAM"

    }


    fun isPaid(): Boolean {
        return PR_STATUS_PAID.equals(state)
    }

    val isBillUrgent: Boolean
        get() {
            val nowDate: Long = MyTrueTimeRx.now().getTime()
            val threshold: Long = TimeUnit.DAYS.toMillis(3)
            // Also true when the due date has already passed. Example: due in 2 days means now + 3
            // days is past the due date, so the bill is urgent.
            if (dueDate != null && (nowDate + threshold) >= dueDate!!) {
                return true
            }
            return false
        }

    /**
     * Strictly before now. A due date equal to now, to the millisecond, does not count as overdue.
     */
    fun isOverDue(): Boolean {
        val today: Calendar = Calendar.getInstance()
        today.setTimeInMillis(MyTrueTimeRx.now().getTime())
        return getOverDueDate().before(today)
    }

    fun isPayable(): Boolean {
        return PR_STATUS_DUE.equals(state)
    }

    fun isOneLinkRequest(): Boolean {
        return PR_TYPE_ONE_LINK.equals(type)
    }

    private fun getPaidDate(): Calendar {
        val calendar: Calendar = Calendar.getInstance()
        // A missing paid date becomes epoch zero, in the same way as the due-date helper.
        calendar.setTimeInMillis(if (paidDate != null) paidDate!! else 0)
        return calendar
    }

    // Past the due date without overdue payment allowed, or past the overdue days after it
    fun isPastGracePeriod(): Boolean {

        val dueDate = getOverDueDate()
        // This mutates the local copy only. The later getOverDueDate call below gets a fresh,
        // unshifted due date.
        dueDate.add(Calendar.DATE, overdueDays)
        Timber.tag(TAG).d("dueDate: %s", dueDate.time)

        val currentDate = Calendar.getInstance()
        currentDate.setTimeInMillis(MyTrueTimeRx.now().getTime())
        Timber.tag(TAG).d("currentDate: %s", currentDate.time)


        // Example: due on the 1st with overdueDays 5. On the 3rd this is true if
        // overduePaymentAllowed is false, and false if it is true. On the 7th it is true either
        // way.
        return (currentDate.after(getOverDueDate()) && !overduePaymentAllowed) || currentDate.after(
            dueDate
        )
    }

    fun isRetailRequest(): Boolean {
        return PR_TYPE_RETAIL.equals(type)
    }

    fun isPaidAfterDueDate(): Boolean {
        // Compares against the due date itself, without the overdueDays grace period.
        return isPaid() && getPaidDate().after(getOverDueDate())
    }


}

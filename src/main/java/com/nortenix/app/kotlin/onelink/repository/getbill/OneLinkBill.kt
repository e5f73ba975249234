/*
 * Holds one bill's fields and derives display dates, amounts and payment state from them. Due
 * dates arrive as "yyMMdd" strings and are parsed on each read. Failed parses fall back to
 * "Invalid Date" or -1 rather than throwing. Status checks compare the bill's status codes with
 * the companion constants, and compare due times with MyTrueTimeRx.now(). The companion turns a
 * bill into a database row holding its Gson JSON and back again. The Parcelable code writes and
 * reads the fields in one fixed order.
 */
package com.nortenix.app.kotlin.onelink.repository.getbill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.dao.DBTransactionDetails
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.common.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber

data class OneLinkBill(
        var mapId: String? = null,
        val consumerNo: String? = null,
        val companyCode: String? = null,
        val oneLinkBillStatus: String? = null,
        val billAmountBeforeDueDate: String? = null,
        val billAmountAfterDueDate: String? = null,
        val billDueDate: String? = null,
        val billCurrency: String? = null,
        val billStatus: String? = null,
        val billMonth: String? = null,
        val billCustomerName: String? = null,
        val billerId: String? = null,
        val toShowMinAmount: Boolean = true,
        val subscribed: Boolean = false,
        val merchantName: String? = null,

        val branchNortenixId: String? = null,
        val branchId: String? = null,
        val dueDateFormatted: String? = null,
        val serverDueDate: Long? = null

) : Parcelable {

    /**
     * Inverse of toShowMinAmount, which defaults to true, so by default the minimum amount is
     * shown.
     */
    fun hideMinimumAmount(): Boolean {
        return !toShowMinAmount
    }

    val billDueDateFormatted: String
        get() {
            // A null or malformed billDueDate makes parse throw, and the catch leaves this
            // placeholder in place; "240315", for example, parses to 15 March 2024 at local
            // midnight.
            var billDueDate = "Invalid Date"
            try {
                val spinnerDate = SimpleDateFormat("yyMMdd", Locale.US).parse(this.billDueDate)
                billDueDate = TimeUtils.getFullDate(spinnerDate.time)
            } catch (e: Exception) { }
            return billDueDate
        }


    // End of the due day (23:59:59) in millis, or -1 if the due date can't be parsed
    val dueDateMillis: Long
        get() {
            var billDueDate: Long = -1
            try {
                val cal = Calendar.getInstance()
                cal.timeInMillis = SimpleDateFormat("yyMMdd", Locale.US).parse(this.billDueDate).time
                // Parsing yields local midnight with zero milliseconds, so these three fields move
                // the time to the last second of the due day.
                cal[Calendar.HOUR_OF_DAY] = 23
                cal[Calendar.MINUTE] = 59
                cal[Calendar.SECOND] = 59
                Timber.tag(TAG).d("Bill due date: %s", cal.timeInMillis)
                billDueDate = cal.timeInMillis
            } catch (e: Exception) { }
            return billDueDate
        }

    val formattedDueDate: String
        get() {
            var formattedDueDate = "Invalid Date"
            try {
                // Same "yyMMdd" parse and "Invalid Date" fallback as billDueDateFormatted, but
                // applied to dueDateFormatted.
                val spinnerDate = SimpleDateFormat("yyMMdd", Locale.US).parse(dueDateFormatted)
                formattedDueDate = TimeUtils.getFullDate(spinnerDate.time)
            } catch (e: Exception) { }
            return formattedDueDate
        }

    /**
     * When dueDateFormatted is present it is returned as stored, not parsed; otherwise billDueDate
     * is parsed and formatted.
     */
    val parsedDueDate: String
        get() = if (dueDateFormatted != null) dueDateFormatted else billDueDateFormatted

    val payableAmount: Double
        get() = Helper.parseISOFormattedValue(billAmountBeforeDueDate)

    /**
     * Falls back to an empty string when formatCurrency returns null.
     */
    val formattedPayableAmount: String
        get() = CommonUtils.formatCurrency(Helper.parseISOFormattedValue(billAmountBeforeDueDate)) ?: ""

    fun isPartialAllowed(): Boolean {
        return billStatus == STATUS_PARTIAL_ALLOWED
    }

    // Returns whether the bill is blocked or its server due date has passed
    fun isOverDue(): Boolean {
        // && binds tighter than ||, so a blocked bill counts as overdue whatever its date, and a
        // null serverDueDate never counts as overdue.
        return billStatus == STATUS_BLOCKED || serverDueDate != null && serverDueDate < MyTrueTimeRx.now().time
    }

    // Returns whether the bill is paid or not
    fun isPaid(): Boolean {
        // Either the short billStatus code or the oneLinkBillStatus value is enough to mark the
        // bill paid.
        return STATUS_PAID == billStatus
                || MW_STATUS_PAID == oneLinkBillStatus
    }

    // Determines whether the bill status is such so that we can expect to make the payment
    fun isPayable(): Boolean {
        // Unpaid bills need a serverDueDate that has not passed. Partial bills pass with no
        // serverDueDate or with one not yet passed. Blocked bills never pass; for example, "T"
        // with a null serverDueDate is payable, but "U" with a null serverDueDate is not.
        return !isPaid() &&
                (billStatus == STATUS_UNPAID && serverDueDate != null && serverDueDate >= MyTrueTimeRx.now().time ||
                        billStatus == STATUS_PARTIAL_ALLOWED && serverDueDate != null && serverDueDate >= MyTrueTimeRx.now().time ||
                        billStatus == STATUS_PARTIAL_ALLOWED && serverDueDate == null)
    }

    // Returns whether the payment of this bill is completely blocked.
    fun isPaymentBlocked(): Boolean {
        // Uses the locally parsed dueDateMillis, not serverDueDate. A blocked bill with due
        // "240315" is blocked until 23:59:59 that day and unblocked after, and an unparsable date
        // (-1) keeps it blocked.
        return billStatus == STATUS_BLOCKED && dueDateMillis == -1L || billStatus == STATUS_BLOCKED && dueDateMillis >= MyTrueTimeRx.now().time
    }


    companion object {
        private val TAG = OneLinkBill::class.java.simpleName

        /**
         * The single-letter codes are compared with billStatus, while the MW_ values below are
         * compared with oneLinkBillStatus.
         */
        const val STATUS_PAID = "P"
        const val STATUS_PARTIAL_ALLOWED = "T"
        const val STATUS_UNPAID = "U"
        const val STATUS_BLOCKED = "B"

        const val MW_STATUS_DUE = "DUE"
        const val MW_STATUS_PAID = "PAID"


        /**
         * Rebuilds the bill from the JSON stored in the row, the inverse of the convert below.
         */
        fun convert(dbTransactionDetails: DBTransactionDetails): OneLinkBill {
            return Gson().fromJson<OneLinkBill>(dbTransactionDetails.json, object : TypeToken<OneLinkBill>() {

            }.type)
        }

        fun convert(mapId: String, oneLinkBill: OneLinkBill): DBTransactionDetails {
            // The row gets the current time in millis, the given mapId, the current Date and the
            // whole bill as Gson JSON.
            return DBTransactionDetails(System.currentTimeMillis(), mapId, Date(), Gson().toJson(oneLinkBill))
        }


        @JvmField
        val CREATOR: Parcelable.Creator<OneLinkBill?> = object : Parcelable.Creator<OneLinkBill?> {
            // Reads must follow writeToParcel's order exactly, because positions are not labelled:
            // the two booleans arrive as ints and serverDueDate is preceded by a presence flag.
            override fun createFromParcel(source: Parcel): OneLinkBill {
                return OneLinkBill(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() !=0) source.readLong() else null
                )
            }

            override fun newArray(size: Int): Array<OneLinkBill?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mapId)
        dest.writeString(consumerNo)
        dest.writeString(companyCode)
        dest.writeString(oneLinkBillStatus)
        dest.writeString(billAmountBeforeDueDate)
        dest.writeString(billAmountAfterDueDate)
        dest.writeString(billDueDate)
        dest.writeString(billCurrency)
        dest.writeString(billStatus)
        dest.writeString(billMonth)
        dest.writeString(billCustomerName)
        dest.writeString(billerId)
        dest.writeInt(if (toShowMinAmount) 1 else 0)
        dest.writeInt(if (subscribed) 1 else 0)
        dest.writeString(merchantName)
        dest.writeString(branchNortenixId)
        dest.writeString(branchId)
        dest.writeString(dueDateFormatted)
        // The 0/1 flag lets a null serverDueDate survive the parcel, since writeLong cannot carry
        // null.
        if (serverDueDate == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeLong(serverDueDate)
        }
    }
}

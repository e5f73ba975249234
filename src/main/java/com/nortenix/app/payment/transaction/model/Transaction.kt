/*
 * Holds one payment transaction as Gson reads it, accepting either short lowercase JSON keys or
 * camelCase alternates, and makes it Parcelable so it can be passed between Android components.
 * Amounts, charges and timestamps are kept as raw strings, and the computed properties parse them
 * again on every read. Parsed amounts fall back to 0.0 when the field is absent, and most are then
 * formatted with a currency prefix. Timestamps use a compact 14-digit pattern and fall back to the
 * current time. The dispute and direction properties consult ChatHelper's current user when the
 * transaction's own fields are missing.
 */
package com.nortenix.app.payment.transaction.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.utilities.Helper.parseISOFormattedValue
import com.nortenix.common.utils.CommonUtils.formatCurrency
import com.nortenix.common.utils.CommonUtils.formatDate
import com.nortenix.common.utils.CommonUtils.parseDouble
import kotlinx.android.parcel.Parcelize
import timber.log.Timber
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Gson does not serialize destUser and srcUser because they are marked transient, so callers must
 * attach them after parsing. Private fields such as amountValue and transdatetime are read only
 * through the derived properties below.
 */
@Parcelize
data class Transaction(
    @SerializedName(value = "acctid", alternate = ["accountId"])
    private var accountId: String? = null,
    @SerializedName(value = "banktxnid", alternate = ["bankTransactionId"])
    private var banktxnid: String? = null,
    @SerializedName(value = "destagentid", alternate = ["destinationAgentId"])
    private var destagentid: String? = null,
    @SerializedName(value = "destcharge", alternate = ["destinationCharge"])
    var destcharge: String? = null,
    @SerializedName(value = "destid", alternate = ["destinationId"])
    var destid: String? = null,
    @SerializedName(value = "destname", alternate = ["destinationName"])
    var destinationName: String? = null,
    @SerializedName(value = "destnayapayid", alternate = ["destinationNortenixId"])
    var destNorteNixId: String? = null,
    @SerializedName(value = "destparentid", alternate = ["destinationParentId"])
    private var destparentid: String? = null,
    @SerializedName(value = "nayapaytype", alternate = ["nortenixType"])
    var nayapaytype: String? = null,
    @SerializedName(value = "srccharge", alternate = ["sourceCharge"])
    var srccharge: String? = null,
    @SerializedName(value = "srcid", alternate = ["sourceId"])
    var srcid: String? = null,
    @SerializedName(value = "srcname", alternate = ["sourceName"])
    var sourceName: String? = null,
    @SerializedName(value = "srcnayapayid", alternate = ["sourceNortenixId"])
    var source: String? = null,
    @SerializedName(value = "transdatetime", alternate = ["transactionDateTime"])
    private var transdatetime: String? = null,
    @SerializedName(value = "transrefnum", alternate = ["transactionReferenceNumber"])
    var transactionId: String? = null,
    @SerializedName("amount")
    private var amountValue: String? = null,
    @SerializedName(value = "bankcode", alternate = ["bankCode"])
    var bankCode: String? = null,
    @SerializedName(value = "branchname", alternate = ["branchName"])
    var branchName: String? = null,
    @SerializedName(value = "acctalias", alternate = ["accountAlias"])
    var acctAlias: String? = null,
    @SerializedName(value = "accountNumber", alternate = ["accountnumber"])
    var accountNumber: String? = null,
    @SerializedName(value = "merchantid", alternate = ["merchantId"])
    var merchantId: String? = null,
    @SerializedName(value = "merchantname", alternate = ["merchantName"])
    var merchantName: String? = null,
    @Transient
    var destUser: UIUser? = null,
    @Transient
    var srcUser: UIUser? = null,

    var bankid: String? = null,
    var invoiceid: String? = null,
    var currency: String? = null,
    var mapid: String? = null,
    var posinvoiceref: String? = null,
    var terminalid: String? = null,
    var disputeflag: String? = null,
    var settlementbatchid: String? = null,
    var transactionstatus: String? = null,
    var originaltransactionid: String? = null,
    var bankcharge: String? = null,
    var terminalloc: String? = null,
    var depositorname: String? = null,
    var depositslipnumber: String? = null,
    @SerializedName(value = "cardlastdigits", alternate = ["cardlastfourdigits"])
    var cardlastdigits: String? = null,
    var cardscheme: String? = null,
    var posentrymode: String? = null,
    var merchantcategorycode: String? = null,
    var taxamount: String? = null,
    var originalapi: String? = null,
    var originalstan: String? = null,
    var originalrrn: String? = null,
    var originaldatetime: String? = null,
    var npticket: String? = null,
    var vrolticket: String? = null,
    @SerializedName(value = "refundtyp", alternate = ["refundtype"])
    var refundtyp: String? = null,
    @SerializedName(value = "referencenumber")
    var referenceNumber: String? = null,

    var acquiringamount: String? = null,
    var acquiringcurrency: String? = null,
    var bankimd: String? = null,
    var baseamountafterconversion: String? = null,
    var conversionrate: String? = null,
    var foreigntransactionfee: String? = null,
    var internationaltransactionflag: String? = null,
    var originaldataelement: String? = null,
    var taxappliedonforeigntransactionfee: String? = null,
    var totalamount: String? = null,
    var withholdingtax: String? = null,
    var withholdingtaxpercentage: String? = "",

    var originaltxnamount: String? = "",
    var isReversal: Boolean? = false,
    var origamount: String? = ""
) : Parcelable {

    val type: String? get() = nayapaytype

    // A missing amount becomes 0.0. The charge, formatting and exchange-rate properties all depend
    // on this value.
    val amount: Double get() {
        return amountValue?.let {
            parseISOFormattedValue(it)
        } ?: 0.0
    }

    // Always uses the "Rs. " prefix, whatever acquiringcurrency holds. Use
    // amountFormattedWithCurrency when the symbol should follow the currency.
    val amountFormatted: String get() {
        return "Rs. " + formatCurrency(amount)
    }

    val amountFormattedWithCurrency: String get() {
        return getCurrencySymbol(acquiringcurrency) + formatCurrency(amount)
    }

    val withholdingTaxAmountFormatted: String get() {
        return "Rs. "+formatCurrency(wTHTaxAmount)
    }

    val withholdingTaxPercentageFormatted: String get(){
        return withholdingtaxpercentage + "%"
    }
    val amountWithWHTFormatted: String get() {
        return "Rs. "+formatCurrency(totalAmount)
    }

    // An account number longer than four characters is cut to its last four, so "PK12345678"
    // becomes "5678". A shorter number, or null, is returned unchanged through the elvis branch.
    val accountNumberLast4Digits: String? get() {
        return accountNumber?.let {
            if (it.length > 4) {
                it.takeLast(4)
            }
            else null
        } ?: accountNumber
    }


    // The source charge is added and the destination charge is subtracted. For example, amount
    // 1000, srccharge 20 and destcharge 5 give 1015.
    val amountWithCharges: Double get() {
        val amount = amount
        val srcChargesAmount = srcChargeAmount
        val destChargesAmount = destChargeAmount
        return amount + srcChargesAmount - destChargesAmount
    }

    val amountWithChargesFormatted: String get() {
        return "Rs. " + formatCurrency(amountWithCharges)
    }

    // Only ParseException is caught. A null transdatetime falls back to the current time.
    val creationTime: Date get() {

        // A new SimpleDateFormat is built on every read because the class is not thread-safe. The
        // pattern expects 14 digits, from a four-digit year down to seconds.
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)

        return try {
            transdatetime?.let { format.parse(it) } ?: Date()
        } catch (e: ParseException) {
            e.printStackTrace()
            Timber.tag(TAG).d(e)
            Date()
        }
    }


    // A null destcharge counts as zero, so amountWithCharges still works when no charge was sent.
    val destChargeAmount: Double get() {
        return destcharge?.let {
            parseISOFormattedValue(it)
        } ?: 0.0
    }

    val destChargeAmountFormatted: String get() {
        return "Rs. " + formatCurrency(destChargeAmount)
    }

    private val TAG = Transaction::class.java.simpleName


    val srcChargeAmount: Double get() {
        return srccharge?.let {
            parseISOFormattedValue(it)
        } ?: 0.0
    }

    val srcChargeAmountFormatted: String get() {
        return "Rs. " + formatCurrency(srcChargeAmount)
    }

    // Unlike amount, an empty string is treated the same as null here and gives 0.0 without
    // calling the parser.
    val wTHTaxAmount: Double get() {
        return withholdingtax?.takeIf {
            it.isNotEmpty()
        }?.let {
            parseISOFormattedValue(it)
        } ?: 0.0
    }

    val origAmount: Double get() {
        return origamount?.takeIf {
            it.isNotEmpty()
        }?.let {
            parseISOFormattedValue(it)
        } ?: 0.0
    }

    val origAmountFormatted: String get() {
        // When acquiringcurrency is null or empty, "PKR" is passed explicitly, which gives the
        // "Rs. " prefix.
        return if(acquiringcurrency.isNullOrEmpty()){
            getCurrencySymbol("PKR") + formatCurrency(origAmount)
        }else{
            getCurrencySymbol(acquiringcurrency) + formatCurrency(origAmount)
        }
    }

    // This property drops empty strings before parsing, whereas totalAmount below sends any
    // non-null string to the parser.
    val totalTxnAmount: Double get() {
        return totalamount?.takeIf {
            it.isNotEmpty()
        }?.let {
            parseISOFormattedValue(it)
        } ?: 0.0
    }

    // Feeds amountWithWHTFormatted and fxSettlementCosts.
    val totalAmount: Double get() {
        return totalamount?.let {
            parseISOFormattedValue(it)
        } ?: 0.0
    }

    // Formats amountWithCharges, not the totalamount field, using the acquiring currency's prefix.
    val totalAmountWithCurrency: String? get() {

        return getCurrencySymbol(acquiringcurrency) + formatCurrency(amountWithCharges)

    }

    // Only the exact string "PKR" maps to "Rs. ". Any other code is echoed back with a trailing
    // space, so "USD" becomes "USD ".
    private fun getCurrencySymbol(acquiringcurrency: String? = "PKR"): String {

        return if (acquiringcurrency.equals("PKR")) "Rs. " else "$acquiringcurrency "
    }

    // Used only by originalTxnAmountFormatted. An empty string gives 0.0.
    private val originalTxnAmount: Double get() {
        return originaltxnamount?.takeIf {
            it.isNotEmpty()
        }?.let {
            parseISOFormattedValue(it)
        } ?: 0.0
    }
    val acquiringAmount: Double get() {
        return acquiringamount?.takeIf {
            it.isNotEmpty()
        }?.let {
            parseISOFormattedValue(it)
        } ?: 0.0
    }

    val acquiringAmountFormattedWithCurrency: String get() {
        return getCurrencySymbol(acquiringcurrency) + formatCurrency(acquiringAmount)
    }

    // Turns null into "" so the UI never has to handle a null currency.
    val acquiringCurrency: String get() {
        return if(acquiringcurrency.isNullOrEmpty()) ""
        else acquiringcurrency!!
    }

    val originalPaidDate: Date get() {

        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)

        return try {
            // If originaldatetime is null, the non-null assertion throws. The catch then returns
            // the current time, so originalTransactionDateFormatted shows today's date.
            format.parse(originaldatetime!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag(TAG).d(e)
            Date()
        }
    }

    val referenceNo: String get() {
        return if(referenceNumber.isNullOrEmpty()){
            ""
        }else referenceNumber!!
    }

    val invoiceNumber: String get() {
        return ""
    }

    val originalTransactionDateFormatted: String get() {
        return originalPaidDate.let {
            formatDate(it, "dd MMM yyyy")
        }
    }

    val paidDate: Date get() {

        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)

        return try {
            // Like getCreationTime, a null transdatetime falls back to the current time.
            format.parse(transdatetime!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag(TAG).d(e)
            Date()
        }
    }

    val originalTxnAmountFormatted: String get() {
        return "Rs. " + formatCurrency(originalTxnAmount)
    }

    /**
     * "fxSettlementCosts": total amount - acquiring amount - WTH
     */
    val fxSettlementCosts: Double get() {
        // BigDecimal is built from each Double's string form so that the subtraction does not add
        // binary rounding error. For example, 1000.5 - 950 - 10 gives 40.5.
        val runCatching = runCatching {
            BigDecimal(totalAmount.toString())
                .subtract(BigDecimal(acquiringAmount.toString()))
                .subtract(BigDecimal(wTHTaxAmount.toString()))
                .toDouble()
        }
        val exception = runCatching.exceptionOrNull()
        if (exception != null) {
            Timber.e(exception, "Unable to calculate FxSettlementCosts")
        }

        // A non-finite input such as NaN makes the BigDecimal constructor throw. In that case the
        // error is logged and the result falls back to 0.0.
        return runCatching.getOrNull() ?: 0.0
    }

    val fxSettlementCostsFormatted get() = "Rs. " + formatCurrency(fxSettlementCosts)

    val exchangeRateFormatted: String get() {
        // Both amounts are formatted and then parsed back, so the ratio is taken from the
        // displayed values. A zero acquiring amount gives a rate of 0.0, which avoids dividing by
        // zero.
        val amountParsed = parseDouble(formatCurrency(acquiringAmount) ?: "0")
        // The rate is local amount divided by acquiring amount. For example, 28000 divided by 100
        // gives 280.
        val exchangeRate = if (amountParsed == 0.0) 0.0 else parseDouble(formatCurrency(amount) ?: "0") / amountParsed

        return "Rs. " + formatCurrency(exchangeRate)
    }


    val exchangeRateWithCurrency: String get() {
        return  getCurrencySymbol(acquiringcurrency) + exchangeRateFormatted
    }


    val maskedCardNumber: String? get() {
        var mCardLast4Digits = ""
        // With no card scheme, the result is an empty string, even if last digits are present.
        // Otherwise the scheme is followed by four mask characters and then the stored digits.
        if (cardscheme.isNullOrEmpty().not()) {
            mCardLast4Digits = "$cardscheme \u2981\u2981\u2981\u2981" + (if (cardlastdigits.isNullOrEmpty()) "" else cardlastdigits)
        }
        return mCardLast4Digits
    }

    val payerNameForDispute: String? get() {
        // A blank source name falls back to the signed-in chat user's name. Null is returned only
        // if there is no current user either.
        return sourceName.takeIf { it.isNullOrBlank().not() } ?: ChatHelper.getCurrentUser()?.name
    }

    val payerNorteNixIDForDispute: String? get() {
        // Uses the same fallback as payerNameForDispute, but with the current user's nortenixID.
        return source.takeIf { it.isNullOrBlank().not() } ?: ChatHelper.getCurrentUser()?.nortenixID
    }

    /**
     * [posentrymode] is a three-digit code.
     * The first 2 digits represent Pan entry
     * The third digit represent Pin entry
     */
    fun getPosEntryModeDescription(posPanEntryMode: LinkedHashMap<String, String>?, posPinEntryMode: LinkedHashMap<String, String>?): String? {
        // For example, "051" splits into the PAN key "05" and the PIN key "1". Each key is looked
        // up in its map, and the raw digits are used when there is no entry. Any other length
        // returns null.
        return if(posentrymode?.length == 3){
            (((posPanEntryMode?.get(posentrymode?.take(2))?: posentrymode?.take(2))
                ?: "") + " " +
            ((posPinEntryMode?.get(posentrymode?.takeLast(1)) ?: posentrymode?.takeLast(1))
                ?: ""))
                .trim()
        } else null
    }

    val transactionDateFormatted: String get() {
        // Relies on paidDate, so a missing or malformed timestamp shows the current time.
        return formatDate(paidDate, "dd MMM yyyy, hh:mm aaa")
    }

    val terminalLocNormalized: String? get() {
        // Collapses every run of whitespace, including newlines, to one space and trims the ends.
        // For example, " Main  \n Road " becomes "Main Road".
        return terminalloc?.replace("\\s+".toRegex(), " ")?.trim()
    }

    // The transaction is inbound when its destination is the current user
    val isInBound: Boolean
        get() = destid == runCatching { ChatHelper.getCurrentUserJidLocalPart() }.getOrNull()

}

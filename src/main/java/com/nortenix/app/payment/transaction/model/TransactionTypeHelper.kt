/*
 * Turns one TransactionMainModel into a TransactionType. The result holds the list row fields
 * (sign, first line, subtitle, logo, third line) and the TransactionDetailsScreenData for the
 * details screen. computeTransactionType loads the bank list from the app_data preference once,
 * builds a default identifier block and amount block, then dispatches on transaction.type, and for
 * some groups also on nortenixType or originalapi. Each branch fills a freshly built row and may
 * rewrite the shared blocks. Reversal and dispute-refund branches also write into the caller's
 * Transaction. Unmatched types and a model without a transaction go to generalType, and a null
 * model returns null.
 */
package com.nortenix.app.payment.transaction.model

import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.api.ServiceGenerator

/**
 * This maps a transaction's type string (and for some types nortenixType or originalapi) to a list
 * row and its details screen. The only state held between calls is the cached bank list.
 */
object TransactionTypeHelper {

    /**
     * Base for merchant, top-up and bus logo URLs, computed once when the object is first used.
     * Callers append an id from paymentMetaData (oneLinkMerchantId or branchId) and ".png". Kotlin
     * templates render a null id as the text null, so missing metadata yields a URL ending in
     * null.png rather than an exception.
     */
    private val MERCHANT_LOGO_URL =
        ServiceGenerator.host("https://attachment.acme.example:8443/fileUploader/download/UPLOAD_DIRECTORY/MERCHANT/ORIGINAL/")

    /**
     * Bank list cached between calls and filled lazily by computeTransactionType. It is loaded
     * only while it is null, so a missing preference or an AppData without banks leaves it null,
     * and the next call tries again. Nothing here clears or reloads it once it is set, so bank
     * changes saved to app_data later are not picked up by this object.
     */
    private var bankData: List<BankData>? = null

    /**
     * Builds the list row and details screen model for a transaction.
     * Unknown or missing types fall back to [TransactionType.GeneralType].
     */
    @Suppress("LongMethod")
    fun computeTransactionType(transactionMainModel: TransactionMainModel?): TransactionType? {
        // A null model is the only input that produces no row at all. A model whose transaction is
        // null still gets the GeneralType row further down, with empty values.
        if (transactionMainModel == null) return null

        // The stored JSON string is parsed into AppData, and only its banks list is kept, with
        // null entries filtered out. Each step uses a safe call, so a missing key or a missing
        // banks field leaves the cache null instead of throwing. Malformed JSON would surface as
        // an exception from Gson.fromJson, which this method does not catch.
        if (bankData == null) bankData = CommonSharedPrefUtils.getInstance("app_data")
            .getString("app_data", null)?.let {
                Gson().fromJson(it, AppData::class.java)
            }?.banks?.filterNotNull()

        val transaction = transactionMainModel.transaction
        // Payment metadata is read only by the 1LINK, merchant, IBFT and dispute-refund branches.
        // It may be null, and every use goes through a safe call, so its fields then show as null
        // or fall back to transaction fields.
        val paymentMetaData = transactionMainModel.paymentMetaData

        // These formatted strings are read once and shared by every branch. All are nullable, and
        // a null value inside a string template prints as the text null. For example, a missing
        // total makes the row amount "- null".
        val transactionDateFormatted = transaction?.transactionDateFormatted
        val amountFormatted = transaction?.amountFormatted
        // The total shown depends on the international flag. parseBoolean is true only for "true"
        // in any letter case, so null, "yes" or "1" all select amountWithChargesFormatted. For
        // example, flag "TRUE" selects amountWithWHTFormatted. This value feeds the signed row
        // amount and the Total Amount entry of nearly every branch.
        val amountWithWHTFormatted =
            if (java.lang.Boolean.parseBoolean(transaction?.internationaltransactionflag)) {
                transaction?.amountWithWHTFormatted
            } else {
                transaction?.amountWithChargesFormatted
            }
        // Source-side charge. The cash deposit and 1Bill load branches replace the fee value with
        // the destination charge instead.
        val srcChargeAmountFormatted = transaction?.srcChargeAmountFormatted
        val accountNumberLast4Digits = transaction?.accountNumberLast4Digits
        // Exchange rate and withholding tax are shown only in the international amount layouts
        // that the card branches build below.
        val exchangeRateFormatted = transaction?.exchangeRateFormatted
        val withholdingTaxAmountFormatted = transaction?.withholdingTaxAmountFormatted
        // Bank whose aliases contain the transaction's bank code
        val bankData = this.bankData?.find { it.aliases?.contains(transaction?.bankCode) == true }

        // Default identifier block. Its first three slots are empty, and the last two hold the
        // transaction ID and time. Branches that need reference, reversal or consumer IDs build
        // their own TransactionBasicInfo instead of editing this one, so this object stays as
        // built unless a branch assigns into it.
        val basicInfo = TransactionBasicInfo(
            null,
            null,
            null,
            TransactionKeyValue("Transaction ID", transaction?.transactionId),
            TransactionKeyValue("Transaction Time", transactionDateFormatted)
        )
        // Default amount block, built anew on each call. Branches can therefore rename
        // principalAmount's key in place (Amount Received, Amount Sent, Amount Paid) without
        // changing another row. The principal value is the bare amount and the total is the
        // flag-dependent total above. Card branches that need other layouts build separate
        // AmountDetails instead.
        val amountDetails = AmountDetails(
            TransactionKeyValue("Principal Amount", amountFormatted),
            null,
            TransactionKeyValue("Service Fee (Incl. Tax)", srcChargeAmountFormatted),
            null,
            null,
            TransactionKeyValue("Total Amount", amountWithWHTFormatted)
        )

        // With no transaction, none of the typed branches run and control goes to generalType.
        // Every branch of the when below ends in a return. Reaching the code after it therefore
        // means the type string matched no label. Matching is exact and case-sensitive, so "ibft"
        // or "IBFT " falls back to the generic row.
        if (transaction != null) {
            when (transaction.type) {
                "IBFTIn" -> return TransactionType.IBFT(transaction.bankCode).apply {
                    // name is the matched bank's name, or null when the bank code matched no
                    // aliases or the bank list is not cached.
                    name = bankData?.bankName
                    isInBound = true
                    transactionDate = transactionDateFormatted
                    // The row sign is a literal prefix on the formatted total. For example, a
                    // total of "1,000.00" becomes "+ 1,000.00". Inbound branches prefix + and
                    // outbound branches prefix -.
                    amount = "+ $amountWithWHTFormatted"
                    // Remittances get a fixed receipt icon and the bank name alone as subtitle,
                    // and keep the row type's default third line. Other incoming transfers get the
                    // masked-account subtitle, a possible bank logo and the IBFT In third line
                    // below.
                    if (transactionMainModel.nortenixType == "REMITTANCE") {
                        firstLine = "Inward Foreign Remittance"
                        logo = Logo.RES(R.drawable.ic_receipt_remittance)
                        subTitle = bankData?.bankName
                    } else {
                        firstLine = "Incoming Fund Transfer"
                        logo = Logo.RES(R.drawable.ic_transactions_bank)
                        // The logo changes from the bundled icon to the bank's logo URL only when
                        // a matching bank was found. For example, bankName "Alpha" with last four
                        // digits "1234" gives "Alpha xxxx1234". With no match the subtitle is
                        // "xxxx1234" and the icon stays.
                        subTitle = if (bankData != null && TransactionTypeHelper.bankData != null) {
                            logo = Logo.URL(bankData.absoluteLogoUrl)
                            "${bankData.bankName} xxxx$accountNumberLast4Digits"
                        } else {
                            "xxxx$accountNumberLast4Digits"
                        }

                        // The third line and its icon mark the row as an incoming fund transfer.
                        // The outgoing IBFT branch sets the matching "IBFT Out" pair.
                        thirdLine = "IBFT In"
                        thirdIconResId = R.drawable.ic_transactions_ibft_in
                    }

                    // Renames the principal entry inside amountDetails, which is passed to the
                    // details screen just below, so the screen shows the new label. The value
                    // stays the bare amount.
                    amountDetails.principalAmount?.key = "Amount Received"
                    // Incoming transfer details list the source title, bank and account, then the
                    // destination title. Titles are trimmed, and a null title stays null through
                    // the safe calls rather than becoming empty text.
                    transactionDetails = TransactionDetailsScreenData(
                        "Received on",
                        basicInfo,
                        amountDetails,
                        mutableListOf(
                            TransactionKeyValue(
                                "Source Acc. Title",
                                transaction.sourceName?.trim()?.toString()
                            ),
                            TransactionKeyValue("Source Bank", bankData?.bankName),
                            TransactionKeyValue("Source Acc. Number", transaction.accountNumber),
                            TransactionKeyValue(
                                "Destination Acc. Title",
                                transaction.destinationName?.trim()?.toString()
                            )
                        )
                    )
                }
                "UnloadWallet" -> return TransactionType.LoadOrUnload(
                    transaction.bankCode, transaction.acctAlias
                ).apply {
                    // Withdrawal to a bank account is always outbound. It shares the LoadOrUnload
                    // row type with LoadWallet, and the two differ only in sign, wording and which
                    // account label is used.
                    isInBound = false
                    transactionDate = transactionDateFormatted
                    amount = "- $amountWithWHTFormatted"
                    name = bankData?.bankName
                    firstLine = "Withdraw to Bank Account"
                    // The subtitle keeps the masked account suffix and prefixes the bank name when
                    // one is known. For example, no match and last four "9876" gives "xxxx9876".
                    subTitle = if (bankData?.bankName == null) {
                        "xxxx$accountNumberLast4Digits"
                    } else {
                        "${bankData.bankName} xxxx$accountNumberLast4Digits"
                    }
                    // The logo is always a URL here. When no bank matched, Logo.URL receives null
                    // instead of falling back to a bundled icon.
                    logo = Logo.URL(bankData?.absoluteLogoUrl)

                    thirdLine = null
                    amountDetails.principalAmount?.key = "Amount Withdrawn"
                    // Withdraw details label the account number as the destination account. The
                    // LoadWallet branch below labels the same field as the source account.
                    transactionDetails = TransactionDetailsScreenData(
                        "Withdrawn from",
                        basicInfo,
                        amountDetails,
                        mutableListOf(
                            TransactionKeyValue("Source Acc. Title", transaction.sourceName),
                            TransactionKeyValue("Destination Acc. Title", transaction.destinationName),
                            TransactionKeyValue("Destination Acc. Number", transaction.accountNumber)
                        )
                    )
                }
                "LoadWallet" -> return TransactionType.LoadOrUnload(
                    transaction.bankCode, transaction.acctAlias
                ).apply {
                    isInBound = true
                    transactionDate = transactionDateFormatted
                    // Mirror of UnloadWallet with the opposite direction: a + sign, the Received
                    // on heading, Amount Received as the principal key, and the account number
                    // shown as the source.
                    amount = "+ $amountWithWHTFormatted"
                    name = bankData?.bankName
                    firstLine = "Load from Bank Account"
                    subTitle = if (bankData?.bankName == null) {
                        "xxxx$accountNumberLast4Digits"
                    } else {
                        "${bankData.bankName} xxxx$accountNumberLast4Digits"
                    }
                    logo = Logo.URL(bankData?.absoluteLogoUrl)

                    thirdLine = null
                    amountDetails.principalAmount?.key = "Amount Received"
                    transactionDetails = TransactionDetailsScreenData(
                        "Received on",
                        basicInfo,
                        amountDetails,
                        mutableListOf(
                            TransactionKeyValue("Source Acc. Title", transaction.sourceName),
                            TransactionKeyValue("Destination Acc. Title", transaction.destinationName),
                            TransactionKeyValue("Source Acc. Number", transaction.accountNumber)
                        )
                    )
                }
                "WalletTransaction" -> return TransactionType.WalletToWallet(transaction.destid).apply {
                    // Direction comes from the transaction itself, so one row type covers both
                    // sent and received wallet transfers. The sign, principal key and details
                    // heading below are chosen together from the same flag, which keeps them
                    // consistent.
                    isInBound = transaction.isInBound
                    transactionDate = transactionDateFormatted
                    // Declared without a value and assigned once in each arm of the if below.
                    // Kotlin accepts the later read only because both arms set it.
                    val transactionReceivedFrom: String

                    if (transaction.isInBound) {
                        amount = "+ $amountWithWHTFormatted"
                        amountDetails.principalAmount?.key = "Amount Received"
                        transactionReceivedFrom = "Received on"
                    } else {
                        amount = "- $amountWithWHTFormatted"
                        amountDetails.principalAmount?.key = "Amount Sent"
                        transactionReceivedFrom = "Sent with"
                    }

                    // Reads the row's isInBound, which was just copied from the transaction, so
                    // this test agrees with the one above. The name and first line are always the
                    // counterparty's: the sender for inbound rows and the recipient for outbound
                    // rows.
                    if (isInBound == true) {
                        firstLine = transaction.sourceName
                        // The handle shown is the counterparty's ID plus a fixed suffix. Inbound
                        // rows use the sender's source ID, and outbound rows use destNorteNixId.
                        subTitle = "${transaction.source}@acme"
                        name = transaction.sourceName
                    } else {
                        firstLine = transaction.destinationName
                        subTitle = "${transaction.destNorteNixId}@acme"
                        name = transaction.destinationName
                    }

                    // Only these three nortenixType values set a third line. Plain wallet transfers
                    // leave thirdLine and thirdIconResId at the defaults of the row type.
                    when (transactionMainModel.nortenixType) {
                        "WALLET_TO_WALLET_GIFT_ENVELOPE" -> {
                            thirdLine = "Gift Envelope"
                            thirdIconResId = R.drawable.ic_transaction_gift_envelope_icon
                        }
                        "WALLET_TO_WALLET_BILL_SPLIT" -> {
                            thirdLine = "Bill Split"
                            thirdIconResId = R.drawable.ic_transaction_bill_split_icon
                        }
                        "WALLET_TO_WALLET_CHIP_IN" -> {
                            thirdLine = "Chip In"
                            thirdIconResId = R.drawable.ic_transaction_chip_in_icon
                        }
                    }

                    // Wallet details always list both account titles, whichever the direction.
                    // Only the heading passed first changes, from Received on to Sent with.
                    transactionDetails = TransactionDetailsScreenData(
                        transactionReceivedFrom,
                        basicInfo,
                        amountDetails,
                        mutableListOf(
                            TransactionKeyValue("Source Acc. Title", transaction.sourceName),
                            TransactionKeyValue("Destination Acc. Title", transaction.destinationName)
                        )
                    )
                }
                "CNICBasedCashWithdrawal",
                "CNICBasedCashWithdrawalReversal" -> return TransactionType.CashWithdrawal(transaction.bankCode).apply {
                    // Biometric withdrawal rows use a fixed icon. The subtitle falls back to the
                    // raw bank code when no bank matched, so it is never replaced by masked text.
                    // The normal and reversal types share this branch, and the reversal block
                    // below overrides the sign, direction, subtitle and identifier block.
                    name = bankData?.bankName
                    isInBound = false
                    transactionDate = transactionDateFormatted
                    amount = "- $amountWithWHTFormatted"
                    firstLine = "Biometric Withdrawal"
                    subTitle = bankData?.bankName ?: transaction.bankCode
                    logo = Logo.RES(R.drawable.ic_biometricwithdrawal)
                    thirdLine = null
                    amountDetails.principalAmount?.key = "Amount Withdrawn"
                    // The extra details are the same for a withdrawal and for its reversal: bank
                    // name and ATM location. Only the identifier block and the heading differ.
                    val otherDetails: MutableList<TransactionKeyValue> = mutableListOf(
                        TransactionKeyValue("Bank Name", bankData?.bankName),
                        TransactionKeyValue("ATM Location", transaction.terminalLocNormalized)
                    )
                    // Starts as the shared default block. It is replaced only for a reversal,
                    // whose block adds the original STAN as reference ID and labels the own ID as
                    // the reversal ID.
                    var withdrawalInfo = basicInfo
                    if (transaction.type == "CNICBasedCashWithdrawalReversal") {
                        // This writes into the caller's Transaction, not only into the returned
                        // row. Anything that reads transaction.isReversal after this call sees true.
                        // Every reversal branch below does the same.
                        transaction.isReversal = true
                        isInBound = true
                        amount = "+ $amountWithWHTFormatted"
                        subTitle = "Reversal"
                        withdrawalInfo = TransactionBasicInfo(
                            TransactionKeyValue("Reference Transaction ID", transaction.originalstan),
                            null,
                            null,
                            TransactionKeyValue("Reversal Transaction ID", transaction.transactionId),
                            TransactionKeyValue("Transaction Time", transactionDateFormatted)
                        )
                    }
                    // The heading is derived again from the type string rather than from
                    // withdrawalInfo: Reversed to for the reversal type and Withdrawn from
                    // otherwise.
                    transactionDetails = TransactionDetailsScreenData(
                        if (transaction.type == "CNICBasedCashWithdrawalReversal") "Reversed to" else "Withdrawn from",
                        withdrawalInfo,
                        amountDetails,
                        otherDetails
                    )
                }
                "CashWithDrawal",
                "CashWithDrawalReversal" -> return TransactionType.CashWithdrawal(transaction.bankCode).apply {
                    // ATM cash withdrawals and their reversals share this branch. The reversal
                    // changes the sign, subtitle and identifier block in the same way as the
                    // biometric branch above.
                    name = bankData?.bankName
                    isInBound = false
                    transactionDate = transactionDateFormatted
                    amount = "- $amountWithWHTFormatted"
                    firstLine = "Cash Withdrawal"
                    // The subtitle is the bank name with " ATM" appended, for example "Alpha ATM".
                    // With no matching bank it is fixed text.
                    subTitle = bankData?.bankName?.let { "$it ATM" } ?: "Cash Withdrawal Transaction"
                    logo = Logo.RES(R.drawable.ic_atm_withdrawal)
                    thirdLine = null
                    thirdLine = transaction.maskedCardNumber
                    // The masked card number with a debit-card icon forms the third line, which
                    // this branch keeps even for reversals.
                    thirdIconResId = R.drawable.ic_transactions_debit_card
                    var withdrawalInfo = basicInfo
                    if (transaction.type == "CashWithDrawalReversal") {
                        transaction.isReversal = true
                        isInBound = true
                        amount = "+ $amountWithWHTFormatted"
                        subTitle = "Reversal"
                        withdrawalInfo = TransactionBasicInfo(
                            TransactionKeyValue("Reference Transaction ID", transaction.originalstan),
                            null,
                            null,
                            TransactionKeyValue("Reversal Transaction ID", transaction.transactionId),
                            TransactionKeyValue("Transaction Time", transactionDateFormatted)
                        )
                    }
                    // A local amount block for ATM withdrawals, built apart from the shared
                    // amountDetails, which this branch leaves untouched. Domestic withdrawals keep
                    // this form: the amount withdrawn, the source-side fee and the total.
                    var withdrawalAmountDetails = AmountDetails(
                        TransactionKeyValue("Amount Withdrawn", amountFormatted),
                        null,
                        TransactionKeyValue("Service Fee (Incl. Tax)", srcChargeAmountFormatted),
                        null,
                        null,
                        TransactionKeyValue("Total Amount", amountWithWHTFormatted)
                    )
                    // International withdrawals switch to a layout built on the acquiring amount.
                    // A non-PKR acquiring currency, null included since null differs from "PKR",
                    // shows the exchange rate. For PKR the rate is dropped, and FX settlement
                    // costs are added only when above zero. Both show withholding tax. For
                    // example, currency "USD" gives the rate layout, and "PKR" with costs 0.0
                    // gives neither a rate nor an FX line.
                    if (java.lang.Boolean.parseBoolean(transaction.internationaltransactionflag)) {
                        if (transaction.acquiringCurrency != "PKR") {
                            withdrawalAmountDetails = AmountDetails(
                                TransactionKeyValue(
                                    "Transaction Amount",
                                    transaction.acquiringAmountFormattedWithCurrency
                                ),
                                null,
                                TransactionKeyValue("Exchange Rate", exchangeRateFormatted),
                                TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted),
                                null,
                                TransactionKeyValue("Total Amount", amountWithWHTFormatted)
                            )
                        } else {
                            withdrawalAmountDetails = AmountDetails(
                                TransactionKeyValue(
                                    "Transaction Amount",
                                    transaction.acquiringAmountFormattedWithCurrency
                                ),
                                null,
                                null,
                                TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted),
                                null,
                                TransactionKeyValue("Total Amount", amountWithWHTFormatted)
                            )
                            if (transaction.fxSettlementCosts > 0.0) {
                                withdrawalAmountDetails.fxSettlementCosts = TransactionKeyValue(
                                    "FX Settlement Costs",
                                    transaction.fxSettlementCostsFormatted
                                )
                            }
                        }
                    }
                    // Card, bank name and ATM location complete the details. The heading becomes
                    // Reversed to only for the reversal type.
                    transactionDetails = TransactionDetailsScreenData(
                        if (transaction.type == "CashWithDrawalReversal") "Reversed to" else "Withdrawn from",
                        withdrawalInfo,
                        withdrawalAmountDetails,
                        mutableListOf(
                            TransactionKeyValue("Card", transaction.maskedCardNumber),
                            TransactionKeyValue("Bank Name", bankData?.bankName),
                            TransactionKeyValue("ATM Location", transaction.terminalLocNormalized)
                        )
                    )
                }
                "ECommerce",
                "ECommerceReversal",
                "MOTO",
                "MOTOReversal" -> return TransactionType.OnlinePayment().apply {
                    // Online card payments and their reversals share this branch. The first line
                    // is the normalized merchant location, and the third line is the masked card.
                    // The two reversal types switch the sign to +, set the subtitle to Reversal
                    // and use an identifier block that cites the original STAN.
                    name = bankData?.bankName
                    isInBound = false
                    transactionDate = transactionDateFormatted
                    amount = "- $amountWithWHTFormatted"
                    firstLine = transaction.terminalLocNormalized
                    subTitle = "Online Transaction"
                    logo = Logo.RES(R.drawable.ic_online_transaction)
                    thirdLine = transaction.maskedCardNumber
                    thirdIconResId = R.drawable.ic_transactions_debit_card
                    var paymentInfo = basicInfo
                    if (transaction.type == "ECommerceReversal" || transaction.type == "MOTOReversal") {
                        transaction.isReversal = true
                        isInBound = true
                        amount = "+ $amountWithWHTFormatted"
                        firstLine = transaction.terminalLocNormalized
                        subTitle = "Reversal"
                        paymentInfo = TransactionBasicInfo(
                            TransactionKeyValue("Reference Transaction ID", transaction.originalstan),
                            null,
                            null,
                            TransactionKeyValue("Reversal Transaction ID", transaction.transactionId),
                            TransactionKeyValue("Transaction Time", transactionDateFormatted)
                        )
                    }
                    // The amount logic matches ATM withdrawals. This domestic layout is replaced
                    // for international payments by the rate layout (non-PKR or null currency) or
                    // by the PKR layout with FX costs added only when positive.
                    var paymentAmountDetails = AmountDetails(
                        TransactionKeyValue("Amount Paid", amountFormatted),
                        null,
                        TransactionKeyValue("Service Fee (Incl. Tax)", srcChargeAmountFormatted),
                        null,
                        null,
                        TransactionKeyValue("Total Amount", amountWithWHTFormatted)
                    )
                    if (java.lang.Boolean.parseBoolean(transaction.internationaltransactionflag)) {
                        if (transaction.acquiringCurrency != "PKR") {
                            paymentAmountDetails = AmountDetails(
                                TransactionKeyValue(
                                    "Transaction Amount",
                                    transaction.acquiringAmountFormattedWithCurrency
                                ),
                                null,
                                TransactionKeyValue("Exchange Rate", exchangeRateFormatted),
                                TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted),
                                null,
                                TransactionKeyValue("Total Amount", amountWithWHTFormatted)
                            )
                        } else {
                            paymentAmountDetails = AmountDetails(
                                TransactionKeyValue(
                                    "Transaction Amount",
                                    transaction.acquiringAmountFormattedWithCurrency
                                ),
                                null,
                                null,
                                TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted),
                                null,
                                TransactionKeyValue("Total Amount", amountWithWHTFormatted)
                            )
                            if (transaction.fxSettlementCosts > 0.0) {
                                paymentAmountDetails.fxSettlementCosts = TransactionKeyValue(
                                    "FX Settlement Costs",
                                    transaction.fxSettlementCostsFormatted
                                )
                            }
                        }
                    }
                    // Reads and parses app_data from preferences again on each use. Its PAN and
                    // PIN entry-mode tables are passed to the transaction to describe how the card
                    // was entered. A missing preference passes two nulls.
                    val appData = readAppData()
                    // A missing acquiring bank or merchant category is shown as "-" rather than
                    // left blank. The merchant UIC is passed through as-is.
                    transactionDetails = TransactionDetailsScreenData(
                        if (transaction.type == "ECommerceReversal") "Reversed to" else "Paid with",
                        paymentInfo,
                        paymentAmountDetails,
                        mutableListOf(
                            TransactionKeyValue("Card", transaction.maskedCardNumber),
                            TransactionKeyValue(
                                "Type of Transaction",
                                transaction.getPosEntryModeDescription(
                                    appData?.posPanEntryMode,
                                    appData?.posPinEntryMode
                                )
                            ),
                            TransactionKeyValue("Acquiring Bank", bankData?.bankName ?: "-"),
                            TransactionKeyValue("Merchant Category", transaction.merchantcategorycode ?: "-"),
                            TransactionKeyValue("Merchant Details", transaction.terminalLocNormalized),
                            TransactionKeyValue("Merchant UIC", transaction.merchantId)
                        )
                    )
                }
                "WithHoldingTax" -> return TransactionType.AdvanceTax().apply {
                    // Advance tax rows are always outbound. The third line shows the card that was
                    // charged, and the subtitle shows the merchant location.
                    name = bankData?.bankName
                    isInBound = false
                    transactionDate = transactionDateFormatted
                    amount = "- $amountWithWHTFormatted"
                    firstLine = "Advance Tax"
                    subTitle = transaction.terminalLocNormalized
                    logo = Logo.RES(R.drawable.ic_advance_tax)
                    thirdLine = transaction.maskedCardNumber
                    thirdIconResId = R.drawable.ic_transactions_debit_card
                    // Unlike card reversals, which cite originalstan, the tax row cites
                    // originaltransactionid as its reference.
                    val taxInfo = TransactionBasicInfo(
                        TransactionKeyValue("Reference Transaction ID", transaction.originaltransactionid),
                        null,
                        null,
                        TransactionKeyValue("Transaction ID", transaction.transactionId),
                        TransactionKeyValue("Transaction Time", transactionDateFormatted)
                    )
                    // Only three constructor arguments are passed here: tax charged from the bare
                    // amount, an empty slot, and the tax rate. This block does not use the
                    // flag-dependent total.
                    val taxAmountDetails = AmountDetails(
                        TransactionKeyValue("Tax Charged", amountFormatted),
                        null,
                        TransactionKeyValue("Tax Rate", transaction.withholdingTaxPercentageFormatted)
                    )
                    // Details show the card, the formatted amount of the original transaction the
                    // tax was charged on, and the merchant location.
                    transactionDetails = TransactionDetailsScreenData(
                        "Paid with",
                        taxInfo,
                        taxAmountDetails,
                        mutableListOf(
                            TransactionKeyValue("Card", transaction.maskedCardNumber),
                            TransactionKeyValue("Original Transaction", transaction.originalTxnAmountFormatted),
                            TransactionKeyValue("Merchant Details", transaction.terminalLocNormalized)
                        )
                    )
                }
                "DebitCardRequest",
                "DebitCardRequestTransaction" -> return TransactionType.RequestDebitCard().apply {
                    isInBound = false
                    transactionDate = transactionDateFormatted
                    // The sign depends on amountWithCharges, while the displayed text is the
                    // flag-dependent total. For example, 250.0 shows "- " before the total, and
                    // 0.0 or a negative value shows the total with no sign.
                    amount = if (transaction.amountWithCharges > 0.0) {
                        "- $amountWithWHTFormatted"
                    } else {
                        amountWithWHTFormatted
                    }
                    // Debit card fee rows use a fixed name, title, subtitle and logo, whatever
                    // bank or merchant the transaction carries.
                    name = "Acme"
                    firstLine = "Acme Charges"
                    subTitle = "New Debit Card"
                    logo = Logo.URL(ServiceGenerator.host("https://middleware-fwd.acme.example/images/acme.png"))
                    amountDetails.principalAmount?.key = "Amount Paid"
                    // The details screen gets an empty extra-details list, so only the identifier
                    // and amount blocks show.
                    transactionDetails = TransactionDetailsScreenData(
                        "Paid with",
                        basicInfo,
                        amountDetails,
                        ArrayList()
                    )
                }
                "OneLinkBillerTransaction",
                "OneLinkBillerCoreTransaction",
                "OneLinkBillPayment" -> {
                    // Within the 1LINK group, "TOPUP" and "BUS_TICKET" return their own row types.
                    // Every other nortenixType, including null, reaches the merchant row built
                    // further down.
                    val nortenixType = transactionMainModel.nortenixType
                    // Top-up rows join the operator branch and the mobile number into the
                    // subtitle, for example "Net - 5551234". The logo is keyed by
                    // oneLinkMerchantId, while the bus and generic 1LINK rows below key it by
                    // branchId.
                    if (nortenixType == "TOPUP") {
                        return TransactionType.MobileTopUp().apply {
                            name = transaction.merchantName
                            isInBound = false
                            transactionDate = transactionDateFormatted
                            amount = "- $amountWithWHTFormatted"
                            firstLine = "Mobile Top Up"
                            subTitle = "${paymentMetaData?.branchName} - ${paymentMetaData?.consumerNo}"
                            logo = Logo.URL("$MERCHANT_LOGO_URL${paymentMetaData?.oneLinkMerchantId}.png")
                            // Core transactions were paid from a linked bank account, so the third
                            // line shows the bank's short name and masked account. A null bank
                            // prints as "null xxxx1234". Other types clear the third line and set
                            // the icon to 0, which is not a valid Android resource id.
                            if (transaction.type == "OneLinkBillerCoreTransaction") {
                                thirdLine = "${bankData?.shortName} xxxx$accountNumberLast4Digits"
                                thirdIconResId = R.drawable.ic_select_banking_app
                            } else {
                                thirdLine = null
                                thirdIconResId = 0
                            }
                            // The top-up identifier block starts with the mobile number. The
                            // details are then built with only three arguments, so no
                            // extra-details list is passed.
                            val topUpInfo = TransactionBasicInfo(
                                TransactionKeyValue("Mobile Number", paymentMetaData?.consumerNo),
                                null,
                                null,
                                TransactionKeyValue("Transaction ID", transaction.transactionId),
                                TransactionKeyValue("Transaction Time", transactionDateFormatted)
                            )
                            amountDetails.principalAmount?.key = "Amount Paid"
                            transactionDetails = TransactionDetailsScreenData(
                                "Paid with",
                                topUpInfo,
                                amountDetails
                            )
                        }
                    }
                    // This is reached only when nortenixType is not "TOPUP", because that case has
                    // already returned.
                    if (nortenixType == "BUS_TICKET") {
                        // Bus tickets prefer the bus service name and its logo URL. A null or
                        // blank logo URL falls back to the merchant logo for branchId, and a null
                        // service name falls back to merchantName.
                        return TransactionType.BusTicket().apply {
                            isInBound = false
                            transactionDate = transactionDateFormatted
                            amount = "- $amountWithWHTFormatted"
                            name = transaction.merchantName
                            firstLine = "Bus Ticket"
                            subTitle = paymentMetaData?.busServiceName ?: transaction.merchantName
                            logo = if (paymentMetaData?.busServiceLogoUrl.isNullOrBlank()) {
                                Logo.URL("$MERCHANT_LOGO_URL${paymentMetaData?.branchId}.png")
                            } else {
                                Logo.URL(paymentMetaData?.busServiceLogoUrl)
                            }
                            // The same core or non-core third-line rule as top-ups: core payments
                            // show the linked bank and masked account, and the others clear the
                            // line.
                            if (transaction.type == "OneLinkBillerCoreTransaction") {
                                thirdLine = "${bankData?.shortName} xxxx$accountNumberLast4Digits"
                                thirdIconResId = R.drawable.ic_select_banking_app
                            } else {
                                thirdLine = null
                                thirdIconResId = 0
                            }
                            amountDetails.principalAmount?.key = "Amount Paid"
                            transactionDetails = TransactionDetailsScreenData(
                                "Paid with",
                                basicInfo,
                                amountDetails,
                                mutableListOf(
                                    TransactionKeyValue("Source Acc. Title", transaction.sourceName),
                                    TransactionKeyValue("Destination Acc. Title", paymentMetaData?.branchName),
                                    TransactionKeyValue("Ref. Number", transaction.referenceNo)
                                )
                            )
                        }
                    }
                    // Generic 1LINK bill row for any other nortenixType. The consumer name comes
                    // from the oneLinkBill metadata, and referenceNo is shown as the consumer
                    // number. It is declared with var so the reversal block can replace it.
                    var merchantInfo = TransactionBasicInfo(
                        TransactionKeyValue("Consumer Name", paymentMetaData?.oneLinkBill?.billCustomerName),
                        TransactionKeyValue("Consumer Number", transaction.referenceNo),
                        null,
                        TransactionKeyValue("Transaction ID", transaction.transactionId),
                        TransactionKeyValue("Transaction Time", transactionDateFormatted)
                    )
                    return TransactionType.Merchant(transaction.merchantId, transaction.merchantName).apply {
                        isInBound = false
                        transactionDate = transactionDateFormatted
                        amount = "- $amountWithWHTFormatted"
                        name = transaction.merchantName
                        firstLine = paymentMetaData?.branchName
                        // The subtitle is the display ID from the metadata, or fixed "1LINK
                        // Transaction" text when it is missing.
                        subTitle = paymentMetaData?.oneLinkMerchantNorteNixIdForDisplay ?: "1LINK Transaction"
                        logo = if (paymentMetaData?.busServiceLogoUrl.isNullOrBlank()) {
                            Logo.URL("$MERCHANT_LOGO_URL${paymentMetaData?.branchId}.png")
                        } else {
                            Logo.URL(paymentMetaData?.busServiceLogoUrl)
                        }
                        amountDetails.principalAmount?.key = "Amount Paid"
                        var otherDetails: MutableList<TransactionKeyValue>
                        // Linked-account (core) payments list the account title, bank, account
                        // number and destination. Other 1LINK payments list only the source and
                        // destination titles.
                        if (transaction.type == "OneLinkBillerCoreTransaction") {
                            thirdLine = "${bankData?.shortName} xxxx$accountNumberLast4Digits"
                            thirdIconResId = R.drawable.ic_select_banking_app
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Linked Acc. Title", transaction.sourceName),
                                TransactionKeyValue("Bank Name", bankData?.bankName),
                                TransactionKeyValue("Linked Acc. Number", transaction.accountNumber),
                                TransactionKeyValue("Destination Acc. Title", paymentMetaData?.branchName)
                            )
                        } else {
                            thirdLine = null
                            thirdIconResId = 0
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Source Acc. Title", transaction.sourceName),
                                TransactionKeyValue("Destination Acc. Title", paymentMetaData?.branchName)
                            )
                        }
                        if (transaction.type == "MerchantReversalTransaction" ||
                            transaction.type == "ReversalTransaction"
                        ) {
                            transaction.isReversal = true
                            isInBound = true
                            amount = "+ $amountWithWHTFormatted"
                            merchantInfo = TransactionBasicInfo(
                                TransactionKeyValue("Consumer Name", paymentMetaData?.consumerName),
                                TransactionKeyValue("Consumer Number", transaction.referenceNo),
                                TransactionKeyValue("Reference Transaction ID", transaction.originaltransactionid),
                                TransactionKeyValue("Reversal Transaction ID", transaction.transactionId),
                                TransactionKeyValue("Transaction Time", transactionDateFormatted)
                            )
                            firstLine = paymentMetaData?.branchName ?: transaction.merchantName
                            subTitle = "Reversal"
                            otherDetails = if (transaction.originalapi == "OneLinkBillerCoreTransaction") {
                                mutableListOf(
                                    TransactionKeyValue("Linked Acc. Title", transaction.sourceName),
                                    TransactionKeyValue("Bank Name", bankData?.bankName),
                                    TransactionKeyValue("Linked Acc. Number", transaction.accountNumber)
                                )
                            } else {
                                mutableListOf(TransactionKeyValue("Source Acc. Title", transaction.sourceName))
                            }
                        }
                        transactionDetails = TransactionDetailsScreenData(
                            "Paid with",
                            merchantInfo,
                            amountDetails,
                            otherDetails
                        )
                    }
                }
                "IBFT" -> return TransactionType.IBFT(transaction.bankCode).apply {
                    // Outgoing transfers use IBFTIn's subtitle and logo rule: the bank logo URL
                    // and bank name appear only when a bank matched, and otherwise only the masked
                    // account shows.
                    name = bankData?.bankName
                    isInBound = false
                    transactionDate = transactionDateFormatted
                    amount = "- $amountWithWHTFormatted"
                    firstLine = "Outgoing Fund Transfer"
                    logo = Logo.RES(R.drawable.ic_ibft_out_with_circle)
                    subTitle = if (bankData != null && TransactionTypeHelper.bankData != null) {
                        logo = Logo.URL(bankData.absoluteLogoUrl)
                        "${bankData.bankName} xxxx$accountNumberLast4Digits"
                    } else {
                        "xxxx$accountNumberLast4Digits"
                    }
                    thirdLine = "IBFT Out"
                    thirdIconResId = R.drawable.ic_transactions_ibft_out
                    amountDetails.principalAmount?.key = "Amount Sent"
                    // The destination title comes from paymentMetaData.accountAlias, not from the
                    // transaction. The source title is the trimmed sourceName.
                    transactionDetails = TransactionDetailsScreenData(
                        "Sent with",
                        basicInfo,
                        amountDetails,
                        mutableListOf(
                            TransactionKeyValue(
                                "Destination Acc. Title",
                                paymentMetaData?.accountAlias?.trim()?.toString()
                            ),
                            TransactionKeyValue("Destination Bank", bankData?.bankName),
                            TransactionKeyValue("Destination Acc. Number", transaction.accountNumber),
                            TransactionKeyValue(
                                "Source Acc. Title",
                                transaction.sourceName?.trim()?.toString()
                            )
                        )
                    )
                }
                "CashDeposit" -> return TransactionType.CashDeposit(
                    transaction.bankCode, transaction.branchName, transaction.acctAlias
                ).apply {
                    // Cash deposits are always inbound. The subtitle is the transaction's own
                    // branch name, and the logo is the matched bank's URL, or a URL of null when
                    // no bank matched.
                    isInBound = true
                    transactionDate = transactionDateFormatted
                    amount = "+ $amountWithWHTFormatted"
                    name = bankData?.bankName
                    firstLine = "Cash Deposit"
                    subTitle = transaction.branchName
                    logo = Logo.URL(bankData?.absoluteLogoUrl)
                    thirdLine = null
                    amountDetails.principalAmount?.key = "Amount Received"
                    // Keeps the serviceFee entry's key and swaps its value for
                    // destChargeAmountFormatted. The 1Bill load branch makes the same swap. When
                    // serviceFee is null the safe call skips the write.
                    amountDetails.serviceFee?.value = transaction.destChargeAmountFormatted
                    transactionDetails = TransactionDetailsScreenData(
                        "Received on",
                        basicInfo,
                        amountDetails,
                        mutableListOf(
                            TransactionKeyValue("Bank Name", bankData?.bankName),
                            TransactionKeyValue("Branch Name", transaction.branchName),
                            TransactionKeyValue("Depositor's Name", transaction.sourceName),
                            TransactionKeyValue("Deposit Slip Number", transaction.depositslipnumber)
                        )
                    )
                }
                "VISARefundTransaction" -> return TransactionType.VisaRefund().apply {
                    // VISA refunds are inbound rows named after the merchant, with a fixed refund
                    // icon and subtitle.
                    isInBound = true
                    transactionDate = transactionDateFormatted
                    amount = "+ $amountWithWHTFormatted"
                    firstLine = transaction.merchantName
                    subTitle = "Refund"
                    logo = Logo.RES(R.drawable.ic_visa_refund)
                    // The refund identifier block has only three entries: the original
                    // transaction's date, the refund ID and the refund time.
                    val refundInfo = TransactionBasicInfo(
                        TransactionKeyValue(
                            "Reference Transaction Date",
                            transaction.originalTransactionDateFormatted
                        ),
                        TransactionKeyValue("Refund Transaction ID", transaction.transactionId),
                        TransactionKeyValue("Refund Transaction Time", transactionDateFormatted)
                    )
                    // Only the sixth slot is filled, so the amount block shows just the total
                    // refunded, which is the flag-dependent total.
                    val refundAmountDetails = AmountDetails(
                        null,
                        null,
                        null,
                        null,
                        null,
                        TransactionKeyValue("Total Amount Refunded", amountWithWHTFormatted)
                    )
                    transactionDetails = TransactionDetailsScreenData(
                        "Refunded to",
                        refundInfo,
                        refundAmountDetails,
                        mutableListOf(
                            TransactionKeyValue("Card", transaction.maskedCardNumber),
                            TransactionKeyValue("Merchant Category", transaction.merchantcategorycode),
                            TransactionKeyValue("Merchant Details", transaction.merchantName)
                        )
                    )
                }
                "DisputeRefundTransaction" -> return TransactionType.DisputeRefundTransaction().apply {
                    // The printed sign follows transaction.isInBound: + when it is true and -
                    // otherwise. The row's own isInBound is set to true just below.
                    val sign = if (transaction.isInBound) "+" else "-"
                    name = bankData?.bankName
                    isInBound = true
                    transactionDate = transactionDateFormatted
                    transaction.isReversal = true
                    amount = "$sign $amountWithWHTFormatted"
                    firstLine = transaction.terminalLocNormalized
                    // Only "partial" gives Partial Refund. Any other value, null included, reads
                    // Full Refund.
                    subTitle = if (transaction.refundtyp == "partial") "Partial Refund" else "Full Refund"
                    // Refund identifier block: original transaction ID, refund ID, time and
                    // dispute ticket. It is a var because the TOPUP cases below replace it with a
                    // version that starts with the mobile number.
                    var refundInfo = TransactionBasicInfo(
                        TransactionKeyValue("Reference Transaction ID", transaction.originaltransactionid),
                        TransactionKeyValue("Refund Transaction ID", transaction.transactionId),
                        TransactionKeyValue("Transaction Time", transactionDateFormatted),
                        TransactionKeyValue("Dispute ID", transaction.npticket)
                    )
                    // Partial layout by default: the original amount paid, an empty slot, then the
                    // amount refunded. Only refundtyp "full" switches to a single refunded entry,
                    // and the card cases below may rebuild it again.
                    var refundAmountDetails = AmountDetails(
                        TransactionKeyValue("Amount Paid", transaction.origAmountFormatted),
                        null,
                        TransactionKeyValue("Amount Refunded", amountWithWHTFormatted)
                    )
                    if (transaction.refundtyp == "full") {
                        refundAmountDetails = AmountDetails(
                            TransactionKeyValue("Amount Refunded", amountWithWHTFormatted)
                        )
                    }
                    // App data is parsed up front because three originalapi cases need its
                    // entry-mode tables for the Type of Transaction line.
                    val appData = readAppData()
                    var otherDetails: MutableList<TransactionKeyValue> = ArrayList()
                    // originalapi names the type of the payment being refunded. Each case restyles
                    // the row like that payment's own branch (first line, logo, third line) and
                    // picks the extra details. An unlisted originalapi sets no logo here and
                    // leaves the extra-details list empty.
                    when (transaction.originalapi) {
                        "MerchantBillerCoreTransaction",
                        "MerchantRetailCoreTransaction" -> {
                            firstLine = paymentMetaData?.branchName ?: transaction.merchantName
                            thirdLine = "${bankData?.shortName} xxxx$accountNumberLast4Digits"
                            thirdIconResId = R.drawable.ic_select_banking_app
                            // Refunds of merchant payments use the merchant logo URL whenever
                            // merchantId is set, and the bundled POS icon otherwise.
                            logo = if (transaction.merchantId != null) {
                                Logo.URL("$MERCHANT_LOGO_URL${paymentMetaData?.branchId}.png")
                            } else {
                                Logo.RES(R.drawable.ic_pos_transaction)
                            }
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Linked Acc. Title", transaction.sourceName),
                                TransactionKeyValue("Bank Name", bankData?.bankName),
                                TransactionKeyValue("Linked Acc. Number", transaction.accountNumber)
                            )
                        }
                        "WalletTransaction" -> {
                            // Wallet refunds show the recipient as first line and name, and reuse
                            // the gift envelope, bill split and chip-in third lines from the
                            // WalletTransaction branch.
                            firstLine = transaction.destinationName
                            name = transaction.destinationName
                            when (transactionMainModel.nortenixType) {
                                "WALLET_TO_WALLET_GIFT_ENVELOPE" -> {
                                    thirdLine = "Gift Envelope"
                                    thirdIconResId = R.drawable.ic_transaction_gift_envelope_icon
                                }
                                "WALLET_TO_WALLET_BILL_SPLIT" -> {
                                    thirdLine = "Bill Split"
                                    thirdIconResId = R.drawable.ic_transaction_bill_split_icon
                                }
                                "WALLET_TO_WALLET_CHIP_IN" -> {
                                    thirdLine = "Chip In"
                                    thirdIconResId = R.drawable.ic_transaction_chip_in_icon
                                }
                            }
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Source Acc. Title", transaction.sourceName),
                                TransactionKeyValue("Destination Acc. Title", transaction.destinationName)
                            )
                        }
                        "MerchantRetailTransaction",
                        "MerchantBillerTransaction",
                        "OneLinkBillerTransaction",
                        "OneLinkBillPayment" -> {
                            firstLine = paymentMetaData?.branchName ?: transaction.merchantName
                            logo = if (transaction.merchantId != null) {
                                Logo.URL("$MERCHANT_LOGO_URL${paymentMetaData?.branchId}.png")
                            } else {
                                Logo.RES(R.drawable.ic_pos_transaction)
                            }
                            // Top-up refunds put "branch - number" in the first line and use an
                            // identifier block that starts with the mobile number and ends with
                            // the dispute ID. Their extra details stay empty. Other bill refunds
                            // list only the source title.
                            if (transactionMainModel.nortenixType == "TOPUP") {
                                firstLine = "${paymentMetaData?.branchName} - ${paymentMetaData?.consumerNo}"
                                refundInfo = TransactionBasicInfo(
                                    TransactionKeyValue("Mobile Number", paymentMetaData?.consumerNo),
                                    TransactionKeyValue(
                                        "Reference Transaction ID",
                                        transaction.originaltransactionid
                                    ),
                                    TransactionKeyValue("Refund Transaction ID", transaction.transactionId),
                                    TransactionKeyValue("Transaction Time", transactionDateFormatted),
                                    TransactionKeyValue("Dispute ID", transaction.npticket)
                                )
                            } else {
                                otherDetails = mutableListOf(
                                    TransactionKeyValue("Source Acc. Title", transaction.sourceName)
                                )
                            }
                        }
                        "ECommerce",
                        "MOTO" -> {
                            firstLine = transaction.terminalLocNormalized
                            logo = Logo.RES(R.drawable.ic_online_transaction)
                            thirdLine = transaction.maskedCardNumber
                            thirdIconResId = R.drawable.ic_transactions_debit_card
                            // Keeps tranxBasicInfo1's key and replaces its value with
                            // originalstan, the reference that card payments carry, instead of
                            // originaltransactionid.
                            refundInfo.tranxBasicInfo1?.value = transaction.originalstan
                            // International card refunds rebuild the amounts. The first entry is
                            // labelled "Amount Paid" only for partial refunds and gets a null key
                            // otherwise. The refunded acquiring amount comes next. The exchange
                            // rate appears only for a non-PKR or null currency, and withholding
                            // tax appears in both layouts.
                            if (java.lang.Boolean.parseBoolean(transaction.internationaltransactionflag)) {
                                if (transaction.acquiringCurrency != "PKR") {
                                    refundAmountDetails = AmountDetails(
                                        TransactionKeyValue(
                                            if (transaction.refundtyp == "partial") "Amount Paid" else null,
                                            transaction.origAmountFormatted
                                        ),
                                        TransactionKeyValue(
                                            "Amount Refunded",
                                            transaction.acquiringAmountFormattedWithCurrency
                                        ),
                                        TransactionKeyValue("Exchange Rate", exchangeRateFormatted),
                                        TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted),
                                        null,
                                        TransactionKeyValue("Total Amount Refunded", amountWithWHTFormatted)
                                    )
                                } else {
                                    refundAmountDetails = AmountDetails(
                                        TransactionKeyValue(
                                            if (transaction.refundtyp == "partial") "Amount Paid" else null,
                                            transaction.origAmountFormatted
                                        ),
                                        TransactionKeyValue(
                                            "Amount Refunded",
                                            transaction.acquiringAmountFormattedWithCurrency
                                        ),
                                        null,
                                        TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted),
                                        null,
                                        TransactionKeyValue("Total Amount Refunded", amountWithWHTFormatted)
                                    )
                                }
                            }
                            // The details match the online-payment branch, including "-" for a
                            // missing acquiring bank or merchant category.
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Card", transaction.maskedCardNumber),
                                TransactionKeyValue(
                                    "Type of Transaction",
                                    transaction.getPosEntryModeDescription(
                                        appData?.posPanEntryMode,
                                        appData?.posPinEntryMode
                                    )
                                ),
                                TransactionKeyValue("Acquiring Bank", bankData?.bankName ?: "-"),
                                TransactionKeyValue("Merchant Category", transaction.merchantcategorycode ?: "-"),
                                TransactionKeyValue("Merchant Details", transaction.terminalLocNormalized),
                                TransactionKeyValue("Merchant UIC", transaction.merchantId)
                            )
                        }
                        "CNICBasedCashWithdrawal" -> {
                            // Biometric withdrawal refunds use the withdrawal title and icon and
                            // list the bank name and ATM location.
                            firstLine = "Biometric Withdrawal"
                            logo = Logo.RES(R.drawable.ic_biometricwithdrawal)
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Bank Name", bankData?.bankName),
                                TransactionKeyValue("ATM Location", transaction.terminalLocNormalized)
                            )
                        }
                        "IBFT" -> {
                            // IBFT refunds take the outgoing transfer title and icon, but their
                            // details list the source title, bank and account.
                            firstLine = "Outgoing Fund Transfer"
                            logo = Logo.RES(R.drawable.ic_ibft_out_with_circle)
                            otherDetails = mutableListOf(
                                TransactionKeyValue(
                                    "Source Acc. Title",
                                    transaction.sourceName?.trim()?.toString()
                                ),
                                TransactionKeyValue("Source Bank", bankData?.bankName),
                                TransactionKeyValue("Source Acc. Number", transaction.accountNumber)
                            )
                        }
                        "OneLinkBillerCoreTransaction" -> {
                            firstLine = paymentMetaData?.branchName ?: transaction.merchantName
                            logo = if (transaction.merchantId != null) {
                                Logo.URL("$MERCHANT_LOGO_URL${paymentMetaData?.branchId}.png")
                            } else {
                                Logo.RES(R.drawable.ic_pos_transaction)
                            }
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Linked Acc. Title", transaction.sourceName),
                                TransactionKeyValue("Bank Name", bankData?.bankName),
                                TransactionKeyValue("Linked Acc. Number", transaction.accountNumber)
                            )
                            // Core 1LINK top-up refunds get the top-up first line and identifier
                            // block and rename refundAmountDetails' principal entry to Amount
                            // Refunded. They keep the linked-account details listed above.
                            if (transactionMainModel.nortenixType == "TOPUP") {
                                firstLine = "${paymentMetaData?.branchName} - ${paymentMetaData?.consumerNo}"
                                refundInfo = TransactionBasicInfo(
                                    TransactionKeyValue("Mobile Number", paymentMetaData?.consumerNo),
                                    TransactionKeyValue(
                                        "Reference Transaction ID",
                                        transaction.originaltransactionid
                                    ),
                                    TransactionKeyValue("Refund Transaction ID", transaction.transactionId),
                                    TransactionKeyValue("Transaction Time", transactionDateFormatted),
                                    TransactionKeyValue("Dispute ID", transaction.npticket)
                                )
                                refundAmountDetails.principalAmount?.key = "Amount Refunded"
                            }
                        }
                        "CashWithDrawal" -> {
                            firstLine = "Cash Withdrawal"
                            logo = Logo.RES(R.drawable.ic_atm_withdrawal)
                            thirdLine = transaction.maskedCardNumber
                            thirdIconResId = R.drawable.ic_transactions_debit_card
                            refundInfo.tranxBasicInfo1?.value = transaction.originalstan
                            // ATM refunds follow the same international rebuild but never include
                            // withholding tax. Their PKR layout therefore has neither a rate nor a
                            // tax line.
                            if (java.lang.Boolean.parseBoolean(transaction.internationaltransactionflag)) {
                                if (transaction.acquiringCurrency != "PKR") {
                                    refundAmountDetails = AmountDetails(
                                        TransactionKeyValue(
                                            if (transaction.refundtyp == "partial") "Amount Paid" else null,
                                            transaction.origAmountFormatted
                                        ),
                                        TransactionKeyValue(
                                            "Amount Refunded",
                                            transaction.acquiringAmountFormattedWithCurrency
                                        ),
                                        TransactionKeyValue("Exchange Rate", exchangeRateFormatted),
                                        null,
                                        null,
                                        TransactionKeyValue("Total Amount Refunded", amountWithWHTFormatted)
                                    )
                                } else {
                                    refundAmountDetails = AmountDetails(
                                        TransactionKeyValue(
                                            if (transaction.refundtyp == "partial") "Amount Paid" else null,
                                            transaction.origAmountFormatted
                                        ),
                                        TransactionKeyValue(
                                            "Amount Refunded",
                                            transaction.acquiringAmountFormattedWithCurrency
                                        ),
                                        null,
                                        null,
                                        null,
                                        TransactionKeyValue("Total Amount Refunded", amountWithWHTFormatted)
                                    )
                                }
                            }
                            // Card, bank name and ATM location, the same as the ATM withdrawal
                            // branch.
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Card", transaction.maskedCardNumber),
                                TransactionKeyValue("Bank Name", bankData?.bankName),
                                TransactionKeyValue("ATM Location", transaction.terminalLocNormalized)
                            )
                        }
                        "Purchase",
                        "PreAuthorization" -> {
                            // POS refunds match the online-payment refund case, but use the local
                            // POS icon. Withholding tax appears in both international layouts.
                            firstLine = transaction.terminalLocNormalized
                            logo = Logo.RES(R.drawable.ic_pos_local)
                            thirdLine = transaction.maskedCardNumber
                            thirdIconResId = R.drawable.ic_transactions_debit_card
                            refundInfo.tranxBasicInfo1?.value = transaction.originalstan
                            if (java.lang.Boolean.parseBoolean(transaction.internationaltransactionflag)) {
                                if (transaction.acquiringCurrency != "PKR") {
                                    refundAmountDetails = AmountDetails(
                                        TransactionKeyValue(
                                            if (transaction.refundtyp == "partial") "Amount Paid" else null,
                                            transaction.origAmountFormatted
                                        ),
                                        TransactionKeyValue(
                                            "Amount Refunded",
                                            transaction.acquiringAmountFormattedWithCurrency
                                        ),
                                        TransactionKeyValue("Exchange Rate", exchangeRateFormatted),
                                        TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted),
                                        null,
                                        TransactionKeyValue("Total Amount Refunded", amountWithWHTFormatted)
                                    )
                                } else {
                                    refundAmountDetails = AmountDetails(
                                        TransactionKeyValue(
                                            if (transaction.refundtyp == "partial") "Amount Paid" else null,
                                            transaction.origAmountFormatted
                                        ),
                                        TransactionKeyValue(
                                            "Amount Refunded",
                                            transaction.acquiringAmountFormattedWithCurrency
                                        ),
                                        null,
                                        TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted),
                                        null,
                                        TransactionKeyValue("Total Amount Refunded", amountWithWHTFormatted)
                                    )
                                }
                            }
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Card", transaction.maskedCardNumber),
                                TransactionKeyValue(
                                    "Type of Transaction",
                                    transaction.getPosEntryModeDescription(
                                        appData?.posPanEntryMode,
                                        appData?.posPinEntryMode
                                    )
                                ),
                                TransactionKeyValue("Acquiring Bank", bankData?.bankName ?: "-"),
                                TransactionKeyValue("Merchant Category", transaction.merchantcategorycode ?: "-"),
                                TransactionKeyValue("Merchant Details", transaction.terminalLocNormalized),
                                TransactionKeyValue("Merchant UIC", transaction.merchantId)
                            )
                        }
                    }
                    // All dispute refunds share the Refunded to heading, whichever originalapi
                    // case ran.
                    transactionDetails = TransactionDetailsScreenData(
                        "Refunded to",
                        refundInfo,
                        refundAmountDetails,
                        otherDetails
                    )
                }
                "OnelinkTopupBillPayment" -> return TransactionType.OneLinkWalletLoad(transaction.bankCode).apply {
                    // Wallet loads through 1Bill are inbound, show the bank name as subtitle and
                    // use a fixed load icon.
                    name = bankData?.bankName
                    isInBound = true
                    transactionDate = transactionDateFormatted
                    amount = "+ $amountWithWHTFormatted"
                    firstLine = "Load through 1Bill"
                    subTitle = bankData?.bankName
                    logo = Logo.RES(R.drawable.ic_transactions_load)
                    thirdLine = null
                    amountDetails.principalAmount?.key = "Amount Received"
                    // The same swap as cash deposits: the fee entry keeps its label but shows the
                    // destination-side charge.
                    amountDetails.serviceFee?.value = transaction.destChargeAmountFormatted
                    transactionDetails = TransactionDetailsScreenData(
                        "Received on",
                        basicInfo,
                        amountDetails,
                        mutableListOf(
                            TransactionKeyValue("Bank Name", bankData?.bankName),
                            TransactionKeyValue("Destination Acc. Title", transaction.destinationName)
                        )
                    )
                }
                "BalanceInquiry" -> return TransactionType.BalanceInquiry().apply {
                    // Balance inquiries are charged to the card, so they are outbound rows with
                    // the card number as third line and the terminal location as subtitle.
                    name = bankData?.bankName
                    isInBound = false
                    transactionDate = transactionDateFormatted
                    amount = "- $amountWithWHTFormatted"
                    firstLine = "Balance Inquiry"
                    subTitle = transaction.terminalLocNormalized
                    logo = Logo.RES(R.drawable.ic_cashwithdrawal)
                    thirdLine = transaction.maskedCardNumber
                    thirdIconResId = R.drawable.ic_transactions_debit_card
                    // Lines are added to the shared amount block rather than replacing it.
                    // International inquiries add withholding tax, and FX settlement costs are
                    // added only when the currency is exactly "PKR" and the costs are above zero.
                    // For example, "PKR" with costs 1.5 adds both lines, and "USD" adds only the
                    // tax.
                    if (java.lang.Boolean.parseBoolean(transaction.internationaltransactionflag)) {
                        amountDetails.withholdingTaxAmount =
                            TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted)
                        if (transaction.acquiringCurrency == "PKR" && transaction.fxSettlementCosts > 0.0) {
                            amountDetails.fxSettlementCosts = TransactionKeyValue(
                                "FX Settlement Costs",
                                transaction.fxSettlementCostsFormatted
                            )
                        }
                    }
                    amountDetails.principalAmount?.key = "Amount Paid"
                    transactionDetails = TransactionDetailsScreenData(
                        "Checked with",
                        basicInfo,
                        amountDetails,
                        mutableListOf(
                            TransactionKeyValue("Bank Name", bankData?.bankName),
                            TransactionKeyValue(
                                "Source Acc. Title",
                                transaction.sourceName?.trim()?.toString()
                            ),
                            TransactionKeyValue("Source Acc. Number", transaction.accountNumber)
                        )
                    )
                }
                "Purchase",
                "PreAuthorization",
                "PurchaseReversal",
                "PreAuthorizationReversal" -> return TransactionType.Purchase(transaction.bankCode).apply {
                    // POS purchases, pre-authorisations and their reversals share this branch.
                    name = bankData?.bankName
                    isInBound = false
                    transactionDate = transactionDateFormatted
                    amount = "- $amountWithWHTFormatted"
                    firstLine = transaction.terminalLocNormalized
                    // "Purchase" gives POS Transaction, and every other type here gives
                    // PreAuthorization. For the two reversal types the reversal block below then
                    // overwrites the subtitle with Reversal.
                    subTitle = if (transaction.type == "Purchase") {
                        "POS Transaction"
                    } else {
                        "PreAuthorization"
                    }
                    logo = Logo.RES(R.drawable.ic_pos_local)

                    thirdLine = transaction.maskedCardNumber
                    thirdIconResId = R.drawable.ic_transactions_debit_card

                    // Replaced only for reversals, by a block that cites the original STAN as
                    // reference and labels the own ID as the reversal ID.
                    var purchaseInfo = basicInfo
                    if (transaction.type == "PurchaseReversal" ||
                        transaction.type == "PreAuthorizationReversal"
                    ) {
                        transaction.isReversal = true
                        isInBound = true
                        amount = "+ $amountWithWHTFormatted"
                        firstLine = transaction.terminalLocNormalized
                        subTitle = "Reversal"
                        purchaseInfo = TransactionBasicInfo(
                            TransactionKeyValue("Reference Transaction ID", transaction.originalstan),
                            null,
                            null,
                            TransactionKeyValue("Reversal Transaction ID", transaction.transactionId),
                            TransactionKeyValue("Transaction Time", transactionDateFormatted)
                        )
                    }

                    // The same domestic and international amount layouts as ATM withdrawals and
                    // online payments, including FX settlement costs only for PKR with a positive
                    // value.
                    var purchaseAmountDetails = AmountDetails(
                        TransactionKeyValue("Amount Paid", amountFormatted),
                        null,
                        TransactionKeyValue("Service Fee (Incl. Tax)", srcChargeAmountFormatted),
                        null,
                        null,
                        TransactionKeyValue("Total Amount", amountWithWHTFormatted)
                    )
                    if (java.lang.Boolean.parseBoolean(transaction.internationaltransactionflag)) {
                        if (transaction.acquiringCurrency != "PKR") {
                            purchaseAmountDetails = AmountDetails(
                                TransactionKeyValue(
                                    "Transaction Amount",
                                    transaction.acquiringAmountFormattedWithCurrency
                                ),
                                null,
                                TransactionKeyValue("Exchange Rate", exchangeRateFormatted),
                                TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted),
                                null,
                                TransactionKeyValue("Total Amount", amountWithWHTFormatted)
                            )
                        } else {
                            purchaseAmountDetails = AmountDetails(
                                TransactionKeyValue(
                                    "Transaction Amount",
                                    transaction.acquiringAmountFormattedWithCurrency
                                ),
                                null,
                                null,
                                TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted),
                                null,
                                TransactionKeyValue("Total Amount", amountWithWHTFormatted)
                            )
                            if (transaction.fxSettlementCosts > 0.0) {
                                purchaseAmountDetails.fxSettlementCosts = TransactionKeyValue(
                                    "FX Settlement Costs",
                                    transaction.fxSettlementCostsFormatted
                                )
                            }
                        }
                    }
                    val appData = readAppData()
                    transactionDetails = TransactionDetailsScreenData(
                        if (transaction.type == "PurchaseReversal") {
                            "Reversed to"
                        } else {
                            "Paid with"
                        },
                        purchaseInfo,
                        purchaseAmountDetails,
                        mutableListOf(
                            TransactionKeyValue("Card", transaction.maskedCardNumber),
                            TransactionKeyValue(
                                "Type of Transaction",
                                transaction.getPosEntryModeDescription(
                                    appData?.posPanEntryMode,
                                    appData?.posPinEntryMode
                                )
                            ),
                            TransactionKeyValue("Acquiring Bank", bankData?.bankName ?: "-"),
                            TransactionKeyValue("Merchant Category", transaction.merchantcategorycode ?: "-"),
                            TransactionKeyValue("Merchant Details", transaction.terminalLocNormalized),
                            TransactionKeyValue("Merchant UIC", transaction.merchantId)
                        )
                    )
                }
                "MerchantBillerCoreTransaction",
                "MerchantBillerTransaction",
                "MerchantRetailCoreTransaction",
                "MerchantRetailTransaction",
                "MerchantReversalTransaction",
                "ReversalTransaction" -> {
                    // Only these three nortenixType values get dedicated rows. Any other value,
                    // including null, falls out of this inner when to the generic merchant row
                    // below.
                    when (transactionMainModel.nortenixType) {
                        "BUS_TICKET" -> return TransactionType.BusTicket().apply {
                            isInBound = false
                            transactionDate = transactionDateFormatted
                            amount = "- $amountWithWHTFormatted"
                            name = transaction.merchantName
                            firstLine = "Bus Ticket"
                            subTitle = paymentMetaData?.busServiceName ?: transaction.merchantName
                            logo = if (paymentMetaData?.busServiceLogoUrl.isNullOrBlank()) {
                                Logo.URL("$MERCHANT_LOGO_URL${paymentMetaData?.branchId}.png")
                            } else {
                                Logo.URL(paymentMetaData?.busServiceLogoUrl)
                            }
                            // Core variants were paid from a linked bank account and show the
                            // bank's short name and masked account. The other four types clear the
                            // third line and use icon 0.
                            if (transaction.type != "MerchantRetailCoreTransaction" &&
                                transaction.type != "MerchantBillerCoreTransaction"
                            ) {
                                thirdLine = null
                                thirdIconResId = 0
                            } else {
                                thirdLine = "${bankData?.shortName} xxxx$accountNumberLast4Digits"
                                thirdIconResId = R.drawable.ic_select_banking_app
                            }
                            amountDetails.principalAmount?.key = "Amount Paid"
                            transactionDetails = TransactionDetailsScreenData(
                                "Paid with",
                                basicInfo,
                                amountDetails,
                                mutableListOf(
                                    TransactionKeyValue("Source Acc. Title", transaction.sourceName),
                                    TransactionKeyValue("Destination Acc. Title", transaction.destinationName),
                                    TransactionKeyValue("Ref. Number", transaction.referenceNo)
                                )
                            )
                        }
                        "TOPUP" -> return TransactionType.MobileTopUp().apply {
                            // The top-up extra details stay empty unless the payment is a core
                            // variant, which lists the linked account and destination.
                            var otherDetails: MutableList<TransactionKeyValue> = ArrayList()
                            name = transaction.merchantName
                            isInBound = false
                            transactionDate = transactionDateFormatted
                            amount = "- $amountWithWHTFormatted"
                            firstLine = "Mobile Top Up"
                            subTitle = "${paymentMetaData?.branchName} - ${paymentMetaData?.consumerNo}"
                            // Unlike the 1LINK top-up row, which uses oneLinkMerchantId,
                            // merchant-group top-ups take their logo from branchId.
                            logo = Logo.URL("$MERCHANT_LOGO_URL${paymentMetaData?.branchId}.png")
                            if (transaction.type != "MerchantRetailCoreTransaction" &&
                                transaction.type != "MerchantBillerCoreTransaction"
                            ) {
                                thirdLine = null
                                thirdIconResId = 0
                            } else {
                                thirdLine = "${bankData?.shortName} xxxx$accountNumberLast4Digits"
                                thirdIconResId = R.drawable.ic_select_banking_app
                                otherDetails = mutableListOf(
                                    TransactionKeyValue("Linked Acc. Title", transaction.sourceName),
                                    TransactionKeyValue("Bank Name", bankData?.bankName),
                                    TransactionKeyValue("Linked Acc. Number", transaction.accountNumber),
                                    TransactionKeyValue("Destination Acc. Title", transaction.destinationName)
                                )
                            }
                            // A var, so the reversal block can replace it with a block that adds
                            // the original transaction ID as reference.
                            var topUpInfo = TransactionBasicInfo(
                                TransactionKeyValue("Mobile Number", paymentMetaData?.consumerNo),
                                null,
                                null,
                                TransactionKeyValue("Transaction ID", transaction.transactionId),
                                TransactionKeyValue("Transaction Time", transactionDateFormatted)
                            )
                            amountDetails.principalAmount?.key = "Amount Paid"
                            // Merchant reversal types turn the top-up into an inbound reversal.
                            // International reversals also add a withholding tax line to the
                            // shared amount block. The heading below becomes Reversed to for these
                            // two types.
                            if (transaction.type == "MerchantReversalTransaction" ||
                                transaction.type == "ReversalTransaction"
                            ) {
                                transaction.isReversal = true
                                isInBound = true
                                amount = "+ $amountWithWHTFormatted"
                                firstLine = "${paymentMetaData?.branchName} - ${paymentMetaData?.consumerNo}"
                                subTitle = "Reversal"
                                topUpInfo = TransactionBasicInfo(
                                    TransactionKeyValue("Mobile Number", paymentMetaData?.consumerNo),
                                    TransactionKeyValue(
                                        "Reference Transaction ID",
                                        transaction.originaltransactionid
                                    ),
                                    TransactionKeyValue("Reversal Transaction ID", transaction.transactionId),
                                    null,
                                    TransactionKeyValue("Transaction Time", transactionDateFormatted)
                                )
                                if (java.lang.Boolean.parseBoolean(transaction.internationaltransactionflag)) {
                                    amountDetails.withholdingTaxAmount =
                                        TransactionKeyValue("Withholding Tax", withholdingTaxAmountFormatted)
                                }
                            }
                            transactionDetails = TransactionDetailsScreenData(
                                if (transaction.type != "MerchantReversalTransaction" &&
                                    transaction.type != "ReversalTransaction"
                                ) "Paid with" else "Reversed to",
                                topUpInfo,
                                amountDetails,
                                otherDetails
                            )
                        }
                        "ONLINE_RETAILER" -> return TransactionType.Merchant(
                            transaction.merchantId, transaction.merchantName
                        ).apply {
                            // Online retailer payments show fixed "Online" as the type of
                            // transaction and take the merchant category from metadata, shown as
                            // "-" when it is missing. The merchant details are the destination
                            // name.
                            isInBound = false
                            transactionDate = transactionDateFormatted
                            amount = "- $amountWithWHTFormatted"
                            name = transaction.merchantName
                            firstLine = paymentMetaData?.branchName ?: transaction.merchantName
                            subTitle = "Online Transaction"
                            // The logo choice tests merchantId, while the URL is built from
                            // paymentMetaData's branchId.
                            logo = if (transaction.merchantId != null) {
                                Logo.URL("$MERCHANT_LOGO_URL${paymentMetaData?.branchId}.png")
                            } else {
                                Logo.RES(R.drawable.ic_pos_transaction)
                            }
                            amountDetails.principalAmount?.key = "Amount Paid"
                            transactionDetails = TransactionDetailsScreenData(
                                "Paid with",
                                basicInfo,
                                amountDetails,
                                mutableListOf(
                                    TransactionKeyValue("Type of Transaction", "Online"),
                                    TransactionKeyValue(
                                        "Merchant Category",
                                        paymentMetaData?.merchantCategory ?: "-"
                                    ),
                                    TransactionKeyValue("Merchant Details", transaction.destinationName),
                                    TransactionKeyValue("Merchant UIC", transaction.merchantId)
                                )
                            )
                        }
                    }
                    // Generic merchant row for any other nortenixType, null included. Here the
                    // consumer name comes from paymentMetaData.consumerName, not from the
                    // oneLinkBill metadata used by the 1LINK row.
                    var merchantInfo = TransactionBasicInfo(
                        TransactionKeyValue("Consumer Name", paymentMetaData?.consumerName),
                        TransactionKeyValue("Consumer Number", transaction.referenceNo),
                        null,
                        TransactionKeyValue("Transaction ID", transaction.transactionId),
                        TransactionKeyValue("Transaction Time", transactionDateFormatted)
                    )
                    return TransactionType.Merchant(transaction.merchantId, transaction.merchantName).apply {
                        isInBound = false
                        transactionDate = transactionDateFormatted
                        amount = "- $amountWithWHTFormatted"
                        name = transaction.merchantName
                        firstLine = paymentMetaData?.branchName ?: transaction.merchantName
                        // The subtitle is the merchant's handle. For example, destNorteNixId
                        // "shop1" gives "shop1@acme", and a null ID gives "null@acme".
                        subTitle = "${transaction.destNorteNixId}@acme"
                        logo = if (transaction.merchantId != null) {
                            Logo.URL("$MERCHANT_LOGO_URL${paymentMetaData?.branchId}.png")
                        } else {
                            Logo.RES(R.drawable.ic_pos_transaction)
                        }
                        amountDetails.principalAmount?.key = "Amount Paid"
                        var otherDetails: MutableList<TransactionKeyValue>
                        // Non-core payments list only the source and destination titles. Core
                        // payments, made from a linked bank account, also list the bank and
                        // account number and show them in the third line.
                        if (transaction.type != "MerchantBillerCoreTransaction" &&
                            transaction.type != "MerchantRetailCoreTransaction"
                        ) {
                            thirdLine = null
                            thirdIconResId = 0
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Source Acc. Title", transaction.sourceName),
                                TransactionKeyValue("Destination Acc. Title", transaction.destinationName)
                            )
                        } else {
                            thirdLine = "${bankData?.shortName} xxxx$accountNumberLast4Digits"
                            thirdIconResId = R.drawable.ic_select_banking_app
                            otherDetails = mutableListOf(
                                TransactionKeyValue("Linked Acc. Title", transaction.sourceName),
                                TransactionKeyValue("Bank Name", bankData?.bankName),
                                TransactionKeyValue("Linked Acc. Number", transaction.accountNumber),
                                TransactionKeyValue("Destination Acc. Title", transaction.destinationName)
                            )
                        }
                        // Reversals switch to inbound with a + sign, a Reversal subtitle and an
                        // identifier block that adds the original transaction ID. Their details
                        // depend on originalapi, the type of the reversed payment: core originals
                        // list the linked account, and all others list only the source title.
                        if (transaction.type == "MerchantReversalTransaction" ||
                            transaction.type == "ReversalTransaction"
                        ) {
                            transaction.isReversal = true
                            isInBound = true
                            amount = "+ $amountWithWHTFormatted"
                            merchantInfo = TransactionBasicInfo(
                                TransactionKeyValue("Consumer Name", paymentMetaData?.consumerName),
                                TransactionKeyValue("Consumer Number", transaction.referenceNo),
                                TransactionKeyValue("Reference Transaction ID", transaction.originaltransactionid),
                                TransactionKeyValue("Reversal Transaction ID", transaction.transactionId),
                                TransactionKeyValue("Transaction Time", transactionDateFormatted)
                            )
                            firstLine = paymentMetaData?.branchName ?: transaction.merchantName
                            subTitle = "Reversal"
                            otherDetails = if (transaction.originalapi != "MerchantBillerCoreTransaction" &&
                                transaction.originalapi != "MerchantRetailCoreTransaction"
                            ) {
                                mutableListOf(TransactionKeyValue("Source Acc. Title", transaction.sourceName))
                            } else {
                                mutableListOf(
                                    TransactionKeyValue("Linked Acc. Title", transaction.sourceName),
                                    TransactionKeyValue("Bank Name", bankData?.bankName),
                                    TransactionKeyValue("Linked Acc. Number", transaction.accountNumber)
                                )
                            }
                        }
                        transactionDetails = TransactionDetailsScreenData(
                            if (transaction.type != "MerchantReversalTransaction" &&
                                transaction.type != "ReversalTransaction"
                            ) "Paid with" else "Reversed to",
                            merchantInfo,
                            amountDetails,
                            otherDetails
                        )
                    }
                }
            }
        }

        // Fallback for a null transaction, or for a type string that no label above matched.
        return generalType(
            transaction,
            transactionDateFormatted,
            basicInfo,
            amountDetails,
            amountWithWHTFormatted
        )
    }

    /**
     * Parses app_data again on each call, with no caching, unlike the bank list. Returns null when
     * the preference is missing. Malformed JSON would throw from Gson.fromJson.
     */
    private fun readAppData(): AppData? = CommonSharedPrefUtils.getInstance("app_data")
        .getString("app_data", null)?.let {
            Gson().fromJson(it, AppData::class.java)
        }

    /**
     * Fills TransactionType.GeneralType, which is referenced rather than constructed, so it is one
     * shared instance. Each fallback call overwrites the fields from the previous one, and anyone
     * still holding an earlier result sees the new values.
     */
    private fun generalType(
        transaction: Transaction?,
        transactionDateFormatted: String?,
        basicInfo: TransactionBasicInfo,
        amountDetails: AmountDetails,
        amountWithWHTFormatted: String?
    ) = TransactionType.GeneralType.apply {
        // The row is inbound only when transaction.isInBound is true. A null transaction gives "-"
        // and an outbound row.
        val symbol = if (transaction?.isInBound == true) "+" else "-"
        isInBound = transaction?.isInBound == true
        transactionDate = transactionDateFormatted
        amount = "$symbol $amountWithWHTFormatted"
        firstLine = "New Transaction Type"
        // The raw type string is shown as the subtitle, so unknown types stay identifiable. It is
        // null when there is no transaction.
        subTitle = transaction?.type
        logo = Logo.RES(R.drawable.ic_new)
        transactionDetails = TransactionDetailsScreenData(
            "New Transaction Type",
            basicInfo,
            amountDetails,
            ArrayList()
        )
    }
}

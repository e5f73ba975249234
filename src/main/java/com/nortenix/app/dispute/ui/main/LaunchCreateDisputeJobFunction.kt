/*
 * Builds the dispute ticket request from the view model's disputeType and sends it through the use
 * case for that subtype, as the suspend job createDispute runs. The when over the subtype assigns
 * serviceSubCategory, disputeDescription and a DisputeTicketParams in each branch that does not
 * throw, and yields that use case's Result<String>. The transaction branch then fills party and
 * bank fields by matching the transaction type against looked-up strings, calling getBankData on
 * disputeTransaction where a bank id or name is needed. The ticket code comes back wrapped in
 * DisputeData.CreateDisputeSuccess, and a failed or empty result is thrown for runAsyncDispute to
 * report.
 */
package com.nortenix.app.dispute.ui.main

import com.nortenix.app.dispute.data.model.DisputeTicketParams
import com.nortenix.app.dispute.ui.base.DisputeData
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.dispute.ui.model.UIServiceSubCategory
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.NorteNixThrowable
import strings.StringLookup
import timber.log.Timber

/**
 * Implements a suspend function type, so the view model can call an instance directly, as name(),
 * inside its coroutine block.
 */
class LaunchCreateDisputeJobFunction(@JvmField val model: DisputeViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // A var because each branch creates it once and then sets party fields on it after
        // construction.
        var disputeTicketParams: DisputeTicketParams
        val disputeType: UIDisputeType? = model.disputeType
        // Declared without values; Kotlin's definite-assignment check requires each branch that
        // does not throw to assign both.
        val serviceSubCategory: UIServiceSubCategory
        val disputeDescription: String
        // Passed as the second argument of CommonUtils.formatDate in the transaction, WLF and
        // other branches; the debit-card branch appends a looked-up string instead.
        val formattedDate = StringLookup.get("30")

        // A null disputeType or an unlisted subtype reaches the else branch and throws
        // NorteNixThrowable before any API call. Every branch reads serviceSubCategory and
        // disputeDescription with !!, so if either is null it throws NullPointerException before
        // sending.
        val ticketCode: Result<String> = when (disputeType) {
            is UIDisputeType.TransactionDispute -> {
                // Null when either the wrapper or its transaction is missing; the ?. calls below
                // then leave most of the matching parameters null instead of throwing.
                val transaction = disputeType.transaction?.transaction
                serviceSubCategory = disputeType.serviceSubCategory!!
                disputeDescription = disputeType.disputeDescription!!
                val transactionDate =
                    CommonUtils.formatDate(transaction?.paidDate, formattedDate)
                // Both ids fall back to 0 when missing. The amount uses totalAmount only when
                // internationaltransactionflag reads true ignoring case, so "TRUE" picks
                // totalAmount while "1", "yes" or a null flag pick amountWithCharges.
                disputeTicketParams = DisputeTicketParams(
                    transactionType = transaction?.type,
                    serviceCategoryId = disputeType.serviceCategoryId ?: 0L,
                    serviceSubCategoryId = serviceSubCategory.subCategoryId ?: 0L,
                    amount = if (transaction?.internationaltransactionflag?.toBoolean() == true) transaction!!.totalAmount.toString() else transaction?.amountWithCharges.toString(),
                    transactionDate = transactionDate,
                    nortenixTransactionId = transaction?.transactionId,
                    payerCharges = transaction?.srccharge,
                    payeeCharges = transaction?.destcharge,
                    invoiceNo = transaction?.invoiceNumber,
                    referenceNo = transaction?.referenceNumber,
                    disputeType = disputeType.disputeTypeString,
                    description = disputeDescription
                )
                // Branches are tested top to bottom and the first looked-up string equal to the
                // type wins; the branch decides which payer, payee, bank and terminal fields are
                // filled, and a type matching none falls to else.
                when (transaction?.type) {
                    StringLookup.get("47"), StringLookup.get("44"), StringLookup.get("36") -> {
                        // After transaction!! the compiler smart-casts transaction to non-null,
                        // which is why the rest of each typed branch reads it without ?.
                        disputeTicketParams.payerUUID = transaction!!.srcid
                        disputeTicketParams.payerName = transaction.payerNameForDispute
                        disputeTicketParams.payerNortenixId = transaction.payerNorteNixIDForDispute
                        disputeTicketParams.payeeUUID = transaction.merchantId
                        disputeTicketParams.payeeName = transaction.merchantName
                        disputeTicketParams.payeeNortenixId = transaction.destNorteNixId
                        // The source bank id is the raw bankCode, while the bank name comes from
                        // getBankData and stays null when that lookup returns null.
                        disputeTicketParams.sourceBankId = transaction.bankCode
                        disputeTicketParams.sourceAccountNo = transaction.acctAlias
                        val bankData = model.disputeTransaction.getBankData(transaction.bankCode)
                        disputeTicketParams.sourceBankName = bankData?.bankName
                    }

                    StringLookup.get("46") -> {
                        disputeTicketParams.payerUUID = transaction!!.srcid
                        disputeTicketParams.payerName = transaction.payerNameForDispute
                        disputeTicketParams.payerNortenixId = transaction.payerNorteNixIDForDispute
                        // The same bankCode and acctAlias fill the destination side here instead
                        // of the source, and no payee fields are set.
                        disputeTicketParams.destinationBankId = transaction.bankCode
                        disputeTicketParams.destinationAccountNo = transaction.acctAlias
                        val bankData = model.disputeTransaction.getBankData(transaction.bankCode)
                        disputeTicketParams.destinationBankName = bankData?.bankName
                    }

                    StringLookup.get("42"), StringLookup.get("38") -> {
                        // Only the payer is identified for these types.
                        disputeTicketParams.payerUUID = transaction!!.srcid
                        disputeTicketParams.payerName = transaction.payerNameForDispute
                        disputeTicketParams.payerNortenixId = transaction.payerNorteNixIDForDispute
                    }

                    StringLookup.get("45") -> {
                        disputeTicketParams.payerUUID = transaction!!.srcid
                        disputeTicketParams.payerName = transaction.payerNameForDispute
                        disputeTicketParams.payerNortenixId = transaction.payerNorteNixIDForDispute
                        // Payee data comes from the destination fields, not the merchant fields
                        // used by the neighbouring branches.
                        disputeTicketParams.payeeUUID = transaction.destid
                        disputeTicketParams.payeeName = transaction.destinationName
                        disputeTicketParams.payeeNortenixId = transaction.destNorteNixId
                    }

                    StringLookup.get("43"), StringLookup.get("41"), StringLookup.get("34"), StringLookup.get("33") -> {
                        disputeTicketParams.payerUUID = transaction!!.srcid
                        disputeTicketParams.payerName = transaction.payerNameForDispute
                        disputeTicketParams.payerNortenixId = transaction.payerNorteNixIDForDispute
                        // Same payee mapping as the first branch, but with no bank fields.
                        disputeTicketParams.payeeUUID = transaction.merchantId
                        disputeTicketParams.payeeName = transaction.merchantName
                        disputeTicketParams.payeeNortenixId = transaction.destNorteNixId
                    }

                    StringLookup.get("40"), StringLookup.get("32") -> {
                        Timber.tag(model.disputeTransaction.TAG).d(StringLookup.get("32"))
                        disputeTicketParams.payerUUID = transaction!!.srcid
                        disputeTicketParams.payerName = transaction.payerNameForDispute
                        disputeTicketParams.payerNortenixId = transaction.payerNorteNixIDForDispute
                        // Terminal id and location are added, and the destination bank id comes
                        // from the getBankData result rather than from bankCode itself.
                        disputeTicketParams.terminalId = transaction.terminalid
                        disputeTicketParams.terminalLocation = transaction.terminalloc
                        val bank = model.disputeTransaction.getBankData(transaction.bankCode)
                        disputeTicketParams.destinationBankId = bank?.id
                        disputeTicketParams.destinationBankName = bank?.bankName
                    }

                    StringLookup.get("39") -> {
                        Timber.tag(model.disputeTransaction.TAG).d(StringLookup.get("39"))
                        disputeTicketParams.payerUUID = transaction!!.srcid
                        disputeTicketParams.payerName = transaction.payerNameForDispute
                        disputeTicketParams.payerNortenixId = transaction.payerNorteNixIDForDispute
                        // The account number comes from accountNumber, not acctAlias as in the
                        // bank branches above.
                        disputeTicketParams.destinationAccountNo = transaction.accountNumber
                        val bank =
                            model.disputeTransaction.getBankData(transaction.bankCode)
                        disputeTicketParams.destinationBankId = bank?.id
                        disputeTicketParams.destinationBankName = bank?.bankName
                    }

                    StringLookup.get("37") -> {
                        Timber.tag(model.disputeTransaction.TAG).d(StringLookup.get("37"))
                        disputeTicketParams.payerUUID = transaction!!.srcid
                        disputeTicketParams.payerName = transaction.payerNameForDispute
                        disputeTicketParams.payerNortenixId = transaction.payerNorteNixIDForDispute
                        // Each payee field falls back to merchantId when its destination value is
                        // null; for example destinationName null and merchantId "M7" give
                        // payeeName "M7".
                        disputeTicketParams.payeeName = transaction.destinationName
                            ?: transaction.merchantId
                        disputeTicketParams.payeeNortenixId =
                            transaction.destNorteNixId ?: transaction.merchantId
                        disputeTicketParams.payeeUUID = transaction.destid ?: transaction.merchantId
                    }

                    StringLookup.get("35") -> {
                        disputeTicketParams.payerUUID = transaction!!.srcid
                        disputeTicketParams.payerName = transaction.payerNameForDispute
                        disputeTicketParams.payerNortenixId = transaction.payerNorteNixIDForDispute
                        disputeTicketParams.terminalId = transaction.terminalid
                        disputeTicketParams.terminalLocation = transaction.terminalloc
                        // bankCode is used directly as the destination bank id with no lookup, and
                        // the payee name comes from branchName.
                        disputeTicketParams.destinationBankId = transaction.bankCode
                        disputeTicketParams.destinationAccountNo = transaction.accountNumber
                        disputeTicketParams.payeeName = transaction.branchName
                        disputeTicketParams.payeeUUID = transaction.destid ?: transaction.merchantId
                    }

                    else -> {
                        Timber.tag(model.disputeTransaction.TAG).d(StringLookup.get("48"))
                        // Uses ?. because this branch can be reached with transaction null.
                        disputeTicketParams.payerUUID = transaction?.srcid
                        disputeTicketParams.payerName = transaction?.payerNameForDispute
                        disputeTicketParams.payerNortenixId = transaction?.payerNorteNixIDForDispute
                    }
                }
                // The Result<String> from callApi becomes the value of the when and is checked
                // after it.
                model.disputeTransaction.callApi(disputeTicketParams,disputeType)
            }
            is UIDisputeType.WLFTransferLinkedAccount ->{
                // No transaction object here; the values come from fields that the WLF transfer
                // subtype carries.
                serviceSubCategory = disputeType.serviceSubCategory!!
                disputeDescription = disputeType.disputeDescription!!
                val account = disputeType.bank
                val transactionDate =
                    CommonUtils.formatDate(disputeType.transactionDate,formattedDate)
                //WLF
                disputeTicketParams = DisputeTicketParams(
                    serviceCategoryId = disputeType.serviceCategoryId ?: 0L,
                    serviceSubCategoryId = serviceSubCategory.subCategoryId ?: 0L,
                    amount = disputeType.amount,
                    transactionDate = transactionDate,
                    description = disputeDescription,
                    sourceBankId = account?.id,
                    sourceBankName = account?.bankName,
                    disputeType = disputeType.disputeTypeString,
                    sourceAccountNo = disputeType.accountNumber,
                    bankTransactionId1 = disputeType.bankTransactionId,
                    )
                // The payer is the signed-in chat user; with no current user the payer fields stay
                // unset, and a user without entityID throws at !!.
                ChatHelper.getCurrentUser()?.let {
                    disputeTicketParams.payerUUID = ChatHelper.getJidLocalPart(it.entityID!!)
                    disputeTicketParams.payerName = it.name
                    disputeTicketParams.payerNortenixId = it.nortenixID
                }
                // The filled parameters and the subtype go to the transfer use case, whose
                // Result<String> becomes the value of the when.
                model.disputeWLFTransferFromAccount.callApi(disputeTicketParams, disputeType)

            }
            is UIDisputeType.WLFCashDeposit -> {
                // depositAmount is turned into text with toString; the branch name and deposit
                // slip number are sent along with the source bank.
                serviceSubCategory = disputeType.serviceSubCategory!!
                disputeDescription = disputeType.disputeDescription!!
                val transactionDate =
                    CommonUtils.formatDate(disputeType.transactionDate,formattedDate)
                //WLF
                disputeTicketParams = DisputeTicketParams(
                    serviceCategoryId = disputeType.serviceCategoryId ?: 0,
                    serviceSubCategoryId = serviceSubCategory.subCategoryId ?: 0L,
                    amount = disputeType.depositAmount.toString(),
                    transactionDate = transactionDate,
                    sourceBankId = disputeType.bank?.id,
                    sourceBankName = disputeType.bank?.bankName,
                    sourceBranchName = disputeType.bankBranch,
                    depositSlipNo = disputeType.depositSlipNumber,
                    description = disputeDescription,
                    disputeType = disputeType.disputeTypeString
                )
                // Same payer lookup as the transfer branch.
                ChatHelper.getCurrentUser()?.let {
                    disputeTicketParams.payerUUID = ChatHelper.getJidLocalPart(it.entityID!!)
                    disputeTicketParams.payerName = it.name
                    disputeTicketParams.payerNortenixId = it.nortenixID
                }
                model.disputeWLFCashDeposit.callApi(disputeTicketParams, disputeType)
            }
            is UIDisputeType.OtherDispute -> {
                serviceSubCategory = disputeType.serviceSubCategory!!
                disputeDescription = disputeType.disputeDescription!!
                val transactionDate =
                    CommonUtils.formatDate(disputeType.transactionDate,formattedDate)
                // Only category, amount, date, description and type are sent; no bank or account
                // fields are set for this subtype.
                disputeTicketParams = DisputeTicketParams(
                    serviceCategoryId = disputeType.serviceCategoryId ?: 0L,
                    serviceSubCategoryId = serviceSubCategory.subCategoryId ?: 0L,
                    amount = disputeType.amount,
                    transactionDate = transactionDate,
                    description = disputeDescription,
                    disputeType = disputeType.disputeTypeString
                )
                ChatHelper.getCurrentUser()?.let {
                    disputeTicketParams.payerUUID = ChatHelper.getJidLocalPart(it.entityID!!)
                    disputeTicketParams.payerName = it.name
                    disputeTicketParams.payerNortenixId = it.nortenixID
                }
                model.otherDispute.callApi(disputeTicketParams, disputeType)
            }
            is UIDisputeType.DebitCardDispute -> {
                // Card disputes carry card details instead of a transaction or bank account.
                serviceSubCategory = disputeType.serviceSubCategory!!
                disputeDescription = disputeType.disputeDescription!!
                // The date does not pass through formatDate; the subtype's transactionDate is
                // concatenated with a looked-up string as it stands.
                val transactionDate =
                    disputeType.transactionDate + StringLookup.get("53")
                // Card details are copied from the subtype unchanged; no amount or transaction id
                // is set.
                disputeTicketParams = DisputeTicketParams(
                    serviceCategoryId = disputeType.serviceCategoryId ?: 0L,
                    serviceSubCategoryId = serviceSubCategory.subCategoryId ?: 0L,
                    transactionDate = transactionDate,
                    description = disputeDescription,
                    disputeType = disputeType.disputeTypeString,
                    cardScheme = disputeType.cardScheme,
                    cardDeliveryAddress = disputeType.cardDeliveryAddress,
                    cardOrderDate = disputeType.cardOrderDate,
                    cardTrackingId = disputeType.cardTrackingId,
                    cardLastDigits = disputeType.cardLastDigits,
                    cardStatus = disputeType.cardStatus
                )

                ChatHelper.getCurrentUser()?.let {
                    disputeTicketParams.payerUUID = ChatHelper.getJidLocalPart(it.entityID!!)
                    disputeTicketParams.payerName = it.name
                    disputeTicketParams.payerNortenixId = it.nortenixID
                }

                model.debitCardCreateDisputeUseCase.callApi(disputeTicketParams, disputeType)
            }
            else -> throw NorteNixThrowable(
                message= StringLookup.get("54")
            )
        }
        // Both a failed result and a success without a ticket code throw, so a
        // CreateDisputeSuccess is only built with a non-null ticket code.
        if (!ticketCode.success || ticketCode.data == null) {
            throw ticketCode.toThrowable()
        }
        return DisputeData.CreateDisputeSuccess(disputeId = ticketCode.data!!)

    }
}

/*
 * Renders a loaded dispute ticket on the details screen from an ApiResultUIModel emission. A
 * progress state shows the dialog, and an unconsumed success event fills the screen once. The
 * ticket and its dispute type are first stored on the shared disputeViewModel, where the screen's
 * click listeners read them. The status history becomes an expandable Groupie list, labelled from
 * status metadata cached as JSON in shared preferences. The header and summary rows are chosen by
 * the ticket's disputeType string and go through fragment.summeryItemsGroup's differ, with a
 * Dispute Type row appended last for every type except OtherDispute.
 */
package com.nortenix.app.dispute.ui.dispute_details

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.dispute.data.model.ListOfDisputesResponse
import com.nortenix.app.dispute.ui.main.items.DisputeDetailChildItem
import com.nortenix.app.dispute.ui.main.items.DisputeDetailHeaderItem
import com.nortenix.app.dispute.ui.model.UISummeryItemData
import com.nortenix.app.dispute.ui.model.UITicket
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.summery_items.SummeryListItem
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.payment.transaction.model.Logo
import com.nortenix.app.payment.transaction.model.TransactionType
import com.nortenix.app.payment.transaction.model.TransactionTypeHelper
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import timber.log.Timber

/**
 * Observes the ticket stream with the fragment's lifecycle. It keeps no state of its own and
 * writes everything it builds onto the fragment, its binding and its view model.
 */
class DisputeDetailsFragmentTicketObserver(val  fragment:DisputeDetailsFragment): Observer<Any> {
    override fun onChanged(ticket: Any?) {
        // The stream must only emit ApiResultUIModel<UITicket>. Any other value, or null, makes
        // this unchecked cast throw before anything is shown.
        val it = ticket as ApiResultUIModel<UITicket>
        // While the progress flag is set, this emission only shows the dialog, and any success
        // event it carries is left for a later emission.
        if (it.showProgress) {
            fragment.showProgressDialog()
        } else {
            // The success event is handled once. An event that is already consumed, for example
            // one delivered again to a new observer, is skipped entirely, so the progress dialog
            // is not touched either.
            it.showSuccess?.takeIf { !it.consumed }?.let {
                fragment.hideProgressDialog()
                // consume() marks the event as handled and hands back its result. If it returns
                // null, nothing more happens.
                it.consume()?.also { result ->

                    if (result.success && result.data != null) {

                        // The check above guarantees data is present here.
                        val disputeTicket = result.data!!

                        disputeTicket.let {
                            // The raw disputeType string is converted through getDisputeType and
                            // stored with the ticket. The update, view-transaction and submit
                            // listeners read disputeTicket from this view model, and they do
                            // nothing while it is null.
                            fragment.disputeViewModel.disputeType =
                                disputeTicket.getDisputeType(disputeTicket.disputeType)
                            fragment.disputeViewModel.disputeTicket = it
                            if(fragment.disputeViewModel.disputeTicket == null) {
                                fragment.disputeViewModel.disputeTicket = it
                            }
                            // The divider line of the user info block is hidden for every dispute
                            // type.
                            fragment.binding.layoutUserInfo.viewLine.visibility = View.GONE
                            // Every handled event builds a new layout manager and adapter for the
                            // history list, so the list is rebuilt from scratch rather than
                            // patched.
                            val layoutManager = LinearLayoutManager(fragment.requireContext())
                            fragment.groupLayoutManager = layoutManager!!

                            val groupAdapterParent = GroupAdapter<GroupieViewHolder>()
                            fragment.binding.rvDisputeHistory.apply {
                                this.layoutManager = fragment.groupLayoutManager
                                this.adapter = groupAdapterParent
                            }

                            groupAdapterParent.clear()


                            // Builds one expandable group per history entry, in the order the
                            // ticket gives them. A null statusHistory leaves the list empty.
                            disputeTicket.statusHistory?.forEachIndexed { index, statusHistory ->
                                // Ticket status metadata cached as JSON in shared preferences
                                val disputeMetaJson = CommonSharedPrefUtils.getInstance("dispute_meta_data").getString(
                                    "dispute_meta_data",
                                    null
                                )
                                // The cached metadata JSON is read and parsed again for each
                                // entry. If nothing is cached, disputeMeta is null and every entry
                                // gets a null status label. Malformed JSON is not caught here, so
                                // Gson's exception propagates.
                                val disputeMeta = disputeMetaJson?.let { json ->
                                    Gson().fromJson<ListOfDisputesResponse>(
                                        json,
                                        object : TypeToken<ListOfDisputesResponse>() {}.type
                                    )
                                }
                                // Matches the entry's statusId against ticketStatusId and takes
                                // the first hit. With no match, the header and child both receive
                                // null for the display status.
                                val ticketStatus = disputeMeta?.ticketstatuses?.find { ticketStatus -> ticketStatus.ticketStatusId == statusHistory.statusId }
                                // The second argument is the expanded flag, so only the first
                                // entry opens expanded. For example, with three entries the first
                                // shows its detail and the other two stay collapsed, and each
                                // header and child is given the total of 3.
                                val groupie = ExpandableGroup(
                                    DisputeDetailHeaderItem(
                                        statusHistory,
                                        ticketStatus?.ticketStatus?.let {
                                            // The cached status name is mapped through the
                                            // ticket's getDisplayStatus before it is shown.
                                            disputeTicket.getDisplayStatus(
                                                it
                                            )
                                        },
                                        disputeTicket.statusHistory!!.size,
                                        statusHistory.createdDate
                                    ),
                                    index == 0
                                ).apply {
                                    // The child section holds a single detail item for the same
                                    // entry, and it appears only while its header is expanded.
                                    add(
                                        Section(
                                            null,
                                            arrayListOf(
                                                DisputeDetailChildItem(
                                                    statusHistory,
                                                    ticketStatus?.ticketStatus?.let {
                                                        disputeTicket.getDisplayStatus(
                                                            it
                                                        )
                                                    },
                                                    disputeTicket.statusHistory!!.size
                                                )
                                            )
                                        )
                                    )
                                }
                                groupAdapterParent.add(groupie)
                            }

                            // The summary adapter is replaced on each event, but it wraps the
                            // fragment's long-lived summeryItemsGroup. Rows therefore change only
                            // through that group's differ.
                            fragment.summeryItemsAdapter = GroupAdapter<GroupieViewHolder>().apply {
                                add(fragment.summeryItemsGroup)
                            }

                            fragment.binding.layoutItems.rvSummeryItems.apply {
                                this.layoutManager =
                                    LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false);
                                // Item animations are disabled for the summary list, so replacing
                                // the rows through the differ does not animate.
                                itemAnimator = null
                                adapter = fragment.summeryItemsAdapter
                            }


                            // Each branch collects its rows here and submits a copy at its end.
                            // An unmatched type submits nothing and leaves the summary list
                            // unchanged.
                            val summaryItems = mutableListOf<SummeryListItem>()

                            // Each recognised type string sets which blocks are visible and adds
                            // its own rows. An unrecognised type skips straight to the common tail
                            // below, with only the history filled.
                            when (disputeTicket.disputeType) {
                                "WalletLoadFailedAccountTransferDispute" -> {
                                    // Account transfer: the primary details come from
                                    // populateDisputePrimaryDetails, and the ID line shows the
                                    // masked source account number instead of a transaction ID.
                                    fragment.populateDisputePrimaryDetails(disputeTicket)
                                    fragment.binding.rootView.visibility = View.VISIBLE
                                    fragment.binding.layoutUserInfo.TransactionNortenixIDTextView.text =
                                        fragment.disputeViewModel?.disputeTicket?.maskedSourceAccountNo
                                    // An exception while building these rows is logged at debug
                                    // level. Rows added before it stay in the list, and the list
                                    // is still submitted.
                                    runCatching {
                                        val disputeTicketNo = UISummeryItemData(
                                            "Dispute #",
                                            fragment.disputeViewModel?.disputeTicket?.ticketCode
                                                .orEmpty()
                                        )
                                        summaryItems.add(SummeryListItem(disputeTicketNo))

                                        val transactionDate = UISummeryItemData(
                                            "Transaction Date",
                                            fragment.disputeViewModel?.disputeTicket?.formattedTransactionDate.orEmpty()
                                        )
                                        summaryItems.add(SummeryListItem(transactionDate))

                                    }.onFailure {
                                        Timber.tag(DisputeDetailsFragment.TAG).d(it)
                                    }
                                    // A copy is submitted, so the Dispute Type row appended below
                                    // does not change the list the differ already holds. For
                                    // example, two rows are submitted here, then three are
                                    // submitted after the append.
                                    fragment.summeryItemsGroup.differ.submitList(summaryItems.toList())
                                }
                                "WalletLoadFailedCashDepositDispute" -> {

                                    // Cash deposit gets the same two summary rows as account
                                    // transfer, but its ID line is not overwritten.
                                    fragment.binding.rootView.visibility = View.VISIBLE
                                    fragment.populateDisputePrimaryDetails(disputeTicket)
                                    runCatching {
                                        val disputeTicketNo = UISummeryItemData(
                                            "Dispute #",
                                            fragment.disputeViewModel?.disputeTicket?.ticketCode
                                                .orEmpty()
                                        )
                                        summaryItems.add(SummeryListItem(disputeTicketNo))


                                        val transactionDate = UISummeryItemData(
                                            "Transaction Date",
                                            fragment.disputeViewModel?.disputeTicket?.formattedTransactionDate.orEmpty()
                                        )
                                        summaryItems.add(SummeryListItem(transactionDate))

                                    }.onFailure {
                                        Timber.tag(DisputeDetailsFragment.TAG).d(it)
                                    }
                                    fragment.summeryItemsGroup.differ.submitList(summaryItems.toList())
                                }
                                "WithdrawalFailedByATMDispute", "WithdrawalFailedByAccountDispute", "TransactionDispute" -> {
                                    // ATM, account withdrawal and general transaction disputes
                                    // show the user info block and the view-transaction link,
                                    // which opens the transaction whose ID is set below.
                                    fragment.binding.layoutUserInfo.apply {
                                        root.visibility = View.VISIBLE
                                    }
                                    fragment.binding.run {
                                        rootView.visibility = View.VISIBLE
                                        txtViewTransaction.visibility = View.VISIBLE
                                    }
                                    // If computeTransactionType returns null, the whole header
                                    // block is skipped and its views keep their earlier text,
                                    // while the summary rows are still built.
                                    TransactionTypeHelper.computeTransactionType(
                                        fragment.disputeViewModel?.disputeTicket?.transactionMainModel
                                    )?.also { transaction ->

                                        fragment.binding.layoutUserInfo.transactionTime.text =
                                            transaction.transactionDate

                                        // Shows the same nortenixTransactionId that the
                                        // view-transaction link looks up.
                                        fragment.binding.layoutUserInfo.transactionID.text =
                                            fragment.disputeViewModel.disputeTicket?.nortenixTransactionId

                                        fragment.binding.layoutUserInfo.transactionNameTextView.text =
                                            transaction.firstLine

                                        fragment.binding.layoutUserInfo.TransactionNortenixIDTextView.text =
                                            transaction.subTitle


                                        fragment.binding.layoutUserInfo.transactionPriceTextView.text =
                                            transaction.amount

                                        // Only the time is shown here. The raw transactionDate is
                                        // read with the pattern dd-MM-yyyy HH:mm:ss and written
                                        // with hh:mm aaa.
                                        val transactionTime =
                                            CommonUtils.formatDate(
                                                CommonUtils.parseDate(
                                                    fragment.disputeViewModel?.disputeTicket?.transactionDate,
                                                    "dd-MM-yyyy HH:mm:ss"
                                                ), "hh:mm aaa"
                                            )
                                        fragment.binding.layoutUserInfo.transactionDateTextView.text =
                                            transactionTime

                                        // Only an explicit true counts as inbound and gets grey. A
                                        // false or null isInBound gets red.
                                        if (transaction.isInBound == true) {
                                            fragment.binding.layoutUserInfo.transactionPriceTextView.setTextColor(
                                                ContextCompat.getColor(
                                                    fragment.requireContext(),
                                                    R.color.ux_text_color_grey3
                                                )
                                            )
                                        } else {
                                            fragment.binding.layoutUserInfo.transactionPriceTextView.setTextColor(
                                                ContextCompat.getColor(
                                                    fragment.requireContext(),
                                                    R.color.ux_transaction_red
                                                )
                                            )
                                        }
                                        // For wallet-to-wallet transfers, the counterpart's chat
                                        // user is looked up by destId with the domain attached.
                                        // When found, DisputeDetailsFragmentTransactionObserver
                                        // replaces the name line. The observer follows the view
                                        // lifecycle, and a new one is added on each handled event.
                                        if (transaction is TransactionType.WalletToWallet) {
                                            ChatHelper.getUserByEntityId(
                                                ChatHelper.attachDomain(
                                                    transaction.destId
                                                )
                                            ).observe(
                                                fragment.viewLifecycleOwner,
                                                DisputeDetailsFragmentTransactionObserver(fragment, transaction)
                                            )
                                        }
                                        // A URL logo loads as a circular image, a resource logo
                                        // loads directly, and any other logo leaves the image view
                                        // unchanged.
                                        when (transaction.logo) {
                                            is Logo.URL -> {
                                                ImageLoader.loadCircularImage(
                                                    transaction.name,
                                                    (transaction.logo as Logo.URL).logoUrl,
                                                    fragment.binding.layoutUserInfo.transactionProfielImageView
                                                )
                                            }
                                            is Logo.RES -> {
                                                ImageLoader.loadDrawableResToImageViewSimple(
                                                    fragment.requireContext(),
                                                    (transaction.logo as Logo.RES).logoIconId,
                                                    fragment.binding.layoutUserInfo.transactionProfielImageView
                                                )
                                            }
                                            else -> {}
                                        }
                                    }
                                    // The ticket number row is added outside runCatching, so it is
                                    // present even if formatting the date fails.
                                    val disputeTicketNo = UISummeryItemData(
                                        "Dispute #",
                                        fragment.disputeViewModel?.disputeTicket?.ticketCode
                                            .orEmpty()
                                    )
                                    summaryItems.add(SummeryListItem(disputeTicketNo))
                                    runCatching {
                                        // A parse or format failure is logged and the Transaction
                                        // Time row is left out. The date here is written in the
                                        // full dd MMM yyyy, hh:mm aaa form.
                                        val transactionDate: String = CommonUtils.formatDate(
                                            CommonUtils.parseDate(
                                                fragment.disputeViewModel?.disputeTicket?.transactionDate,
                                                "dd-MM-yyyy HH:mm:ss"
                                            ), "dd MMM yyyy, hh:mm aaa"
                                        )
                                        val transactionTime =
                                            UISummeryItemData("Transaction Time", transactionDate)
                                        summaryItems.add(SummeryListItem(transactionTime))

                                    }.onFailure {
                                        Timber.tag(DisputeDetailsFragment.TAG).d(it)
                                    }
                                    fragment.summeryItemsGroup.differ.submitList(summaryItems.toList())
                                }
                                "DebitCardDispute" -> {
                                    // Debit card disputes show the card scheme as the name, a
                                    // fixed New Debit Card subtitle and the app logo.
                                    fragment.binding.rootView.visibility = View.VISIBLE
                                    fragment.binding.layoutUserInfo.root.visibility = View.VISIBLE
                                    fragment.binding.layoutUserInfo.transactionNameTextView.text = fragment.disputeViewModel?.disputeTicket?.formattedCardScheme
                                    fragment.binding.layoutUserInfo.TransactionNortenixIDTextView.text = "New Debit Card"
                                    ImageLoader.loadDrawableResToImageViewSimple(fragment.requireContext(), R.drawable.ic_nortenix_logo,fragment.binding.layoutUserInfo.transactionProfielImageView)
                                    val disputeTicketNo = UISummeryItemData("Dispute #", fragment.disputeViewModel?.disputeTicket?.ticketCode
                                        .orEmpty())
                                    summaryItems.add(SummeryListItem(disputeTicketNo))
                                    runCatching {
                                        // The order date row depends on the raw cardOrderDate
                                        // being non-empty, but it displays formattedCardOrderDate.
                                        if (!fragment.disputeViewModel?.disputeTicket?.cardOrderDate.isNullOrEmpty()) {

                                            val cardOrderDate = UISummeryItemData("Order Date", fragment.disputeViewModel?.disputeTicket?.formattedCardOrderDate
                                                .orEmpty())
                                            summaryItems.add(SummeryListItem(cardOrderDate))
                                        }

                                    }.onFailure {
                                        Timber.tag(DisputeDetailsFragment.TAG).d(it)
                                    }
                                    fragment.summeryItemsGroup.differ.submitList(summaryItems.toList())
                                }
                                "OtherDispute" -> {
                                    // OtherDispute hides the user info and swipeable blocks, so
                                    // its only summary is the three rows built here.
                                    fragment.binding.rootView.visibility = View.VISIBLE
                                    fragment.binding.layoutUserInfo.root.visibility = View.GONE
                                    fragment.binding.layoutUserInfo.lytSwipeable.visibility = View.GONE
                                    val disputeTicketNo = UISummeryItemData(
                                        "Dispute #",
                                        fragment.disputeViewModel?.disputeTicket?.ticketCode
                                            .orEmpty()
                                    )
                                    summaryItems.add(SummeryListItem(disputeTicketNo))
                                    runCatching {
                                        val transactionDate = UISummeryItemData(
                                            "Transaction Date",
                                            fragment.disputeViewModel?.disputeTicket?.formattedTransactionDate.orEmpty()
                                        )
                                        summaryItems.add(SummeryListItem(transactionDate))

                                    }.onFailure {
                                        Timber.tag(DisputeDetailsFragment.TAG).d(it)
                                    }

                                    // The amount row is added outside runCatching, after the date
                                    // row, so it appears even when building the date row fails.
                                    val transactionAmount = UISummeryItemData(
                                        "Transaction Amount",
                                        fragment.disputeViewModel?.disputeTicket?.formattedTransactionAmount.orEmpty()
                                    )
                                    summaryItems.add(SummeryListItem(transactionAmount))

                                    // The list itself is submitted rather than a copy. It is not
                                    // appended to afterwards, because the Dispute Type step below
                                    // excludes OtherDispute.
                                    fragment.summeryItemsGroup.differ.submitList(summaryItems)
                                }
                                else -> {

                                }
                            }



                            // Every type except OtherDispute gets a final Dispute Type row from
                            // disputeReason, including unrecognised types.
                            if (disputeTicket.disputeType != "OtherDispute") {
                                summaryItems.add(
                                    SummeryListItem(
                                        UISummeryItemData(
                                            "Dispute Type",
                                            fragment.disputeViewModel?.disputeTicket?.disputeReason.orEmpty()
                                        )
                                    )
                                )
                                // Recognised types already hold at least the Dispute # row, so
                                // they always resubmit. An unrecognised type holds only this row,
                                // so nothing is submitted and the summary list keeps its earlier
                                // contents.
                                if (summaryItems.size > 1) {
                                    fragment.summeryItemsGroup.differ.submitList(summaryItems.toList())
                                }
                            }

                            if (disputeTicket.isCustomerInputRequired()) {
                                // The update button is only ever made visible here, never hidden,
                                // so its hidden state comes from elsewhere.
                                fragment.binding.btnUpdateDispute.visibility = View.VISIBLE
                            }

                            if (disputeTicket.isDisputeClosed()) {
                                // Likewise, the close button is only hidden for a closed ticket
                                // and never shown here.
                                fragment.binding.btnCloseDispute.visibility = View.GONE
                            }


                        }

                    } else {

                        // A failed result, or a success with null data, shows an error dialog that
                        // retries through OnViewCreatedDialogListener.
                        fragment.showErrorDialog(
                            message = result.errorMessage,
                            dialogCloseListener = OnViewCreatedDialogListener(fragment)
                        )

                    }
                }
            }
        }
    }
}

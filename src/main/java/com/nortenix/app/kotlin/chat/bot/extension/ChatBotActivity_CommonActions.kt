/*
 * Extension functions that run the chat-bot screen's actions. They attach the interactions
 * fragment, delete conversations or selected messages after confirmation, and update
 * subscriptions. They also route a tapped interaction item's action to payment screens, PDF
 * downloads, links or a new bot interaction. Most calls show the progress dialog, call a
 * chatBotViewModel method that returns an observable result, hide the dialog in the observer, and
 * branch on success, connectivity error, other error or null. The activity and fragment share
 * chatBotViewModel, the activity's botInteractionsAdapter and the fragment's currentInteraction,
 * which is cleared only after a successful termination.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.nortenix.app.R
import com.nortenix.app.kotlin.bills.BillsPaymentAmountActivity
import com.nortenix.app.kotlin.bills.BillsPaymentAmountPartialActivity
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.dialog.TerminationConfirmationDialog
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionData
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionRequest
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.onelink.OneLinkPayAmountActivity
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity
import com.nortenix.common.api.exceptions.ConnectivityErrorException
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result
import com.nortenix.common.observeOnce
import com.nortenix.common.utils.ConfirmationDialog
import com.nortenix.common.utils.DownloadHelper
import com.tonyodev.fetch2.Download
import java.io.File

/**
 * The bot is only null-checked here; a null bot leaves the container as it is, so showMenuLoading
 * with its default null does nothing.
 */
fun ChatBotActivity.attachFragment(chatBot: ChatBot?) {
    if (chatBot == null) return

    chatBot.let {
        val fragment = BotInteractionsFragment.newInstance()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.interaction_container, fragment)
        // commitNow runs the replace synchronously, so the new fragment is attached when this call
        // returns; any earlier fragment in interaction_container is replaced, not stacked.
        fragmentTransaction.commitNow()
    }
}

/**
 * The action runs only from the error dialog's negative button; the positive button does nothing,
 * and the default action is a no-op.
 */
fun ChatBotActivity.showAPIErrorMessage(
    result: Result<*>?,
    action: () -> Unit = {}
) {
    showErrorDialog(
        message = result?.errorMessage,
        dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
            override fun onNegativeAction(value: Any?) {
                action()
            }

            override fun onPositiveAction(value: Any?) {
            }
        }
    )
}

fun ChatBotActivity.showMenuLoading(chatBot: ChatBot? = null) {
    attachFragment(chatBot)
}

fun ChatBotActivity.deleteConversations() {
    showProgressDialog()
    // The screen closes only after the history is cleared. A null result falls through to the
    // generic error toast.
    chatBotViewModel.clearChatHistory().observe(this, Observer { result ->
        hideProgressDialog()

        when {
            result?.success == true -> {
                finish()
            }

            // A connectivity failure is excluded here so it reaches the next branch, which shows
            // the local connection message instead of the request error.
            result != null && result.errorThrowable !is ConnectivityErrorException -> {
                showToast(getString(R.string.solution_request_error))
            }

            result != null -> {
                showToast(getString(R.string.local_connection_error))
            }

            else -> {
                showToast(getString(R.string.uncaught_exception))
            }
        }
    })
}

fun ChatBotActivity.showDeleteConversationDialog() {
    ConfirmationDialog(this)
        .setMessage(getString(R.string.delete_all_chats_prompt))
        .show(object : BaseDialog.DialogCloseListener<Any> {
            override fun onPositiveAction(value: Any?) {
                deleteConversations()
            }

            override fun onNegativeAction(value: Any?) { }
        })
}

/**
 * Precondition: the messages are the selected adapter items; their session ids, with null ids
 * skipped, identify what the server deletes.
 */
fun ChatBotActivity.deleteMessages(messages: List<BotBaseItem>) {
    showProgressDialog()
    chatBotViewModel.deleteMessagesBySessionIds(messages.mapNotNull { it.message.sessionId })
        .observe(this, Observer { result ->
        hideProgressDialog()

        when {
            // A null result only hides the progress dialog; the list and selection stay unchanged.
            result == null -> { }

            result.success -> {
                // On success every passed item is removed from the adapter, including any whose
                // session id was null and so was not sent.
                messages.forEach { botInteractionsAdapter.remove(it) }
                clearSelection()
            }

            result.errorThrowable is ConnectivityErrorException -> {
                showErrorDialog(message = getString(R.string.no_internet_connection))
            }

            else -> {
                showErrorDialog(message = result.errorMessage)
            }
        }
    })
}

/**
 * Selected values that are not BotBaseItem are dropped. The count drives the plural title, so
 * three selected items pass quantity 3 and format argument 3.
 */
fun ChatBotActivity.showDeleteDialog() {
    (botInteractionsAdapter.selectedValues().filterIsInstance<BotBaseItem>()).let { messages ->
        ConfirmationDialog(this)
            .setTitle(resources.getQuantityString(R.plurals.delete_chats, messages.size, messages.size))
            .setMessage(getString(R.string.delete_dialog_message))
            .show(object : BaseDialog.DialogCloseListener<Any> {
                override fun onPositiveAction(value: Any?) {
                    deleteMessages(messages)
                }

                override fun onNegativeAction(value: Any?) { }
            })
    }
}

/**
 * Informational only: the positive button has a null listener, so tapping it just dismisses the
 * dialog and no state changes.
 */
fun ChatBotActivity.goOffline() {
    AlertDialog.Builder(this, R.style.AlertDialogStyle)
        .setTitle(R.string.chat_bot_not_available_offline_title)
        .setMessage(R.string.chat_bot_not_available_offline_description)
        .setPositiveButton(R.string.got_it, null)
        .create()
        .show()
}

fun ChatBotActivity.updateBotSubscription(subscribed: Boolean) {
    showProgressDialog()
    // The !! throws a NullPointerException if no bot is loaded or it has no entityId, before any
    // request is made.
    chatBotViewModel.updateBotSubscription(chatBotViewModel.chatBot?.entityId!!, subscribed)
        .observe(this, Observer { result ->
        hideProgressDialog()

        // Only a success updates the local subscription. Anything else, including null, goes
        // to handleInteractionError, which can close the screen.
        if (result?.success == true) {
            // With no bot loaded, the local state stays unchanged even after server success.
            chatBotViewModel.chatBot?.let {
                it.subscribed = subscribed
                chatBotViewModel.updateBotSubscriptionStatus(it)
            }
        } else {
            handleInteractionError(result)
        }
    })
}

/**
 * Passing finish means that closing the error dialog with its negative button also closes the chat
 * screen.
 */
fun ChatBotActivity.handleInteractionError(result: Result<*>?) {
    showAPIErrorMessage(result, { finish() })
}

fun BotInteractionsFragment.onInteractionAction(interactionAction: BotInteractionMessageItem.InteractionAction) {
    // Each action of an interaction item goes to its own screen or request; None only labels the
    // item's button.
    when (interactionAction) {
        is BotInteractionMessageItem.InteractionAction.ToggleState -> interactionAction.messageItem.toggleState()
        is BotInteractionMessageItem.InteractionAction.None -> { }
        // Request codes 5630 and 5860 are the ones onActivityResult refreshes the items for.
        is BotInteractionMessageItem.InteractionAction.PayBill -> startActivityForResult(
            Intent(requireContext(), BillsPaymentAmountActivity::class.java)
                .putExtra("bill", interactionAction.paymentRequest), 5630
        )
        is BotInteractionMessageItem.InteractionAction.PayPartialBill -> startActivityForResult(
            Intent(requireContext(), BillsPaymentAmountPartialActivity::class.java)
                .putExtra("bill", interactionAction.paymentRequest), 5860
        )
        is BotInteractionMessageItem.InteractionAction.PayOneLinkBill -> interactionAction.oneLinkBill.let { bill ->
            val request = OneLinkBillPaymentRequest(
                bill.mapId, null, bill.billCustomerName, bill.billerId, bill.consumerNo, bill.merchantName,
                bill.branchNortenixId, null, bill.payableAmount, bill.formattedDueDate,
                billSubscribed = bill.subscribed
            )
            startActivityForResult(
                Intent(requireContext(), OneLinkPayAmountActivity::class.java)
                    .putExtra("extra_wallet_request", request), 5630
            )
        }
        is BotInteractionMessageItem.InteractionAction.TransactionDetails -> startActivity(
            Intent(requireContext(), TransactionDetailActivity::class.java)
                .putExtra("transaction", interactionAction.transactionMainModel)
        )
        is BotInteractionMessageItem.InteractionAction.GetBillPDF -> {
            showProgressDialog()
            chatBotViewModel.getBillPDFUrl(interactionAction.paymentRequestId.orEmpty())
                .observe(viewLifecycleOwner, botBillPDFObserver)
        }
        is BotInteractionMessageItem.InteractionAction.UpdateBillSubscription -> {
            showProgressDialog()
            chatBotViewModel.updateMerchantBillSubscription(
                chatBotViewModel.chatBot?.entityId!!,
                interactionAction.consumerId,
                interactionAction.billSubscribed
            ).observe(viewLifecycleOwner, botBillSubscriptionObserver)
        }
        is BotInteractionMessageItem.InteractionAction.Download -> interactionAction.url?.let { downloadFile(it) }
        is BotInteractionMessageItem.InteractionAction.View -> interactionAction.url?.let {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
        is BotInteractionMessageItem.InteractionAction.StartInteraction -> {
            // The request carries the bot's JID local part, the target interaction id and the
            // tapped item's paymentRequestId under the key "paymentRequestId".
            val interactionRequest = InteractionRequest(
                chatBotViewModel.chatBot?.botJidLocalPart!!,
                interactionAction.interactionId,
                hashMapOf("paymentRequestId" to interactionAction.paymentRequestId)
            )
            // The property is copied to a local so the null check smart-casts and the dialog
            // lambda keeps the interaction seen at tap time.
            val currentInteraction = currentInteraction
            if (currentInteraction == null) {
                startInteraction(interactionRequest)
            } else {
                // Only the dialog's positive action proceeds; it terminates the open interaction
                // and starts the new one only if that termination succeeds.
                TerminationConfirmationDialog(chatBotActivity!!)
                    .setPositiveAction { terminateAndStartNewInteraction(currentInteraction, interactionRequest) }
                    .show()
            }
        }
    }
}

fun BotInteractionsFragment.postInteractionData(
    interaction: Interaction,
    dialog: InteractionDialog?
) {
    // The result of the post is not observed. Null form values are sent as empty strings, and
    // termination is requested right after without waiting for the post.
    chatBotViewModel.postInteractionData(
        InteractionData(
            chatBotViewModel.chatBot?.entityId!!,
            interaction.interactionId,
            HashMap(interaction.getData().mapValues { it.value.orEmpty() })
        )
    )
    terminateInteraction(interaction, dialog)
}

fun BotInteractionsFragment.downloadFile(url: String) {
    showProgressDialog()
    // The URL is resolved through getBillPDFUrl and the returned data is what is downloaded; on
    // success the progress dialog stays up until the download listener reports completion or an
    // error.
    chatBotViewModel.getBillPDFUrl(url).observe(viewLifecycleOwner, Observer { result ->
        if (result?.success == true) {
            val fileNamePatterns = url.split("/")
            // The file name is the last path segment, so ".../bills/march.pdf" gives "march.pdf";
            // a URL without "/" is used whole.
            val fileName = fileNamePatterns[fileNamePatterns.size - 1]

            result.data?.let {
                DownloadHelper.downloadCustom(fileName, it, null, botBillDownloadListener())
            }
        } else {
            hideProgressDialog()
            showErrorDialog(message = result?.errorMessage)
        }
    })
}

fun BotInteractionsFragment.botBillDownloadListener(): DownloadHelper.DownloadEventListener =
    object : DownloadHelper.DownloadEventListener {

        // Callbacks are moved onto the UI thread before they touch the progress dialog or start
        // activities.
        override fun onDownloadComplete(uniqueId: String, filePath: String) {
            requireActivity().runOnUiThread {
                hideProgressDialog()
                // The authority is the package name plus ".provider", and it must match a
                // FileProvider declared under that name for getUriForFile to accept the file.
                val uri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", File(filePath))
                val intent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, requireContext().contentResolver.getType(uri))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no installed app can view the file's type, nothing opens; the progress dialog
                // has already been hidden.
                if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
            }
        }

        override fun onDownloadError(uniqueId: String, message: String) {
            requireActivity().runOnUiThread {
                hideProgressDialog()
                showSnackBar(getString(R.string.something_wrong))
            }
        }

        override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        }

        override fun onStarted() {
        }
    }

/**
 * On success the returned string is passed to downloadFile as the URL to resolve and download; a
 * non-string data value is ignored.
 */
fun BotInteractionsFragment.botBillPDFObserver(): Observer<Result<*>> =
    Observer { result ->
        hideProgressDialog()
        if (result?.success == true) {
            (result.data as? String)?.let { downloadFile(it) }
        } else {
            showErrorDialog(message = result?.errorMessage)
        }
    }

/**
 * A successful subscription change refreshes every interaction item's details, and a failure shows
 * the server's message in a snackbar.
 */
fun BotInteractionsFragment.botBillSubscriptionObserver(): Observer<Result<*>> =
    Observer { result ->
        hideProgressDialog()
        if (result?.success == true) {
            updateAllVisibleInteractionItems()
        } else {
            showSnackBar(result?.errorMessage)
        }
    }

fun BotInteractionsFragment.startInteraction(interactionRequest: InteractionRequest) {
    showProgressDialog()
    chatBotViewModel.getInteraction(interactionRequest).observeOnce(viewLifecycleOwner, botInteractionObserver)
}

/**
 * The flag only skips showing the progress dialog; the observer always hides it.
 */
fun BotInteractionsFragment.terminateInteraction(
    interaction: Interaction,
    dialog: InteractionDialog?,
    showProgressDialog: Boolean = true
) {
    if (showProgressDialog) {
        showProgressDialog()
    }

    chatBotViewModel.terminateInteraction(chatBotViewModel.chatBot?.entityId!!, interaction.interactionId).observe(viewLifecycleOwner, Observer { result ->
        hideProgressDialog()
        // Dialog close, clearing currentInteraction and refreshing items happen only on success;
        // on failure the interaction stays current.
        when {
            result?.success == true -> {
                dialog?.close()
                this.currentInteraction = null
                updateAllVisibleInteractionItems()
            }

            result != null && result.errorThrowable !is ConnectivityErrorException -> {
                showSnackBar(result.errorMessage)
            }

            result != null -> {
                showSnackBar(getString(R.string.uncaught_exception))
            }

            else -> {
                showSnackBar(getString(R.string.something_wrong))
            }
        }
    })
}

/**
 * The new interaction starts only after the old one is confirmed terminated; any failure leaves
 * currentInteraction set and starts nothing.
 */
fun BotInteractionsFragment.terminateAndStartNewInteraction(
    currentInteraction: Interaction,
    interactionRequest: InteractionRequest
) {
    showProgressDialog()
    chatBotViewModel.terminateInteraction(chatBotViewModel.chatBot?.entityId!!, currentInteraction.interactionId).observe(viewLifecycleOwner, Observer { result ->
        hideProgressDialog()

        when {
            result?.success == true -> {
                this.currentInteraction = null
                startInteraction(interactionRequest)
            }

            result != null && result.errorThrowable !is ConnectivityErrorException -> {
                showSnackBar(result.errorMessage)
            }

            result != null -> {
                showSnackBar(getString(R.string.uncaught_exception))
            }

            else -> {
                showSnackBar(getString(R.string.something_wrong))
            }
        }
    })
}

/**
 * This walks every adapter position from 0 to itemCount minus 1, not just on-screen ones, and does
 * nothing if the fragment has no activity or adapter.
 */
fun BotInteractionsFragment.updateAllVisibleInteractionItems() {
    // Update the status of all items
    chatBotActivity?.botInteractionsAdapter?.let { adapter ->
        (0 until adapter.itemCount).map { adapter.getItem(it) }
            .filterIsInstance<BotInteractionMessageItem>()
            .forEach { it.updateDetails() }
    }
}

internal fun ChatBotActivity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * After the fragment's view is gone no snackbar is shown, and a null message is displayed as empty
 * text.
 */
internal fun BotInteractionsFragment.showSnackBar(message: String?) {
    view?.let { Snackbar.make(it, message.orEmpty(), Snackbar.LENGTH_LONG).show() }
}

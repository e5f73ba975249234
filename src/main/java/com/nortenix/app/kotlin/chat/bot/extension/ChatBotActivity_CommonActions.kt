package com.nortenix.app.kotlin.chat.bot.extension

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionRequest
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.dialog.DialogHelper
import com.nortenix.common.dialog.ProgressDialogV3
import com.nortenix.common.model.Result
import com.nortenix.common.model.SuccessResult
import com.nortenix.common.utils.Constants
import com.nortenix.common.utils.DownloadHelper
import com.tonyodev.fetch2.Download
import org.json.JSONObject

/**
 * A null bot leaves the container untouched. commitNow runs the replace synchronously, so the new
 * fragment is attached before this returns and any earlier fragment in interaction_container is
 * removed.
 */
fun ChatBotActivity.attachFragment(chatBot: ChatBot?) {
    if (chatBot == null) return

    chatBot.let {
        val fragment = BotInteractionsFragment.getInstance(it)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.interaction_container, fragment)
        fragmentTransaction.commitNow()
    }
}

/**
 * The action runs only from the dialog's negative callback; the positive callback does nothing.
 * The default action is a no-op.
 */
fun ChatBotActivity.showAPIErrorMessage(
    result: Result<*>?,
    action: () -> Unit = {}
) {
    DialogHelper.showErrorMessage(
        this,
        result?.message,
        object : BaseDialog.DialogCloseListener<Any> {
            override fun onNegativeAction(value: Any?) {
                action()
            }

            override fun onPositiveAction(value: Any?) {
            }
        }
    )
}

/**
 * With no bot passed, nothing is attached.
 */
fun ChatBotActivity.showMenuLoading(chatBot: ChatBot? = null) {
    attachFragment(chatBot)
}

fun ChatBotActivity.deleteConversations() {
    ProgressDialogV3.show(this)
    // The local conversations are cleared only after the server reports SUCCESS. A null result
    // falls through to the generic error toast.
    viewModel.deleteConversations().observe(this, Observer { result ->
        ProgressDialogV3.dismiss()

        // The progress dialog is dismissed before any branch, so every outcome, including null,
        // removes it.
        when (result?.result) {
            Result.SUCCESS -> {
                chatBotViewModel.deleteReceiverConversations(this::doOnFinish)
            }

            Result.FAILED -> {
                showToast(getString(R.string.solution_request_error))
            }

            Result.LOCAL_ERROR -> {
                showToast(getString(R.string.local_connection_error))
            }

            else -> {
                showToast(getString(R.string.uncaught_exception))
            }
        }
    })
}

fun ChatBotActivity.showDeleteConversationDialog() {
    DialogHelper.show(
        activity = this,
        message = getString(R.string.delete_all_chats_prompt),
        closeListener = object : BaseDialog.DialogCloseListener<Any> {
            override fun onPositiveAction(value: Any?) {
                deleteConversations()
            }

            override fun onNegativeAction(value: Any?) { }
        },
        positiveString = getString(R.string.yes)
    )
}

fun ChatBotActivity.deleteMessages(messages: List<BotBaseItem>) {
    ProgressDialogV3.show(this)
    viewModel.deleteMessages(messages).observe(this, Observer { result ->
        ProgressDialogV3.dismiss()

        // There is no else branch, so any other code, or a null result, only dismisses the
        // progress dialog.
        when (result?.result) {
            Result.FAILED -> {
                showErrorDialog(result.message)
            }

            Result.LOCAL_ERROR -> {
                showErrorDialog(getString(R.string.no_internet_connection))
            }

            Result.SUCCESS -> {
                chatBotViewModel.deleteConversationItems(messages, this::doOnFinish)
            }
        }
    })
}

fun ChatBotActivity.showDeleteDialog() {
    // The selection is read once, when the dialog opens, and that same list is deleted on confirm.
    // The size is both the plural quantity and the format argument, so 3 selected gives the plural
    // form for 3 with "3" filled in.
    viewModel.getSelectedChats().let { messages ->
        DialogHelper.show(
            activity = this,
            title = resources.getQuantityString(R.plurals.delete_chats, messages.size, messages.size),
            message = getString(R.string.delete_dialog_message),
            positiveString = getString(R.string.button_delete),
            closeListener = object : BaseDialog.DialogCloseListener<Any> {
                override fun onPositiveAction(value: Any?) {
                    deleteMessages(messages)
                }

                override fun onNegativeAction(value: Any?) { }
            }
        )
    }
}

fun ChatBotActivity.goOffline() {
    // The null listener on the positive button means it only closes the dialog.
    AlertDialog.Builder(this, R.style.AlertDialogStyle)
        .setTitle(R.string.chat_bot_not_available_offline_title)
        .setMessage(R.string.chat_bot_not_available_offline_description)
        .setPositiveButton(R.string.got_it, null)
        .create()
        .show()
}

fun ChatBotActivity.updateBotSubscription(subscribed: Boolean) {
    ProgressDialogV3.show(this)
    // The request body holds one boolean field, keyed by Constants.SUBSCRIBED.
    val params = JSONObject().apply {
        put(Constants.SUBSCRIBED, subscribed)
    }
    viewModel.subscribeChatBot(params).observe(this, Observer { result ->
        ProgressDialogV3.dismiss()

        // Only a SuccessResult updates the local subscription. Anything else, including null, goes
        // to handleInteractionError, which can close the screen.
        if (result is SuccessResult<*>) {
            // With no current conversation, the local state stays unchanged even after server
            // success.
            viewModel.currentConversation.get()?.let {
                chatBotViewModel.subscribeBot(it.chatBot.get()?.id, subscribed)
            }
        } else {
            handleInteractionError(result)
        }
    })
}

fun ChatBotActivity.handleInteractionError(result: Result<*>?) {
    // The activity finishes when the user takes the error dialog's negative action.
    showAPIErrorMessage(result, { finish() })
}

fun BotInteractionsFragment.onInteractionAction(interactionAction: BotInteractionMessageItem.InteractionAction) {
    val currentInteraction = viewModel.currentInteraction.get()

    // Branches are checked in order and only the first match runs. A wallet-needing action with no
    // running interaction goes first, then one with a dialog, then one that must replace a running
    // interaction. Actions needing no wallet go last.
    when {
        interactionAction.isWalletRequired() && currentInteraction == null -> showWalletSelection(
            { wallet: Wallet ->
                if (wallet.getBalance() != null) {
                    if (!wallet.isFrozen()) {
                        interactionAction.walletData.set(wallet)
                        // Every interaction gets the chosen wallet's clientId before the request
                        // is built from first(), so the request carries it.
                        interactionAction.botInteractions.forEach {
                            it.action?.payload?.wallet =
                                interactionAction.walletData.get()?.clientId
                        }
                        if (isNewInteractionAllowed()) {
                            startInteraction(
                                interactionAction.botInteractions
                                    .first().getInteractionRequest(isMultiSelects = false)
                            )
                        } else {
                            createInteraction(
                                interactionAction.botInteractions.first(),
                                interactionAction.dialog
                            )
                        }

                    } else {
                        showFrozenWalletSnackbar()
                    }
                } else {
                    showSnackBar(getString(R.string.unable_to_fetch_wallet_balance))
                }
            },
            { }
        )

        interactionAction.isWalletRequired() && interactionAction.dialog != null -> showWalletSelection(
            { wallet: Wallet ->
                onWalletSelected(
                    wallet = wallet,
                    interactionAction = interactionAction
                )
            },
            { }
        )

        interactionAction.isWalletRequired() -> showWalletSelection(
            { wallet: Wallet ->
                onWalletSelected(
                    wallet = wallet,
                    interactionAction = interactionAction
                )
                // The request is built after onWalletSelected has handled the chosen wallet.
                val interactionRequest = interactionAction.botInteractions
                    .first().getInteractionRequest(isMultiSelects = false)
                // The running interaction has to be closed before the new one can start
                viewModel.currentInteraction.get()?.let { interaction ->
                    showTerminateInteractionDialog { dialog: BaseDialog ->
                        dialog.dismiss()
                        // The confirm dialog is dismissed before termination starts, so it does
                        // not overlap the progress dialog.
                        terminateAndStartNewInteraction(interaction, interactionRequest)
                    }
                }
            },
            { }
        )

        else -> {
            val interactionRequest = interactionAction.botInteractions
                .first().getInteractionRequest(isMultiSelects = false)
            // With nothing running, the new interaction starts at once. Otherwise the user must
            // confirm ending the current one first.
            if (currentInteraction == null) {
                startInteraction(interactionRequest)
            } else {
                currentInteraction.let { interaction ->
                    showTerminateInteractionDialog { _: BaseDialog ->
                        terminateAndStartNewInteraction(interaction, interactionRequest)
                    }
                }
            }
        }
    }
}

fun BotInteractionsFragment.postInteractionData(
    interaction: Interaction,
    dialog: InteractionDialog?
) {
    // The post is not awaited; termination follows straight away.
    viewModel.postInteractionData(interaction.id)
    terminateInteraction(interaction, dialog)
}

fun BotInteractionsFragment.downloadFile(url: String) {
    // The progress dialog stays up through the whole download. The listener dismisses it on
    // completion or error, and the failure branch below dismisses it here.
    ProgressDialogV3.show(requireContext())
    viewModel.getDownloadUrl(url).observe(viewLifecycleOwner, Observer { result ->
        if (result is SuccessResult<*>) {
            // The file name is the last path segment, so "a/b/bill.pdf" gives "bill.pdf". A URL
            // ending in "/" gives an empty name.
            val fileNamePatterns = url.split("/")
            val fileName = fileNamePatterns[fileNamePatterns.size - 1]

            (result.value as? String)?.let {
                DownloadHelper.startFileDownload(
                    requireContext(),
                    it,
                    fileName,
                    botBillDownloadListener()
                )
            }
        } else {
            ProgressDialogV3.dismiss()
            DialogHelper.showErrorMessage(requireContext(), result?.message)
        }
    })
}

fun BotInteractionsFragment.botBillDownloadListener(): DownloadHelper.DownloadEventListener =
    object : DownloadHelper.DownloadEventListener {

        override fun onDownloadComplete(uniqueId: String, filePath: String) {
            // The UI work is posted with runOnUiThread because these callbacks may arrive off the
            // main thread.
            requireActivity().runOnUiThread {
                ProgressDialogV3.dismiss()
                openDownloadedFile(filePath)
            }
        }

        override fun onDownloadError(uniqueId: String, message: String) {
            requireActivity().runOnUiThread {
                ProgressDialogV3.dismiss()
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

fun BotInteractionsFragment.botBillPDFObserver(): Observer<Result<*>> =
    Observer { result ->
        ProgressDialogV3.dismiss()
        // The progress dialog is dismissed first; downloadFile then shows its own while it
        // resolves the URL.
        if (result is SuccessResult<*>) {
            (result.value as? String)?.let { downloadFile(it) }
        } else {
            DialogHelper.showErrorMessage(requireContext(), result?.message)
        }
    }

fun BotInteractionsFragment.botBillSubscriptionObserver(): Observer<Result<*>> =
    Observer { result ->
        ProgressDialogV3.dismiss()
        if (result is SuccessResult<*>) {
            updateAllVisibleInteractionItems()
        } else {
            showSnackBar(result?.message)
        }
    }

fun BotInteractionsFragment.startInteraction(interactionRequest: InteractionRequest) {
    // The progress dialog shown here is not dismissed in this function.
    ProgressDialogV3.show(requireContext())
    viewModel.startInteraction(interactionRequest)
}

fun BotInteractionsFragment.terminateInteraction(
    interaction: Interaction,
    dialog: InteractionDialog?,
    showProgressDialog: Boolean = true
) {
    // When false, no new progress dialog is shown, but dismiss still runs when the result arrives.
    if (showProgressDialog) {
        ProgressDialogV3.show(requireContext())
    }

    viewModel.terminateInteraction(interaction.id).observe(viewLifecycleOwner, Observer { result ->
        ProgressDialogV3.dismiss()
        when (result?.result) {
            Result.SUCCESS -> {
                // The dialog closes only on success, so a failed termination leaves it open for
                // another try.
                dialog?.dismiss()
                updateAllVisibleInteractionItems()
            }

            Result.FAILED -> {
                showSnackBar(result.message)
            }

            Result.LOCAL_ERROR -> {
                showSnackBar(getString(R.string.uncaught_exception))
            }

            else -> {
                showSnackBar(getString(R.string.something_wrong))
            }
        }
    })
}

fun BotInteractionsFragment.terminateAndStartNewInteraction(
    currentInteraction: Interaction,
    interactionRequest: InteractionRequest
) {
    ProgressDialogV3.show(requireContext())
    // The new interaction starts only after termination succeeds. On failure the old one stays and
    // nothing new starts. The progress dialog is dismissed in between, and startInteraction shows
    // it again.
    viewModel.terminateInteraction(currentInteraction.id).observe(viewLifecycleOwner, Observer { result ->
        ProgressDialogV3.dismiss()

        when (result?.result) {
            Result.SUCCESS -> {
                startInteraction(interactionRequest)
            }

            Result.FAILED -> {
                showSnackBar(result.message)
            }

            Result.LOCAL_ERROR -> {
                showSnackBar(getString(R.string.uncaught_exception))
            }

            else -> {
                showSnackBar(getString(R.string.something_wrong))
            }
        }
    })
}

fun BotInteractionsFragment.updateAllVisibleInteractionItems() {
    // Update the status of all items
    viewModel.updateAllVisibleMessages()

    // Items are refreshed before the bottom sheet closes.
    closeBotInteractionBottomSheet()
}

/*
 * Extension functions on ChatActivity that run the chat's attachment and action menu and its
 * message and history deletion. setupChatActions builds one ChatActionsFragment bottom sheet and
 * gives it the listener from onActionsClick. The sheet opens from the chat actions button unless
 * the chat is blocked. Each action then checks permissions and starts a camera, picker, contacts
 * or gift activity under its own request code, or opens the location dialog, or switches keyboard.
 * The deletion paths observe chatMessagesViewModel results once, post a MessagesDeleted app event
 * on success and invalidate the data source so the message list reloads.
 */
package com.nortenix.app.kotlin.chat.message.extension

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import com.nortenix.app.R
import com.nortenix.app.common.dialog.ShareCurrentLocationDialog
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.camera.CustomCameraActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.ContactMultiSelectActivity
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.DeleteMessageDialog
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.fragment.ChatActionsFragment
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.kotlin.gift.fragment.GiftEnvelopeAmountFragment
import com.nortenix.app.scopestorage.ScopeFilePickerActivity
import com.nortenix.common.activity.Event
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.model.AppEvent
import com.nortenix.common.model.EventType
import com.nortenix.common.observeOnce
import com.nortenix.common.reObserve
import com.nortenix.common.utils.ConfirmationDialog
import com.nortenix.keyboards.EmoticonsEditText
import timber.log.Timber

/**
 * When forEveryone is true the deletion goes to the server first, and only then are messages
 * marked deleted locally. If sendDeleteMessage returns null, nothing happens and no error is
 * shown. When forEveryone is false the rows are deleted locally only.
 */
internal fun ChatActivity.deleteMessages(messages: List<UIBaseMessage>, forEveryone: Boolean) {
    if (forEveryone) {
        chatMessagesViewModel.sendDeleteMessage(messages)?.let { data ->
            observeOnce(data, this) { result ->
                if (result.success && result.data != null) {
                    // Only the messages returned in the server result are marked deleted, not the
                    // whole input list, so messages the server did not confirm stay visible.
                    observeOnce(chatMessagesViewModel.markMessagesAsDeleted(result.data!!.map { it.dbMessage }), this) { deleteResult ->
                        if (deleteResult.success && deleteResult.data != null) {
                            // The result is wrapped in Event and cast to Event<Any> so it fits the
                            // application-wide appEventLiveData; postValue delivers it
                            // asynchronously on the main thread.
                            MyNorteNixApplication.instance.appEventLiveData.postValue(AppEvent(EventType.MessagesDeleted,
                                    Event(deleteResult.data) as Event<Any>))
                        }

                        // This runs whether or not the local mark succeeded, so the list is
                        // refreshed after every server-confirmed delete.
                        chatMessagesViewModel.invalidateDataSource("Deleted")
                    }
                } else {
                    val mex = "Unable to delete messages at this time"
                    Toast.makeText(this@deleteMessages, mex, Toast.LENGTH_LONG).show()
                }
            }
        }
    } else {
        // The progress dialog is hidden before the result is checked, so it closes on both success
        // and failure.
        observeOnce(chatMessagesViewModel.deleteMessages(messages.map { it.dbMessage }), this) { result ->
        hideProgressDialog()
        if (result.success && result.data != null) {
            MyNorteNixApplication.instance.appEventLiveData.postValue(AppEvent(EventType.MessagesDeleted,
                    Event(result.data) as Event<Any>))
            chatMessagesViewModel.invalidateDataSource("Delete")
        } else {
            showAlertMessageDialog(AlertType.Error, "Sorry", "Unable to delete messages", null)
        }
        }
    }
}

/**
 * Nothing happens when selectedItems is null. The dialog callback's flag decides between the
 * local-only path and the delete-for-everyone path.
 */
internal fun ChatActivity.showDeleteDialog() {
    selectedItems?.let { itemCollection ->
        val modelCollection = itemCollection.map { it.message }
        DeleteMessageDialog(this, modelCollection).show({ canDeleteForEveryone ->
            deleteMessages(modelCollection, canDeleteForEveryone)
        }, {
            Timber.tag(ConversationsFragment.TAG).d("Deleted cancelled")
        })
    }
}

/**
 * The adapter's selection highlight is cleared first. The list is then emptied before the
 * reference is dropped, so any other holder of the same list also sees it empty.
 */
internal fun ChatActivity.clearSelection() {
    mAdapter?.clearSelection()
    if (selectedItems?.isNotEmpty() == true) {
        (selectedItems as ArrayList<*>).clear()
        selectedItems = null
    }
}

internal fun ChatActivity.showDeleteConversationDialog() {
    ConfirmationDialog(this)
            .setTitle("Warning!")
            .setMessage("Are you sure you want clear chat?")
            .show(object : BaseDialog.DialogCloseListener<Any> {

                override fun onPositiveAction(data: Any?) {
                    deleteConversations()
                }

                override fun onNegativeAction(data: Any?) {
                    Timber.tag(ConversationsFragment.TAG).d("Dialog dismissed")
                }
            })
}

/**
 * The progress dialog is hidden on every result, but the subscription reset, the event and the
 * refresh happen only on success.
 */
internal fun ChatActivity.deleteConversations() {
    showProgressDialog("Deleting...")
    observeOnce(chatMessagesViewModel.clearChatHistory(), this) { result ->
        hideProgressDialog()
        if (result.success) {
            // Passing null clears the activity's current subscription once the history is gone.
            replaceSubscription(null)
            MyNorteNixApplication.instance.appEventLiveData.postValue(AppEvent(EventType.MessagesDeleted,
                    Event(result.data) as Event<Any>))
            chatMessagesViewModel.invalidateDataSource()
        }
    }
}

internal fun ChatActivity.cameraAttachmentClickAction() {
    val intent = Intent(this@cameraAttachmentClickAction, CustomCameraActivity::class.java)
    // Request code 5770 identifies the camera result; 109, 5100 and 5140 below do the same for
    // documents, contacts and gift envelopes.
    startActivityForResult(intent, 5770)
}

private fun ChatActivity.galleryAttachmentClickAction() {
    // Images and videos, as many as the user picks.
    ScopeFilePickerActivity.startFilePicker(this, true, true, ArrayList(), Int.MAX_VALUE, ArrayList())
}

internal fun ChatActivity.fileAttachmentSAFClickAction() {
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    intent.type = "*/*"
    startActivityForResult(intent, 109)
}

internal fun ChatActivity.locationAttachmentClickAction() {
    // The location dialog opens only from onGranted. The chosen coordinates and address go
    // straight to onSendMessageWithLocation.
    updateLocationIfRequired(getString(R.string.rationale_location_sharing), showRational = true,
        showProviderPrompt = true, onGranted = {
            ShareCurrentLocationDialog(this) { latLng, address ->
                onSendMessageWithLocation(latLng, address)
            }.show()
        }
    )
}

internal fun ChatActivity.setupChatActions() {
    // A single fragment instance is created here and reused every time the button is pressed.
    val chatActionsFragment = ChatActionsFragment()
    chatActionsFragment.onActionClickListener = onActionsClick(chatActionsFragment)

    findViewById<ImageButton>(R.id.button_chat_actions).setOnClickListener {
        // A blocked chat shows the blocked dialog instead of the sheet, so no attachment action
        // can start.
        if (isBlocked) {
            showBlockedDialog()
        } else {
            clearMessageSelection()
            chatActionsFragment.show(supportFragmentManager, chatActionsFragment.tag)
            ChatActionsFragment.setDefaultKeyboard(getDefaultKybd())
            hideKeyboard(findViewById<EmoticonsEditText>(R.id.edit_chat_message))

            // threadType and otherUserId are set only when threadId is non-null. otherUserId falls
            // back to 0 when there are no other users.
            threadId?.let { tjid ->
                chatActionsFragment.threadType = ChatHelper.getThreadType(tjid)
                chatActionsFragment.otherUserId = otherUsers.firstOrNull()?.id ?: 0L
            }
        }
    }
}

/**
 * Every click ends by dismissing the bottom sheet, including clicks on views whose ids match no
 * branch.
 */
internal fun ChatActivity.onActionsClick(chatActionsBottomSheet: ChatActionsFragment?): View.OnClickListener? {
    return View.OnClickListener { v ->
        when (v.id) {
            R.id.cameraView -> doWithPermission(mapOf(Manifest.permission.CAMERA to false), getString(R.string.rationale_camera), { cameraAttachmentClickAction() })
            R.id.filesView -> {
                // Both callbacks start the same document picker, so the picker opens whichever
                // callback doWithPermission runs.
                doWithPermission(mapOf(Manifest.permission.WRITE_EXTERNAL_STORAGE to false, Manifest.permission.READ_EXTERNAL_STORAGE to false), getString(R.string.rationale_external_storage), { fileAttachmentSAFClickAction() }, { fileAttachmentSAFClickAction() })
            }
            // The gallery picker starts only from the first callback; the second callback does
            // nothing.
            R.id.galleryView  -> doWithPermission(mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to false), getString(R.string.rationale_external_storage), { galleryAttachmentClickAction() }, { })
            R.id.locationView -> locationAttachmentClickAction()
            R.id.contactsView -> {
                val `in` = Intent(this@onActionsClick, ContactMultiSelectActivity::class.java)
                startActivityForResult(`in`, 5100)
            }
            R.id.giftView -> {
                // The progress dialog is shown before the payment-status call, and the wallet that
                // call returns is carried through to the gift screen.
                showProgressDialog("Verifying user status, please wait...")
                callPaymentStatusApi { wallet ->
                    if (!isBlocked) {
                        // This requires at least one other user with a non-null norteNixId.
                        // Otherwise first() or !! throws.
                        val user = otherUsers.first()
                        fetchConsumerNow(user.norteNixId!!, user, wallet)
                    } else showErrorDialog(message = "You cannot send Gift Envelope to this user.", dialogCloseListener = null)
                }
            }
            R.id.urduKeyboard -> {
                // The first flag selects the Urdu or English keyboard, and the sticker packs are
                // reloaded after each switch.
                setDefaultKeyboard(true, true)
                mainFragment.stickerListFragment.loadPacks()
            }
            R.id.englishKeyboard -> {
                setDefaultKeyboard(false, true)
                mainFragment.stickerListFragment.loadPacks()
            }
            R.id.stickersViewBtn -> {
                // Stickers are opened by clicking the existing sticker button, so its own handler
                // stays the only place that logic lives.
                findViewById<ImageButton>(R.id.stickerButton).performClick()
            }
        }
        chatActionsBottomSheet?.dismiss()
    }
}

private fun ChatActivity.fetchConsumerNow(norteNixId: String, selectedContact: UIUser, wallet: Wallet) {
    // The payment profile is looked up by the local part of the contact's entityID, and an empty
    // string is used when entityID is null.
    reObserve(userInfoViewModel.getUserPaymentProfile(ChatHelper.getJidLocalPart(selectedContact.entityID ?: "")), this) { result ->
        if (result.success) {
            val data = result.data as ConsumerProfileInfoResponse?
            val paymentEnabled = data?.paymentEnabled

            // The recipient must have a profile with paymentEnabled present and converting to
            // true; otherwise an error names the contact.
            if (data == null || paymentEnabled == null || !paymentEnabled.toBoolean()) {
                showErrorDialog(message = getString(R.string.error_recipient_payment_not_enabled, selectedContact.name))
            } else {
                // The gift screen receives the contact id, the name of the amount fragment to open
                // first, and the wallet.
                val intent = Intent(this@fetchConsumerNow, GiftEnvelopeActivity::class.java).apply {
                    putExtra("extras_user_id", selectedContact.id)
                    putExtra("extras_fragment", GiftEnvelopeAmountFragment::class.java.simpleName)
                    putExtra("extras_wallet", wallet)
                }
                startActivityForResult(intent, 5140)
            }
        } else {
            // Failed lookups are passed to handleErrors rather than shown here.
            handleErrors(result)
        }
    }
}

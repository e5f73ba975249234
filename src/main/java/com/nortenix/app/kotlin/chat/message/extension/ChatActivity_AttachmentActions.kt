/*
 * Extension functions on ChatActivity that react to taps on chat message attachments. The picture,
 * video, file and audio handlers branch on item.mediaClickAction: they stop an upload or download,
 * re-queue a failed send, open the local copy, or start a download once storage permissions are
 * present. Each state change is saved with update() before updateMessageUI redraws the row. The
 * other functions open an in-app screen or an external app for contacts, links, locations, gifts,
 * bill splits and chip-ins, and some first flag the stored message for refresh. A missing storage
 * permission is routed to requestStorageWritePermission, which finishes the activity if the user
 * denies it.
 */
package com.nortenix.app.kotlin.chat.message.extension

import com.nortenix.common.reObserve
import pub.devrel.easypermissions.EasyPermissions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat

import co.weldania.core.types.MessageSendStatus

import com.nortenix.app.R
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitReceivedDetailActivity
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitSentRequestDetailActivity
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.AttachmentDownloadManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.ContactProfileActivity
import com.nortenix.app.kotlin.chat.contact.ViewSharedContactsActivity
import com.nortenix.app.kotlin.chat.message.AttachmentViewActivity
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.AudioItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.UIBillSplitMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.UIChipInMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.UIContactMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.FileItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.UILinkMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.UILocationMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.PictureItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.VideoItemRight
import com.nortenix.app.kotlin.chat.message.dispatcher.MessageDispatcher
import com.nortenix.app.kotlin.chip.ChipInReceivedDetailActivity
import com.nortenix.app.kotlin.chip.ChipInSentDetailActivity
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.kotlin.gift.dialog.ClaimGiftDialog
import com.nortenix.app.kotlin.gift.fragment.GiftEnvelopeDetailsFragment
import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.nortenix.common.NorteNixFileProvider
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.enums.MediaActionType

import java.io.File


import timber.log.Timber

/**
 * A PictureItemRight is handled as an upload and any other picture item as a download. Open needs
 * a non-blank local path, a file that ChatHelper reports as present, and a non-null thread; if any
 * of these is missing, the tap does nothing.
 */
fun ChatActivity.showImageAttachment(item: BaseItem, uiPictureMessage: UIPictureMessage, imageView: ImageView) {
    if (item.mediaClickAction == MediaActionType.Cancel) {
        if (item is PictureItemRight) {
            // entityId must be non-null on both Cancel paths, because it is force-unwrapped before
            // the dispatcher or download manager is called.
            MessageDispatcher.stopMessageUpload(uiPictureMessage.entityId!!)
            // Marking the message Failed and saving it puts it in one of the two states that the
            // Retry branch below accepts, so the user can re-send it later.
            uiPictureMessage.message.messageStatus = MessageSendStatus.Failed
            uiPictureMessage.message.update()
        } else {
            AttachmentDownloadManager.cancelDownload(uiPictureMessage.entityId!!)
            // This resets the key that the Download branch sets to true, so a later Download tap
            // can start a fresh download instead of showing the already-in-progress toast.
            uiPictureMessage.message.setValueForKey(false, "message-download-in-progress")
            uiPictureMessage.message.update()
        }
        // Runs after either cancel path, so the row is redrawn from the message state that was
        // just saved.
        updateMessageUI(uiPictureMessage.message)
    } else if (item.mediaClickAction == MediaActionType.Retry) {
        // Retry acts only when the status is Retry or Failed. In any other status, for example
        // Sending, the tap is ignored without any message.
        if (uiPictureMessage.message.messageStatus == MessageSendStatus.Retry || uiPictureMessage.message.messageStatus == MessageSendStatus.Failed) {
            val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connMgr.activeNetworkInfo
            // A network that is still connecting counts as connected. With no active network the
            // result is false and the user sees the no-internet toast.
            val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            if (isConnected) {
                // The status is saved as Sending before processMessages() is called, so the stored
                // message already carries Sending when the dispatcher runs and when the row is
                // redrawn.
                uiPictureMessage.message.messageStatus = MessageSendStatus.Sending
                uiPictureMessage.message.update()
                MessageDispatcher.processMessages()
                updateMessageUI(uiPictureMessage.message)
            } else {
                Toast.makeText(this, getString(R.string.error_internet_unavailable), Toast.LENGTH_LONG).show()
            }
        }
    } else if (item.mediaClickAction == MediaActionType.Open) {
        if (uiPictureMessage.localPath != null && !uiPictureMessage.localPath!!.isBlank()) {
            if (ChatHelper.checkAttachmentExists(uiPictureMessage.localPath)) {
                chatMessagesViewModel.thread?.let { thread ->
                    val intent = Intent(this, AttachmentViewActivity::class.java)
                    intent.putExtra("userName", ChatHelper.getUserDisplayName(uiPictureMessage.message.sender))
                    intent.putExtra("creation-date", uiPictureMessage.message.date.time.toString())
                    intent.putExtra("local-path", uiPictureMessage.localPath)
                    intent.putExtra("threads", thread.id.toString())
                    // The same transition name is passed as an extra and used as the
                    // shared-element name in the options below, so both ends of the scene
                    // transition refer to one name.
                    intent.putExtra("transition_name", imageView.transitionName.toString())
                    Timber.tag("ImageTransition").d("${imageView.transitionName}")

                    // Set up the transition that will be used for this activity.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, imageView.transitionName.toString())
                    // The result comes back to ChatActivity under request code 5070, and the
                    // options bundle carries the shared-element animation.
                    startActivityForResult(intent, 5070, options.toBundle())
                }
            }
        }
    } else if (item.mediaClickAction == MediaActionType.Download) {
        // READ_EXTERNAL_STORAGE is always required, while WRITE_EXTERNAL_STORAGE is required only
        // below Android Q. For example, on API 28 both must be granted, while on API 29 or higher
        // READ alone is enough.
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            // This prevents a second download for the same message while one is running. A
            // repeated tap only shows a toast.
            if (!uiPictureMessage.messageDownloadInProgress) {
                // The flag is saved and the row redrawn before the download starts, so the
                // progress state shows at once and a quick second tap lands in the else branch.
                uiPictureMessage.message.setValueForKey(true, "message-download-in-progress")
                uiPictureMessage.message.update()
                updateMessageUI(uiPictureMessage.message)
                AttachmentDownloadManager.downloadImageAttachment(uiPictureMessage, this)
            } else {
                Toast.makeText(this, "Download already in progress...", Toast.LENGTH_LONG).show()
            }
        } else {
            // Nothing is downloaded on this path. After the permission is granted, the user has to
            // tap Download again, because the grant callback only logs.
            requestStorageWritePermission()
        }
    } else {
        // Any other action is only logged, with its name and the message type.
        Timber.tag(ChatActivity.TAG).d("Unmapped media action %s for %s message", item.mediaClickAction.name, item.message.messageType.name)
    }
}

/**
 * Video follows the same Cancel, Retry and Download rules as pictures, with VideoItemRight marking
 * the upload case. Play opens the viewer with a plain startActivity, with no transition and no
 * result.
 */
fun ChatActivity.showVideoAttachment(item: BaseItem, uiVideoMessage: UIVideoMessage) {
    if (item.mediaClickAction == MediaActionType.Cancel) {
        if (item is VideoItemRight) {
            MessageDispatcher.stopMessageUpload(uiVideoMessage.entityId!!)
            uiVideoMessage.message.messageStatus = MessageSendStatus.Failed
            uiVideoMessage.message.update()
        } else {
            AttachmentDownloadManager.cancelDownload(uiVideoMessage.entityId!!)
            uiVideoMessage.message.setValueForKey(false, "message-download-in-progress")
            uiVideoMessage.message.update()
        }
        updateMessageUI(uiVideoMessage.message)
    } else if (item.mediaClickAction == MediaActionType.Retry) {
        if (uiVideoMessage.message.messageStatus == MessageSendStatus.Retry || uiVideoMessage.message.messageStatus == MessageSendStatus.Failed) {
            val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connMgr.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            if (isConnected) {
                uiVideoMessage.message.messageStatus = MessageSendStatus.Sending
                uiVideoMessage.message.update()
                MessageDispatcher.processMessages()
                updateMessageUI(uiVideoMessage.message)
            } else {
                Toast.makeText(this, getString(R.string.error_internet_unavailable), Toast.LENGTH_LONG).show()
            }
        }
    } else if (item.mediaClickAction == MediaActionType.Play) {
        if (uiVideoMessage.localPath != null && !uiVideoMessage.localPath!!.isBlank()) {
            if (ChatHelper.checkAttachmentExists(uiVideoMessage.localPath)) {
                val intent = Intent(this, AttachmentViewActivity::class.java)
                intent.putExtra("local-path", uiVideoMessage.localPath)
                // The thread is force-unwrapped here, so unlike the picture Open path, this one
                // requires chatMessagesViewModel.thread to be non-null.
                intent.putExtra("threads", chatMessagesViewModel.thread!!.id.toString())
                intent.putExtra("userName", ChatHelper.getUserDisplayName(uiVideoMessage.message.sender))
                intent.putExtra("creation-date", uiVideoMessage.message.date.time.toString())

                startActivity(intent)
            }
        }
    } else if (item.mediaClickAction == MediaActionType.Download) {
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            if (!uiVideoMessage.messageDownloadInProgress) {
                uiVideoMessage.message.setValueForKey(true, "message-download-in-progress")
                uiVideoMessage.message.update()
                updateMessageUI(uiVideoMessage.message)
                AttachmentDownloadManager.downloadVideoAttachment(uiVideoMessage, this)
            } else {
                Toast.makeText(this, "Download already in progress...", Toast.LENGTH_LONG).show()
            }
        } else {
            requestStorageWritePermission()
        }
    } else {
        Timber.tag(ChatActivity.TAG).d("Unmapped media action %s for %s message", item.mediaClickAction.name, item.message.messageType.name)
    }
}

/**
 * File attachments share the Cancel, Retry and Download rules of the other media, with
 * FileItemRight marking the upload case. Open hands the file to an external app chosen by the
 * user.
 */
fun ChatActivity.showFileAttachment(item: BaseItem, uiFileMessage: UIFileMessage) {
    if (item.mediaClickAction == MediaActionType.Cancel) {
        if (item is FileItemRight) {
            MessageDispatcher.stopMessageUpload(uiFileMessage.entityId!!)
            uiFileMessage.message.messageStatus = MessageSendStatus.Failed
            uiFileMessage.message.update()
        } else {
            AttachmentDownloadManager.cancelDownload(uiFileMessage.entityId!!)
            uiFileMessage.message.setValueForKey(false, "message-download-in-progress")
            uiFileMessage.message.update()
        }
        updateMessageUI(uiFileMessage.message)
    } else if (item.mediaClickAction == MediaActionType.Retry) {
        if (uiFileMessage.message.messageStatus == MessageSendStatus.Retry || uiFileMessage.message.messageStatus == MessageSendStatus.Failed) {
            val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connMgr.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            if (isConnected) {
                uiFileMessage.message.messageStatus = MessageSendStatus.Sending
                uiFileMessage.message.update()
                MessageDispatcher.processMessages()
                updateMessageUI(uiFileMessage.message)
            } else {
                Toast.makeText(this, getString(R.string.error_internet_unavailable), Toast.LENGTH_LONG).show()
            }
        }
    } else if (item.mediaClickAction == MediaActionType.Open) {
        if (uiFileMessage.localPath != null && !uiFileMessage.localPath!!.isBlank()) {
            if (ChatHelper.checkAttachmentExists(uiFileMessage.localPath)) {
                try {
                    // Passes the file through NorteNixFileProvider and not as a raw file path.
                    val fileUri = uiFileMessage.localPath!!.let { NorteNixFileProvider.getUriForFile(this, File(it)) }
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = fileUri
                    // This lets the app that receives the intent read the content URI. Without it,
                    // the provider URI would not be readable outside this app.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // The chooser makes the user pick an app each time, even when a default viewer
                    // exists for the type.
                    startActivity(Intent.createChooser(intent, "Choose an application to open with:"))
                } catch (e: ActivityNotFoundException) {
                    // If no activity can be started for the intent, the user sees this toast
                    // instead of a crash.
                    Toast.makeText(this, "File format not supported", Toast.LENGTH_LONG).show()
                }
            }
        }
    } else if (item.mediaClickAction == MediaActionType.Download) {
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            if (!uiFileMessage.messageDownloadInProgress) {
                uiFileMessage.message.setValueForKey(true, "message-download-in-progress")
                uiFileMessage.message.update()
                updateMessageUI(uiFileMessage.message)
                AttachmentDownloadManager.downloadFileAttachment(uiFileMessage, this)
            } else {
                Toast.makeText(this, "Download already in progress...", Toast.LENGTH_LONG).show()
            }
        } else {
            requestStorageWritePermission()
        }
    } else {
        Timber.tag(ChatActivity.TAG).d("Unmapped media action %s for %s message", item.mediaClickAction.name, item.message.messageType.name)
    }
}

fun ChatActivity.showContactAttachment(uiContactMessage: UIContactMessage) {
    // sharedContacts must be non-null. Exactly one contact opens its profile after its NorteNix id
    // is validated; zero or several contacts open the list screen.
    if (uiContactMessage.sharedContacts!!.count() == 1) {
        // Only the first contact's id is validated. On success, result.data opens the profile; on
        // failure, errorMessage is shown in an error alert, and both are force-unwrapped on their
        // branch.
        reObserve(contactsViewModel.validateNortenixId(uiContactMessage.sharedContacts!!.firstOrNull()?.norteNixId), this, androidx.lifecycle.Observer { result ->
            if (result.success) {
                ContactProfileActivity.startActivity(this, result.data!!)
            } else {
                showAlertMessageDialog(AlertType.Error, "Sorry", result.errorMessage!!, null)
            }
        })
    } else {
        val intent = Intent(this, ViewSharedContactsActivity::class.java)
        // The cast requires sharedContacts to be an ArrayList of UIUser at runtime, because
        // putParcelableArrayListExtra accepts only ArrayList.
        intent.putParcelableArrayListExtra("selectedContacts", uiContactMessage.sharedContacts as ArrayList<UIUser>)
        startActivity(intent)
    }
}

/**
 * If host is null, nothing happens. Otherwise the host string is parsed as a URI and opened with
 * ACTION_VIEW, and the toast covers the case where no app handles it.
 */
fun ChatActivity.showLinkAttachment(uiLinkMessage: UILinkMessage) {
    try {
        uiLinkMessage.host?.let {
            val data = Uri.parse(it)
            startActivity(Intent(Intent.ACTION_VIEW, data))
        }
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "File format not supported", Toast.LENGTH_LONG).show()
    }
}

fun ChatActivity.showLocationAttachment(uiLocationMessage: UILocationMessage) {
    try {
        // Builds a geo URI that centres on the point and drops a labelled pin there. For example,
        // latitude 24.86, longitude 67.01 and text Office give
        // "geo:24.86,67.01?q=24.86,67.01(Office)". The text is URI-encoded before it is inserted.
        val uri = "geo:${uiLocationMessage.latitude},${uiLocationMessage.longitude}?q=${uiLocationMessage.latitude},${uiLocationMessage.longitude}(${Uri.encode(uiLocationMessage.text.toString())})"
        val data = Uri.parse(uri)
        // No app is chosen explicitly, so the system resolves a handler for the geo scheme, and
        // the catch below handles the case where there is none.
        startActivity(Intent(Intent.ACTION_VIEW, data))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "File format not supported", Toast.LENGTH_LONG).show()
    }
}

/**
 * Audio shares the Cancel, Retry and Download rules, with AudioItemRight marking the upload case.
 * It has no Open branch; Play and Pause only ask the item to redraw itself.
 */
fun ChatActivity.showAudioAttachment(item: BaseItem, uiAudioMessage: UIAudioMessage) {
    if (item.mediaClickAction == MediaActionType.Cancel) {
        if (item is AudioItemRight) {
            MessageDispatcher.stopMessageUpload(uiAudioMessage.entityId!!)
            uiAudioMessage.message.messageStatus = MessageSendStatus.Failed
            uiAudioMessage.message.update()
        } else {
            AttachmentDownloadManager.cancelDownload(uiAudioMessage.entityId!!)
            uiAudioMessage.message.setValueForKey(false, "message-download-in-progress")
            uiAudioMessage.message.update()
        }
        updateMessageUI(uiAudioMessage.message)
    } else if (item.mediaClickAction == MediaActionType.Play || item.mediaClickAction == MediaActionType.Pause) {
        // Calling notifyChanged makes the list rebind this item so that it reflects the new Play
        // or Pause action. This function starts no player itself.
        item.notifyChanged()
    } else if (item.mediaClickAction == MediaActionType.Retry) {
        if (uiAudioMessage.message.messageStatus == MessageSendStatus.Retry || uiAudioMessage.message.messageStatus == MessageSendStatus.Failed) {
            val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connMgr.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            if (isConnected) {
                uiAudioMessage.message.messageStatus = MessageSendStatus.Sending
                uiAudioMessage.message.update()
                MessageDispatcher.processMessages()
                updateMessageUI(uiAudioMessage.message)
            } else {
                Toast.makeText(this, getString(R.string.error_internet_unavailable), Toast.LENGTH_LONG).show()
            }
        }
    } else if (item.mediaClickAction == MediaActionType.Download) {
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            if (!uiAudioMessage.messageDownloadInProgress) {
                uiAudioMessage.message.setValueForKey(true, "message-download-in-progress")
                uiAudioMessage.message.update()
                updateMessageUI(uiAudioMessage.message)
                AttachmentDownloadManager.downloadAudioAttachment(uiAudioMessage, this)
            } else {
                Toast.makeText(this, "Download already in progress...", Toast.LENGTH_LONG).show()
            }
        } else {
            requestStorageWritePermission()
        }
    } else {
        Timber.tag(ChatActivity.TAG).d("Unmapped media action %s for %s message", item.mediaClickAction.name, item.message.messageType.name)
    }
}

/**
 * When giftEnvelope is null, nothing opens. Otherwise the envelope and the simple class name of
 * GiftEnvelopeDetailsFragment are passed to GiftEnvelopeActivity.
 */
fun ChatActivity.showGiftAttachmentSent(giftMessage: UIGiftMessage) {
    giftMessage.giftEnvelope?.let { items ->

        val intent = Intent(this, GiftEnvelopeActivity::class.java)
        intent.putExtra("extras_fragment", GiftEnvelopeDetailsFragment::class.java.simpleName)
        intent.putExtra("extras_gift_envelope", items)
        startActivity(intent)
    }
}

fun ChatActivity.showGiftAttachmentReceived(giftMessage: UIGiftMessage) {
    giftMessage.giftEnvelope?.let { items ->
        when (ChatHelper.determineTypes(giftMessage.giftEnvelope!!)) {
            UiGiftEnvelopeRequest.GiftType.TYPE_NOT_OPEN -> {
                ClaimGiftDialog(this, items).show(object : BaseDialog.DialogCloseListener<Any> {
                    override fun onPositiveAction(value: Any?) {
                        // The qualified this is needed here because, inside the anonymous
                        // listener, a bare this refers to the listener and not the activity.
                        val intent = Intent(this@showGiftAttachmentReceived, GiftEnvelopeActivity::class.java)
                        intent.putExtra("extras_fragment", GiftEnvelopeDetailsFragment::class.java.simpleName)
                        intent.putExtra("extras_gift_envelope", items)
                        // The details screen opens only after the positive action, under request
                        // code 5120. The negative action does nothing, so the envelope stays
                        // unopened.
                        this@showGiftAttachmentReceived.startActivityForResult(intent, 5120)
                    }
                    override fun onNegativeAction(value: Any?) {}
                })
            }
            else -> {
                val intent = Intent(this, GiftEnvelopeActivity::class.java)
                intent.putExtra("extras_fragment", GiftEnvelopeDetailsFragment::class.java.simpleName)
                intent.putExtra("extras_gift_envelope", items)
                intent.putExtra("extras_show_chat", false)
                // This path uses startActivity, so ChatActivity gets no result back, unlike the
                // claim path above.
                startActivity(intent)
            }
        }
    }
}


/**
 * Only a minimal BillSplit reaches the detail screen: its id, plus isDeleted when the payment
 * request exists and carries that flag. In every other case, isDeleted keeps the default from the
 * BillSplit constructor.
 */
fun ChatActivity.showBillSplitAttachmentReceived(billSplitMessage: UIBillSplitMessage) {
    val billsplit = BillSplit()
    billsplit.id = billSplitMessage.billSplitId
    if (billSplitMessage.paymentRequest != null && billSplitMessage.paymentRequest?.isBillSplitDeleted != null) {
        billsplit.isDeleted = billSplitMessage.paymentRequest?.isBillSplitDeleted!!
    }

    // The stored message is flagged for refresh before the detail screen opens, so the flag is
    // already set by the time the result for request code 5300 returns.
    ChatHelper.setBillSplitShouldRefresh(true, billSplitMessage.dbMessage)

    val intent = Intent(this, BillSplitReceivedDetailActivity::class.java)
    intent.putExtra("vo", billsplit)
    startActivityForResult(intent, 5300)
}

/**
 * This works the same way as the received variant, but opens the sent-request detail screen. Both
 * variants share request code 5300, so the result handler cannot tell them apart by code.
 */
fun ChatActivity.showBillSplitAttachmentSent(billSplitMessage: UIBillSplitMessage) {
    val billsplit = BillSplit()
    billsplit.id = billSplitMessage.billSplitId
    if (billSplitMessage.paymentRequest != null && billSplitMessage.paymentRequest?.isBillSplitDeleted != null) {
        billsplit.isDeleted = billSplitMessage.paymentRequest?.isBillSplitDeleted!!
    }

    ChatHelper.setBillSplitShouldRefresh(true, billSplitMessage.dbMessage)

    val intent = Intent(this, BillSplitSentRequestDetailActivity::class.java)
    intent.putExtra("vo", billsplit)
    startActivityForResult(intent, 5300)
}

/**
 * The chip-in message is flagged for refresh, and then its detailResponse is converted to a
 * ChipInListingResponse for the sent detail screen under request code 5692.
 */
fun ChatActivity.showChipInSent(chipInMessage: UIChipInMessage) {
    ChatHelper.setChipInShouldRefresh(true, chipInMessage.dbMessage)
    startActivityForResult(Intent(this, ChipInSentDetailActivity::class.java).apply {
        putExtra(ChipInSentDetailActivity.EXTRA_CHIP_IN_DETAIL_REPONSE, ChipInListingResponse.convert(chipInMessage.detailResponse))
    }, 5692)
}

/**
 * This works like showChipInSent, but opens the received detail screen with the same request code
 * 5692.
 */
fun ChatActivity.showChipInReceived(chipInMessage: UIChipInMessage) {
    ChatHelper.setChipInShouldRefresh(true, chipInMessage.dbMessage)
    startActivityForResult(Intent(this, ChipInReceivedDetailActivity::class.java).apply {
        putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_DETAIL_REPONSE, ChipInListingResponse.convert(chipInMessage.detailResponse))
    }, 5692)
}

/**
 * Asks for storage read/write permissions; the activity is closed if they are denied.
 */
private fun ChatActivity.requestStorageWritePermission() {
    // Both storage permissions are requested together. The grant callback only logs, so any
    // pending download has to be started again by the user, while a denial finishes ChatActivity.
    doWithPermission(mapOf<String, Boolean>(
        "android.permission.WRITE_EXTERNAL_STORAGE" to false,
        "android.permission.READ_EXTERNAL_STORAGE" to false),
        getString(R.string.rationale_external_storage), {
            // All granted
            Timber.tag(ChatActivity.TAG).d("Storage permission granted")
        },{
            // Force close activity if denied
            finish()
        })
}

/*
 * Receives content shared from other apps, turns it into chat Message objects and forwards them to
 * chats the user picks. onCreate sends the incoming intent, by action and MIME type, to a handler
 * that appends to messageList. Images and other files must first pass a size check. When the list
 * is not empty, FWMultiSelectActivity is started for a result. onActivityResult then forwards the
 * whole list to each selected chat through ChatMessagesViewModel and finishes, so messageList is
 * the state shared between the handlers and that callback.
 */
package com.nortenix.app.kotlin.home

import com.nortenix.common.enums.AlertType
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import co.weldania.core.dao.Message
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import com.leocardz.link.preview.library.TextCrawler
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.forwardmessage.FWMultiSelectActivity
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWSelectionModel
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.nortenix.common.dialog.BaseDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Date

class DataReceivingActivity : BasePaymentActivity(), BaseDialog.DialogCloseListener<Any> {

    private var openSelector=false
    private val chatMessagesViewModel by viewModel<ChatMessagesViewModel>()
    private val conversationsViewModel by viewModel<ConversationsViewModel>()
    private var messageList: MutableList<Message> = ArrayList()

    // Returns true when the file can't be opened or is larger than 500 KB.
    private fun checkFileSize(uri: Uri): Boolean {
        // The check uses integer division by 1024. A capped count of 513024 bytes gives 501, which
        // is over 500 and fails, while 512999 bytes gives 500 and passes. use closes the stream on
        // every return path.
        contentResolver.openInputStream(uri)?.use { it->
            streamLength(it).takeIf {
                (it.div(1024)) > 500
            }?.let {
                showAlertMessageDialog(AlertType.Error, getString(R.string.title_information), getString(R.string.error_shared_file_too_large), this)
                return true
            }
            return false

        }
        return true

    }

    // Counts the stream's bytes, but stops once it holds 501 KB, enough to fail the check, so a
    // large file is not read whole.
    private fun streamLength(input: InputStream): Long {
        val buffer = ByteArray(8192)
        var total = 0L
        // Reads come in 8192-byte chunks, so the total can pass the 513024-byte cap by up to one
        // chunk; the caller only needs to know that it is above 500 KB.
        while (total < 501 * 1024L) {
            val read = input.read(buffer)
            // A negative read marks the end of the stream, so a small file returns its exact
            // length.
            if (read < 0) return total
            total += read
        }
        return total
    }

    private fun handleSendText(intent: Intent) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
            // The scheme and www parts are optional, so bare text such as example.com also counts
            // as a link.
            val regex = Regex("((http|https)://)?(www.)?" + "[a-zA-Z0-9@:%.\\+~#?&//=]{2,256}\\.[a-z]" + "{2,6}\\b([-a-zA-Z0-9@:%" + "._\\+~#?&//=]*)", RegexOption.IGNORE_CASE)
            val matchedUrl = regex.findAll(it)
            if (matchedUrl.count() > 0) {
                handleLinkText(it, matchedUrl.toList())
            }
            else
                messageList.add(createNewMessage(it, null, MessageType.Text))
        }
    }

    private fun handleLinkText(sharedText: String, urls: List<MatchResult>) {
       urls.firstOrNull()?.let { matchedUrl ->
           val message = createNewMessage(sharedText, null, MessageType.Text)
           // The message goes into messageList at once; when the preview callback runs, it changes
           // that same object.
           TextCrawler().makePreview(HandleLinkTextPreviewCallback(message), matchedUrl.value)
           messageList.add(message)
    }
    }

    private fun handleSendMultipleMedia(intent: Intent) {
        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { imageUriArray ->
            imageUriArray.forEach { imageUri ->
            }
        }
    }

    private fun handleSendVideo(intent: Intent) {
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { videoUri ->
        }
    }


    private fun handleSendImage(intent: Intent) {
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { imageUri ->
            if (!checkFileSize(imageUri)){
            imageUri.path?.let { filePath ->
                File(filePath).takeIf { imageUri.scheme != ContentResolver.SCHEME_FILE || !isInsideAppDataDir(it) }?.let {
                    // Passing the URI makes createNewMessage copy the image into filesDir, so the
                    // message points at a local copy.
                    messageList.add(createNewMessage(null,imageUri,MessageType.Image))

                }
            }
        }

    }
    }

    private fun handleOthers(intent: Intent) {
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { uri ->
            if (!checkFileSize(uri)) {
                // Only file-scheme URIs outside the data directory are copied to external files,
                // and the message itself carries just the file name as its text.
                if (uri.scheme == ContentResolver.SCHEME_FILE) {
                    val sharedFile = File(uri.path)
                    if (!isInsideAppDataDir(sharedFile))
                        copyToMyLocation(sharedFile)
                }
                messageList.add(createNewMessage(getFileName(uri), null, MessageType.File))
            }
        }

    }

    private fun isInsideAppDataDir(file: File): Boolean {
        val dataDir = File(applicationInfo.dataDir).canonicalPath
        val filePath = file.canonicalPath
        // Canonical paths resolve .. and links first. The separator check keeps a sibling such as
        // /x/app2 from matching a data directory /x/app.
        return filePath == dataDir || filePath.startsWith(dataDir + File.separator)
    }

    private fun getFileName(uri: Uri): String {
        return uri.toString().substring(uri.toString().lastIndexOf("/") + 1)

    }

    private fun createNewMessage(messageText: String?, imageUri: Uri? = null, messageType: MessageType): Message {
        return Message().apply {
            textString = if (!messageText.isNullOrEmpty()) messageText else ""
            messageStatus = MessageSendStatus.Delivered
            setDate(Date())
            this.type = messageType.ordinal
            // The picture goes as a picture to upload: a copy in the app's files, which the upload reads.
            if (imageUri != null) {
                // The copy is named after the URI's last segment. Its returned path becomes
                // local-path, and the extension of that path becomes file-ext.
                val path = ChatHelper.convertInputStreamToFile(contentResolver.openInputStream(imageUri)!!, File(filesDir, getFileName(imageUri)).absolutePath)
                setValueForKey(path, "local-path")
                setValueForKey(contentResolver.getType(imageUri), "mime-type")
                setValueForKey(File(path).extension, "file-ext")
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_receiving)
        // Dispatch the shared content by action and MIME type.
        when (intent?.action) {
            // Only exactly text/plain goes to the text handler. Image and video types match by
            // prefix, and every other type falls to handleOthers.
            Intent.ACTION_SEND -> when {
                intent.type == "text/plain" -> handleSendText(intent)
                intent.type?.startsWith("image/") == true -> handleSendImage(intent)
                intent.type?.startsWith("video/") == true -> handleSendVideo(intent)
                else -> handleOthers(intent)
            }
            Intent.ACTION_SEND_MULTIPLE -> handleSendMultipleMedia(intent)
        }
        // The user picks the chats the shared content goes to.
        if (messageList.isNotEmpty()) startActivityForResult(Intent(this, FWMultiSelectActivity::class.java), REQUEST_SELECT_CHATS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SELECT_CHATS) return
        // A cancelled or non-OK result skips forwarding, but the activity still finishes below.
        data?.getParcelableArrayListExtra<FWSelectionModel>(FWMultiSelectActivity.EXTRA_SELECTED_ITEMS)?.takeIf { resultCode == RESULT_OK }?.forEach {
            // Each selected chat receives the full list, and a selection with no entityID is
            // skipped.
            chatMessagesViewModel.forwardMessage(messageList, it.entityID ?: return@forEach, it.threadType)
        }
        finish()
    }

    override fun onNegativeAction(value: Any?) {
        finish()
    }

    override fun onPositiveAction(value: Any?) {
        openSelector=true
        finish()
    }



    // Copies the file into the app's external files folder and returns the new path.
    private fun copyToMyLocation(file: File): String {
        val fileLocation = "${getExternalFilesDir(null)?.absolutePath}"
        if (!File(fileLocation).exists())
            File(fileLocation).mkdir()
        // use closes the input stream, and writeFile reads the whole file into memory before it
        // writes it and closes the output.
        FileInputStream(file).use { writeFile(it, File("$fileLocation/${file.name}")) }
        return "$fileLocation/${file.name}"
    }

    private fun writeFile(inputData: InputStream?, file: File) {
        FileOutputStream(file).use { outputStream ->
            outputStream.write(inputData?.buffered()?.readBytes())
        }

    }

    companion object {
        /**
         * onActivityResult matches this request code to recognise the chat-selection result.
         */
        const val REQUEST_SELECT_CHATS = 5801
    }
}

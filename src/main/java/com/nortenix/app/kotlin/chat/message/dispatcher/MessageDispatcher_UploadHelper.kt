/*
 * Compresses and uploads chat message attachments (images, videos, audio, generic files and file
 * previews), writing every result back into the Message's key-value store. Each upload function
 * returns early when its URL key is already set; otherwise it builds a Flowable through upload,
 * and its doOnNext either stores the returned URL, publishes progress to
 * MessageDispatcher.messageUploadProgressListener, or throws so that doOnError hands the error to
 * handleUploadFailure. On every emitted event, and during video compression, the code checks
 * whether the message's entityID is in MessageDispatcher.ecl, and if so fails the upload as "User
 * canceled upload". The compression steps rewrite local-path, mime-type, file-ext and file-size
 * and set file-compressed, so a later call skips compression. For compressed videos, progress is
 * split: compression reports 0–50 and the upload that follows reports 50–100.
 */
package com.nortenix.app.kotlin.chat.message.dispatcher

import android.content.Context
import android.net.ConnectivityManager
import co.weldania.core.dao.Message
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.types.MessageSendStatus
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.compressor.Compressor
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.media.FileUploadManager
import com.nortenix.app.kotlin.media.UploadFileResponse
import io.reactivex.Flowable
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/*
 * This method compresses the image if it should be compressed and isn't already,
 * then uploads it
 * */
fun compressAndUploadImage(message: Message) {
    // A missing or blank value falls back to false, so a message without these keys counts as
    // uncompressed and not marked for compression.
    val isCompressed =
        (message.valueForKey("file-compressed")?.toString()?.ifBlank { null }?.toBoolean()
            ?: false)
    val shouldCompress = message.valueForKey("file-should-compress")
        ?.toString()?.ifBlank { null }?.toBoolean() ?: false

    // After a successful compression, file-compressed is stored as true, so a repeat call goes
    // straight to uploadImage.
    if (!isCompressed && shouldCompress) {
        val oldFilePath = message.stringForKey("local-path")
        val mimeType = message.stringForKey("mime-type")

        // Both dimensions must be present: toString on a missing value gives "null", and toInt
        // then throws NumberFormatException.
        val imageWidth = message.valueForKey("image-width").toString().toInt()
        val imageHeight = message.valueForKey("image-height").toString().toInt()

        val compressedPath = Helper.getLocalStoragePath(mimeType)
        // The name takes the form IMG_<currentTimeMillis>_compressed.; the trailing dot lets the
        // next line append the jpg extension.
        val newFileName = StringBuilder().append("IMG_").append(System.currentTimeMillis())
            .append("_compressed.");
        val compressedFile = File(compressedPath, "${newFileName}jpg")

        Timber.tag(MessageDispatcher.TAG).d("Original File Size: %s", message.valueForKey("file-size").toString())

        // The file this call returns, not compressedFile, becomes the new local-path, so its
        // extension drives the stored mime-type and file-ext.
        val imageFile = Helper.getCompressedImageFile(
            oldFilePath!!,
            compressedFile,
            imageWidth,
            imageHeight
        )
        // The original is deleted before the message is updated, so from here on the compressed
        // file is the only local copy.
        Helper.deleteFileFromPath(oldFilePath)

        message.setValueForKey(imageFile.path, "local-path");
        message.setValueForKey(Helper.getMimeTypeFromExtension(imageFile.extension), "mime-type")
        message.setValueForKey(imageFile.extension, "file-ext");
        message.setValueForKey(imageFile.length(), "file-size");
        message.setValueForKey(true, "file-compressed")

        Timber.tag(MessageDispatcher.TAG).d("Compressed File Size: %s", compressedFile.length())

        // Persists the rewritten keys, so a later retry sees file-compressed and the new path.
        message.update()
    }

    /*Call for upload*/
    uploadImage(message)
}

/*
 * This method compresses the video if it isn't already compressed and its size is more than 16 MB,
 * then uploads it
 * */
fun compressAndUploadVideo(message: Message): Any = runBlocking {
    // runBlocking lets the suspend compressVideo be awaited from a plain caller; the calling
    // thread stays blocked until compression and the upload call return.
    val isCompressed =
        (message.valueForKey("file-compressed")?.toString()?.ifBlank { null }?.toBoolean()
            ?: false)
    val fileSize =
        (message.valueForKey("file-size")?.toString()?.ifBlank { null }?.toLong() ?: 0L)

    // The threshold is 16,000,000 bytes. For example, a 20,000,000-byte video is compressed, while
    // a 15,000,000-byte one uploads as is; a missing file-size counts as 0 and also skips
    // compression.
    if (!isCompressed && fileSize > 16000000) {

        // runCatching turns any exception thrown while compressing into a failed Result, which is
        // handled below through handleUploadFailure.
        val result = runCatching { compressVideo(message) }
        if (result.isSuccess) {
            val compressedMessage = result.getOrNull()

            // A non-null message means compression succeeded, so uploadVideo maps its progress
            // into the 50–100 range. A null result means the output was rejected or compression
            // errored: if the entityID is in MessageDispatcher.ecl the message is failed,
            // otherwise the original file is uploaded uncompressed.
            compressedMessage?.let {
                uploadVideo(compressedMessage, true)
            } ?: if (MessageDispatcher.ecl.contains(message.entityID)) {
                handleUploadFailure(message, RuntimeException("User canceled upload"))
            } else {
                uploadVideo(message)
            }
        }

        result.exceptionOrNull()?.let {
            handleUploadFailure(message, it)
        }
        // The Result itself is the block's value, which is why the return type is Any; the other
        // branch yields the value of uploadVideo.
        result
    } else {
        uploadVideo(message)
    }
}

/**
 * Turns Helper.compressVideo's callbacks into a suspend call. It resumes with the updated message
 * when the output is larger than 1,000,000 bytes, and with null when the output is smaller or
 * onError fires. Compression progress is halved before it is stored and reported: 60% compressed
 * reports 30, so compression fills the first half of the progress bar.
 */
suspend fun compressVideo(message: Message): Message? =
    suspendCoroutine { continuation ->
        val oldFilePath = message.stringForKey("local-path")
        val mimeType = message.stringForKey("mime-type")

        val compressedPath = Helper.getLocalStoragePath(mimeType)

        val newFileName = StringBuilder().append("VIDEO_").append(System.currentTimeMillis())
            .append("_compressed.").toString();
        val compressedFile = File(compressedPath, "${newFileName}mp4")

        val newFilePath = compressedFile.path
        // If the output is 1,000,000 bytes or less, the message keys and the original file are
        // left untouched.
        Helper.compressVideo(oldFilePath, newFilePath, onSuccess = {
            if (compressedFile.length() > /*1 Mb*/ 1000000L) {

                /*Compression successful*/
                message.setValueForKey(true, "file-compressed")
                message.setValueForKey(compressedFile.path, "local-path")
                message.setValueForKey(Helper.getMimeTypeFromExtension(compressedFile.extension), "mime-type")
                message.setValueForKey(compressedFile.extension, "file-ext")
                message.setValueForKey(compressedFile.length(), "file-size")
                message.update()

                // The original is deleted only after the message points at the compressed file.
                Helper.deleteFileFromPath(oldFilePath)

                continuation.resume(message)
            } else {
                /*Compression failed*/
                continuation.resume(null)
            }
        }, onError = {
            /*Compression failed*/
            continuation.resume(null)
        }, onProgress = {
            if (MessageDispatcher.ecl.contains(message.entityID)) {
                // If the entityID is in MessageDispatcher.ecl, this stops the running compressor
                // job and clears Compressor.isRunning; the progress value for this event is still
                // stored and reported.
                VideoCompressor.job?.cancel()
                Compressor.isRunning = false
            }

            val uploadProgress = (it / 2).toInt()

            message.setValueForKey(uploadProgress, "upload-progress")
            MessageDispatcher.messageUploadProgressListener?.onProgressChanged(uploadProgress, message)
        })
    }

/**
 * Sets the final status of a failed upload. A message whose entityID is in MessageDispatcher.ecl
 * is removed from it and marked Failed; otherwise it is marked Failed when a network is connected
 * and Retry when it is not.
 */
fun handleUploadFailure(message: Message, throwable: Throwable) {
    when {
        MessageDispatcher.ecl.contains(message.entityID) -> {
            MessageDispatcher.ecl.remove(message.entityID)
            message.messageStatus = MessageSendStatus.Failed
        }
        else -> {
            val connectivityManager =
                MyNorteNixApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo can be null; a null or false isConnected falls into the else
            // branch and yields Retry.
            when (connectivityManager.activeNetworkInfo?.isConnected) {
                true -> message.messageStatus = MessageSendStatus.Failed
                else -> message.messageStatus = MessageSendStatus.Retry
            }
        }
    }

    // The throwable's message is both logged and shown to the user as a toast.
    Timber.tag(MessageDispatcher.TAG).d("Uploading Failed: %s", throwable.message)
    MessageDispatcher.showToastWithInfo("Uploading Failed: ${throwable.message}")

    // -1 marks failure in upload-progress and to the listener, outside the 0–100 progress range.
    message.setValueForKey(-1, "upload-progress")
    MessageDispatcher.messageUploadProgressListener?.onProgressChanged(-1, message)
}

/*
* This method generate flowable for given message, file path & mime type
* */
fun upload(filePath: String, name: String, mimeType: String, message: Message): Flowable<UploadFileResponse> {
    val otherChatUsers = ChatHelper.getOtherChatUsers(message.thread.users)

    val jid: String
    val isGroupChatMessage: Boolean

    var isMyFile = false
    // For PrivateGroup threads the recipient is the thread's own entityID and the group flag is
    // set. Otherwise it is the JID local part of the first other user, or an empty string when
    // there is none.
    if (message.thread.type == ThreadType.PrivateGroup) {
        jid = message.thread.entityID
        isGroupChatMessage = true
    } else {
        isGroupChatMessage = false
        jid = if (otherChatUsers.isNotEmpty()) {
            ChatHelper.getJidLocalPart(otherChatUsers[0].entityID)
        } else ""
    }

    // Requires a current user that has an entityID; both are force-unwrapped, so a missing user
    // throws NullPointerException.
    return FileUploadManager.uploadFile(
        filePath,
        ChatHelper.getCurrentUser()!!.entityID!!,
        jid,
        isGroupChatMessage,
        isMyFile,
        mimeType
    )
}

/*
* This method upload audio with file & show progress
* */
fun uploadAudio(message: Message) = runBlocking {
    // A non-empty audio-url means the audio has already been uploaded, so nothing is sent again.
    val audioURL = message.valueForKey("audio-url") as String?

    if (audioURL.isNullOrEmpty()) {
        val mimeType = message.stringForKey("mime-type")
        val path = message.stringForKey("local-path")
        val name = Helper.getNameForAttachment(mimeType) + "." + message.stringForKey("file-ext")

        upload(path, name, mimeType, message)
            .doOnNext { uploadData: UploadFileResponse ->
                when {
                    // Checked on every emitted event, so a cancellation recorded mid-upload throws
                    // on the next event and reaches handleUploadFailure through doOnError.
                    MessageDispatcher.ecl.contains(message.entityID) -> throw RuntimeException("User canceled upload")
                    // A success counts only if the event carries a URL; that URL is what marks the
                    // audio as uploaded on later calls.
                    uploadData.uploadSuccessful && uploadData.url != null -> {
                        Timber.tag(MessageDispatcher.TAG).d("Uploading Audio Complete: %s", uploadData.url)
                        message.setValueForKey(uploadData.url, "audio-url")
                    }
                    // Any event that is neither a successful upload with a URL nor in progress
                    // becomes an exception carrying the response's errorMessage.
                    uploadData.uploadInProgress -> {
                        val progress = uploadData.uploadProgress.toInt()

                        Timber.tag(MessageDispatcher.TAG).d("Uploading Audio Progress: %s", uploadData.uploadProgress)

                        message.setValueForKey(progress, "upload-progress")
                        MessageDispatcher.messageUploadProgressListener?.onProgressChanged(progress, message)
                    }
                    else -> throw RuntimeException(uploadData.errorMessage)
                }
            }
            .doOnError { handleUploadFailure(message, it) }
            .doOnComplete { Timber.tag(MessageDispatcher.TAG).d("Uploading Finished") }
            .subscribe()
    }
    // Makes the runBlocking result Unit whichever branch was taken.
    Unit
}

/*
* This method upload file with file & show progress
* */
fun uploadFile(message: Message) = runBlocking {
    // Same flow as uploadAudio, keyed on file-url instead.
    val fileURL = message.valueForKey("file-url") as String?

    if (fileURL.isNullOrEmpty()) {
        val mimeType = message.stringForKey("mime-type")
        val path = message.stringForKey("local-path")
        val name = "${Helper.getNameForAttachment(mimeType)}.${message.stringForKey("file-ext")}"

        upload(path, name, mimeType, message)
            .doOnNext { uploadData: UploadFileResponse ->
                when {
                    // Checked before the success branch, so a final success event still fails if
                    // the entityID is in MessageDispatcher.ecl.
                    MessageDispatcher.ecl.contains(message.entityID) -> throw RuntimeException("User canceled upload")

                    uploadData.uploadSuccessful && uploadData.url != null -> {
                        Timber.tag(MessageDispatcher.TAG).d("Uploading File Complete: %s", uploadData.url)
                        message.setValueForKey(uploadData.url, "file-url")
                    }
                    uploadData.uploadInProgress -> {
                        val progress = uploadData.uploadProgress.toInt()

                        Timber.tag(MessageDispatcher.TAG).d("Uploading File Progress: %s", uploadData.uploadProgress)

                        message.setValueForKey(progress, "upload-progress")
                        MessageDispatcher.messageUploadProgressListener?.onProgressChanged(progress, message)
                    }
                    else -> throw RuntimeException(uploadData.errorMessage)
                }
            }
            .doOnError { handleUploadFailure(message, it) }
            .doOnComplete { Timber.tag(MessageDispatcher.TAG).d("Uploading Finished") }
            .subscribe()
    }
    // Makes the runBlocking result Unit whichever branch was taken.
    Unit
}

/*
* This method upload the image
* */
fun uploadImage(message: Message) = runBlocking {
    // Same flow as uploadFile, keyed on image-url; this is the last step of
    // compressAndUploadImage.
    val imageUrl = message.valueForKey("image-url") as String?

    if (imageUrl.isNullOrEmpty()) {
        val mimeType = message.stringForKey("mime-type")
        val path = message.stringForKey("local-path")
        val name = "${Helper.getNameForAttachment(mimeType)}.${message.stringForKey("file-ext")}"

        upload(path, name, mimeType, message)
            .doOnNext { uploadData: UploadFileResponse ->
                when {
                    MessageDispatcher.ecl.contains(message.entityID) -> throw RuntimeException("User canceled upload")

                    uploadData.uploadSuccessful && uploadData.url != null -> {
                        Timber.tag(MessageDispatcher.TAG).d("Image Url: %s", uploadData.url)
                        message.setValueForKey(uploadData.url, "image-url")
                        // thumbnail-url is stored as null when the response carries no thumbnail.
                        message.setValueForKey(uploadData.thumbnail?.image, "thumbnail-url")
                    }
                    uploadData.uploadInProgress -> {
                        val progress = uploadData.uploadProgress.toInt()

                        Timber.tag(MessageDispatcher.TAG).d("Uploading Image Progress: %s", progress)

                        message.setValueForKey(progress, "upload-progress")
                        MessageDispatcher.messageUploadProgressListener?.onProgressChanged(progress, message)
                    }
                    else -> throw RuntimeException(uploadData.errorMessage)
                }
            }
            .doOnError { handleUploadFailure(message, it) }
            .doOnComplete { Timber.tag(MessageDispatcher.TAG).d("Uploading Finished") }
            .subscribe()
    }
    // Makes the runBlocking result Unit whichever branch was taken.
    Unit
}

/*
* This method uploads the preview of the file, if there is one, and then the file itself
* */
fun uploadPreviewWithFile(message: Message): Any = runBlocking {
    // Without a preview path, the file itself is uploaded directly through uploadFile.
    val filePreviewPath = message.stringForKey("file-preview-path")

    if (!filePreviewPath.isNullOrBlank()) {
        val mimeType = message.stringForKey("mime-type")
        // The preview is uploaded under the main file's mime-type and extension.
        val name = "${
            Helper.getNameForAttachment(mimeType)
        }.${message.stringForKey("file-ext")}"

        // The main file is uploaded only from doOnComplete, so a failed preview upload goes to
        // handleUploadFailure and the main file is never sent.
        upload(filePreviewPath, name, mimeType, message)
            .doOnNext { uploadData: UploadFileResponse ->
                when {
                    MessageDispatcher.ecl.contains(message.entityID) -> throw RuntimeException("User canceled upload")
                    uploadData.uploadSuccessful && uploadData.url != null -> {
                        Timber.tag(MessageDispatcher.TAG).d("Uploading File Complete: %s", uploadData.url)
                        message.setValueForKey(uploadData.url, "file-preview-url")
                    }
                    // Preview progress is only logged, never stored or reported, so the progress
                    // bar reflects the main file's upload alone.
                    uploadData.uploadInProgress -> {
                        Timber.tag(MessageDispatcher.TAG).d("Uploading File Progress: %s", uploadData.uploadProgress)
                    }
                    else -> throw RuntimeException(uploadData.errorMessage)
                }
            }
            .doOnError { handleUploadFailure(message, it) }
            .doOnComplete { uploadFile(message) }
            .subscribe()
    } else uploadFile(message)
}

/**
 * Fallback for message types that have no upload path; it only logs and leaves the message status
 * unchanged.
 */
fun uploadUnknown(message: Message) {
    Timber.tag(MessageDispatcher.TAG).d("Unable to perform upload for message type: %s", message.messageType.name)
}

/*
* This method upload the video
* */
fun uploadVideo(message: Message, isCompressed: Boolean = false) = runBlocking {
    // The body runs on Dispatchers.IO while runBlocking holds the calling thread until it
    // finishes.
    withContext(Dispatchers.IO) {
        // A non-empty video-url means the video is already uploaded; this also covers a retry that
        // follows a compressed upload.
        val videoUrl = message.valueForKey("video-url") as String?

        if (videoUrl.isNullOrEmpty()) {
            val mimeType = message.stringForKey("mime-type")
            val path = message.stringForKey("local-path")
            val name = "${
                Helper.getNameForAttachment(mimeType)
            }.${message.stringForKey("file-ext")}"

            upload(path, name, mimeType, message)
                .doOnNext { uploadData: UploadFileResponse ->
                    when {
                        MessageDispatcher.ecl.contains(message.entityID) -> throw RuntimeException("User canceled upload")
                        uploadData.uploadSuccessful && uploadData.url != null -> {
                            Timber.tag(MessageDispatcher.TAG).d("Video Url: %s", uploadData.url)
                            message.setValueForKey(uploadData.url, "video-url")
                            message.setValueForKey(uploadData.thumbnail?.image, "thumbnail-url")
                        }
                        uploadData.uploadInProgress -> {
                            Timber.tag(MessageDispatcher.TAG).d("Uploading Video Progress: %s", uploadData.uploadProgress)

                            // After compression, upload progress fills the second half of the bar:
                            // 40% uploaded reports 50 + 20 = 70. Without compression the raw
                            // percentage is used.
                            val progress = if (isCompressed) (50 + (uploadData.uploadProgress / 2)).toInt()
                            else uploadData.uploadProgress.toInt()

                            message.setValueForKey(progress, "upload-progress")
                            MessageDispatcher.messageUploadProgressListener?.onProgressChanged(progress, message)
                        }
                        else -> throw RuntimeException(uploadData.errorMessage)
                    }
                }
                .doOnError { handleUploadFailure(message, it) }
                .doOnComplete { Timber.tag(MessageDispatcher.TAG).d("Uploading Finished") }
                .subscribe()
        }
        // Makes the withContext and runBlocking result Unit whichever branch was taken.
        Unit
    }
}

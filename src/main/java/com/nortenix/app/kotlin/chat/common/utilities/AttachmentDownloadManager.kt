/*
 * Starts downloads of picture, video, audio and file attachments through DownloadHelper and
 * reports completion, failure and progress back to one listener. Each download method skips a
 * message whose database entity ID is already queued, stores the callback, records the message in
 * a concurrent map under that ID, then gives DownloadHelper a name, URL and destination path with
 * this object as listener. DownloadHelper events are matched back to messages by looking their
 * unique ID up in that map, and finished or failed entries are removed so the same message can be
 * downloaded again.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.utils.DownloadHelper
import java.util.concurrent.ConcurrentHashMap

object AttachmentDownloadManager : DownloadHelper.DownloadEventListener {
  
  /**
   * Holds messages with a download in flight, keyed by database entity ID; a key stays from the
   * start call until a complete or error event with the same ID arrives.
   */
  private val downloadQueue = ConcurrentHashMap<String, Message>()
  
  /**
   * Only one callback is kept: each download call replaces it, so events for every queued
   * download, including ones started earlier, go to the most recent caller's callback.
   */
  private var callback: AttachmentDownloadEvents? = null
  
  @Synchronized
  fun cancelDownload(entityID: String) {
    if (downloadQueue.containsKey(entityID))
      DownloadHelper.downloadQueue.containsKey(entityID)
  }
  
  @Synchronized
  fun downloadImageAttachment(
    uiPictureMessage: UIPictureMessage,
    callback: AttachmentDownloadEvents?,
  ) {
    // A repeated request returns here without replacing the callback or starting a second
    // download.
    if (downloadQueue.containsKey(uiPictureMessage.dbMessage.entityID)) return
    
    this.callback = callback
    
    // The !! throws NullPointerException on a null entity ID or URL, before the message is
    // queued.
    val name = uiPictureMessage.entityId!!
    val fileUrl = uiPictureMessage.imageUrl!!
    
    downloadQueue[uiPictureMessage.dbMessage.entityID] = uiPictureMessage.dbMessage
    
    DownloadHelper.downloadFile(
      name = name,
      fileUrl = fileUrl,
      destination = getDestinationPath(uiPictureMessage),
      cancelPrevious = false,
      listener = this
    )
  }
  
  @Synchronized
  fun downloadVideoAttachment(
    uiVideoMessage: UIVideoMessage,
    callback: AttachmentDownloadEvents?,
  ) {
    if (downloadQueue.containsKey(uiVideoMessage.dbMessage.entityID)) return
    
    this.callback = callback
    
    val name = uiVideoMessage.entityId!!
    val fileUrl = uiVideoMessage.videoUrl!!
    
    downloadQueue[uiVideoMessage.dbMessage.entityID] = uiVideoMessage.dbMessage
    
    DownloadHelper.downloadFile(
      name = name,
      fileUrl = fileUrl,
      destination = getDestinationPath(uiVideoMessage),
      cancelPrevious = false,
      listener = this
    )
  }
  
  @Synchronized
  fun downloadAudioAttachment(
    uiAudioMessage: UIAudioMessage,
    callback: AttachmentDownloadEvents?,
  ) {
    if (downloadQueue.containsKey(uiAudioMessage.dbMessage.entityID)) return
    
    this.callback = callback
    
    val name = uiAudioMessage.entityId!!
    val fileUrl = uiAudioMessage.audioUrl!!
    
    downloadQueue[uiAudioMessage.dbMessage.entityID] = uiAudioMessage.dbMessage
    
    DownloadHelper.downloadFile(
      name = name,
      fileUrl = fileUrl,
      destination = getDestinationPath(uiAudioMessage),
      cancelPrevious = false,
      listener = this
    )
  }
  
  @Synchronized
  fun downloadFileAttachment(
    uiFileMessage: UIFileMessage,
    callback: AttachmentDownloadEvents?,
  ) {
    if (downloadQueue.containsKey(uiFileMessage.dbMessage.entityID)) return
    
    this.callback = callback
    
    val name = uiFileMessage.entityId!!
    val fileUrl = uiFileMessage.fileUrl!!
    
    downloadQueue[uiFileMessage.dbMessage.entityID] = uiFileMessage.dbMessage
    
    DownloadHelper.downloadFile(
      name = name,
      fileUrl = fileUrl,
      destination = getDestinationPath(uiFileMessage),
      cancelPrevious = false,
      listener = this
    )
  }
  
  /**
   * Joins the storage directory for the MIME type, a generated attachment name and the message's
   * extension; any subtype outside the four handled falls back to a fixed unknown.file name.
   */
  private fun getDestinationPath(uiBaseMessage: UIBaseMessage): String = when (uiBaseMessage) {
    is UIPictureMessage -> {
      with(uiBaseMessage) { Helper.getLocalStoragePath(mimeType) + Helper.getNameForAttachment(mimeType) + extension }
    }
    is UIVideoMessage -> {
      with(uiBaseMessage) { Helper.getLocalStoragePath(mimeType) + Helper.getNameForAttachment(mimeType) + extension }
    }
    is UIAudioMessage -> {
      with(uiBaseMessage) { Helper.getLocalStoragePath(mimeType) + Helper.getNameForAttachment(mimeType) + extension }
    }
    is UIFileMessage -> {
      with(uiBaseMessage) { Helper.getLocalStoragePath(mimeType) + Helper.getNameForAttachment(mimeType) + extension }
    }
    else -> {
      Helper.getLocalStoragePath("Unknown") + "unknown.file"
    }
  }
  
  override fun onStarted() {
  }
  
  /**
   * IDs not in the queue are ignored; the entry is removed only after the callback, so the
   * callback still gets the queued message.
   */
  override fun onDownloadComplete(uniqueId: String, filePath: String) {
    if (downloadQueue.containsKey(uniqueId)) {
      callback?.onAttachmentDownloadComplete(downloadQueue[uniqueId]!!, filePath)
      downloadQueue.remove(uniqueId)
    }
  }
  
  override fun onDownloadError(uniqueId: String, message: String) {
    if (downloadQueue.containsKey(uniqueId)) {
      callback?.onAttachmentDownloadError(downloadQueue[uniqueId]!!, message)
      downloadQueue.remove(uniqueId)
    }
  }
  
  /**
   * Progress leaves the entry in place; only completion or an error removes it.
   */
  override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {
    if (downloadQueue.containsKey(uniqueId))
      callback?.onAttachmentDownloadProgressChanged(downloadQueue[uniqueId]!!, progress)
  }
  
  interface AttachmentDownloadEvents {
    
    fun onAttachmentDownloadComplete(mediaMessage: Message, filePath: String)
    
    fun onAttachmentDownloadError(mediaMessage: Message, errorMessage: String)
    
    fun onAttachmentDownloadProgressChanged(mediaMessage: Message, progress: Float)
  }
}

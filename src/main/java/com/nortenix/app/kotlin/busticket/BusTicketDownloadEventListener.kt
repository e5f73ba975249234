package com.nortenix.app.kotlin.busticket

import com.nortenix.common.utils.DownloadHelper
import com.tonyodev.fetch2.Download

/**
 * Passes DownloadHelper events for one file to the activity. The mime type is kept for use when
 * the download completes.
 */
class BusTicketDownloadEventListener(
    private val activity: BusTicketActivity,
    private val mimeType: String
) : DownloadHelper.DownloadEventListener {

    override external fun onStarted()

    override external fun onQueued(download: Download, alreadyExists: Boolean)

    override external fun onDownloadComplete(uniqueId: String, filePath: String)

    override external fun onDownloadProgressChanged(uniqueId: String, progress: Float)

    override external fun onDownloadError(uniqueId: String, message: String)

    companion object {
        init {
            // The method bodies of this class are implemented in this native library.
            System.loadLibrary("dilates")
        }
    }
}

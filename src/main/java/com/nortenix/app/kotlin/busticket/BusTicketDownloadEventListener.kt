/*
 * Turns ticket download events into UI on the bus ticket activity. A progress dialog shows from
 * the start until the file is saved or fails, and then the saved PDF opens or an error shows.
 */
package com.nortenix.app.kotlin.busticket

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.nortenix.common.NorteNixFileProvider
import com.nortenix.common.utils.DownloadHelper
import com.tonyodev.fetch2.Download
import java.io.File

class BusTicketDownloadEventListener(
    private val activity: BusTicketActivity,
    private val mimeType: String
) : DownloadHelper.DownloadEventListener {

    override fun onStarted() {
        activity.showProgressDialog()
    }

    /**
     * Queue and progress events are ignored, so the dialog stays up until completion or error.
     */
    override fun onQueued(download: Download, alreadyExists: Boolean) {
    }

    /** Opens the saved ticket with an app that shows mimeType. */
    override fun onDownloadComplete(uniqueId: String, filePath: String) {
        activity.hideProgressDialog()
        // The file provider URI plus the read-grant flag lets the viewing app read the saved file.
        val uri = NorteNixFileProvider.getUriForFile(activity, File(filePath))
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app can open the file, the saved path is shown instead.
            Toast.makeText(activity, filePath, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {
    }

    override fun onDownloadError(uniqueId: String, message: String) {
        activity.hideProgressDialog()
        activity.showErrorDialog(message = message)
    }
}

/*
 * Shows the given text in a short toast over the activity when run, so it can be posted as a task.
 */
package com.nortenix.stickers

import android.widget.Toast

class DownloadActivityStringRunnable(val activity: DownloadActivity, val text: String) : Runnable {

    override fun run() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}

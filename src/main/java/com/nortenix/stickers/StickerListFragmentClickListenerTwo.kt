/*
 * Click handler that opens DownloadActivity from the sticker list fragment and waits for its
 * result.
 */
package com.nortenix.stickers

import android.content.Intent

import android.view.View

class StickerListFragmentClickListenerTwo(val fragment: StickerListFragment) : View.OnClickListener {

    /** The download button: the packs screen (DownloadActivity). */
    override fun onClick(v: View) {
        // The activity is started through the fragment, so the result with this request code comes
        // back to the fragment's onActivityResult.
        fragment.startActivityForResult(Intent(v.context, DownloadActivity::class.java), StickerListFragment.REQUEST_DOWNLOAD_STICKERS)
    }
}

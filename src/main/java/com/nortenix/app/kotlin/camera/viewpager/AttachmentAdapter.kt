/*
 * Feeds a ViewPager one page per media path, picking a video or image fragment from the MIME type
 * that Helper derives from the path's file extension; the list's size and order define the pages.
 */
package com.nortenix.app.kotlin.camera.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.nortenix.app.kotlin.camera.viewpager.fragment.AttachmentImageFragment
import com.nortenix.app.kotlin.camera.viewpager.fragment.AttachmentVideoFragment
import com.nortenix.app.kotlin.common.utilities.Helper
import timber.log.Timber
import java.io.File

class AttachmentAdapter(fm: FragmentManager, private var mediaUrls: List<String>, behavior: Int) :
    FragmentStatePagerAdapter(fm, behavior) {

    override fun getCount(): Int {
        return this.mediaUrls.size
    }

    override fun getItem(position: Int): Fragment {
        val type = File(mediaUrls[position]).extension
        val mimeType = Helper.getMimeTypeFromExtension(type)
        Timber.tag(AttachmentAdapter::class.java.simpleName)
            .d("${mediaUrls[position]} : $mimeType")
        // Only an exact video/mp4 result opens the video page; any other result falls back to the
        // image page.
        return if (mimeType == "video/mp4") {
            AttachmentVideoFragment.getInstance(mediaUrls[position])
        } else {
            AttachmentImageFragment.getInstance(mediaUrls[position])
        }
    }

    // When data set is changed
    override fun getItemPosition(obj: Any): Int {
        // Reporting every page as gone makes the ViewPager rebuild all pages on
        // notifyDataSetChanged instead of keeping fragments for stale paths.
        return PagerAdapter.POSITION_NONE
    }
}

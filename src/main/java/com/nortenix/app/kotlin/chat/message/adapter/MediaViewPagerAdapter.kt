/*
 * Pages through a list of chat messages, building an image or video fragment for each and
 * remembering the live fragment at each position. instantiateItem and destroyItem keep
 * registeredFragments in step as pages come and go, so getRegisteredFragment reaches the current
 * page. Video fragments forward control visibility changes to whatever listener
 * setVideoControlsVisibilityListener last stored.
 */
package com.nortenix.app.kotlin.chat.message.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.app.kotlin.chat.message.gallery.ImageFragment
import com.nortenix.app.kotlin.chat.message.gallery.VideoFragment
import com.nortenix.app.kotlin.chat.message.gallery.listeners.VisibilityListener

class MediaViewPagerAdapter(fm: FragmentManager, private var mediaUrls: List<Message>, private val transitionName: String, behavior: Int) :
    FragmentPagerAdapter(fm, behavior) {

    /**
     * Holds only fragments between instantiateItem and destroyItem, keyed by position.
     */
    var registeredFragments = SparseArray<Fragment>()
    private var visibilityListener: VisibilityListener? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removing the entry before the page is torn down keeps the array from returning a
        // destroyed fragment.
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int = mediaUrls.size

    /**
     * Pages are kept by their message rather than their position, and every page is rebuilt on
     * notifyDataSetChanged, so a new list never shows an old page's media.
     */
    override fun getItemId(position: Int): Long = mediaUrls[position].id

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun getItem(position: Int): Fragment {

        val dbMessage = mediaUrls[position]
        return when (dbMessage.type) {
            // image message
            2 -> ImageFragment.getInstance(UIPictureMessage.convert(dbMessage), transitionName)
            // video message
            4 -> VideoFragment.getInstance(UIVideoMessage.convert(dbMessage),
                    object : VisibilityListener {
                        override fun onVisibility(visibility: Int) {
                            // The field is read when the event fires, so a listener set after this
                            // page was built still hears it.
                            visibilityListener?.onVisibility(visibility)
                        }
                    })
            else -> {
                // Messages of any other type fall back to the stored reply type; a missing key
                // compares as not equal, so it opens as video, like any value other than "image".
                if (dbMessage.stringForKey("replyMessageType").equals("image")) {
                    ImageFragment.getInstance(UIPictureMessage.convert(dbMessage), transitionName)
                } else {
                    VideoFragment.getInstance(UIVideoMessage.convert(dbMessage),
                            object : VisibilityListener {
                                override fun onVisibility(visibility: Int) {
                                    visibilityListener?.onVisibility(visibility)
                                }
                            })
                }
            }
        }
    }

    private var instance :VideoFragment?= null

    fun stopPlayer() {
        instance?.let {
            it?.videoPlayerView?.stopPlayer()
        }
    }

    fun getRegisteredFragment(position: Int): Fragment {
        // Only a position that has been instantiated and not yet destroyed is present; any other
        // position gives null and the cast throws.
        return registeredFragments.get(position) as Fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class may hand back a fragment it already holds under this item's id instead of
        // calling getItem, so registering here covers both new and restored pages.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    /**
     * notifyDataSetChanged makes the pager read getCount again and rebuild its pages for the new
     * list.
     */
    fun setMediaList(mediaUrls: List<Message>) {
        this.mediaUrls = mediaUrls
        notifyDataSetChanged()
    }

    fun setVideoControlsVisibilityListener(visibilityListener: VisibilityListener) {
        this.visibilityListener = visibilityListener
    }
}

/*
 * Builds the three-page media gallery for one chat thread. It creates a pager adapter and adds an
 * image grid page and two list pages, one for files and one for links. Each page gets the same
 * thread id and its own message type. It then attaches the adapter to the view pager and links the
 * tab layout to that pager.
 */
package com.nortenix.app.kotlin.chat.conversation.media.extension

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import co.weldania.core.types.MessageType
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.conversation.media.ChatInfoMediaGallery
import com.nortenix.app.kotlin.chat.conversation.media.adapters.InfoMediaViewPagerAdapger
import com.nortenix.app.kotlin.chat.conversation.media.fragments.InfoMediaGridFragment
import com.nortenix.app.kotlin.chat.conversation.media.fragments.InfoMediaListFragment

/**
 * Adds view pager adapter
 * @param threadId Long
 * @return Unit
 * */
fun ChatInfoMediaGallery.setupMediaViewPager(threadId: Long?) {
    val infoMediaViewPagerAdapger = InfoMediaViewPagerAdapger(supportFragmentManager)

    val bundle = Bundle()
    // The !! throws NullPointerException on a null thread id; after it, threadId is smart-cast to
    // Long, so the later puts need no check.
    bundle.putLong("threadId", threadId!!)
    bundle.putInt("type", MessageType.Image.ordinal)
    infoMediaViewPagerAdapger.addFragment(InfoMediaGridFragment.getInstance(bundle), "MEDIA")

    val docBundle = Bundle()
    docBundle.putLong("threadId", threadId)
    docBundle.putInt("type", MessageType.File.ordinal)
    infoMediaViewPagerAdapger.addFragment(InfoMediaListFragment.getInstance(docBundle), "DOCUMENTS")

    val linkBundle = Bundle()
    linkBundle.putLong("threadId", threadId)
    linkBundle.putInt("type", MessageType.Link.ordinal)
    infoMediaViewPagerAdapger.addFragment(InfoMediaListFragment.getInstance(linkBundle), "LINKS")

    findViewById<ViewPager>(R.id.mediaViewPager).adapter = infoMediaViewPagerAdapger

    // setupWithViewPager builds its tabs from the pager's current adapter, so it must run after
    // the adapter is assigned above.
    findViewById<TabLayout>(R.id.mediaTablayout)
        .setupWithViewPager(findViewById<ViewPager>(R.id.mediaViewPager))
}

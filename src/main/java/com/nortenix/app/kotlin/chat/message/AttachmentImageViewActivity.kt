/*
 * Shows one image from a local file path in a single-page pager, under a toolbar with a back
 * button and the sender's name. onCreate reads the "userName" and "local-path" extras and sets up
 * the toolbar before it checks the path.
 */
package com.nortenix.app.kotlin.chat.message

import android.os.Bundle
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.camera.viewpager.AttachmentAdapter
import com.nortenix.app.kotlin.chat.message.gallery.MediaGalleryToolbar

/**
 * One picture on the phone ("local-path"), full screen, under a toolbar naming it ("userName"):
 * a dispute's evidence.
 */
class AttachmentImageViewActivity : BasePaymentActivity() {

    private var sender: String? = null
    private var localPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attachment_view)
        sender = intent.getStringExtra("userName")
        localPath = intent.getStringExtra("local-path")
        MediaGalleryToolbar(this).apply {
            showBackButton(true)
            setTitle(sender.orEmpty())
        }
        // Without a path the activity finishes at once and no adapter is set.
        val path = localPath ?: return finish()
        findViewById<ViewPager>(R.id.mediaPager).adapter = AttachmentAdapter(supportFragmentManager, listOf(path),
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
    }
}

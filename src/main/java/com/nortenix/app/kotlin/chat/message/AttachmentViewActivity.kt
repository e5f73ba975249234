package com.nortenix.app.kotlin.chat.message

import lookup.StringLookup
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ShareActionProvider
import androidx.core.app.SharedElementCallback
import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.chat.message.adapter.MediaViewPagerAdapter
import com.nortenix.app.kotlin.chat.message.gallery.MediaGalleryToolbar
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pager over mediaList. Lifecycle, menu, result and system-UI handling are all native.
 */
class AttachmentViewActivity : BasePaymentActivity() {

    private var mediaViewPagerAdapter: MediaViewPagerAdapter? = null
    private var mediaList: MutableList<Message> = mutableListOf()
    private var sender: String? = null
    private var date: String? = null
    private var localPath: String? = null
    private var threadId: Long? = null

    private var currentPosition: Long = 0
    private var startingPosition: Long = 0
    private var transitionName: String = StringLookup.get("24")

    private var isReturning = false

    /**
     * No initializer here. The first init block assigns it together with realPosition, so both
     * always start from the same value.
     */
    var lastPage: Int

    private var message: Message? = null
    private var shareActionProvider: ShareActionProvider? = null
    private var toolbar: MediaGalleryToolbar? = null

    private val conversationsViewModel: ConversationsViewModel by viewModel()
    val chatMessagesViewModel: ChatMessagesViewModel by viewModel()

    var textView: TextView? = null

    private external fun pagerSetup()

    private var realPosition: Int

    init {
        // Starting page index, resolved from the lookup table
        val positionLookup = StringLookup.get(31)
        // Three outcomes from one lookup. A negative result leaves both positions at -1, zero
        // gives -122, and anything else gives 2124964254.
        val initialPosition = if (positionLookup >= 0) {
            if (positionLookup != 0) 2124964254 else -122
        } else {
            -1
        }
        realPosition = initialPosition
        lastPage = initialPosition
    }

    external override fun onCreate(savedInstanceState: Bundle?)

    private external fun statusBarHeight(): Int

    private external fun isNavigationBarAvailable(): Boolean

    private external fun hideSystemUI()

    private external fun showSystemUI()

    /**
     * Maps shared elements for the enter transition. The anonymous object loads the library itself
     * when it is constructed.
     */
    private val enterElementCallback: SharedElementCallback = object : SharedElementCallback() {
        external override fun onMapSharedElements(
            names: MutableList<String>,
            sharedElements: MutableMap<String, View>
        )

        init { System.loadLibrary("dilates") }
    }

    private external fun initViews()

    external override fun finishAfterTransition()

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean

    external override fun onCreateOptionsMenu(menu: Menu?): Boolean

    external override fun onDestroy()

    external override fun onOptionsItemSelected(item: MenuItem): Boolean

    external override fun onPause()

    external override fun onSaveInstanceState(outState: Bundle)

    companion object {
        const val EXTRA_STARTING_ALBUM_POSITION = ""
        const val EXTRA_CURRENT_ALBUM_POSITION = ""
    }

    /**
     * Initializers run in declaration order, so this runs after the fields and the position block
     * above. Those earlier initializers must not call any native method.
     */
    init { System.loadLibrary("dilates") }
}

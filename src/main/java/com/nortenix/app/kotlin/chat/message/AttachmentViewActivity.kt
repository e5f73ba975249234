/*
 * Shows a chat thread's locally stored pictures and videos in a swipeable pager, opened on the
 * item whose path came in the intent. onCreate reads the extras, builds the toolbar and the
 * system-bar listener, then loads the list and the adapter. Each page change goes through
 * onMediaPageSelected, which stops playback and retitles the toolbar. The shared-element callback
 * and the result sent on finishing both read startingPosition and currentPosition, so a caller can
 * tell where the user ended up.
 */
package com.nortenix.app.kotlin.chat.message

import lookup.StringLookup
import android.content.Intent
import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ShareActionProvider
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import co.weldania.core.dao.Message
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import java.text.DateFormat
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.chat.message.adapter.MediaViewPagerAdapter
import com.nortenix.app.kotlin.chat.message.gallery.MediaGalleryToolbar
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pager over mediaList: the pictures and videos of a chat, full screen.
 */
class AttachmentViewActivity : BasePaymentActivity() {

    /**
     * Kept so playback can be stopped on page change, pause and destroy; null until pagerSetup
     * builds it.
     */
    private var mediaViewPagerAdapter: MediaViewPagerAdapter? = null
    /**
     * Replaced whole in pagerSetup; the pager's pages, showPage and the returned positions all
     * index into it.
     */
    private var mediaList: MutableList<Message> = mutableListOf()
    private var sender: String? = null
    private var date: String? = null
    private var localPath: String? = null
    private var threadId: Long? = null

    /**
     * Long because it goes into the result intent and the saved state; compared with
     * startingPosition on the way back.
     */
    private var currentPosition: Long = 0
    private var startingPosition: Long = 0
    private var transitionName: String = StringLookup.get("24")

    /**
     * True only after finishAfterTransition, so on entry the callback keeps every mapping.
     */
    private var isReturning = false

    var lastPage: Int

    private var message: Message? = null
    private var shareActionProvider: ShareActionProvider? = null
    private var toolbar: MediaGalleryToolbar? = null

    private val conversationsViewModel: ConversationsViewModel by viewModel()
    val chatMessagesViewModel: ChatMessagesViewModel by viewModel()

    var textView: TextView? = null

    /**
     * The thread's pictures and videos stored on the phone around the opened one (up to its date,
     * then up to 20 after), one page each, starting at the opened one.
     */
    private fun pagerSetup() {
        // Without a numeric thread id no list or adapter is made and showPage never runs, so the
        // pager stays empty.
        val thread = threadId ?: return
        // The "creation-date" extra is read as milliseconds; if it is missing or not a number, the
        // current time is used.
        val at = date?.toLongOrNull() ?: System.currentTimeMillis()
        val store = MyStorageManager.shared()
        // Page order follows this concatenation: every item from the call with 1 comes before
        // every item from the call with 3.
        mediaList = (store.getMediaList(at, thread, 1) + store.getMediaList(at, thread, 3)).toMutableList()
        // indexOfFirst gives -1 when no path matches or the list is empty; coerceAtLeast turns
        // that into 0, the first page.
        startingPosition = mediaList.indexOfFirst { localPathOf(it) == localPath }.coerceAtLeast(0).toLong()
        currentPosition = startingPosition
        realPosition = startingPosition.toInt()
        lastPage = realPosition
        val adapter = MediaViewPagerAdapter(supportFragmentManager, mediaList, transitionName,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        adapter.setVideoControlsVisibilityListener(AttachmentViewActivityPagerVisibilityListener(this))
        mediaViewPagerAdapter = adapter
        findViewById<ViewPager>(R.id.mediaPager).apply {
            this.adapter = adapter
            // Set before the page listener is added, so this jump fires no onMediaPageSelected;
            // showPage below titles the opening page instead.
            currentItem = realPosition
            addOnPageChangeListener(AttachmentViewActivityPagerPageChangeListener(this@AttachmentViewActivity))
        }
        showPage(realPosition)
    }

    /**
     * Type 4, or a replyMessageType of "video", goes through the video converter and anything else
     * through the picture converter, so both kinds can match the intent's path.
     */
    private fun localPathOf(message: Message): String? =
        if (message.type == 4 || message.stringForKey("replyMessageType") == "video") UIVideoMessage.convert(message).localPath
        else UIPictureMessage.convert(message).localPath

    /** The toolbar names the page's sender and its date. */
    fun showPage(position: Int) {
        // An index outside the list, as with an empty list, leaves the toolbar and message as they
        // were.
        val shown = mediaList.getOrNull(position) ?: return
        message = shown
        toolbar?.setTitle(ChatHelper.getUserDisplayName(shown.sender) ?: sender.orEmpty())
        toolbar?.setSubtitle(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(shown.date))
    }

    /** Another page: the video of the one left stops. */
    fun onMediaPageSelected(position: Int) {
        mediaViewPagerAdapter?.stopPlayer()
        currentPosition = position.toLong()
        realPosition = position
        lastPage = position
        showPage(position)
    }

    /** The toolbar shows and hides with the video's controls or the system bars. */
    fun setToolbarVisibility(visibility: Int) {
        findViewById<View>(R.id.myToolbar)?.visibility = visibility
    }

    /**
     * Int twin of currentPosition, used for the pager's currentItem.
     */
    private var realPosition: Int

    init {
        // Starting page index, resolved from the lookup table
        val positionLookup = StringLookup.get(31)
        val initialPosition = if (positionLookup >= 0) {
            if (positionLookup != 0) 2124964254 else -122
        } else {
            -1
        }
        // These values stay only until pagerSetup or a page change overwrites them; with no thread
        // id they remain.
        realPosition = initialPosition
        lastPage = initialPosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attachment_view)
        setEnterSharedElementCallback(enterElementCallback)
        sender = intent.getStringExtra("userName")
        date = intent.getStringExtra("creation-date")
        localPath = intent.getStringExtra("local-path")
        // A missing or non-numeric "threads" extra leaves threadId null, so pagerSetup returns
        // early.
        threadId = intent.getStringExtra("threads")?.toLongOrNull()
        transitionName = intent.getStringExtra("transition_name") ?: intent.getStringExtra("transition") ?: transitionName
        // initViews must run first because it creates the toolbar that showPage, reached from
        // pagerSetup, titles; in the other order the first title is lost.
        initViews()
        pagerSetup()
    }

    private fun statusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** A phone without hardware back or menu keys draws a navigation bar. */
    private fun isNavigationBarAvailable(): Boolean =
        !(ViewConfiguration.get(this).hasPermanentMenuKey() || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK))

    @Suppress("DEPRECATION")
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    @Suppress("DEPRECATION")
    private fun showSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /** A tap on the media hides or brings back the bars. */
    @Suppress("DEPRECATION")
    fun onSystemUiVisibilityChange(visibility: Int) {
        // A clear fullscreen flag means the bars show, so the toolbar shows too: visibility 0
        // gives VISIBLE, and a value with SYSTEM_UI_FLAG_FULLSCREEN set gives GONE.
        setToolbarVisibility(if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) View.VISIBLE else View.GONE)
    }

    /**
     * Maps shared elements for the transitions: going back from another page than the opened one,
     * nothing animates into the chat's picture.
     */
    private val enterElementCallback: SharedElementCallback = object : SharedElementCallback() {
        override fun onMapSharedElements(
            names: MutableList<String>,
            sharedElements: MutableMap<String, View>
        ) {
            // Only on return after swiping away from the opened item; otherwise the default
            // mapping stands and the opened item animates back.
            if (isReturning && currentPosition != startingPosition) {
                names.clear()
                sharedElements.clear()
            }
        }
    }

    private fun initViews() {
        toolbar = MediaGalleryToolbar(this).apply { showBackButton(true) }
        @Suppress("DEPRECATION")
        window.decorView.setOnSystemUiVisibilityChangeListener(AttachmentViewActivitySystemUiListener(this))
        // The bars stay visible but content is laid out full screen behind them, as only layout
        // flags are set.
        showSystemUI()
    }

    /** The chat learns which page was shown last (EXTRA_CURRENT_ALBUM_POSITION). */
    override fun finishAfterTransition() {
        // Set before super.finishAfterTransition so the callback sees it when the return
        // transition maps elements.
        isReturning = true
        setResult(RESULT_OK, Intent()
            .putExtra(EXTRA_STARTING_ALBUM_POSITION, startingPosition)
            .putExtra(EXTRA_CURRENT_ALBUM_POSITION, currentPosition))
        super.finishAfterTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onCreateOptionsMenu(menu: Menu?): Boolean = super.onCreateOptionsMenu(menu)

    override fun onDestroy() {
        mediaViewPagerAdapter?.stopPlayer()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow leaves through onBackPressed, the same way as the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Playback stops whenever the screen leaves the foreground, before the superclass pauses;
        // onDestroy does the same.
        mediaViewPagerAdapter?.stopPlayer()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(EXTRA_CURRENT_ALBUM_POSITION, currentPosition)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val EXTRA_STARTING_ALBUM_POSITION = ""
        const val EXTRA_CURRENT_ALBUM_POSITION = ""
    }

}

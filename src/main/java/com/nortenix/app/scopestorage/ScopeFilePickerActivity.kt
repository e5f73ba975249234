/*
 * Shows image and video tabs over a pager and records picks in the shared ScopePickerManager
 * singleton. Callers start it with startFilePicker and read EXTRA_SELECTED_PHOTOS under
 * REQUEST_CODE_PICKER. On Done it launches ReturnDataOuterLambda in lifecycleScope, which moves
 * the copying to the IO threads, and the copied media come back through returnData on the main
 * thread. Failures on that path go to coroutineExceptionHandler. Both the back path and returnData
 * reset the manager, so the next session starts empty.
 */
package com.nortenix.app.scopestorage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.scopestorage.fragment.ScopeImagesFragment
import com.nortenix.app.scopestorage.fragment.ScopeVideosFragment
import com.nortenix.app.scopestorage.model.Caption
import com.nortenix.app.scopestorage.model.ScopeMedia
import com.nortenix.app.scopestorage.model.SelectedMedia
import com.nortenix.app.scopestorage.viewmodel.ScopeFilePickerViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.nortenix.common.enums.AlertType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ScopeFilePickerActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate, DefaultToolbar.RightTextClickDelegate {
    //views
    lateinit var toolbar: DefaultToolbar

    // vars
    private val filePickerViewModel by viewModels<ScopeFilePickerViewModel>()
    /**
     * Parallel to the pager's fragment list: title i labels tab i.
     */
    private val mFragmentTitles: MutableList<String> = mutableListOf()
    private var captions: ArrayList<Caption> = arrayListOf()
    /**
     * Int.MAX_VALUE means no limit, which setToolbarTitle tests for.
     */
    private var maxSelectionCount: Int = 0

    /**
     * Used as a context element, it receives uncaught coroutine exceptions: a file that can't be
     * copied ends the wait and is told to the user.
     */
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // The handler may run on any thread, so dialog work goes through runOnUiThread.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.tag(TAG).e(exception)
            runOnUiThread {
                hideProgressDialog()
                showAlertMessageDialog(AlertType.Error, getString(R.string.title_information), exception.message, null)
            }
        }
    }

    companion object {
        private val TAG = ScopeFilePickerActivity::class.java.simpleName

        /** The request code the callers' onActivityResult reads the picked media under. */
        const val REQUEST_CODE_PICKER = 433
        /** The result: the picked media (SelectedMedia, content URI and local file path). */
        const val EXTRA_SELECTED_PHOTOS = "SELECTED_PHOTOS"
        private const val EXTRA_ENABLE_IMAGE = "enable_image"
        private const val EXTRA_ENABLE_VIDEO = "enable_video"
        private const val EXTRA_SELECTED_MEDIA = "selected_media"
        private const val EXTRA_MAX_SELECTION = "max_selection"
        private const val EXTRA_CAPTIONS = "captions"

        fun startFilePicker(activity: Activity, enableImage: Boolean, enableVideo: Boolean, selectedMedia: ArrayList<SelectedMedia>, maxSelection: Int, captions: ArrayList<Caption>) {
            val intent = Intent(activity, ScopeFilePickerActivity::class.java)
                .putExtra(EXTRA_ENABLE_IMAGE, enableImage)
                .putExtra(EXTRA_ENABLE_VIDEO, enableVideo)
                .putParcelableArrayListExtra(EXTRA_SELECTED_MEDIA, selectedMedia)
                .putExtra(EXTRA_MAX_SELECTION, maxSelection)
                .putParcelableArrayListExtra(EXTRA_CAPTIONS, captions)
            // The result reaches the onActivityResult of the activity passed in.
            activity.startActivityForResult(intent, REQUEST_CODE_PICKER)
        }
    }

    /** The images and videos tabs (those the caller enabled) over the media store. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scope_file_picker)
        toolbar = DefaultToolbar(this).apply {
            backClickDelegate = this@ScopeFilePickerActivity
            txtRightTextDelegate = this@ScopeFilePickerActivity
            setRightText(getString(R.string.scope_picker_done))
        }
        // Without the extra there is no limit.
        maxSelectionCount = intent.getIntExtra(EXTRA_MAX_SELECTION, Int.MAX_VALUE)
        captions = intent.getParcelableArrayListExtra(EXTRA_CAPTIONS) ?: arrayListOf()
        // Only a fresh start clears the singleton and seeds it with the caller's picks; after
        // recreation the manager keeps the picks the user has made.
        if (savedInstanceState == null) ScopePickerManager.ourInstance.reset()
        ScopePickerManager.ourInstance.maxCount = maxSelectionCount
        if (savedInstanceState == null) intent.getParcelableArrayListExtra<SelectedMedia>(EXTRA_SELECTED_MEDIA)?.forEach {
            ScopePickerManager.ourInstance.add(it.contentUri)
        }
        val fragments = ArrayList<Fragment>()
        // Images default to on and videos to off, so with neither extra only the images tab shows.
        if (intent.getBooleanExtra(EXTRA_ENABLE_IMAGE, true)) {
            fragments.add(ScopeImagesFragment()); mFragmentTitles.add(getString(R.string.scope_picker_images))
        }
        if (intent.getBooleanExtra(EXTRA_ENABLE_VIDEO, false)) {
            fragments.add(ScopeVideosFragment()); mFragmentTitles.add(getString(R.string.scope_picker_videos))
        }
        val pager = findViewById<ViewPager2>(R.id.scopeViewPager)
        // The adapter hands out the instances built above rather than creating new ones.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }
        val tabs = findViewById<TabLayout>(R.id.scopeTabLayout)
        TabLayoutMediator(tabs, pager, ScopeFilePickerTabConfigurer(this)).attach()
        // Titles are set after attach, once the mediator has made one tab per page.
        mFragmentTitles.forEachIndexed { index, title -> tabs.getTabAt(index)?.text = title }
        // The tab bar is hidden when only one tab exists.
        tabs.visibility = if (fragments.size > 1) View.VISIBLE else View.GONE
        filePickerViewModel._mediaSelectObserver.observe(this, ScopeFilePickerObserver(this))
        setToolbarTitle()
    }

    override fun onBackClick() {
        onBackPressed()
    }

    /** Done: the picked media are copied into the app's cache and handed back. */
    override fun onRightTextClick() {
        // A copy, so the background work is unaffected when returnData resets the manager.
        val uris = ArrayList(ScopePickerManager.ourInstance.mediaFiles)
        // With nothing picked, Done acts as back and the result is RESULT_CANCELED.
        if (uris.isEmpty()) {
            onBackPressed()
            return
        }
        showProgressDialog()
        // Adding the handler routes copy failures to coroutineExceptionHandler, which hides the
        // progress dialog.
        lifecycleScope.launch(Dispatchers.Main + coroutineExceptionHandler,
            block = ReturnDataOuterLambda(this, uris, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The title counts the picked media, against the limit when there is one. */
    fun setToolbarTitle() {
        // For example 2 picks with a limit of 5 show the "of" form; with no limit only the count
        // shows.
        val count = ScopePickerManager.ourInstance.mediaFiles.size
        toolbar.setTitle(
            if (maxSelectionCount == Int.MAX_VALUE) getString(R.string.scope_picker_selected, count)
            else getString(R.string.scope_picker_selected_of, count, maxSelectionCount)
        )
    }

    /** Leaving without Done picks nothing. */
    override fun onBackPressed() {
        ScopePickerManager.ourInstance.reset()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun returnData(selectedMedia: ArrayList<SelectedMedia>) {
        hideProgressDialog()
        // Cleared before finishing so the next picker session starts empty.
        ScopePickerManager.ourInstance.reset()
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedMedia))
        finish()
    }

    /** A tap on a thumbnail picks it, or unpicks it when it was picked already. */
    fun onMediaSelected(media: ScopeMedia) {
        val manager = ScopePickerManager.ourInstance
        when {
            // Tapping a picked item unpicks it, even when the limit is reached.
            manager.isSelected(media.contentUri) -> manager.mediaFiles.remove(media.contentUri)
            // A new item is added only when the manager allows another; otherwise the user sees
            // the limit.
            manager.shouldAdd() -> manager.add(media.contentUri)
            else -> Toast.makeText(this, getString(R.string.scope_picker_limit, maxSelectionCount), Toast.LENGTH_SHORT).show()
        }
        // The title is refreshed after every tap so the count stays current.
        setToolbarTitle()
    }
}

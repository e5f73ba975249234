/*
 * Adds sticker panel wiring to ChatActivity, plus a per-thread switch that hides sticker
 * suggestions for a chosen span of time. The span is kept in three thread meta values, each a JSON
 * array of strings: thread ids, the epoch-millisecond time a hide was set, and the hide length in
 * milliseconds. Entry i of each array belongs together. stickerSuggestionSetup writes an entry,
 * isHidden reads it and showSuggestions removes it; all three find the entry through isAvailable
 * and finish with update() on the thread. setupStickers must run before the panel is used, since
 * it attaches both fragments and installs every listener they call back into.
 */
package com.nortenix.app.kotlin.chat.message.extension

import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.keyboards.CustomKeyboardView
import com.nortenix.keyboards.EmoticonsEditText
import com.nortenix.stickers.showSearchBar
import com.nortenix.stickers.StickerMainFragment
import com.nortenix.stickers.StickersSuggestionFragment
import com.nortenix.stickers.adapters.CloseClickListener
import com.nortenix.stickers.adapters.ItemClickListener
import com.nortenix.stickers.adapters.SearchTextWatcher
import com.nortenix.stickers.listners.OnBackPressedListener
import com.nortenix.stickers.listners.SearchBarListeners
import com.nortenix.stickers.listners.SearchButtonClickListener
import com.nortenix.stickers.listners.SearchFieldTouchListener

/**
 * Returns true while the thread's hide window is open, by comparing the stored time plus the
 * stored span with now. For example, a stored time of 1,000,000 with a span of 60,000 reads as
 * hidden until 1,060,000 ms and false after that. A thread with no entry returns false without
 * parsing the other two arrays.
 */
fun ChatActivity.isHidden(threadId: String): Boolean {
    val updated = this.chatMessagesViewModel.thread?.metaValueForKey("suggestions_updated")
    val timeFor = this.chatMessagesViewModel.thread?.metaValueForKey("suggestions_timefor")
    val result = this.isAvailable(threadId)
    return if (result > -1) {
        val type = object : TypeToken<List<String>>() {}.type
        val list = Gson().fromJson<ArrayList<String>>(updated?.value, type)
        val times = Gson().fromJson<ArrayList<String>>(timeFor?.value ?: null, type)
        // The same index is read from both arrays, so all three arrays must keep the same length
        // and order. The writers here change all three together.
        val lastSuggestion = list[result].toLong()
        val time = times[result].toLong()
        if ((lastSuggestion + time) > System.currentTimeMillis()) true else false
    } else false
}

/**
 * Ends the hide for the current thread by removing its entry from all three arrays and saving
 * them. When the thread has no entry, nothing is changed and update() is not called.
 */
fun ChatActivity.showSuggestions() {
    val threadId = this.chatMessagesViewModel.thread?.entityID
    val users = this.chatMessagesViewModel.thread?.metaValueForKey("suggestions_users")
    val updated = this.chatMessagesViewModel.thread?.metaValueForKey("suggestions_updated")
    val timeFor = this.chatMessagesViewModel.thread?.metaValueForKey("suggestions_timefor")
    val result = this.isAvailable(threadId.toString())
    if (result > -1) {
        val type =object : TypeToken<List<String>>() {}.type
        val list = Gson().fromJson<ArrayList<String>>(users?.value, type)
        val listUpdate = Gson().fromJson<ArrayList<String>>(updated?.value, type)
        val timeList = Gson().fromJson<ArrayList<String>>(timeFor?.value ?: null, type)
        // Removing the same index from each array keeps the parallel entries of other threads
        // aligned.
        list.removeAt(result)
        listUpdate.removeAt(result)
        timeList.removeAt(result)
        this.chatMessagesViewModel.thread?.setMetaValue("suggestions_users",Gson().toJson(list))
        this.chatMessagesViewModel.thread?.setMetaValue("suggestions_updated",Gson().toJson(listUpdate))
        this.chatMessagesViewModel.thread?.setMetaValue("suggestions_timefor",Gson().toJson(timeList))
        this.chatMessagesViewModel.thread?.update()
    }
}

/**
 * Gives the position of threadId in the thread-id array, or -1 when that meta value is missing or
 * the id is absent. Callers use this index in the other two arrays.
 */
private fun ChatActivity.isAvailable(threadId: String): Int{
    val users = this.chatMessagesViewModel.thread?.metaValueForKey("suggestions_users")
    return  if(users != null) {
        val type = object : TypeToken<List<String>>() {}.type
        val list = Gson().fromJson<ArrayList<String>>(users.value, type)
        if (list.contains(threadId)) {
            list.indexOf(threadId)
        }else{
            -1
        }
    } else -1
}

/**
 * Sets the keyboardContainer height in pixels and requests a new layout so the change is applied.
 * setupStickers uses it to open the sticker panel at _230sdp when the container is still
 * collapsed.
 */
fun ChatActivity.setContainerHeight(height : Int){
    findViewById<FrameLayout>(R.id.keyboardContainer).layoutParams.height  = height
    findViewById<FrameLayout>(R.id.keyboardContainer).requestLayout()
}

/**
 * Installs the suggestion listeners first. Then both fragments go into their containers in one
 * committed transaction, and the click, search and close callbacks of mainFragment are wired to
 * views of this activity.
 */
fun ChatActivity.setupStickers(){
    stickerSuggestionSetup()
    supportFragmentManager.beginTransaction().apply {
        replace(
                R.id.stickerContainer,
                mainFragment,
                StickerMainFragment::class.java.simpleName
        )
        replace(
                R.id.suggestionFragment,
                stickersSuggestionFragment,
                StickersSuggestionFragment::class.java.simpleName
        )
    }.commit()

    // The sticker button toggles between the sticker list and the custom keyboard. Any open
    // emoji/GIF keyboard is closed first, so only one panel is shown.
    findViewById<ImageButton>(R.id.stickerButton).setOnClickListener { storesbtn ->
        clearMessageSelection()

        if ((mEmoticonGIFKeyboardFragment != null) && (mEmoticonGIFKeyboardFragment!!.isOpen)) {
            mEmoticonGIFKeyboardFragment?.close()
            isEmogiGifFragmentOpened = false
        }

        findViewById<ImageButton>(R.id.emoji_btn).setImageResource(R.drawable.ic_smileyicon)

        // When stickers are showing, the list is hidden, the icon returns to the sticker icon and
        // the custom keyboard opens on the message field.
        if (mainFragment.stickersVisibility) {
            mainFragment.showStickersList(false)
            findViewById<ImageButton>(R.id.stickerButton).setImageResource(R.drawable.ic_sticker_icon)

            showCustomKeyboard(findViewById<EmoticonsEditText>(R.id.edit_chat_message))
        }
        else {
            // Without braces, only the height line depends on the zero-height check. The icon
            // change, showing the list, hiding the soft keyboard and hiding the custom keyboard
            // run on every open.
            if (findViewById<FrameLayout>(R.id.keyboardContainer).height == 0)
                setContainerHeight(resources.getDimension(R.dimen._230sdp).toInt())
                findViewById<ImageButton>(R.id.stickerButton).setImageResource(R.drawable.ic_keyboard2)

                mainFragment.showStickersList(true)
                // The soft keyboard is hidden 250 ms after the list is shown, not at once.
                findViewById<EmoticonsEditText>(R.id.edit_chat_message).postDelayed({
                    hideKeyboard(findViewById<EmoticonsEditText>(R.id.edit_chat_message))
                }, 250)

                if (findViewById<CustomKeyboardView>(R.id.keyboardView).visibility == View.VISIBLE) {
                    findViewById<CustomKeyboardView>(R.id.keyboardView).visibility = View.GONE
                }
        }
    }

    // Starting a search clears whatever the suggestion fragment currently lists.
    mainFragment.searchButtonClickListener = SearchButtonClickListener { stickersSuggestionFragment.clearList() }
    mainFragment.backPressedListener = (object : OnBackPressedListener {
        override fun doBack() {
            findViewById<ImageButton>(R.id.stickerButton).setImageResource(R.drawable.ic_sticker_icon)
        }
    })
    // onShow and onHide change the container height by the same _48sdp in opposite directions, so
    // they must come in pairs to restore the height. The send bar is hidden while the search bar
    // is shown.
    mainFragment.searchBarListeners = (object : SearchBarListeners {
        override fun onHide() {
            findViewById<LinearLayout>(R.id.chat_send_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.chat_send_container).requestFocus()
            findViewById<FrameLayout>(R.id.keyboardContainer).layoutParams.height -= resources.getDimension(R.dimen._48sdp).toInt()
        }

        override fun onShow() {
            findViewById<LinearLayout>(R.id.chat_send_container).visibility = View.GONE
            findViewById<FrameLayout>(R.id.keyboardContainer).layoutParams.height += resources.getDimension(R.dimen._48sdp).toInt()
        }
    })

    // Closing the search bar restores the send bar and hides the custom keyboard. Any text typed
    // in the sticker search is moved into the message field, and the search field is emptied.
    mainFragment.searchBarCloseButtonListener = CloseClickListener {
        findViewById<LinearLayout>(R.id.chat_send_container).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.chat_send_container).requestFocus()
        findViewById<CustomKeyboardView>(R.id.keyboardView).visibility = View.GONE
        mainFragment.showSearchBar(false)

        if(!TextUtils.isEmpty(mainFragment.searchedText)) {
            findViewById<EmoticonsEditText>(R.id.edit_chat_message).setText(mainFragment.searchedText)

            val searchStickerField =
                    mainFragment.searchFragment.view?.findViewById<EditText>(R.id.searchStickerField)
            searchStickerField!!.setText("")
        }
    }


    // Tapping a sticker in the main list sends it; an empty image path is ignored.
    mainFragment.stickerListFragment.listener = object : ItemClickListener {
        override fun onItemClick(view: View, imagePath: String, categoryId: Long, position: Int) {
            if (!TextUtils.isEmpty(imagePath)) {
                sendStickerMessage(imagePath, categoryId)
            }
        }
    }

    mainFragment.searchFragment.searchTextWatcher = object : SearchTextWatcher() {

        // Suggestions respond only to text longer than three characters; shorter or null text
        // clears the list. When more characters come in than are replaced (before < count), the
        // whole text is searched. When fewer come in, removeQuery gets the last word: deleting one
        // letter of "happy dogs" gives "happy dog", before 1, count 0, last word "dog". Equal
        // counts change nothing.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if(s != null && s.isNotEmpty() && s.length > 3)
            {if(before < count){
                stickersSuggestionFragment.searchQuery(s.toString(), false, true)
            }else{
                if(before > count)
                {
                    val text = s.toString()
                    // Trailing empty pieces are dropped so a trailing space still yields the last
                    // real word: "happy " splits to ["happy", ""] and keeps "happy".
                    val texts = text.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if(texts.isNotEmpty()) {
                        val subString =  texts[texts.size - 1]
                        if(subString.isNotEmpty()) {
                            stickersSuggestionFragment.removeQuery(s.toString(), subString, true, false)
                        }}}}}
            else{
                stickersSuggestionFragment.clearList()
            }
        }
        override fun afterTextChanged(s: Editable?) {

        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }


    mainFragment.searchFragment.searchFieldTouchListener =
            object : SearchFieldTouchListener {
                // Only the finger lift opens the custom keyboard and consumes the event. Down and
                // move return false, so the view still handles them.
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_UP) {
                        showCustomKeyboard(view as EditText)
                        return true
                    }
                    return false
                }
            }

}

/**
 * Fades the view from opaque to transparent over 1000 ms, speeding up as it goes, after waiting
 * delay ms. delay must not be null because of the !! below.
 */
private fun fadeOutView(view: View, delay: Long?) {
    val anim = AlphaAnimation(1.0f, 0.0f)
    anim.interpolator = AccelerateInterpolator()
    anim.duration = 1000
    anim.startOffset = delay!!
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {

        }
        override fun onAnimationEnd(animation: Animation) {
            // Setting GONE when the fade ends leaves the view hidden and frees its layout space.
            view.setVisibility(View.GONE)
        }
        override fun onAnimationStart(animation: Animation) {

        }

    })
    view.startAnimation(anim)
}
private fun ChatActivity.stickerSuggestionSetup(){
    // The button's id is stored as this thread's hide span in milliseconds, which isHidden adds to
    // the time stored here. An existing entry is overwritten in place, so the window restarts from
    // now; otherwise a new entry is appended to all three arrays.
    stickersSuggestionFragment.suggestionButtonListener = ChatActivityStickersClickListener { view, id ->
        val threadId = this.chatMessagesViewModel.thread?.entityID
        val users = this.chatMessagesViewModel.thread?.metaValueForKey("suggestions_users")
        val updated = this.chatMessagesViewModel.thread?.metaValueForKey("suggestions_updated")
        val timeFor = this.chatMessagesViewModel.thread?.metaValueForKey("suggestions_timefor")
        var list = ArrayList<String>()
        var listUpdate = ArrayList<String>()
        var timeList = ArrayList<String>()
        // When the thread-id array is missing, all three arrays start empty. When it exists, the
        // other two must exist too, or the !! throws.
        if(users != null) {
            val type = object : TypeToken<List<String>>() {}.type
            list = Gson().fromJson<ArrayList<String>>(users.value, type)
            listUpdate = Gson().fromJson<ArrayList<String>>(updated!!.value, type)
            timeList = Gson().fromJson<ArrayList<String>>(timeFor!!.value, type)
        }

        val result = this.isAvailable(threadId.toString())
             if(result > -1 ){
                 list[result] = threadId.toString()
                 listUpdate[result] = System.currentTimeMillis().toString()
                 timeList[result] = id.toString()
             }
             else{
                 list.add(threadId.toString())
                 listUpdate.add(System.currentTimeMillis().toString())
                 timeList.add(id.toString())
             }

        this.chatMessagesViewModel.thread?.setMetaValue("suggestions_users",Gson().toJson(list))
        this.chatMessagesViewModel.thread?.setMetaValue("suggestions_updated",Gson().toJson(listUpdate))
        this.chatMessagesViewModel.thread?.setMetaValue("suggestions_timefor",Gson().toJson(timeList))
        this.chatMessagesViewModel.thread?.update()
        // first time welcome message
        val mSharedPrefUtils = CommonSharedPrefUtils.getInstance("stickers")
        // The flag defaults to true and is cleared before the message is shown, so later taps skip
        // it. The message starts fading 5 s after it appears and is gone by 6 s.
        if (mSharedPrefUtils.getBoolean("isFirstTime", true)) {
            mSharedPrefUtils.edit().putBoolean("isFirstTime", false).apply()
            findViewById<LinearLayout>(R.id.stickersSuggestionMessage).visibility = View.VISIBLE

            val layout = findViewById<LinearLayout>(R.id.stickersSuggestionMessage)
            fadeOutView(layout, 5000)
        }
            // After a hide, the menu entry for showing suggestions again becomes visible and the
            // suggestion fragment stops showing results.
            mOptionsMenu.findItem(R.id.menu_chat_action_show_suggestion).setVisible(true)
            stickersSuggestionFragment.showSuggestions = false
            stickersSuggestionFragment.showSearchResult(false, true)
    }
    // Sending from the suggestion list also refreshes the recent stickers in the main list, which
    // the main list's own listener does not do.
    stickersSuggestionFragment.itemClickListener = object : ItemClickListener {
        override fun onItemClick(view: View, imagePath: String, categoryId: Long, position: Int) {
            if (!TextUtils.isEmpty(imagePath)) {
                sendStickerMessage(imagePath, categoryId)
                mainFragment.stickerListFragment.updateRecentStickers()
            }
        }
    }
}

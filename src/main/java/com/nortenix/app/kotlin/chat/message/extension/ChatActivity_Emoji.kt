/*
 * Connects the emoji panel to the chat input. Emoji chosen in the panel are inserted at the
 * message field's cursor. The emoji button toggles isEmogiGifFragmentOpened. Opening builds a new
 * panel fragment in emojiContainer and hides both keyboards. Closing shrinks the container if the
 * panel's search field was open, closes the panel and hands input back to showCustomKeyboard. The
 * camera and emoji buttons both show the blocked-contact alert instead of acting when isBlocked is
 * set.
 */
package com.nortenix.app.kotlin.chat.message.extension

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout

import com.kevalpatel2106.emoticongifkeyboard.emoticons.Emoticon
import com.kevalpatel2106.emoticongifkeyboard.emoticons.EmoticonSelectListener
import com.kevalpatel2106.emoticonpack.android8.Android8EmoticonProvider
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.emoji.EmoticonGIFKeyboardFragment
import com.nortenix.common.NorteNixApplication
import com.nortenix.keyboards.CustomKeyboardView
import com.nortenix.keyboards.EmoticonsEditText

fun ChatActivity.getEmoticonConfig(): EmoticonGIFKeyboardFragment.EmoticonConfig {
    return EmoticonGIFKeyboardFragment.EmoticonConfig()
            .setEmoticonProvider(Android8EmoticonProvider())
            .setEmoticonSelectListener(object : EmoticonSelectListener {
                override fun emoticonSelected(emoticon: Emoticon) {
                    // The new cursor position is computed before inserting. For example, with the
                    // cursor at 5 and an emoji two UTF-16 units long, the cursor moves to 7, just
                    // after the emoji.
                    val lastSelectPos = findViewById<EmoticonsEditText>(R.id.edit_chat_message).selectionStart + emoticon.unicode.length
                    findViewById<EmoticonsEditText>(R.id.edit_chat_message).text?.insert(findViewById<EmoticonsEditText>(R.id.edit_chat_message).selectionStart, emoticon.unicode)
                    findViewById<EmoticonsEditText>(R.id.edit_chat_message).setSelection(lastSelectPos)
                }

                override fun onBackSpace() {

                }
            })
}

fun ChatActivity.getEmoticonKeyboardFragment() {
    // Each call builds a fresh fragment and replaces whatever emojiContainer held, so every open
    // starts from a new panel instance.
    mEmoticonGIFKeyboardFragment =
            EmoticonGIFKeyboardFragment.getNewInstance(
                   findViewById(R.id.emojiContainer),
                    getEmoticonConfig(),
                    null
            )
    supportFragmentManager.beginTransaction()
            .replace(R.id.emojiContainer, mEmoticonGIFKeyboardFragment!!)
            .commit()
}

fun ChatActivity.setupEmpji() {

    findViewById<ImageButton>(R.id.buttonCamera).setOnClickListener {
        if (isBlocked) {
            showBlockedDialog()
        } else {
            cameraAttachmentClickAction()
        }
    }


    findViewById<EmoticonsEditText>(R.id.edit_chat_message).setEmoticonProvider(
            Android8EmoticonProvider()
    )

    findViewById<ImageButton>(R.id.emoji_btn).setOnClickListener { btnView ->
        if (isBlocked) {
            showBlockedDialog()
        } else {
            clearMessageSelection()

            // The flag is flipped first, and the branches below read the new value: true means
            // open the panel, false means close it.
            isEmogiGifFragmentOpened = !isEmogiGifFragmentOpened //toggle value
            if (findViewById<FrameLayout>(R.id.keyboardContainer).height == 0) {
                findViewById<FrameLayout>(R.id.keyboardContainer).layoutParams =
                        RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                val keyboardContainerParams =
                        findViewById<FrameLayout>(R.id.keyboardContainer).layoutParams as RelativeLayout.LayoutParams
                keyboardContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            if (isEmogiGifFragmentOpened) {
                getEmoticonKeyboardFragment()
                // If no fragment instance exists, the handler stops here and the icons and
                // visibility are left unchanged.
                mEmoticonGIFKeyboardFragment?.open() ?: return@setOnClickListener
                // The 230sdp height is set only when the container is still unsized, so a
                // container that already has a height keeps it.
                if (findViewById<FrameLayout>(R.id.keyboardContainer).height == 0) {
                    findViewById<FrameLayout>(R.id.keyboardContainer).layoutParams.height = NorteNixApplication.getInstance().resources.getDimension(R.dimen._230sdp).toInt()
                }
                hideKeyboard(findViewById(R.id.edit_chat_message))
                findViewById<ImageButton>(R.id.emoji_btn).setImageResource(R.drawable.ic_keyboard2)
                findViewById<ImageButton>(R.id.stickerButton).setImageResource(R.drawable.ic_sticker_icon)
                mainFragment.showStickersList(false)
                findViewById<CustomKeyboardView>(R.id.keyboardView).visibility = View.GONE
                findViewById<FrameLayout>(R.id.emojiContainer).visibility = View.VISIBLE
            } else {
                mEmoticonGIFKeyboardFragment?.let {
                    if (it.isSearchFieldOpen) {
                        it.isSearchFieldOpen = false
                        // An open search field had enlarged the container, so 85sdp is taken back
                        // off. For example, a 700 px container with 85sdp equal to 230 px becomes
                        // 470 px.
                        setContainerHeight(findViewById<FrameLayout>(R.id.keyboardContainer).height - this.resources.getDimension(R.dimen._85sdp).toInt())
                    }
                    it.close()
                    isEmogiGifFragmentOpened = false
                    findViewById<ImageButton>(R.id.emoji_btn).setImageResource(R.drawable.ic_smileyicon)
                    val oMessageEditText = findViewById<EmoticonsEditText>(R.id.edit_chat_message)
                    // Input returns to whichever keyboard the stored preference selects.
                    showCustomKeyboard(oMessageEditText)
                }
            }
        }
    }
}

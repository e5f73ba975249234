/*
 * Switches chat input between a custom on-screen keyboard and the system soft keyboard, using a
 * boolean stored in private shared preferences. setDefaultKeyboard saves the choice and, when
 * asked to show it, resets the emoji and sticker panels before calling showCustomKeyboard.
 * showCustomKeyboard either hides the system keyboard and calls setupKeyboards, or hides the
 * custom view and raises the system keyboard. Before loading the custom layout, setupKeyboards
 * draws a fixed sample string on a bitmap to test whether the device can render it. If nothing is
 * drawn, it shows an alert and saves the system keyboard as the choice.
 */
package com.nortenix.app.kotlin.chat.message.extension

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.keyboards.BasicOnKeyboardActionListener
import com.nortenix.keyboards.CustomKeyboardView
import com.nortenix.keyboards.EmoticonsEditText
import com.nortenix.keyboards.MyKeyboard
import com.nortenix.stickers.showSearchBar
import com.nortenix.stickers.StickerMainFragment

/**
 * The stored "default" value is true for the custom keyboard. A preference that was never written
 * reads false, so the system keyboard is the starting choice.
 */
fun ChatActivity.getDefaultKybd(): Boolean {
    val sp = this.getSharedPreferences("keyboard_sharedprefernces", Context.MODE_PRIVATE)
    return sp.getBoolean("default", false)
}

fun ChatActivity.setDefaultKeyboard(isUrduKeyboard: Boolean, show: Boolean = true) {
    val sp = this.getSharedPreferences("keyboard_sharedprefernces", Context.MODE_PRIVATE)
    // apply() updates the in-memory preferences at once, so the getDefaultKybd call inside
    // showCustomKeyboard below already sees the new value.
    sp.edit().putBoolean("default", isUrduKeyboard).apply()

    // A height of zero means the container has not been sized yet. Its params are replaced with
    // full width, wrap content and a bottom-of-parent rule so the keyboard sits at the screen
    // bottom.
    if (isUrduKeyboard && findViewById<FrameLayout>(R.id.keyboardContainer).height == 0) {
        findViewById<FrameLayout>(R.id.keyboardContainer).layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        val keyboardContainerParams =
            findViewById<FrameLayout>(R.id.keyboardContainer).layoutParams as RelativeLayout.LayoutParams
        keyboardContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    }

    // With show false, only the preference and container layout change, and the emoji and sticker
    // panels are left as they are.
    if (show) {
        findViewById<ImageButton>(R.id.stickerButton).setImageResource(R.drawable.ic_sticker_icon)
        findViewById<ImageButton>(R.id.emoji_btn).setImageResource(R.drawable.ic_smileyicon)
        findViewById<FrameLayout>(R.id.emojiContainer).visibility = View.GONE
        mainFragment.showStickersList(false)
        mainFragment.showSearchBar(false)
        val oMessageEditText = findViewById<EmoticonsEditText>(R.id.edit_chat_message)
        showCustomKeyboard(oMessageEditText)
    }
}


fun ChatActivity.setupKeyboards(emotionEditText: View) {
    //create a bitmap
    val logicalDensity = this.resources.displayMetrics.density
    // The copy is taken from the still-blank bitmap and is immutable, so it stays blank and acts
    // as the baseline for the render test.
    val bmpOrig = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888)
    val bmpOrigCopy = bmpOrig.copy(Bitmap.Config.ARGB_8888, false)
    //draw text on bitmap
    val canvas = Canvas(bmpOrig)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = Color.rgb(0, 0, 0)
    // The size is scaled by display density and truncated to whole pixels. For example, density
    // 2.75 gives 38.5, which becomes 38.
    paint.textSize = (logicalDensity * 14f).toInt().toFloat()
    val name = "\u0627\u064f\u0631\u062f\u064f\u0648"
    val bounds = Rect()
    paint.getTextBounds(name, 0, name.length, bounds)
    // The text is centred using its measured bounds. For example, bounds of 100 by 30 give x =
    // (200 − 100) / 2 = 50 and a baseline at y = (80 + 30) / 2 = 55.
    val x = (bmpOrig.width - bounds.width()) / 2
    val y = (bmpOrig.height + bounds.height()) / 2
    canvas.drawText(name, x.toFloat(), y.toFloat(), paint)

    //now check the Bitmaps of two image are same or different
    //and if different then set that keyboard is supported
    val isKybdSupported = !bmpOrigCopy.sameAs(bmpOrig)
    bmpOrigCopy.recycle()
    bmpOrig.recycle()
    if (isKybdSupported) {

        findViewById<CustomKeyboardView>(R.id.keyboardView).isPreviewEnabled = false // NOTE Do not show the preview balloons
        findViewById<CustomKeyboardView>(R.id.keyboardView).setOnKeyboardActionListener(
            BasicOnKeyboardActionListener(this, emotionEditText, findViewById(R.id.keyboardView)))

        val kybd = MyKeyboard(this, R.xml.kbd_urdu1)
        // This must run while the view is still hidden, because showKeyboardWithAnimation only
        // attaches its animation when the view is GONE.
        showKeyboardWithAnimation(findViewById<CustomKeyboardView>(R.id.keyboardView))
        findViewById<CustomKeyboardView>(R.id.keyboardView).visibility = View.VISIBLE
        findViewById<CustomKeyboardView>(R.id.keyboardView).keyboard = kybd
        val height =
            this.resources.getDimension(R.dimen._200sdp).toInt()
        // The container gets 200sdp, plus 48sdp when the sticker search bar is visible.
        val defaultHeight =
            if (mainFragment.searchBarVisibility) {
                height + this.resources.getDimension(R.dimen._48sdp).toInt()
            } else {
                height
            }
        setContainerHeight(defaultHeight)
    } else {
        val title = this.resources.getString(R.string.app_name)
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage("Urdu keyboard is not supported by your device")
            .setCancelable(false)
            .setPositiveButton(
                "OK"
            ) { dialog, _ -> dialog.dismiss() }
            .show()
        // The show parameter defaults to true, so this also calls showCustomKeyboard. That call
        // now reads false and takes the system-keyboard branch, so setupKeyboards is not entered
        // again.
        setDefaultKeyboard(false)
        findViewById<CustomKeyboardView>(R.id.keyboardView).visibility = View.GONE

    }

}

/**
 * Returns true when the custom keyboard path is taken and false when the system keyboard is
 * requested.
 */
fun  ChatActivity.showCustomKeyboard(view: EditText): Boolean {
    view.clearFocus()
    val useDefaultKybd = getDefaultKybd()
    if (useDefaultKybd) {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        StickerMainFragment.isEnglish = false
        // The setup, including the render test and layout load, runs only while the custom view is
        // not visible, so repeated calls leave an open keyboard alone.
        if (findViewById<CustomKeyboardView>(R.id.keyboardView).visibility != View.VISIBLE) {
            setupKeyboards(view)
        }
        if (!view.hasFocus()) {
            view.requestFocus()
        }

    }else{
        view.isFocusableInTouchMode = true
        StickerMainFragment.isEnglish = true
        findViewById<CustomKeyboardView>(R.id.keyboardView).visibility = View.GONE
        if (!view.hasFocus()) {
            view.requestFocus()
        }
        // The system keyboard request is posted on the keyboard view's handler, 200 ms after the
        // focus request above.
        findViewById<CustomKeyboardView>(R.id.keyboardView).postDelayed({
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
        return false
    }

    return true
}


/**
 * Only a GONE view is animated. The listener makes it visible as soon as the slide starts, and an
 * already visible view is left unchanged.
 */
private fun ChatActivity.showKeyboardWithAnimation(keyboardView: CustomKeyboardView) {
    if (keyboardView.visibility == View.GONE) {

        val animate = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom)
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                keyboardView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        keyboardView.animation = animate
    }
}

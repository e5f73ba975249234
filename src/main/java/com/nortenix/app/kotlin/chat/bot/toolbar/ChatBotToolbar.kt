/*
 * Shows the toolbar for a chat with a bot, built on BaseToolbar from the chat toolbar layout. The
 * init block finds each child view once and sets up the subtitle TextSwitcher with its text
 * factory and slide animations. setBotInfo fills in the picture, title and subtitle, and stores
 * the bot that a tap on the info area later needs. This class is the default click listener for
 * the info area and the nav button, and onClick routes the tap by view id.
 */
package com.nortenix.app.kotlin.chat.bot.toolbar

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.bot.extension.ChatBotInfoActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar

class ChatBotToolbar(activity: BaseDialogActivity) : BaseToolbar(
    activity,
    R.layout.toolbar_chat
), View.OnClickListener {
    /**
     * Stays null until setBotInfo runs; the lytChatInfo branch of onClick asserts it non-null, so
     * a tap before that throws.
     */
    private var chatBot: ChatBot? = null
    private var lytChatInfo: LinearLayout?
    private var txtTitle: TextView?
    private var txtSubtitle: TextSwitcher?
    private var imgDisplayPicture: ImageView?
    private var imgOnlineStatus: ImageView?
    private var btnNav: ViewGroup?
    private var navBackBtn: ImageView?

    init {
        // Each lookup is asserted non-null, so a layout missing one of these ids throws while the
        // toolbar is being built.
        lytChatInfo = customView.findViewById<View>(R.id.lytChatInfo)!! as LinearLayout
        // Only the info area gets a listener here; btnNav gets one only through
        // showBackButton(true).
        lytChatInfo?.setOnClickListener(this)
        txtTitle = customView.findViewById<View>(R.id.txtTitle)!! as TextView
        txtSubtitle = customView.findViewById<View>(R.id.txtSubtitle)!! as TextSwitcher
        imgDisplayPicture = customView.findViewById<View>(R.id.imgDisplayPicture)!! as ImageView
        imgOnlineStatus = customView.findViewById<View>(R.id.imgOnlineStatus)!! as ImageView
        btnNav = customView.findViewById<View>(R.id.btnNav)!! as ViewGroup
        navBackBtn = customView.findViewById<View>(R.id.navBackBtn)!! as ImageView

        // TextSwitcher calls this factory to build the views it swaps between, so each line of
        // subtitle is white, on one line and cut with an ellipsis at the end.
        txtSubtitle?.setFactory {

            val tv = TextView(activityContext)
            tv.setTextColor(Color.WHITE)
            tv.isSingleLine = true
            tv.maxLines = 1
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.gravity = Gravity.TOP
            tv

        }
        // Declare the in and out animations and initialize them
        val animInSubtitle =
            AnimationUtils.loadAnimation(activityContext, R.anim.slide_in_from_bottom)
        val animOutSubtitle = AnimationUtils.loadAnimation(activityContext, R.anim.slide_out_from_top)

        // set the animation type of textSwitcher
        txtSubtitle?.inAnimation = animInSubtitle
        // These animations play on setText only; setCurrentText in setBotInfo swaps the text
        // without them.
        txtSubtitle?.outAnimation = animOutSubtitle
    }

    /**
     * Has the same effect as setOnlineIndicator(false).
     */
    private fun hideOnlineIndicator() {
        imgOnlineStatus?.visibility = View.GONE
    }

    private fun setChatTitle(title: String?) {
        txtTitle?.typeface = ResourcesCompat.getFont(activityContext, R.font.lato_bold)
        txtTitle?.text = title
    }

    private fun setDisplayPicture(chatBot: ChatBot) {
        // The view is asserted non-null; init has already assigned it.
        ImageLoader.loadBotImage(chatBot, imgDisplayPicture!!)
    }

    /**
     * Taps on views other than the two ids below are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Opens the bot info screen for the stored bot's entityId, with false and request code
            // 5470; entityId is asserted non-null.
            R.id.lytChatInfo -> ChatBotInfoActivity.startActivityForResult(
                activityContext, chatBot!!.entityId!!,
                false, 5470
            )
            // When this activity is the task root, finishing it alone would leave the task empty,
            // so Home is started first; otherwise finishing returns to the previous screen.
            R.id.btnNav -> if (activityContext.isTaskRoot) {
                val intent = Intent(activityContext, HomeActivity::class.java)
                activityContext.startActivity(intent)
                activityContext.finish()
            } else {
                activityContext.finish()
            }
        }
    }

    fun setBotInfo(chatBot: ChatBot) {
        // The bot is stored before the views are filled, so a later tap on the info area can reach
        // it.
        this.chatBot = chatBot
        setDisplayPicture(chatBot)
        setChatTitle(chatBot.title)
        // The subtitle starts as the bot's nortenixId with "@example" appended, with no animation.
        txtSubtitle?.setCurrentText(chatBot.nortenixId + "@example")
    }

    fun setChatSubtitle(text: String) {
        try {
            // setText is skipped when the text is already shown, so a repeated status does not
            // replay the slide animation.
            if ((txtSubtitle?.currentView as TextView).text != text) {
                txtSubtitle?.setText(text)
            }
        } catch (e: Exception) {
            // A failed cast or update is only printed; the subtitle keeps its current text.
            e.printStackTrace()
        }
    }

    fun setOnlineIndicator(isOnline: Boolean) {
        imgOnlineStatus?.visibility = if (isOnline) View.VISIBLE else View.GONE
    }

    /**
     * With the default listener, a tap goes to the btnNav branch of onClick; any other listener
     * replaces that. Passing false leaves the icon and listener as they are.
     */
    fun showBackButton(show: Boolean, onClickListener: View.OnClickListener = this) {
        if (show && btnNav != null) {
            // The arrow icon goes on navBackBtn, but the click is set on its btnNav container.
            navBackBtn?.setImageResource(R.drawable.ic_back_arrow_white)
            btnNav?.setOnClickListener(onClickListener)
        }
    }
}

/*
 * Builds the chat screen's toolbar, which shows the other participant's or the group's picture, a
 * title, and a subtitle that rotates through short-lived messages. setChatInfo fills the header
 * from a conversation and saves the default subtitle. It then starts a loop on the IO dispatcher
 * that takes strings from a conflated channel and shows each for three seconds. When nothing is
 * queued and the chat is connected, the loop puts the default subtitle back. Connection, typing
 * and user-update callbacks feed that channel, and updateSubtitle switches to Main for every view
 * change.
 */
package com.nortenix.app.kotlin.chat.message.component

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.ContactProfileActivity
import com.nortenix.app.kotlin.chat.conversation.GroupChatInfoActivity
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar
import com.nortenix.common.utils.CommonSharedPrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ChatToolbar(activity: BaseDialogActivity) : BaseToolbar(activity, R.layout.toolbar_chat), View.OnClickListener {
    private val lytChatInfo: LinearLayout? = customView.findViewById(R.id.lytChatInfo)
    private var txtTitle: TextView? = null
    private var txtSubtitle: TextSwitcher? = null
    private var imgDisplayPicture: ImageView? = null
    private var imgOnlineStatus: ImageView? = null
    private var btnNav: ViewGroup? = null
    private var navBackBtn: ImageView? = null
    private var isGroupChat = false
    private var conversation: UIConversation? = null
    private var subTitle: String? = ""
    private var shouldFinish = false
    /**
     * CONFLATED keeps only the newest string that has not been received, so a burst of typing
     * updates collapses to the latest one and send never suspends.
     */
    private val eventChannel: Channel<String> = Channel(Channel.CONFLATED)
    /**
     * handleNotConnectedState sets this flag and setChatSubtitle clears it. While it is true the
     * loop does not restore the default subtitle, so the disconnect error stays visible until
     * another message arrives.
     */
    private var isDisconnectedState = false

    init {
        lytChatInfo?.setOnClickListener(this)
        txtTitle = customView.findViewById(R.id.txtTitle)
        txtSubtitle = customView.findViewById(R.id.txtSubtitle)
        imgDisplayPicture = customView.findViewById(R.id.imgDisplayPicture)
        imgOnlineStatus = customView.findViewById(R.id.imgOnlineStatus)
        btnNav = customView.findViewById(R.id.btnNav)
        navBackBtn = customView.findViewById(R.id.navBackBtn)

        // Creates the TextViews the switcher alternates between. updateSubtitle casts currentView
        // to TextView, which holds only because this factory makes TextViews.
        txtSubtitle?.setFactory {
            val textView = TextView(activityContext)
            textView.setTextColor(Color.WHITE)
            textView.gravity = Gravity.TOP
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.isSingleLine = true
            textView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            textView
        }
        val slideIn = AnimationUtils.loadAnimation(activityContext, R.anim.slide_in_from_bottom)
        val slideOut = AnimationUtils.loadAnimation(activityContext, R.anim.slide_out_from_top)
        txtSubtitle?.inAnimation = slideIn
        txtSubtitle?.outAnimation = slideOut
    }

    private fun hideOnlineIndicator() {
        imgOnlineStatus!!.visibility = View.GONE
    }

    private fun setChatTitle(title: String?) {
        txtTitle?.typeface = ResourcesCompat.getFont(activityContext, R.font.lato_bold)
        txtTitle?.text = title
    }

    private fun setDisplayPicture(user: UIUser?) {
        user?.let {
            imgDisplayPicture?.let { it1 ->
                ImageLoader.loadProfileImage(
                    it, it1
                )
            }
        }
    }

    /**
     * Hides the online dot and queues the disconnect error. The message is sent only once the
     * activity is resumed.
     */
    fun handleNotConnectedState() {
        isDisconnectedState = true
        setOnlineIndicator(false)
        activityContext.lifecycleScope.launchWhenResumed {
            val message = activityContext.getString(R.string.error_chat_disconnected)
            eventChannel.send(message)
        }
    }

    /**
     * Re-queues the saved default subtitle only after a disconnect. Going through setChatSubtitle
     * also clears the flag.
     */
    fun handleConnectedState() {
        if (isDisconnectedState) {
            setChatSubtitle(subTitle)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lytChatInfo -> {
                if (conversation?.type == ThreadType.PrivateGroup) {
                    val intent = Intent(activityContext, GroupChatInfoActivity::class.java)
                    intent.putExtra("threadId", conversation!!.entityID)
                    activityContext.startActivityForResult(intent, 5170)
                } else {
                    ContactProfileActivity.startActivityForResult(activityContext, conversation!!)
                }
            }
            R.id.btnNav -> {
                // If the activity was not started for a result and shouldFinish is false, it
                // closes and opens HomeActivity with the conversations fragment name. In every
                // other case it just finishes.
                if (callingActivity == null && !shouldFinish) {
                    activityContext.finish()
                    val intent = Intent(activityContext, HomeActivity::class.java)
                    intent.putExtra(
                        "loadFragment",
                        ConversationsFragment::class.java.simpleName
                    )
                    activityContext.startActivity(intent)
                } else {
                    activityContext.finish()
                }
            }
        }
    }

    fun setChatInfo(conversation: UIConversation) {
        this.conversation = conversation
        val users = conversation.users
        // The !! throws if users is null. If neither branch matches, for example a 1:1 thread with
        // two other users, the title and picture stay as they were and subTitle keeps its earlier
        // value, which is initially "".
        val userList = ChatHelper.getOtherUsers(users!!)
        if ((userList.size == 1) && conversation.type == ThreadType.Private1to1) {
            isGroupChat = false
            val user = userList.firstOrNull()
            setDisplayPicture(user)
            setChatTitle(user?.name)
            subTitle = user?.norteNixIdForDisplay

        } else if (conversation.type == ThreadType.PrivateGroup) {
            isGroupChat = true
            ImageLoader.loadConversationImage(
                conversation,
                imgDisplayPicture!!
            )
            hideOnlineIndicator()
            setChatTitle(conversation.title)
            subTitle = ChatHelper.getGroupMembersConcatString(conversation)
        }
        // setCurrentText shows the default subtitle at once, without the slide animation.
        txtSubtitle?.setCurrentText(subTitle)
        // Every call to setChatInfo launches another loop, and each loop runs only while the
        // lifecycle is resumed.
        activityContext.lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO){
                // Shows each queued message for 3 seconds, restoring the default subtitle when idle
                while (!eventChannel.isClosedForSend){
                    // Trace: while connected and idle, the default shows for 3s and then receive
                    // blocks. When "typing…" arrives it shows for 3s, the loop comes back round,
                    // finds the channel empty and restores the default.
                    if (eventChannel.isEmpty && !isDisconnectedState){
                        updateSubtitle(subTitle)
                        delay(3000)
                    }
                    val message = eventChannel.receive()
                    updateSubtitle(message)
                    delay(3000)
                }
            }
        }
    }

    private suspend fun updateSubtitle(text: String?){
        withContext(Dispatchers.Main){
            val currentView = txtSubtitle?.currentView as TextView
            // Skipping identical text avoids replaying the slide animation when the same subtitle
            // is shown again.
            if (currentView.text != text)
                txtSubtitle?.setText(text)
        }
    }

    fun setChatSubtitle(text: String?) {
        // The flag is cleared inside the coroutine, so until the activity resumes it still reads
        // as disconnected. A null text clears the flag but queues nothing.
        activityContext.lifecycleScope.launchWhenResumed {
            isDisconnectedState = false
            text?.let {
                eventChannel.send(it)
            }
        }
    }

    fun setOnlineIndicator(isOnline: Boolean) {
        // The dot shows only when the user is online and the presence setting is on; the setting
        // counts as on when it is unset.
        imgOnlineStatus!!.visibility = if (isOnline && CommonSharedPrefUtils.getInstance("user_settings_file").getBoolean(
                "presence_enabled", true)
        ) View.VISIBLE else View.GONE
    }

    fun setShouldFinish(shouldFinish: Boolean) {
        this.shouldFinish = shouldFinish
    }

    fun showBackButton(flag: Boolean) {
        // Passing false does nothing. The click listener is attached only when btnNav exists, so
        // that is the only case in which the btnNav branch of onClick can run.
        if (flag) {
            btnNav?.let {
                navBackBtn?.setImageResource(R.drawable.ic_back_arrow_white)
                btnNav?.setOnClickListener(this)
            }
        }
    }

    fun updateTypingStatus(message: String?) {
        setChatSubtitle(message)
    }

    /**
     * Refreshes the header from an updated user and queues their display id, which also becomes
     * the new default subtitle the loop falls back to.
     */
    fun userInfoUpdated(uiUser: UIUser) {
        setDisplayPicture(uiUser)

        setOnlineIndicator(uiUser.isOnline ?: false)
        setChatTitle(uiUser.name)
        subTitle = uiUser.norteNixIdForDisplay
        setChatSubtitle(subTitle)
    }

}

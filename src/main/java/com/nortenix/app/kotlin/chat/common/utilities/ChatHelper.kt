/*
 * Connects the chat SDK's stored threads, users and messages to the app's UI models, preferences
 * and XMPP session, as one singleton that holds no state of its own. Stored Message rows pass
 * through getConvertedMessage or convertToMessageItem and come out as UI message models and as
 * left- or right-aligned list items. getLastMessageSnippet and its bot and custom variants turn a
 * conversation's last message into the icon and text of a list row. The current user is read back
 * from the JSON cached by saveCurrentUserData, so isMe, the JID helpers and the receipt and upload
 * helpers find no user until that cache has been written. The thread, mute, bubble and receipt
 * helpers write meta values onto DAO entities, and the session helpers wrap ChatSDK setup, login,
 * logout and clean-up.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Build
import android.os.PersistableBundle
import android.util.Patterns
import android.webkit.MimeTypeMap
import android.webkit.URLUtil

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import co.weldania.core.base.AbstractThreadHandler
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.DeliveryMarkersQueue
import co.weldania.core.dao.Message
import co.weldania.core.dao.PhoneContact
import co.weldania.core.dao.User
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.Configuration
import co.weldania.core.session.StorageManager
import co.weldania.core.types.AccountDetails
import co.weldania.core.types.ConnectionType
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import co.weldania.xmpp.XMPPManager
import co.weldania.xmpp.ui.XMPPInterfaceAdapter
import co.weldania.xmpp.utils.NortenixSharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.base.XMPPSessionManager
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.UIBotBaseMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.UIBotInteractionStepGeneral
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.bill.UIBotInteractionStepBill
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.bill.UIBotInteractionStepOneLinkBill
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.bill.UIBotInteractionStepPartialBill
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.externalpayment.UIBotInteractionStepExternalPayment
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.last.UIBotInteractionStepCancel
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.last.UIBotInteractionStepEnd
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.last.UIBotInteractionStepError
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.last.UIBotInteractionStepStart
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.topup.UIBotInteractionStepTopUp
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture.BotMessagePictureItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture.UIBotPictureMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.system.BotMessageSystemItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.system.UIBotSystemMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.BotMessageTextItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.UIBotTextMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.video.BotMessageVideoItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.video.UIBotVideoMessage
import com.nortenix.app.kotlin.chat.bot.api.BotAPIParser
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.InteractionState
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyChatSDK
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyContactHandler
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyPushHandler
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyXmppNetworkAdapter
import com.nortenix.app.kotlin.chat.common.model.Mutable
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UILastMessageSnippet
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItemUtils
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.AudioItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.AudioItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.BillSplitItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.BillSplitItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.UIBillSplitMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.ChipInItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.ChipInItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.UIChipInMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.ContactItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.ContactItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.UIContactMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted.DeletedItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted.DeletedItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.deleted.UIDeletedMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.FileItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.FileItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.LinkItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.LinkItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.UILinkMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.LocationItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.LocationItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.UILocationMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.MoneyItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.MoneyItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money.UIMoneyMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.PictureItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.PictureItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers.StickerItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers.StickerItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers.UIStickerMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.system.SystemItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.system.UISystemMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.VideoItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.VideoItemRight
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.nortenix.app.kotlin.media.FileUploadManager
import com.nortenix.app.kotlin.media.UploadFileResponse
import com.nortenix.app.kotlin.mongoose.push.MongoosePushModule
import com.nortenix.app.payment.transaction.TransactionDetailsHelper
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.model.Transaction
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.api.ChatProfile
import com.nortenix.common.enums.BotMessageType
import com.nortenix.common.enums.NetworkEventType
import com.nortenix.common.enums.RoleType
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.stickers.dao.StickersStorageManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.jivesoftware.smackx.muclight.MUCLightAffiliation
import org.jivesoftware.smackx.ping.PingManager
import org.jxmpp.jid.BareJid
import org.jxmpp.jid.impl.JidCreate

import timber.log.Timber

/**
 * Several Rx chains below, in updateCurrentUser, updatevCardIfRequired, setBillSplitShouldRefresh
 * and uploadFile, call subscribe and drop the returned Disposable, which is the lint warning this
 * annotation suppresses.
 */
@SuppressLint("CheckResult")
object ChatHelper {

    /**
     * Log tag used by the Timber calls below; it is the object's simple class name, ChatHelper.
     */
    val TAG: String = ChatHelper::class.java.simpleName
    const val MUTE_CONVERSATION = 1
    const val UNMUTE_CONVERSATION = 2
    /**
     * Default ping timeout in milliseconds for isConnected. It is passed straight to Smack's
     * PingManager.ping, so a ping that gets no answer within 3 seconds counts as a failure.
     */
    const val XMPP_PING_TIMEOUT: Long = 3000

    /**
     * Meta keys written by setThreadMuteMeta and setThreadUnMuteMeta. The two flags are stored as
     * the strings "1" and "0", and the mute time as the decimal text of a number, so any reader
     * must compare strings; isThreadMuted checks for exactly "1".
     */
    const val IS_MUTED = "isMuted"
    const val MUTE_TIME = "muteTime"
    const val NOTIFICATION_ENABLED = "notificationEnabled"

    /**
     * Writes the three mute preferences onto the thread as string meta values and returns that
     * same thread through apply. Nothing here calls update(), so any persistence depends on
     * setMetaValue or on the caller.
     */
    fun setThreadMuteMeta(thread: co.weldania.core.dao.Thread, mutePreferences: Mutable) =  thread.apply {
        setMetaValue(IS_MUTED, if (mutePreferences.isMuted) "1" else "0" )
        setMetaValue(MUTE_TIME, mutePreferences.muteTime.toString())
        setMetaValue(NOTIFICATION_ENABLED, if (mutePreferences.notificationEnabled) "1" else "0" )
    }

    /**
     * Resets a thread to not muted, mute time 0 and notifications on. These are the same values
     * that setConversationMuteMeta applies to the UI model when it is given null preferences, so
     * the thread and the UI model stay consistent after an unmute.
     */
    fun setThreadUnMuteMeta(thread: co.weldania.core.dao.Thread) = thread.apply {
        setMetaValue(IS_MUTED, "0")
        setMetaValue(MUTE_TIME, "0")
        setMetaValue(NOTIFICATION_ENABLED, "1")
    }

    /**
     * Mutates the given UIConversation in place and returns it. Non-null preferences are copied
     * field by field; null preferences mean "never muted", so the conversation is set to isMuted
     * false, muteTime 0 and notificationEnabled true.
     */
    fun setConversationMuteMeta(conversation: UIConversation, mutePreferences: Mutable?) : UIConversation {
        if (mutePreferences != null) {
            conversation.apply {
                isMuted = mutePreferences.isMuted
                muteTime = mutePreferences.muteTime
                notificationEnabled = mutePreferences.notificationEnabled
            }
            return conversation

        }

        conversation.apply {
            isMuted = false
            muteTime = 0
            notificationEnabled = true
        }

        return conversation

    }


    /**
     * Only the exact string "1" counts as muted. A thread with no IS_MUTED meta, or with "0" or
     * any other text, returns false.
     */
    fun isThreadMuted(thread: co.weldania.core.dao.Thread) = (thread.metaValueForKey(IS_MUTED)?.value == "1")



    ///region Account Info | User Settings

    fun setSearchByEntityIdAllowed(enabled: Boolean) {
        // These five setters change flags on ChatSDK.currentUser(). updatevCardIfRequired later
        // sets four of the same flags (not presence) from the user_settings_file preferences
        // before it pushes the user.
        ChatSDK.currentUser().setSearchByEntityIdAllowed(enabled)
    }

    fun setSearchByPhoneAllowed(enabled: Boolean) {
        ChatSDK.currentUser().setSearchByPhoneAllowed(enabled)
    }

    fun setReadReceiptsEnabled(enabled: Boolean) {
        ChatSDK.currentUser().setReadReciptsEnabled(enabled)
    }

    fun setPresenceEnabled(enabled: Boolean) {
        ChatSDK.currentUser().setPresenceEnabled(enabled)
    }

    fun setPicturePrivate(enabled: Boolean) {
        ChatSDK.currentUser().setPicturePrivate(enabled)
    }

    /**
     * Returns true only when isPicturePrivate is non-null and its text is "true", in any letter
     * case. The result comes solely from the picture-private flag, so a user who hides their
     * picture is reported as needing friend confirmation.
     */
    fun getFriendConfrimationRequired(user: User): Boolean {
        if (user.isPicturePrivate != null && user.isPicturePrivate.toBoolean()) {
            return true
        }
        return false
    }

    /**
     * Same null-then-parse pattern as above: a missing or non-"true" searchByPhoneAllowed value
     * yields false.
     */
    fun getSearchByPhoneAllowed(user: User): Boolean {
        if (user.searchByPhoneAllowed != null && user.searchByPhoneAllowed.toBoolean()) {
            return true
        }
        return false
    }

    /**
     * Same pattern, reading searchByEntityIdAllowed; null or any text other than "true" yields
     * false.
     */
    fun getSearchByNortenixIdAllowed(user: User): Boolean {
        if (user.searchByEntityIdAllowed != null && user.searchByEntityIdAllowed.toBoolean()) {
            return true
        }
        return false
    }

    /**
     * Parses the UIUser JSON that saveCurrentUserData stores under key current_user_data. Every
     * call reads the preference and parses it again, and Gson returns null when nothing is stored,
     * so callers must handle a logged-out or not-yet-saved state.
     */
    fun getCurrentUser() : UIUser? {
        val json = CommonSharedPrefUtils.getInstance("current_user_data")
            .getString("current_user_data", null)
        return Gson().fromJson(json,
            object : TypeToken<UIUser>() {}.type)
    }

    fun getCurrentUserJid() : BareJid {
        // Both !! operators throw NullPointerException when no user is cached or the cached user
        // has no entityID, so this is only usable after login and saveCurrentUserData.
        return JidCreate.bareFrom(getCurrentUser()!!.entityID!!)
    }

    /**
     * Takes the part before the @. For example, a cached entityID "alice@host" gives "alice".
     * localpartOrThrow throws when the ID is a bare domain with no local part.
     */
    fun getCurrentUserJidLocalPart() : String = JidCreate.bareFrom(getCurrentUser()!!.entityID!!).localpartOrThrow.toString()

    /**
     * Same local-part extraction for an arbitrary JID string. JidCreate throws on a malformed
     * string, and localpartOrThrow throws on a JID without a local part.
     */
    fun getJidLocalPart(jid: String) : String = JidCreate.bareFrom(jid).localpartOrThrow.toString()

    ///endregion Account Info | User Settings


    ///region User Mapping

    fun getChatProfileForNorteNixId(norteNixId: String): ChatProfile? {
        // Searches the chat profiles of the stored user info for one whose chatId equals the
        // argument. It returns null when there is no user info, no profile list or no match.
        return CommonSharedPrefUtils.getUserInfo()?.chatProfiles?.firstOrNull { chatProfile: ChatProfile -> chatProfile.chatId == norteNixId }
    }

    /**
     * Compares the numeric database id, not the entity ID. With no cached user the answer is
     * false. getCurrentUser is called twice here, so the JSON is parsed twice.
     */
    fun isMe(userId: Long): Boolean {
        if (getCurrentUser() != null && getCurrentUser()!!.id == userId)
            return true
        return false
    }

    /**
     * A null user is never the current user; otherwise this defers to isMe on the user's numeric
     * id.
     */
    fun isCurrentUser(user: UIUser?): Boolean {
        return if (user != null)
            isMe(user.id)
        else
            false
    }


    fun getContactByEntityId(entityId: String): UIUser? {
        // Linear scan of all SDK contacts by entityID. It returns null rather than throwing when
        // the contact is missing, which is unlike getContactById below.
        val contact = ChatSDK.contact().contacts().firstOrNull { it.entityID == entityId }

        return contact?.let { UIUser.convert(it) }
    }

    fun getUserByNortenixID(nortenixID: String): User? {
        // Delegates to the storage manager's lookup by the app-level id; null when that id has no
        // local user row.
        return MyStorageManager.shared().getUserByNortenixId(nortenixID)
    }


    fun getUserByEntityId(entityId: String?): LiveData<Result<UIUser>> {
        // Does the lookup on a fresh IO coroutine scope that is not tied to any lifecycle, and
        // delivers the outcome through postValue. Observers therefore receive it on the main
        // thread even if the caller has already gone away.
        val resultLiveData = MutableLiveData<Result<UIUser>>()

        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            val userResult = getUserByEntityIdSynchronous(entityId)
            val user = userResult.data
            // A success Result that carries null data is posted as a failure that reuses the
            // lookup's errorMessage, so observers only ever see a success with a converted,
            // non-null user.
            resultLiveData.postValue(if(user != null)
            {
                val convertedUser = UIUser.convert(user)
                Result(true, convertedUser)
            }
            else
            {
                Result<UIUser>(false, null, userResult.errorMessage)
            })
        }

        return resultLiveData
    }


     /**
      * Blocking lookup, so it must run off the main thread; findUserByEntityId may fetch a vCard
      * over the network. A null entityId returns a failure with the message "User entityId is
      * null". When findUserByEntityId returns null without throwing, the result is a success
      * holding null data.
      */
     fun getUserByEntityIdSynchronous(entityId: String?): Result<User>
    {
        var userResult: Result<User>? = null
        if(entityId != null)
        {
            try
            {
                userResult = Result<User>(true, findUserByEntityId(entityId))
            }
            catch(exception: Exception)
            {
                // Fallback after any exception from the main path, such as a malformed JID or a
                // failed vCard fetch. It looks for the user stored as a plain Contact, which the
                // main path never checks.
                val user = MyStorageManager.shared().getContactByTypeAndEntityId(ConnectionType.Contact, entityId)
                if(user != null)
                {
                    userResult = Result<User>(true, user)
                }

                if(userResult == null)
                {
                    // Reached only when the Contact fallback also found nothing; the exception's
                    // message (or "" when it has none) becomes the error text.
                    userResult = Result<User>(false, null, exception.message ?: "")
                        .failure()
                }
            }
        }

        return userResult ?: Result<User>(false, null, "User entityId is null")
    }

    /**
     * Resolution order: the current user, then stored Friend, then stored Blocked, then a vCard
     * fetched from the server. Only the last step touches the network and writes data.
     */
    private fun findUserByEntityId(entityId: String): User? {

        val currentUser = ChatSDK.currentUser()
        var user : User? = if (currentUser.entityID == entityId) currentUser else null
        if (user == null){
            user = MyStorageManager.shared().getContactByTypeAndEntityId(ConnectionType.Friend, entityId)
            if (user == null){
                user = MyStorageManager.shared().getContactByTypeAndEntityId(ConnectionType.Blocked, entityId)
                if (user == null){
                    val bareJid = JidCreate.bareFrom(entityId)
                    // Parses the entity ID as a bare JID, so a malformed string throws here and is
                    // caught by getUserByEntityIdSynchronous.
                    user = XMPPManager.shared().userManager.updateUserFromVCardQuick(bareJid)
                    // Records the vCard user as a plain Contact connection of the current user,
                    // which lets the Contact fallback in getUserByEntityIdSynchronous find it
                    // later.
                    ChatSDK.currentUser().addContact(user, ConnectionType.Contact)
                }
            }
        }

        return user

    }

    /**
     * Kotlin's first throws NoSuchElementException when no contact has this id, unlike
     * getContactByEntityId, which returns null. Callers must be sure the id is a contact.
     */
    fun getContactById(id: Long): UIUser? =
        (ChatSDK.contact().contacts()
            .first { it.id == id }).let { UIUser.convert(it) }

    fun addToContacts(user: User, contactType: ConnectionType) {
        // Adds the user under the given connection type (Friend, Contact, Blocked, Bot and so on)
        // to the current SDK user's contacts.
        ChatSDK.currentUser().addContact(user, contactType)
    }

    ///endregion User Mapping

    ///region Thread Mapping

    fun getLastMessageSender(thread: co.weldania.core.dao.Thread) : User? {
        // Null when the thread has no last message; the sender itself may also be null.
        return if (thread.lastMessage != null) thread.lastMessage.sender else null
    }

    fun getLastMessageType(message: Message?): MessageType {
        // A missing message maps to MessageType.None, which getLastMessageSnippet handles through
        // its empty else branch.
        return message?.messageType ?: MessageType.None
    }

    fun getLastMessageDate(thread: co.weldania.core.dao.Thread) : Long? {
        // Milliseconds since the epoch of the last-message date, or null when the thread has no
        // such date.
        val date = thread.getLastMessageAddedDate()
        return date?.time
    }

    /**
     * Synchronized on the ChatHelper object, so concurrent callers build snippets one at a time,
     * and each may hit the database through the custom and bot paths. Bot threads and Custom
     * messages return early with their own formatting. Every other type first sets a text and
     * optional icon, then gets the sender prefix decided at the end.
     */
    @Synchronized
    fun getLastMessageSnippet(conversation : UIConversation) : UILastMessageSnippet {

        // The Boolean? comparison treats null as a normal thread.
        if(conversation.isBotThread == true)
        {
            return getBotLastMessageSnippet(conversation)
        }
        var text = ""
        var icon = 0

        when (conversation.lastMessageType) {
            MessageType.Text -> {
                // The cast assumes a Text last message was converted to UITextMessage, which is
                // what getConvertedMessage produces for Text. A null text leaves the snippet
                // empty.
                text = if (conversation.lastMessage != null
                    && (conversation.lastMessage as UITextMessage).text != null )
                    (conversation.lastMessage as UITextMessage).text.toString() else ""
            }
            MessageType.Location -> {
                icon = R.drawable.ic_dlg_location
                text = "Shared a location"
            }
            MessageType.Image -> {
                icon = R.drawable.ic_dlg_img
                text = "Sent a photo"
            }
            MessageType.Audio -> {
                icon = R.drawable.ic_dlg_vioce
                text = "Sent a voice note"
            }
            MessageType.Video -> {
                icon = R.drawable.ic_movies
                text = "Sent a video"
            }
            MessageType.System -> {
                // A system message uses its formattedText as is; it gets no "You:" or sender
                // prefix because of the checks at the end.
                text = if (conversation.lastMessage != null && conversation.lastMessage is UISystemMessage) {
                    (conversation.lastMessage as UISystemMessage).formattedText ?: ""
                }
                else
                {
                    ""
                }
            }
            MessageType.Link -> {
                icon = R.drawable.ic_link_black_24dp
                text = "Shared a link"
            }
            MessageType.Contact -> {
                icon = R.drawable.ic_dlg_contact
                text = "Shared contacts"
            }
            MessageType.File -> {
                icon = R.drawable.ic_insert_drive_file_black_24dp
                text = "Sent a file"
            }
            MessageType.Deleted -> {
                icon = R.drawable.ic_message_deleted

                // For a deleted message, stored text wins. Without text, the wording depends on
                // whether the sender is the current user. A last message that is not a
                // UIDeletedMessage falls back to "Message deleted".
                text = if (conversation.lastMessage != null && conversation.lastMessage is UIDeletedMessage )
                {
                    if((conversation.lastMessage as UIDeletedMessage).text.isNullOrEmpty()) {
                        if (conversation.lastMessageSender?.isMe == true)
                            "You deleted this message"
                        else
                            "This message has been deleted"
                    }
                    else
                        (conversation.lastMessage as UIDeletedMessage).text.toString()
                }
                else
                {
                    "Message deleted"
                }
            }
            MessageType.Sticker -> {
                icon = R.drawable.ic_dlg_img
                        text = "Sent a sticker"
            }
            MessageType.Custom -> {
                // Returns directly, so the prefix rules below are skipped and
                // getCustomMessageSnippet applies its own "You:" rule.
                return getCustomMessageSnippet(conversation)
            }
            MessageType.Reply-> {
                icon = R.drawable.ic_reply_gray
                text = "Sent a reply"
            }
            MessageType.PTT-> {
                icon = R.drawable.ic_dlg_vioce
                text = "Sent a PTT"
            }
            else -> {}
        }


        // Prefix rules. If the current user sent it, the text is "You: <text>". In a group,
        // another member's message gets "<name>: <text>". System and deleted messages never get a
        // prefix. For example, a photo sent by me gives "You: Sent a photo" with the image icon.
        return if (isCurrentUser(conversation.lastMessageSender) &&  conversation.lastMessage !is UISystemMessage && conversation.lastMessage !is UIDeletedMessage){
            UILastMessageSnippet(icon, "You: $text", conversation.lastMessageType)
        } else {
            // For example, in a group where member "alpha" sent the text "hi", the row shows
            // "alpha: hi". A 1-to-1 message from the other side shows just "hi".
            if (conversation.type == ThreadType.PrivateGroup && conversation.lastMessage != null &&  conversation.lastMessage !is UISystemMessage && conversation.lastMessage !is UIDeletedMessage){

                val lastMessageSender = conversation.lastMessageSender
                UILastMessageSnippet(icon, "${lastMessageSender?.name}: $text", conversation.lastMessageType)
            } else {

                // A group row with nothing to show, such as a null last message or a system
                // message with no formatted text, lists the members instead, with the group icon.
                if (conversation.type == ThreadType.PrivateGroup && text.isEmpty())
                    UILastMessageSnippet(R.drawable.ic_group_icon, getGroupMembersConcatString(conversation), conversation.lastMessageType)
                 else{
                     UILastMessageSnippet(icon, text, conversation.lastMessageType)
                 }
            }
        }
    }


    fun getGroupMembersConcatString(uiConversation: UIConversation): String {
        // The !! throws when the conversation has no user list. The current user is removed, the
        // other users are sorted by full name, and the first word of each non-blank name is kept.
        val users = getOtherUsers(uiConversation.users!!)
        val usersNames = StringBuilder()
        users.sortedBy { it.name }.forEach {
            if (!it.name.isNullOrBlank())
                usersNames.append(getUserShortName(it.name!!)).append(", ")


        }
        // "You" is always appended last. For example, members "beta two" and "alpha one" plus me
        // give "alpha, beta, You". A group with only me gives "You".
        usersNames.append("You")

        val userNamesString = usersNames.toString().removeSuffix(", ")
        return userNamesString
    }

    /**
     * Handles the Custom message families. Money transfers look up their transaction so that the
     * amount can be shown, and the transaction is passed on in the snippet. Bill split, gift and
     * chip-in messages get fixed texts. Any other custom type yields an empty text and icon 0.
     */
    fun getCustomMessageSnippet(
        conversation: UIConversation
    ) : UILastMessageSnippet {

        var text = ""
        var icon = 0
        var transactionEntity: Transaction? = null

        if (conversation.lastMessage is UIMoneyMessage) {
            icon = R.drawable.ic_dlg_money
            val transactionHistoryRepository : TransactionsHistoryRepository = TransactionDetailsHelper.transactionHistoryRepository
            val messageCasted = (conversation.lastMessage as UIMoneyMessage)
            // A missing transactionId is looked up as "", which finds no transaction, so the
            // generic "Transferred money" wording is used.
            val transactionItemModel = transactionHistoryRepository.getTransactionById(
                messageCasted.transactionId ?: "")
            transactionEntity = transactionItemModel?.transaction
            // The wording depends on direction. Own transfers read "Transferred Rs. <amount>",
            // received ones read "Transferred You Rs. <amount>". The amount passes through
            // CommonUtils.formatCurrency after conversion to Double.
            text = if (isCurrentUser( conversation.lastMessageSender)) {
                if (transactionEntity != null)
                    "Transferred Rs. ${CommonUtils.formatCurrency(transactionEntity.amount.toDouble())}"
                else
                    "Transferred money"
            } else {
                if (transactionEntity != null)
                    "Transferred You Rs. ${CommonUtils.formatCurrency(transactionEntity.amount.toDouble())}"
                else
                    "Transferred you money"

            }
        } else if (conversation.lastMessage is UIBillSplitMessage) {
            icon = R.drawable.ic_bill_split_grey
            text = "Sent a bill split request"
        } else if (conversation.lastMessage is UIGiftMessage) {
            icon = R.drawable.ic_card_giftcard_black_24dp
            text = "Sent a gift envelope"
        } else if (conversation.lastMessage is UIChipInMessage) {
            icon = R.drawable.ic_chipin_icon
            text = "Sent a chip in request"
        }

        // Only the current user's messages get the "You: " prefix here. Group senders' names are
        // not added, unlike the non-custom path.
        return if (isCurrentUser(conversation.lastMessageSender))
            UILastMessageSnippet(
                icon,
                "You: $text",
                conversation.lastMessageType,
                transactionEntity
            ) else UILastMessageSnippet(
            icon,
            "$text",
            conversation.lastMessageType,
            transactionEntity
        )
    }

    /**
     * Creates and stores a new 1-to-1 thread. Its entityID is the receiver's entity ID, so lookups
     * by the other party's ID find it. The two users are the recipient, created if unknown, and
     * the current user. The creation date comes from MyTrueTimeRx.now() rather than the device
     * clock.
     */
    fun createUserThread(receiverEntityId: String) : co.weldania.core.dao.Thread {

        val thread = DaoCore.getEntityForClass(co.weldania.core.dao.Thread::class.java)
        // The row is created before the fields are filled in; the final thread.update() writes
        // them, so skipping that call would leave an empty thread row.
        DaoCore.createEntity(thread)
        thread.entityID = receiverEntityId
        thread.type = ThreadType.Private1to1
        thread.creationDate = MyTrueTimeRx.now()
        thread.creatorEntityId = ChatSDK.currentUser().entityID

        val recipient = StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, receiverEntityId)
        val sender = ChatSDK.currentUser()
        thread.addUsers(recipient, sender)
        // threadPullAfter holds the first-login time in milliseconds for 1-to-1 threads. Group
        // threads in fetchOrCreateGroupThread store the current time instead.
        thread.setMetaValue("threadPullAfter", NortenixSharedPreferences.getFirstLoginTime().toString() )

        thread.update()
        return thread
    }

    /**
     * Builds a new message of the same type in the target thread, with status Sending and the
     * source's text. It copies only the meta keys belonging to that type, so for example a
     * Location keeps latitude and longitude but not file keys. Types not listed, such as Text,
     * Sticker, Contact, Custom or Reply, carry over only their text.
     */
    fun createForwardedMessage(message: Message, thread: co.weldania.core.dao.Thread) : Message {
        val newMessage = AbstractThreadHandler.newMessage(message.messageType, thread)
        newMessage.setTextString(message.textString)
        newMessage.setText(message.text)
        newMessage.setMessageStatus(MessageSendStatus.Sending)

        // copy the attachment meta values that belong to the message type
        when (message.messageType) {
            MessageType.Location -> {
                newMessage.setValueForKey(message.valueForKey("latitude"), "latitude")
                newMessage.setValueForKey(message.valueForKey("longitude"), "longitude")
            }
            MessageType.Image, MessageType.Video -> {
                newMessage.setValueForKey(message.valueForKey("local-path"), "local-path")
                newMessage.setValueForKey(message.valueForKey("mime-type"), "mime-type")
                newMessage.setValueForKey(message.valueForKey("file-ext"), "file-ext")
                newMessage.setValueForKey(message.valueForKey("file-size"), "file-size")
            }
            MessageType.Audio, MessageType.PTT -> {
                newMessage.setValueForKey(message.valueForKey("local-path"), "local-path")
                newMessage.setValueForKey(message.valueForKey("mime-type"), "mime-type")
                newMessage.setValueForKey(message.valueForKey("file-ext"), "file-ext")
                newMessage.setValueForKey(message.valueForKey("file-size"), "file-size")
                newMessage.setValueForKey(message.valueForKey("audio-length"), "audio-length")
            }
            MessageType.File -> {
                newMessage.setValueForKey(message.valueForKey("local-path"), "local-path")
                newMessage.setValueForKey(message.valueForKey("mime-type"), "mime-type")
                newMessage.setValueForKey(message.valueForKey("file-ext"), "file-ext")
                newMessage.setValueForKey(message.valueForKey("file-size"), "file-size")
                // The comparison is case-sensitive, so only the extension "pdf" gets a preview.
                // runCatching swallows any rendering failure, so the forward still succeeds, just
                // without file-preview-path.
                if (message.valueForKey("file-ext").equals("pdf")) {
                    runCatching {
                        Helper.pdfToBitmapFile(message.valueForKey("local-path").toString())?.let {
                            newMessage.setValueForKey(it.path, "file-preview-path")
                        }
                    }
                }
            }
            MessageType.Link -> {
                // The four link keys are copied only when a link title exists. A link without a
                // title is forwarded with none of its preview metadata.
                if (message.valueForKey("link-title") != null) {
                    newMessage.setValueForKey(message.valueForKey("link-title"), "link-title")
                    newMessage.setValueForKey(message.valueForKey("link-host"), "link-host")
                    newMessage.setValueForKey(message.valueForKey("link-desc"), "link-desc")
                    newMessage.setValueForKey(message.valueForKey("link-img"), "link-img")
                }
            }
            else -> {}
        }

        return newMessage
    }


    /**
     * Returns null when no current user is cached. Otherwise it looks up the thread by room JID,
     * current user and threadType. A newly created thread is always typed PrivateGroup, whatever
     * threadType was, and starts with only the current user as a member. An existing thread marked
     * deleted is revived. updateEntity is called on both paths.
     */
    fun fetchOrCreateGroupThread(roomJid: String, threadType: Int) : co.weldania.core.dao.Thread? {
        val currentUser = getCurrentUser() ?: return null
        Timber.v("Thread For Room %s", roomJid)
        var thread = StorageManager.shared().fetchThreadWithEntityID(roomJid, currentUser.entityID, threadType)

        if (thread == null) {
            thread = DaoCore.getEntityForClass(co.weldania.core.dao.Thread::class.java)
            DaoCore.createEntity(thread)
            // The !! is needed only because the variable is nullable; getEntityForClass is
            // expected to return the new entity here.
            thread!!.entityID = roomJid
            thread.creatorEntityId = ChatSDK.currentUser().entityID
            thread.creationDate = Date()
            thread.type = ThreadType.PrivateGroup
            // Pulling starts from the moment the group is first seen locally, using MyTrueTimeRx
            // time in milliseconds.
            thread.setMetaValue("threadPullAfter", MyTrueTimeRx.now().time.toString())
            val user = fetchOrCreateEntityUser(currentUser.entityID!!)
            thread.addUsers(user)

        } else {
            if (thread.isDeleted){
                thread.isDeleted = false
            }

        }

        DaoCore.updateEntity(thread)
        return thread

    }

    fun createGroupThread(roomJid: String) : co.weldania.core.dao.Thread {
        // entityBareFrom throws on a malformed room JID. The room object comes from the Smack MUC
        // Light manager, and the thread is resolved by the XMPPManager for that room.
        val bareRoomJid = JidCreate.entityBareFrom(roomJid)
        val room = XMPPManager.shared().mucLightManager.chatManager.getMultiUserChatLight(bareRoomJid)

        return XMPPManager.shared().mucLightManager.threadForRoomID(room)
    }


    fun queueThreadPull(threadEntityId: String?, threadType: Int) {
        // Does nothing when no user is cached or the entity ID is null. Otherwise it queues a
        // message pull keyed by thread ID, type and the current user's numeric id.
        val currentUser = getCurrentUser()

        if (currentUser != null && threadEntityId != null) {
            StorageManager.shared().queueMessagePull(threadEntityId, threadType, currentUser.id)
        }
    }

    fun fetchOrCreateEntityUser(entityId: String): User {

        // The ID is normalised to a bare JID string first, so "bob@host/phone" and "bob@host"
        // resolve to the same User row. JidCreate throws on malformed input.
        val entity = StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, JidCreate.bareFrom(entityId).toString())
        return entity
    }

    ///endregion Thread Mapping


    ///region Threads

    fun createShortCut(context : Context,uiConversation: UIConversation, bitmap: Bitmap){

        // The shortcut opens ChatBotActivity for bot conversations and ChatActivity otherwise,
        // each with its own extra key carrying the conversation entity ID.
        val shortcutIntent: Intent

        if(uiConversation.isBotThread == true){

            shortcutIntent = Intent(context, ChatBotActivity::class.java).apply {
                putExtra("chat_bot_entity_id", uiConversation.entityID)
            }

        }
        else
        {
            shortcutIntent = Intent(context, ChatActivity::class.java).apply {
                putExtra("threadEntityId", uiConversation.entityID)
            }

        }
        // Android rejects shortcut intents that have no action, so ACTION_MAIN is set on either
        // intent before building.
        shortcutIntent.action = Intent.ACTION_MAIN

        // From Android O on, the bitmap is wrapped as an adaptive icon, so the launcher may crop
        // its edges; older versions use it unchanged.
        val icon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            IconCompat.createWithAdaptiveBitmap(bitmap)
        else
            IconCompat.createWithBitmap(bitmap)

        // The shortcut id is the conversation entity ID, so a repeat request for the same
        // conversation refers to the same shortcut. Both !! operators throw when the entity ID or
        // title is null.
        val shortcut = ShortcutInfoCompat.Builder(context, uiConversation.entityID!!)
            .setIcon(icon)
            .setShortLabel(uiConversation.title!!)
            .setIntent(shortcutIntent)
            .build()

        // The Boolean returned by requestPinShortcut, which is false when the launcher cannot pin,
        // is ignored, and no callback intent is supplied.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)

    }




    fun getThreadType(entityId: String) : Int {
        // Any entity ID containing "muclight" is treated as a group; every other ID is a 1-to-1
        // thread.
        return if (entityId.contains("muclight"))
            ThreadType.PrivateGroup
        else
            ThreadType.Private1to1

    }


    /**
     * Picks the conversation's avatar. A 1-to-1 bot thread prefers the bot's profile image, an
     * ordinary 1-to-1 thread uses the first other user's avatar, and groups and threads without a
     * type use the thread's own imageUrl.
     */
    fun getConversationImageUrl(thread: co.weldania.core.dao.Thread): String? {

        return when {
            thread.type != null && thread.type == ThreadType.Private1to1 -> {
                // try to get user
                if (thread.metaValueForKey("botThread") != null && thread.metaValueForKey("botThread")!!.value == "true")
                {
                    // When the bot's merchant record is missing, the avatar falls back to the
                    // other user's avatar, as for a normal chat.
                    val chatBotData = getChatBotData(thread.entityID)
                    if (chatBotData != null)
                        chatBotData.profileImageUrl
                    else
                        getOtherChatUsers(thread.users).firstOrNull()?.avatarURL
                }
                else{
                    getOtherChatUsers(thread.users).firstOrNull()?.avatarURL
                }

            }
            else -> {
                thread.imageUrl
            }
        }
    }

    /**
     * Picks the row title. A bot thread uses the bot's title, which may be null. A 1-to-1 thread
     * uses the other user's alias, then their name, then the raw thread entity ID. Groups and
     * threads without a type use the thread's displayName.
     */
    fun getConversationTitle(thread: co.weldania.core.dao.Thread): String? {

        return when {
            thread.type != null && thread.type == ThreadType.Private1to1 -> {
                if (thread.metaValueForKey("botThread") != null && thread.metaValueForKey("botThread")!!.value == "true")
                {
                    getChatBotData(thread.entityID)?.title
                }
                else {
                    var user = getOtherChatUsers(thread.users).firstOrNull()
                    try {
                        if (user == null) {
                            // When the thread has lost its other user, the contact is looked up by
                            // the thread's entity ID and re-added to the thread. Any failure is
                            // only logged, and the title falls back to the entity ID.
                            val newUser = StorageManager.shared().getContactByEntityId(thread.entityID)
                            user = newUser
                            thread.addUser(newUser)
                        }
                    } catch (e: Throwable) {
                        Timber.e(e, "Unable to resolve missing user")
                    }
                    // This return exits getConversationTitle directly from inside the when branch.
                    return user?.alias ?: user?.name ?: thread.entityID
                }
            }
            else -> thread.displayName
        }
    }

    /**
     * Copies in 8 KB chunks, replacing any file at filePath, and closes the caller's stream. The
     * streams are closed even when the copy fails.
     */
    fun convertInputStreamToFile(fileInputStream: InputStream, filePath: String): String {
        val file = File(filePath)
        val outputStream = FileOutputStream(file)
        try {
            var read: Int
            val bytes = ByteArray(8192)
            // read returns -1 at end of stream. Only the bytes actually read are written, so a
            // final partial chunk of, say, 100 bytes writes 100, not 8192.
            while (fileInputStream.read(bytes).also { read = it } != -1) {
                outputStream.write(bytes, 0, read)
            }
        } finally {
            fileInputStream.close()
            outputStream.close()
        }
        return file.toString()
    }

    fun getPttUnreadCount(threadId : Long?) : Long{
        // The !! throws for a null thread id. The count comes from the storage manager's query of
        // unread PTT messages.
        return MyStorageManager.shared().fetchUnreadPTTMessages(threadId!!)
    }

    fun getOtherChatUsers(users: List<User>?): List<User> {
        // Keeps users whose id differs from the cached current user's id. getCurrentUser is
        // re-parsed for every element, and with no cached user every user is kept.
        return users?.filter { it.id != getCurrentUser()?.id } ?: emptyList()
    }

    fun getOtherUsers(users: List<UIUser>?): List<UIUser> {
        // Same filter as getOtherChatUsers, but for UI users; it returns an empty list for null
        // input.
        return users?.filterNot { it.id == getCurrentUser()?.id } ?: emptyList()
    }

    /**
     * Builds clipboard text from copied list items, using only text items. A single text item is
     * pasted as its raw text, while a single non-text item gives null. Several items give one line
     * per text item, "[time] sender: text", and skip non-text items, so a selection with no text
     * items gives "".
     */
    fun getPastableText(copiedItem: List<BaseItem>?) : String? {
        if ( copiedItem.isNullOrEmpty() ) return null
        var pastableText : String? = null
        if ( copiedItem.size == 1 ) {
            val baseItem = copiedItem.single()
            if (baseItem is TextItemRight || baseItem is TextItemLeft) {
                pastableText = baseItem.message.dbMessage.textString
            }
        } else {
            val textToPaste = StringBuilder()
            for (baseItem in copiedItem) {
                when(baseItem) {
                    is TextItemRight, is TextItemLeft -> {
                        // Locale.US keeps the month/day format and the AM/PM marker fixed whatever
                        // the device language. The sender's alias is preferred over the name, and
                        // an unknown sender yields an empty name.
                        textToPaste.append("[${SimpleDateFormat("MM/dd, h:mm a", Locale.US).format(baseItem.message.dbMessage.date)}] ")
                            .append("${getUserDisplayName(baseItem.message.dbMessage.sender)}: ")
                            .append("${baseItem.message.dbMessage.textString}\n")
                    }
                }
            }
            pastableText = textToPaste.toString()
        }
        return pastableText
    }

    /**
     * A null id needs no consent. Otherwise consent is needed when no connection type is stored or
     * the user is only a plain Contact; Friend, Blocked and other types need none.
     */
    fun isConsentNeeded(userID: Long?) : Boolean{
        if (userID == null) return false

        val connectionType = StorageManager.shared().getContactType(userID)

        return connectionType == null || connectionType == ConnectionType.Contact


    }

    @Deprecated("Use createShortCut instead")
    fun createShortcut(shortcutIntent: Intent, context: Context, uiConversation: UIConversation, icon: Bitmap) {
        // Like createShortCut, the intent needs an action before the launcher will accept it.
        shortcutIntent.action = Intent.ACTION_MAIN
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Pre-O behavior.
                val addIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, uiConversation.title!!)
                addIntent.putExtra("duplicate", false) // don't add the shortcut again if it already exists
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon)
                context.sendBroadcast(addIntent)
            Timber.tag(TAG).d("Shortcut created")
            } else {
                // O behavior.
                val shortcutManager = context.getSystemService(ShortcutManager::class.java)
                // On O and later, pinning is attempted only when the service exists and the
                // launcher supports pin requests; otherwise only a log line records the failure.
                if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported) {
                    val pinShortcutInfo =
                        ShortcutInfo.Builder(context, uiConversation.entityID)
                            .setExtras(PersistableBundle().also { it.putBoolean("duplicate", false) })
                            .setIntent(shortcutIntent)
                            .setIcon(Icon.createWithBitmap(icon))
                    pinShortcutInfo.setShortLabel(uiConversation.title!!)
                    shortcutManager.requestPinShortcut(
                        pinShortcutInfo.build(),
                        null
                    )
                    Timber.tag(TAG).d("Shortcut created")
                }  else
                    Timber.tag(TAG).d("Failed to create shortcut")
            }
        }

    fun getLastMessage(thread: co.weldania.core.dao.Thread) : UIBaseMessage? {
        // A thread without a last message gives null; otherwise the message is converted like any
        // other through getConvertedMessage.
        return if (thread.lastMessage != null)
            getConvertedMessage(thread.lastMessage)
        else
            null
    }


    /**
     * Picks the UI model for a Custom message from its nortenixMessageType meta value. Movie
     * tickets, bill payments and unknown or missing values all get a plain UIBaseMessage. Only
     * bill split, gift, money transfer and chip-in get typed models, matching the custom cases in
     * convertToMessageItem and getCustomMessageSnippet.
     */
    fun getNortenixMessageType(message: Message) : UIBaseMessage {
        return when (message.valueForKey("nortenixMessageType")) {
            "type_bill_split" -> {
                UIBillSplitMessage.convert(message)
            }
            "type_gift_envelope" ->
            {
                UIGiftMessage.convert(message)
            }
            "type_money_transfer" -> {
                UIMoneyMessage.convert(message)
            }
            "type_movie_ticket" ->
            {
                UIBaseMessage(message)
            }
            "type_bill_payment" -> {
                UIBaseMessage(message)
            }
            "type_chip_in" ->
            {
                UIChipInMessage.convert(message)
            }

            else -> {
                UIBaseMessage(message)
            }
        }
    }

    /**
     * Appends the fixed chat domain. A null id yields the literal text "null" before the @, as
     * Kotlin string templates do.
     */
    fun attachDomain(entityId: String?) : String = "$entityId@chat.example"


    /**
     * Maps a stored message to its UI model by MessageType. A Reply is converted as the type named
     * in its replyMessageType meta, using the strings getReplyMessageType writes. PTT and any type
     * not listed fall to a plain UIBaseMessage.
     */
    fun getConvertedMessage(message: Message): UIBaseMessage {
        return when (message.messageType) {
            MessageType.Text -> {
                UITextMessage.convert(message)
            }
            MessageType.Location -> {
                UILocationMessage.convert(message)
            }
            MessageType.Image -> {
                UIPictureMessage.convert(message)
            }
            MessageType.Audio -> {
                UIAudioMessage.convert(message)
            }
            MessageType.Video -> {
                UIVideoMessage.convert(message)
            }
            MessageType.System -> {
                UISystemMessage(message)
            }
            MessageType.Sticker -> {
                UIStickerMessage.convert(message)
            }
            MessageType.File -> {
                UIFileMessage.convert(message)
            }
            MessageType.Link -> {
                UILinkMessage.convert(message)
            }
            MessageType.Contact -> {
                UIContactMessage.convert(message)
            }
            MessageType.Reply -> {
                // For example, a reply whose replyMessageType is "image" becomes a
                // UIPictureMessage. "Unknown" (from getReplyMessageType) and missing values become
                // UIBaseMessage.
                when (message.stringForKey("replyMessageType")) {
                    "image" -> UIPictureMessage.convert(message)
                    "video" -> UIVideoMessage.convert(message)
                    "location" -> UILocationMessage.convert(message)
                    "contact" -> UIContactMessage.convert(message)
                    "audio" -> UIAudioMessage.convert(message)
                    "sticker" -> UIStickerMessage.convert(message)
                    "text" -> UITextMessage.convert(message)
                    "file" -> UIFileMessage.convert(message)
                    "link" -> UILinkMessage.convert(message)
                    "custom" -> getNortenixMessageType(message)
                    else -> UIBaseMessage(message)
                }
            }
            MessageType.Custom -> {
                return getNortenixMessageType(message)
            }
            MessageType.Deleted -> {
                UIDeletedMessage(message)
            }
            MessageType.None -> {
                UIBaseMessage(message)
            }
            else -> UIBaseMessage(message)
        }
    }

    ///endregion Threads     

    ///region Helpers

    fun getReplyMessageType(message: Message): String {
        // Compares the stored integer type with enum ordinals, so it relies on stored type values
        // following MessageType's declaration order. Reply, System, Deleted, PTT and any other
        // type give "Unknown", which getConvertedMessage and convertToMessageItem then treat as
        // their fallback.
        return when (message.type) {
            MessageType.Text.ordinal -> "text"
            MessageType.Image.ordinal -> "image"
            MessageType.Video.ordinal -> "video"
            MessageType.Location.ordinal -> "location"
            MessageType.Audio.ordinal -> "audio"
            MessageType.Sticker.ordinal -> "sticker"
            MessageType.Custom.ordinal -> "custom"
            MessageType.File.ordinal -> "file"
            MessageType.Link.ordinal -> "link"
            MessageType.Contact.ordinal -> "contact"
            else -> "Unknown"
        }
    }

    fun extractUrls(input: String): List<String> {
        val urlPattern = Patterns.WEB_URL
        val result: MutableList<String> = ArrayList()
        val m = urlPattern.matcher(input)
        while (m.find()) {
            val url = input.substring(m.start(0), m.end(0))
            if (url.startsWith("https://") || url.startsWith("http://") || url.startsWith("www.")) {
                result.add(url)
            }
        }
        return result
    }

    fun toEntityId(userId: String): String {
        // Returns "" when no local user has this id, so callers cannot tell an unknown id from an
        // empty entity ID.
        return getUserByNortenixID(userId)?.entityID ?: ""
    }

    /**
     * The alias wins over the name, and a null user or one with neither gives "".
     */
    fun getUserDisplayName(user: User?): String {
        var displayName = ""
        if (user != null) {
            if (!user.alias.isNullOrEmpty()) {
                displayName = user.alias
            } else if (!user.name.isNullOrEmpty()) {
                displayName = user.name
            }
        }
        return displayName
    }

    fun getUserShortName(name: String): String {
        var shortName = name
        try {
            // Returns the first space-separated word. For example, "alpha one" gives "alpha", a
            // name without spaces comes back whole, and a name starting with a space gives "".
            shortName = name.split(" ")[0]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return shortName
    }

    fun getRoleInGroup(affiliation: MUCLightAffiliation): RoleType {
        // The when covers the three affiliation constants with no else branch, so a new constant
        // in the library's enum would stop this from compiling.
        return when (affiliation) {
            MUCLightAffiliation.owner -> RoleType.Owner
            MUCLightAffiliation.member -> RoleType.Member
            MUCLightAffiliation.none -> RoleType.None
        }
    }

    fun getRoleInGroup(affiliation: String): RoleType {
        // Case-sensitive. "Owner" or an empty string map to RoleType.None.
        return when (affiliation) {
            "owner" -> RoleType.Owner
            "member" -> RoleType.Member
            else -> RoleType.None
        }
    }

    ///endregion Helpers

    ///region Calculators


    fun computeBubbles(messages: List<Message>) : List<Message>{
        // Evaluates each message against its neighbours in list order. The flags are written onto
        // the same Message objects, so the input's messages are changed and the returned list
        // holds the same instances. No update() is called, so the flags live only on these objects
        // unless a caller saves them.
        val convertedMessages = mutableListOf<Message>()
        for(messageItem in messages.indices)
        {
            val message = getMessageWithBubbleType(messages, messageItem, messages[messageItem])
            convertedMessages.add(message)
        }

        return convertedMessages
    }


    // compute the message bubble shape type and set the flags.
    private fun getMessageWithBubbleType(chatMessages: List<Message>, position: Int, chatMessage: Message) : Message{

        // When called from computeBubbles, this is the same object as chatMessage; the flags are
        // set on it.
        val message = chatMessages[position]

        // variable to store the previous message.
        val previousMessagePosition = position - 1

        // variable to store next message.
        val nextMessagePosition = position + 1

        // variables to store current message details.
        val currentDate: String
        val previousMessageDate: String
        val nextMessageDate: String
        var currentSenderId = ""
        var previousMessageSenderId = ""
        var nextMessageSenderId = ""
        var isNextMessageSystem = false
        var isPreviousMessageSystem = false

        // variables to compute bubble type.
        currentDate = BaseItemUtils.getDateOnly(chatMessage.date.time)
        currentSenderId = chatMessage.sender?.entityID ?: ""

        // get next message data if exists.
        if (nextMessagePosition < chatMessages.size) {

            val nextMessage = chatMessages[nextMessagePosition]
            nextMessageDate = BaseItemUtils.getDateOnly(nextMessage.date.time)
            nextMessageSenderId = nextMessage.sender?.entityID ?: ""
            isNextMessageSystem = nextMessage.messageTypeIs(MessageType.System)
        }
        else {
            nextMessageDate = ""
        }
        // get previous message data if exists.
        if (previousMessagePosition >= 0) {
            val previousMessage = chatMessages[previousMessagePosition]
            previousMessageDate = BaseItemUtils.getDateOnly(previousMessage.date.time)
            previousMessageSenderId = previousMessage.sender?.entityID ?: ""
            isPreviousMessageSystem = previousMessage.messageTypeIs(MessageType.System)
        }
        else {
            previousMessageDate = ""
        }
        // checking if the previous and next message sender is same as current sender.
        val isPreviousMessageFromSameSender = (isPreviousMessageSystem == false && previousMessageDate == currentDate) && previousMessageSenderId == currentSenderId

        val isNextMessageFromSameSender =  ((isNextMessageSystem == false && nextMessageDate == currentDate) && nextMessageSenderId == currentSenderId)

        // For example, three same-day messages A, A, A from one sender give: the first has no
        // previous message, so isBottom; the second has both neighbours, so isMiddle; the third
        // has no next message, so isTop. A lone message gets all three flags false.
        val isMiddleBubble = isPreviousMessageFromSameSender && isNextMessageFromSameSender
        val isBottomBubble = (isPreviousMessageFromSameSender == false && isNextMessageFromSameSender)
        val isTopBubble = isPreviousMessageFromSameSender && isNextMessageFromSameSender == false

        // A failure to write the flags is only logged at verbose level, and the message is
        // returned with whatever flags were set before the failure.
        try {
            message.setValueForKey(isTopBubble, "messageBubbleIsTop")
            message.setValueForKey(isMiddleBubble, "messageBubbleIsMiddle")
            message.setValueForKey(isBottomBubble, "messageBubbleIsBottom")
        }
        catch (e: Exception) {
            Timber.tag(TAG).v(e)
        }
        return message
    }

    fun enablePushNotifications(){
        (ChatSDK.push() as MyPushHandler).createPushNode()
        (ChatSDK.push() as MyPushHandler).enablePushNotification(CommonSharedPrefUtils.getInstance("user_settings_file")
            .getString("push_token",null)?:"")
    }

    fun disablePushNotifications(){
        (ChatSDK.push() as MyPushHandler).disablePushNotification()
    }

    fun getFirstName(name : String) : String{
        // Returns everything before the last space, not just the first word. For example, "alpha
        // beta gamma" gives "alpha beta", and a name without spaces comes back unchanged.
        if (name.split(' ').size > 1) {
            return name.substring(0, name.lastIndexOf(' '))
        }
        return name
    }


    fun getBareJID(entityID: String?): BareJid? {
        // Null in, null out; malformed IDs make JidCreate throw.
        if (entityID == null) return null
        return JidCreate.bareFrom(entityID)
    }

    fun getUnProcessedPhoneContacts(start: Int = 0, count: Int = 0) : List<PhoneContact> {
        // start and count are passed unchanged to the storage manager's unprocessed-contact query.
        return MyStorageManager.shared().getUnProcessedPhoneContacts( start, count )
    }

    fun clearPhoneContacts() {
        Timber.tag(TAG).d("Clearing Phone Contacts")
        MyStorageManager.shared().clearPhoneContacts()
    }

    fun updateContact(pp: PhoneContact) {
        // Only SQLException is caught and logged under the ContactSyncManager tag; other
        // exceptions reach the caller.
        try {
            MyStorageManager.shared().updatePhoneContactSync(pp)
        } catch (e: SQLException) {
            Timber.tag("ContactSyncManager").d(e.message.toString())
        }
    }

    /**
     * A BitmapDrawable that already has a bitmap is returned as is. Other drawables are drawn onto
     * a new ARGB_8888 bitmap, using 96 pixels for any side without a positive intrinsic size.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {

        if (drawable is BitmapDrawable) {
            if ((drawable as BitmapDrawable?)!!.getBitmap() != null) {
                return drawable.getBitmap()
            }
        }

        var width = drawable.getIntrinsicWidth()
        width = if (width > 0) width else 96

        var height = drawable.getIntrinsicHeight()
        height = if (height > 0) height else 96

        // Each side grows by 15 pixels and the drawable's bounds start 15 pixels in on every edge.
        // For example, a 96×96 drawable gives a 111×111 bitmap with the image drawn from 15 to 96,
        // that is 81×81, with a transparent margin.
        val count = 15
        width += count
        height += count
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(count, count, canvas.width - count, canvas.height - count)
        drawable.draw(canvas)

        return bitmap
    }

    ///endregion Helpers


    ///region XMPP | ChatSDK | Extensions

    fun initChatSDK(context: Context){
        // Builds the chat SDK configuration and initialises it with the app's interface and
        // network adapters. An initialisation failure is only logged, and the config settings and
        // the push module activation below still run.
        Timber.tag(TAG).d("initChatSDK()")
        val builder = Configuration.Builder(context)
        builder.defaultNamePrefix("XMPP Chat")
        builder.setInboundPushHandlingEnabled(true)
        builder.onlySendPushToOfflineUsers(true)
        builder.setShowEmptyChats(false)
        builder.resetPasswordEnabled(false)
        // Host and domain are the same chat server, on port 5222, the standard XMPP client port,
        // with the resource name taken from XMPPManager.
        builder.xmpp("chat.example", "chat.example", 5222, XMPPManager.RESOURCE)
        // "required" makes the connection demand TLS rather than fall back to plain text.
        builder.setXmppSecurityMode("required")
        builder.debugModeEnabled(false)

        try {
            MyChatSDK.initialize(builder.build(), XMPPInterfaceAdapter(context), MyXmppNetworkAdapter())
        }
        catch (e: Exception){
            Timber.e(e,"Unable to initialize ChatSDK")
            e.printStackTrace()
        }

        // Message history loads 30 messages per batch; client push is switched on before the push
        // module is activated.
        ChatSDK.config().messagesToLoadPerBatch = 30
        ChatSDK.config().clientPushEnabled = true

        MongoosePushModule.activate()
    }

    fun loginChatSDK() : MutableLiveData<Result<String>> {
        // Login uses the username and password from getXMPPAccountDetails; XMPPSessionManager
        // reports the outcome through the returned LiveData.
        return XMPPSessionManager.login(getXMPPAccountDetails())
    }

    fun isAuthenticated(): Boolean {

        return ChatSDK.auth().userAuthenticated()
    }

    fun getXMPPAccountDetails() : AccountDetails {
        // Either credential is null when the stored user info is missing; the username comes from
        // the profile marked isDefault.
        return AccountDetails.username(
            getXMPPUserNameForLogin(),
            getXMPPPasswordForLogin()
        )
    }

    fun getXMPPUserNameForLogin() : String? {
        return CommonSharedPrefUtils.getUserInfo()?.chatProfiles?.firstOrNull { it.isDefault == true }?.userId
    }

    fun getXMPPPasswordForLogin() : String? {
        // The XMPP password is read from the stored user info's qbPassword field, not from the
        // access token.
        return CommonSharedPrefUtils.getUserInfo()?.qbPassword
    }

    fun getChatPassword() : String?
    {
        // Returns the stored app access token, which is separate from the password that
        // getXMPPPasswordForLogin supplies for XMPP login.
        return CommonSharedPrefUtils.getUserAccessToken()?.accessToken
    }

    fun logoutChatSDK()
    {
        ChatSDK.auth().logout()
    }

    fun switchAccount(nortenixID: String) : LiveData<Result<String>>
    {
        // Order matters. The current session is logged out first, then the new ID is stored in
        // lowercase under user_login_nortenix in user_data, and only then does the login start.
        logoutChatSDK()
        CommonSharedPrefUtils.getInstance("user_data")
            .edit()
            .putString("user_login_nortenix", nortenixID.lowercase(Locale.US))
            .apply()
        return loginChatSDK()
    }

    fun updateCurrentUser() : MutableLiveData<Result<String>>
    {
        val resultLiveData = MutableLiveData<Result<String>>()
        // pushUser does its work on an IO thread and reports back on the main thread. The returned
        // LiveData is updated only when it finishes.
        ChatSDK.core().pushUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The cached JSON is refreshed before success is posted, so observers that react
                // by calling getCurrentUser see the new values.
                saveCurrentUserData()

                resultLiveData.postValue(Result(true, "Settings saved successfully"))
            }, {
                // The failure Result carries no message from the error; its content comes from
                // Result's default constructor and failure().
                resultLiveData.postValue(Result<String>()
                    .failure()
                )
            })
        return resultLiveData
    }

    fun saveCurrentUserData() {
        // Writes the current SDK user as JSON into two stores. current_user_data holds the single
        // entry that getCurrentUser reads.
        val userJson = Gson().toJson(UIUser.convert(ChatSDK.currentUser()))
        CommonSharedPrefUtils.getInstance("current_user_data")
            .edit()
            .putString("current_user_data", userJson)
            .apply()

        val dbaUser = UIUser.convert(ChatSDK.currentUser())
        val dbaUserJson = Gson().toJson(dbaUser)
        // dba_user_data is keyed by the user's entityID, so each account that logs in adds or
        // replaces its own entry.
        CommonSharedPrefUtils.getInstance("dba_user_data")
            .edit()
            .putString(dbaUser?.entityID, dbaUserJson)
            .apply()

    }

    /**
     * Brings the SDK user's profile fields in line with the stored user info and the push token,
     * and pushes the user to the server only when one of those fields differs. The privacy flags
     * are reset from user_settings_file at the same time.
     */
    fun updatevCardIfRequired() {
        val user = ChatSDK.currentUser()
        if (user != null) {

            var norteNixName: String? = null
            var norteNixId: String? = null
            var phoneNumber: String? = null
            var paymentEnabled = false

            // Built from first and last name with one space between them.
            norteNixName = "${CommonSharedPrefUtils.getUserInfo()?.firstName} ${CommonSharedPrefUtils.getUserInfo()?.lastName}"
            norteNixId = CommonSharedPrefUtils.getUserInfo()?.nortenixId
            // get gsm user gsmProfile
            val gsmProfile = CommonSharedPrefUtils.getUserInfo()?.gsmProfiles?.firstOrNull { it.isActive }


            // The phone number comes from the first active GSM profile; with none, it is null.
            phoneNumber = gsmProfile?.mobileNumber
            val pushToken = CommonSharedPrefUtils.getInstance("user_settings_file")
                .getString("push_token", null)
            paymentEnabled = CommonSharedPrefUtils.getUserInfo()?.paymentEnabled ?: false

            // The stored name is overwritten when it is blank, or when payments are enabled and it
            // differs from the first and last name in the user info.
            if (user.name.isNullOrBlank() || paymentEnabled && user.name != norteNixName)
                user.name = norteNixName
            // Any difference in ID, phone number or push token triggers a rewrite of those fields
            // and a server push.
            if (user.nortenixID != norteNixId
                || user.phoneNumber != phoneNumber
                || user.pushToken != pushToken
                || paymentEnabled && user.name != norteNixName
            ) {
                user.nortenixID = norteNixId
                user.phoneNumber = phoneNumber
                user.pushToken = pushToken

                // The email field is filled with the same ID as nortenixID.
                user.email = norteNixId
                // The defaults are used when a preference was never saved: picture private false,
                // search by ID true, search by phone true, read receipts true.
                user.setPicturePrivate(CommonSharedPrefUtils.getInstance("user_settings_file")
                    .getBoolean("picture_private",false))

                user.setSearchByEntityIdAllowed(CommonSharedPrefUtils.getInstance("user_settings_file")
                    .getBoolean("search_by_entity_id_allowed",true))

                user.setSearchByPhoneAllowed(CommonSharedPrefUtils.getInstance("user_settings_file")
                    .getBoolean("search_by_phone_allowed",true))

                user.setReadReciptsEnabled(CommonSharedPrefUtils.getInstance("user_settings_file")
                    .getBoolean("read_receipts_enabled",true))

                // The push is fire-and-forget. Completion and errors are only logged, and callers
                // are not told the outcome.
                ChatSDK.core().pushUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnComplete {
                        Timber.tag(TAG).d("Updated user vCard")
                    }
                    .doOnError {
                        Timber.tag(TAG).d(it)
                    }.subscribe({ }, { })
            }

        }

    }

    fun updateUserProfile(norteNixName: String?, norteNixProfileImageUrl: String?): MutableLiveData<Result<String>> {

        // Sets name and avatar, marks the chat profile as set up, re-applies the picture-private
        // preference, and then pushes and caches the user through updateCurrentUser.
        val user = ChatSDK.currentUser()
        user.name = norteNixName
        user.avatarURL = norteNixProfileImageUrl
        user.isChatProfileSetup = true
        user.setPicturePrivate(CommonSharedPrefUtils.getInstance("user_settings_file")
            .getBoolean("picture_private",false))
        return updateCurrentUser()
    }


    fun getUserPhoneNumber(user: User): String? {
        return user.phoneNumber
    }

    fun getNorteNixIDFromVCard(user: User): String? {
        return user.nortenixID
    }


    fun clearAllChatData() {
        // Wipes the chat database contents and the stored stickers.
        MyStorageManager.shared().clearAllChatData()
        StickersStorageManager.clearStickers()
    }

    ///endregion XMPP | ChatSDK | Extensions


    ///region Roster | VCards

    fun existsInRoster(entityId: String) = (ChatSDK.contact() as MyContactHandler).existsInRoster(entityId)


    /**
     * Both roster checks cast the contact handler to MyContactHandler and throw ClassCastException
     * with any other handler.
     */
    fun isRequestPending(entityId: String) = (ChatSDK.contact() as MyContactHandler).isRequestPending(entityId)

    /**
     * Only the exact meta value "true" marks a bot thread; the same test appears inline in
     * getConversationImageUrl and getConversationTitle.
     */
    fun isBotThread(thread: co.weldania.core.dao.Thread) = (thread.metaValueForKey("botThread") != null && thread.metaValueForKey("botThread")!!.value == "true")

    /**
     * Blocked means a blocked-contact row exists for the user; the String overload checks by
     * entity ID.
     */
    fun isUserBlocked(user: User) = (StorageManager.shared().getBlockedContact(user) != null)


    fun isUserBlocked(entityId: String) = (StorageManager.shared().getBlockedContact(entityId) != null)

    /**
     * For media types received from others (Image, Audio, Video, File, PTT), local-path is cleared
     * before saving. Own messages, and every message, are then written with updateEntity.
     */
    fun updateRecievedMessageIfNeeded(message: Message) {

        if (!message.sender.isMe){
            if ( message.messageTypeIs(MessageType.Image) || message.messageTypeIs(MessageType.Audio) || message.messageTypeIs(MessageType.Video)
                || message.messageTypeIs(MessageType.File) || message.messageTypeIs(MessageType.PTT)){
                message.setValueForKey(null, "local-path")
            }
        }

        DaoCore.updateEntity(message)
    }

    fun markMessageRead(message: Message) {
        Timber.tag(TAG).v("markMessageRead()")
        // Sets isRead on the entity and saves it with update(); no receipt is sent here.
        message.isRead = true
        message.update()

    }


    /**
     * Queues a Delivered marker for a group message, and also a Seen marker when read receipts are
     * enabled (the default when the preference is unset). Both take their time from MyTrueTimeRx.
     * Rows are written only while a DAO session exists. The !! operators throw when the thread
     * entity ID, thread type or date is missing.
     */
    fun addGroupDeliveryMarkerToQueue(message: Message) {
        val secondStage = MyTrueTimeRx.now().time
        val queueItem = DeliveryMarkersQueue(secondStage, message.thread.entityID!!,
            MessageSendStatus.Delivered.ordinal, message.entityID, 1, message.thread.type!!,
            message.date!!.time, message.type!!, message.thread.entityID)

        if (DaoCore.daoSession != null)
            DaoCore.createEntity(queueItem)



        val isReadReceiptsEnabled = CommonSharedPrefUtils.getInstance("user_settings_file")
            .getBoolean("read_receipts_enabled",true)
        if (isReadReceiptsEnabled){
            val thirdStage = MyTrueTimeRx.now().time
            val queueItem2 = DeliveryMarkersQueue(thirdStage, message.thread.entityID!!,
                MessageSendStatus.Seen.ordinal, message.entityID, 1, message.thread.type!!,
                message.date!!.time, message.type!!, message.thread.entityID)

            if (DaoCore.daoSession != null)
                DaoCore.createEntity(queueItem2)
        }

    }

    fun getMessageByEntityId(messageEntityID: String): Message? {
        return MyStorageManager.shared().getMessageByEntityId(messageEntityID)
    }


    fun getMessageMetaValue(messageEntityID: String, metaValueKey: String) : String? {
        return getMessageByEntityId(messageEntityID)?.stringForKey(metaValueKey)
    }

    ///endregion Roster | VCards

    ///region Message Read Receipts

    fun requestNotPending(userId: Long): Boolean {
        if (MyStorageManager.shared().getContactConnectionType(userId) == ConnectionType.Friend) {
            val request = MyStorageManager.shared().requestExists(getCurrentUser()!!.id, userId)
            // True only for a Friend. A Friend counts when no request row exists, when its
            // accepted value is null, or when accepted is true.
            if (if (request != null && request.accepted != null) request.accepted
                else true
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Checks for a pending request from that entity to the current user; with no cached user the
     * current ID passed is null.
     */
    fun isRequestReceived(fromEntityId: String) = StorageManager.shared().fetchPendingRequest(fromEntityId, getCurrentUser()?.entityID) != null


    fun updateReceiptsForGroup2(message: Message) : Message {
        // Counts delivery and seen reports stored for this message. A status changes only when the
        // count equals the thread's member count minus one, the members other than the sender. For
        // example, in a 4-member group, 3 reports are needed. Each change is saved at once with
        // update(), and a Seen message is never moved back.
        val deliveredInGroupCount = StorageManager.shared().countDelivered(message.entityID)
        val seenInGroupCount = StorageManager.shared().countSeen(message.entityID)

        // Message is in delivered state when all other group members have received the message.
        if (deliveredInGroupCount == (message.thread.users.size - 1L) && message.messageStatus != MessageSendStatus.Seen) {
            message.setStatus(MessageSendStatus.Delivered.ordinal)
            message.update()
        }
        // Message is in seen state when all other group members have seen the message.
        if (seenInGroupCount == (message.thread.users.size - 1L) && message.messageStatus != MessageSendStatus.Seen) {
            message.setStatus(MessageSendStatus.Seen.ordinal)
            message.update()
        }


        return message
    }

    fun updateRecieptsForGroup(message: Message) : Message {
        var seenMessages = 0
        var deliveredMessage = 0

        // get the thread users
        val users = getOtherChatUsers(message.thread.users)
        // Uses only the first delivery report per other member, and a Seen report also counts as
        // delivered. For example, with 3 others, two Seen and one Delivered gives delivered 3 and
        // seen 2, so the status becomes Delivered. With no other users both counts are 0 and equal
        // the size, so the status becomes Seen. No update() is called; the caller saves.
        for (user in users) {
            val msgReadReceiptUserLinks = StorageManager.shared().getDeliveryReportsForMessage(message.entityID, user.entityID)

            if (msgReadReceiptUserLinks != null && msgReadReceiptUserLinks.size > 0) {
                val status = msgReadReceiptUserLinks[0].status
                if (status ==  MessageSendStatus.Delivered.ordinal) {
                    deliveredMessage +=1
                }
                if (status ==  MessageSendStatus.Seen.ordinal) {
                    seenMessages+=1
                    deliveredMessage +=1
                }
            }
        }
        // Message is in delivered state when all group members have delivered the message.
        if (deliveredMessage == users.size) {
            // Delivered never overwrites Seen, and an already Delivered status is left as is.
            if ((message.messageStatus != MessageSendStatus.Seen) && (message.messageStatus != MessageSendStatus.Delivered)) {
                message.setStatus(MessageSendStatus.Delivered.ordinal)
            }
        }

        // Message is in seen state when all group members have seen the message.
        if (seenMessages == users.size) {
            if ((message.messageStatus != MessageSendStatus.Seen)) {
                message.setStatus(MessageSendStatus.Seen.ordinal)
            }
        }

        return message
    }

    ///endregion Message Read Receipts


    ///region Bills


    fun updateGiftStateInMessage(
        giftEnvelopeRequestModel: GiftEnvelopeRequestModel,
        message: Message) {
        // Stores the enum's name text under gift_item_state and saves the message.
        val giftState = determineTypes(giftEnvelopeRequestModel).toString()
        message.setValueForKey(giftState, "gift_item_state")

        message.update()

    }

    fun determineTypes(giftEnvelopeRequestModel: GiftEnvelopeRequestModel): UiGiftEnvelopeRequest.GiftType{

        // Only the exact state "CLAIMED" maps to claimed; every other state, including null, is
        // treated as not open.
        return if(giftEnvelopeRequestModel.envelopeState == "CLAIMED")
        {
            UiGiftEnvelopeRequest.GiftType.TYPE_CLAIMED
        }
        else
        {
            UiGiftEnvelopeRequest.GiftType.TYPE_NOT_OPEN
        }
    }

    fun setBillSplitShouldRefresh(bRefresh: Boolean, message: Message) {
        // The flag write and save run on the computation scheduler; the caller returns before the
        // message is saved.
        Observable.fromCallable {
            message.setValueForKey(bRefresh, "bill_split_should_refresh")
            message.update()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe {
            }
    }

    fun setChipInShouldRefresh(bRefresh: Boolean, message: Message) {
        // Same fire-and-forget pattern on an IO coroutine; the new scope is not tied to any
        // lifecycle.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            message.setValueForKey(bRefresh, "chip_in_should_refresh")
            message.update()
        }
    }

    fun updateBillSplitStateInMessage(
        paymentRequest: PaymentRequest,
        message: Message
    ) {
        // Stores the payment request's state text under bill_split_item_state on an IO coroutine,
        // without waiting.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            message.setValueForKey(paymentRequest.state, "bill_split_item_state")
            message.update()
        }
    }

    ///endregion Bills

    ///region Threads

    fun isConversationPossible(thread: co.weldania.core.dao.Thread?): Boolean {

        // Null threads cannot be used. A 1-to-1 thread is usable unless its other party (the
        // thread's entity ID) is blocked. Every other thread, including one without a type,
        // depends on isMemberOfGroup, which is false for anything but a group.
        return when {
            thread == null -> false
            thread.type != null && thread.type == ThreadType.Private1to1 -> {
                !isUserBlocked(thread.entityID)
            }

           else -> {
               isMemberOfGroup(thread)
            }
        }
    }


    fun isMemberOfGroup(thread: co.weldania.core.dao.Thread): Boolean {

        if(thread.type != null && thread.type == ThreadType.PrivateGroup){
            // fetch member meta value
            val memberMetaValue = thread.metaValueForKey("member")
            // check if meta value is not null
            memberMetaValue?.let {
                // The "member" meta value counts as member only when its text is "true" in any
                // letter case; a missing value means not a member.
                return memberMetaValue.value.toString().toBoolean()
            } ?: run {
                return false
            }
        }else{
            return false
        }
    }

    fun threadExists(threadEntityID: String, threadType: Int): Boolean {
        // A thread marked deleted counts as absent, as does one stored under another user or type.
        val thread = MyStorageManager.shared().fetchThreadWithEntityID(threadEntityID, ChatSDK.currentUser().entityID, threadType)

        return thread != null && !thread.isDeleted
    }

    ///endregion Threads


    ///region Pattern Matches

    fun checkRtl(s: String?): Boolean {
        // Only the first character is tested, against the Hebrew and Arabic Unicode blocks. For
        // example, "abc" gives false, and text that starts with an Arabic letter gives true
        // whatever follows. Null or blank gives false.
        if (s == null || s.isBlank()) return false
        val ch = s[0]
        if (ch in '\u0590'..'\u06FF') return true
        return false
    }

    fun checkAttachmentExists(filePath: String?): Boolean {
        // Checks only that something exists at the path; a directory also counts.
        return if (filePath == null) false else File(filePath).exists()
    }

    fun isValidURL(url: String): Boolean {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
    }

    /**
     * Maps a stored message to a list item by type, choosing the right-aligned variant for the
     * current user's messages and the left-aligned one for others. System messages have no side.
     * Custom and Reply messages are resolved through their nortenixMessageType and
     * replyMessageType meta values. Unknown values and unlisted types such as PTT become a
     * left-aligned text item.
     */
    fun convertToMessageItem(it: Message): BaseItem {
        return when (it.messageType) {
            MessageType.Text -> {
                if (it.sender.isMe) {
                    TextItemRight(
                        UITextMessage.convert(
                            it
                        )
                    )
                } else {
                    TextItemLeft(
                        UITextMessage.convert(
                            it
                        )
                    )
                }
            }
            MessageType.Location -> {
                if (it.sender.isMe)
                    LocationItemRight(
                        UILocationMessage.convert(
                            it
                        )
                    )
                else
                    LocationItemLeft(
                        UILocationMessage.convert(
                            it
                        )
                    )
            }
            MessageType.Image -> {
                if (it.sender.isMe)
                    PictureItemRight(
                        UIPictureMessage.convert(
                            it
                        )
                    )
                else
                    PictureItemLeft(
                        UIPictureMessage.convert(
                            it
                        )
                    )
            }
            MessageType.Audio -> {
                if (it.sender.isMe)
                    AudioItemRight(
                        UIAudioMessage.convert(
                            it
                        )
                    )
                else
                    AudioItemLeft(
                        UIAudioMessage.convert(
                            it
                        )
                    )
            }
            MessageType.Video -> {
                if (it.sender.isMe)
                    VideoItemRight(
                        UIVideoMessage.convert(
                            it
                        )
                    )
                else
                    VideoItemLeft(
                        UIVideoMessage.convert(
                            it
                        )
                    )
            }
            MessageType.System -> {
                SystemItem(
                    UISystemMessage.convert(
                        it
                    )
                )
            }
            MessageType.Sticker -> {
                if (it.sender.isMe)
                    StickerItemRight(UIStickerMessage.convert(it))
                else
                    StickerItemLeft(UIStickerMessage.convert(it))
            }
            MessageType.File -> {
                if (it.sender.isMe)
                    FileItemRight(
                        UIFileMessage.convert(
                            it
                        )
                    )
                else
                    FileItemLeft(
                        UIFileMessage.convert(
                            it
                        )
                    )
            }
            MessageType.Custom -> {
                // Money, bill split, gift and chip-in have item types; any other custom value is
                // shown as a left text item even when the current user sent it.
                when (it.stringForKey("nortenixMessageType")) {

                    "type_money_transfer" -> {
                        if (it.sender.isMe)
                            MoneyItemRight(
                                UIMoneyMessage.convert(
                                    it
                                )
                            )
                        else
                            MoneyItemLeft(
                                UIMoneyMessage.convert(
                                    it
                                )
                            )
                    }
                    "type_bill_split" -> {
                        if (it.sender.isMe)
                            BillSplitItemRight(
                                UIBillSplitMessage.convert(
                                    it
                                )
                            )
                        else
                            BillSplitItemLeft(
                                UIBillSplitMessage.convert(
                                    it
                                )
                            )
                    }
                    "type_gift_envelope" -> {
                        if (it.sender.isMe)
                            GiftItemRight(
                                UIGiftMessage.convert(
                                    it
                                )
                            )
                        else
                            GiftItemLeft(
                                UIGiftMessage.convert(
                                    it
                                )
                            )
                    }

                    "type_chip_in" -> {
                        if (it.sender.isMe)
                            ChipInItemRight(
                                UIChipInMessage.convert(
                                    it
                                )
                            )
                        else
                            ChipInItemLeft(
                                UIChipInMessage.convert(
                                    it
                                )
                            )
                    }

                    else -> TextItemLeft(
                        UITextMessage.convert(
                            it
                        )
                    )
                }

            }
            MessageType.Link -> {
                if (it.sender.isMe)
                    LinkItemRight(
                        UILinkMessage.convert(
                            it
                        )
                    )
                else
                    LinkItemLeft(
                        UILinkMessage.convert(
                            it
                        )
                    )
            }
            MessageType.Contact -> {
                if (it.sender.isMe)
                    ContactItemRight(
                        UIContactMessage.convert(
                            it
                        )
                    )
                else
                    ContactItemLeft(
                        UIContactMessage.convert(
                            it
                        )
                    )
            }
            MessageType.Reply -> {
                // Reply messages reuse the normal item types, based on the replyMessageType
                // strings that getReplyMessageType writes. "custom" descends into the same custom
                // mapping as above.
                when (it.stringForKey("replyMessageType")) {
                    "image" -> {
                        if (it.sender.isMe)
                            PictureItemRight(
                                UIPictureMessage.convert(
                                    it
                                )
                            )
                        else
                            PictureItemLeft(
                                UIPictureMessage.convert(
                                    it
                                )
                            )
                    }
                    "video" -> {
                        if (it.sender.isMe)
                            VideoItemRight(
                                UIVideoMessage.convert(
                                    it
                                )
                            )
                        else
                            VideoItemLeft(
                                UIVideoMessage.convert(
                                    it
                                )
                            )
                    }
                    "contact" -> {
                        if (it.sender.isMe)
                            ContactItemRight(
                                UIContactMessage.convert(
                                    it
                                )
                            )
                        else
                            ContactItemLeft(
                                UIContactMessage.convert(
                                    it
                                )
                            )
                    }
                    "location" -> {
                        if (it.sender.isMe)
                            LocationItemRight(
                                UILocationMessage.convert(
                                    it
                                )
                            )
                        else
                            LocationItemLeft(
                                UILocationMessage.convert(
                                    it
                                )
                            )
                    }
                    "audio" -> {
                        if (it.sender.isMe)
                            AudioItemRight(
                                UIAudioMessage.convert(
                                    it
                                )
                            )
                        else
                            AudioItemLeft(
                                UIAudioMessage.convert(
                                    it
                                )
                            )
                    }
                    "text" -> {
                        if (it.sender.isMe) {
                            TextItemRight(
                                UITextMessage.convert(
                                    it
                                )
                            )
                        } else {
                            TextItemLeft(
                                UITextMessage.convert(
                                    it
                                )
                            )
                        }
                    }

                    "sticker" -> {
                        if (it.sender.isMe)
                            StickerItemRight(
                                UIStickerMessage.convert(it)
                            )
                        else
                            StickerItemLeft(
                                UIStickerMessage.convert(it)
                            )
                    }
                    "file" -> {
                        if (it.sender.isMe)
                            FileItemRight(
                                UIFileMessage.convert(
                                    it
                                )
                            )
                        else
                            FileItemLeft(
                                UIFileMessage.convert(
                                    it
                                )
                            )
                    }
                    "custom" -> {
                        // Repeats the custom mapping above for replies to custom messages; the two
                        // copies must be changed together.
                        when (it.stringForKey("nortenixMessageType")) {

                            "type_money_transfer" -> {
                                if (it.sender.isMe)
                                    MoneyItemRight(
                                        UIMoneyMessage.convert(
                                            it
                                        )
                                    )
                                else
                                    MoneyItemLeft(
                                        UIMoneyMessage.convert(
                                            it
                                        )
                                    )
                            }
                            "type_bill_split" -> {
                                if (it.sender.isMe)
                                    BillSplitItemRight(
                                        UIBillSplitMessage.convert(
                                            it
                                        )
                                    )
                                else
                                    BillSplitItemLeft(
                                        UIBillSplitMessage.convert(
                                            it
                                        )
                                    )
                            }
                            "type_gift_envelope" -> {
                                if (it.sender.isMe)
                                    GiftItemRight(
                                        UIGiftMessage.convert(
                                            it
                                        )
                                    )
                                else
                                    GiftItemLeft(
                                        UIGiftMessage.convert(
                                            it
                                        )
                                    )
                            }

                            "type_chip_in" -> {
                                if (it.sender.isMe)
                                    ChipInItemRight(
                                        UIChipInMessage.convert(
                                            it
                                        )
                                    )
                                else
                                    ChipInItemLeft(
                                        UIChipInMessage.convert(
                                            it
                                        )
                                    )
                            }

                            else -> TextItemLeft(
                                UITextMessage.convert(
                                    it
                                )
                            )
                        }
                    }
                    "link" -> {
                        if (it.sender.isMe)
                            LinkItemRight(
                                UILinkMessage.convert(
                                    it
                                )
                            )
                        else
                            LinkItemLeft(
                                UILinkMessage.convert(
                                    it
                                )
                            )
                    }
                    else -> TextItemLeft(
                        UITextMessage.convert(
                            it
                        )
                    )
                }
            }
            MessageType.Deleted ->{
                // Deleted messages keep their side so that the placeholder bubble sits where the
                // original was.
                if (it.sender.isMe)
                    DeletedItemRight(UIDeletedMessage.convert(it))
                else
                    DeletedItemLeft(UIDeletedMessage.convert(it))
            }
            else -> {
                // PTT and any other unlisted type are shown as left text items, whoever sent them.
                TextItemLeft(
                    UITextMessage.convert(
                        it
                    )
                )
            }
        }
    }

    ///endregion Pattern Matches


    ///region Chat Bot

    fun createBotUser(chatBot: ChatBot?): User {
        // create new entity on chatsdk
        val user =
            MyStorageManager.shared().fetchOrCreateEntityWithEntityID(
                User::class.java,
                chatBot?.entityId
            )
        // Alias and name are both set to the bot's title so that display-name lookups, which
        // prefer the alias, show it. A null bot leaves them null.
        user.alias = chatBot?.title
        user.name = chatBot?.title
        user.update()

        val ownUser = ChatSDK.currentUser()
        // The bot is added to the current user's contacts under the Bot connection type.
        ownUser.addContact(user, ConnectionType.Bot)

        return user
    }

    /**
     * Rebuilds a bot from its stored merchant record by parsing the botData JSON into a map and
     * then into a ChatBot. The stored pending interaction state and subscription are added on top.
     * Returns null when no merchant record exists. The !! throws when the parser returns null.
     */
    fun getChatBotData(botEntityId: String): ChatBot? {
        // fetch bot merchant entityId
        val merchant =
             MyStorageManager.shared().getMerchantBot(botEntityId)

        return merchant?.let {
            val map = Gson().fromJson<Map<String, Any>>(merchant.botData, Map::class.java)
            // parse bot data
            val bot = BotAPIParser.parseBotDetails(map)

            bot!!.pendingInteractionState = InteractionState.convert(merchant.pendingInteractionState)
            bot.subscribed = merchant.subscribed
            bot
        }

    }

    ///endregion Chat Bot

    private fun getBotLastMessageSnippet(conversation: UIConversation): UILastMessageSnippet
    {
        // Snippet for bot threads. When there is no last message or it is not of Bot type, the
        // bot's display ID is shown. A general interaction step shows "You: <title>", a
        // promotional text message gets the promotions icon, a system message shows its text, and
        // anything else falls back to the display ID.
        val text: String?
        val icon: Int

        if(conversation.lastMessage == null || conversation.lastMessageType != MessageType.Bot)
        {
            // The !! throws when the conversation has no entity ID; a missing bot gives a null
            // text.
            text = getChatBotData(conversation.entityID!!)?.norteNixIdForDisplay
            return UILastMessageSnippet(0, text)
        }
        val lastMessage = getBotLastMessage(conversation.lastMessageId)

        return when(lastMessage)
        {
            is UIBotInteractionStepGeneral ->
            {
                val tick = "You: "
                text = "$tick${lastMessage.title}"
                return UILastMessageSnippet(0, text)
            }

            is UIBotTextMessage ->
            {
                icon = R.drawable.ic_promotions_icon
                text = lastMessage.title
                return UILastMessageSnippet(icon, text)
            }

            is UIBotSystemMessage ->
            {
                text = lastMessage.text
                return UILastMessageSnippet(0, text)
            }

            else ->
            {
                text = getChatBotData(conversation.entityID!!)?.norteNixIdForDisplay
                return UILastMessageSnippet(0, text)
            }
        }
    }

    ///region UI Bindings | Groupie

    fun convertToBotItem(botMessage: UIBotBaseMessage) : BotBaseItem
    {
        // Bot video, picture and text messages get their own items. System messages, and the else
        // branch, use the system item.
        return when(botMessage)
        {
            is UIBotVideoMessage ->
            {
                BotMessageVideoItem(botMessage)
            }

            is UIBotPictureMessage ->
            {
                BotMessagePictureItem(botMessage)
            }

            is UIBotTextMessage ->
            {
                BotMessageTextItem(botMessage)
            }

            is UIBotSystemMessage ->
            {
                BotMessageSystemItem(botMessage)
            }

            else ->
            {
                // Any other subtype is cast to UIBotSystemMessage, which throws ClassCastException
                // unless the message is one.
                BotMessageSystemItem(botMessage as UIBotSystemMessage)
            }
        }
    }

    private fun getBotLastMessage(lastMessageId: Long?): Any?  {
        // Looks up the bot message by its row id and converts it; null when not found.
        val message = MyStorageManager.shared().getBotLastMessageById(lastMessageId)
        return if(message != null) convertMessageToBotMessage(message) else null
    }

    fun convertMessageToBotMessage(message: Message): Any? {
        val botMessageType = message.stringForKey( "botMessageType" )
        // A blank or missing botMessageType is treated as INTERACTION_STEP_DEFAULT.
        val messageType = if( botMessageType.isNullOrBlank() ) { BotMessageType.INTERACTION_STEP_DEFAULT.name } else { message.stringForKey( "botMessageType" ) }

        // valueOf throws IllegalArgumentException for a stored name that is not a BotMessageType
        // constant. Several constants share a converter, such as the four account and subscription
        // messages, which all become system messages.
        return when(BotMessageType.valueOf(messageType))
        {
            BotMessageType.INTERACTION_STEP_DEFAULT ->
            {
                UIBotInteractionStepGeneral.convert(message)
            }

            BotMessageType.INTERACTION_STEP_TOP_UP ->
            {
                UIBotInteractionStepTopUp.convert(message)
            }

            BotMessageType.INTERACTION_STEP_PAY ->
            {
                UIBotInteractionStepBill.convert(message)
            }

            BotMessageType.INTERACTION_STEP_PAY_PARTIAL_BILL ->
            {
                UIBotInteractionStepPartialBill.convert(message)
            }

            BotMessageType.INTERACTION_STEP_PAY_ONE_LINK ->
            {
                UIBotInteractionStepOneLinkBill.convert(message)
            }

            BotMessageType.INTERACTION_STEP_INFO ->
            {
                UIBotInteractionStepGeneral.convert(message)
            }

            BotMessageType.INTERACTION_STEP_VIEW_DETAILS,
            BotMessageType.INTERACTION_STEP_VIEW_DETAILS_EXTERNAL ->
            {
                UIBotInteractionStepExternalPayment.convert(message)
            }

            BotMessageType.INTERACTION_START ->
            {
                UIBotInteractionStepStart.convert(message)
            }

            BotMessageType.INTERACTION_END ->
            {
                UIBotInteractionStepEnd.convert(message)
            }

            BotMessageType.INTERACTION_CANCELED ->
            {
                UIBotInteractionStepCancel.convert(message)
            }

            BotMessageType.INTERACTION_ERROR ->
            {
                UIBotInteractionStepError.convert(message)
            }

            BotMessageType.INTERACTION_ERROR_SESSION ->
            {
                UIBotInteractionStepError.convert(message)
            }

            BotMessageType.MESSAGE_ACCOUNT_SWITCH ->
            {
                UIBotSystemMessage.convert(message)
            }

            BotMessageType.MESSAGE_ACCOUNT_UNLINK ->
            {
                UIBotSystemMessage.convert(message)
            }

            BotMessageType.MESSAGE_ACCOUNT_LINK ->
            {
                UIBotSystemMessage.convert(message)
            }

            BotMessageType.MESSAGE_SUBSCRIPTION_UPDATE ->
            {
                UIBotSystemMessage.convert(message)
            }

            BotMessageType.MESSAGE_PROMO ->
            {
                convertBotPromoMessage(message)
            }

            else ->
            {
                UIBotInteractionStepGeneral.convert(message)
            }
        }
    }

    /**
     * Decides how a promo is shown. The image and video URLs are kept only when their file
     * extension maps to an accepted MIME type. A picture is shown only with an image and no video,
     * a video wins whenever there is one, and otherwise it is a text message.
     */
    private fun convertBotPromoMessage(message: Message): Any
    {
        val MIME_TYPES = arrayOf(
            "image/jpeg",
            "image/bmp",
            "image/jpg",
            "image/png"
        )

        val mimeTypeMp4 = "video/mp4"

        // get image url from message
        var imageUrl = message.stringForKey( "imageUrl" )

        if(imageUrl != null)
        {
            // A stored literal "null" string is treated as no URL.
            if(imageUrl == "null"){ imageUrl = null }

            if(imageUrl != null)
            {
                // checking file type.
                val fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(imageUrl))
                // The MIME type comes from the URL's extension only. For example, ".../a.png" is
                // kept, ".../a.gif" or a URL without an extension becomes null.
                imageUrl = if(fileType != null)
                {
                    when(fileType)
                    {
                        MIME_TYPES[0],
                        MIME_TYPES[1],
                        MIME_TYPES[2],
                        MIME_TYPES[3]  ->
                            imageUrl

                        else ->
                            null
                    }
                }
                else
                    null
            }
        }

        // get video url from message
        var videoUrl = message.stringForKey( "videoUrl" )

        if(videoUrl != null)
        {
            if(videoUrl == "null"){ videoUrl = null }

            if(videoUrl != null)
            {
                // checking file type.
                val fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(videoUrl))
                videoUrl = if(fileType != null)
                {
                    when(fileType)
                    {
                        mimeTypeMp4 ->
                            videoUrl

                        else ->
                            null
                    }
                }
                else
                    null
            }
        }


        val isImageUrl = imageUrl != null && imageUrl.isNotEmpty()
        val isVideoUrl = videoUrl != null && videoUrl.isNotEmpty()

        // For example, a promo with both a png image and an mp4 video becomes a video message, and
        // one with only a gif image becomes a text message.
        return if( isImageUrl && !isVideoUrl )
        {
            UIBotPictureMessage.convert(message)
        }
        else if(isVideoUrl)
        {
            UIBotVideoMessage.convert(message)
        }
        else
            UIBotTextMessage.convert(message)
    }

    ///endregion UI Bindings | Groupie

    //region ProfilePictures
    fun uploadFile(filePath: String, name: String, mimeType: String, sourceID: String = getCurrentUser()!!.norteNixId!!, destinationID: String, isGroup: Boolean = false, isProfilePic: Boolean = false): LiveData<Result<UploadFileResponse>> {
        // The default sourceID is evaluated at call time and throws when no user or app ID is
        // cached. Only the final upload event posts a result: success needs uploadSuccessful and a
        // non-null URL, otherwise errorMessage is reported.
        val mutableResult = MutableLiveData<Result<UploadFileResponse>>()

        // The manager takes its arguments in a different order from this method's parameters, with
        // mimeType last, so reorder with care.
        FileUploadManager.uploadFile( filePath, sourceID, destinationID, isGroup, isProfilePic, mimeType )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if(!it.uploadInProgress)
                {
                    if(it.uploadSuccessful && it.url != null)
                    {
                        mutableResult.postValue(Result(true, it))
                    }
                    else
                        mutableResult.postValue(Result<UploadFileResponse>(false, null, it.errorMessage))
                }
            }.subscribe({ }, {
                // Stream errors post a failure that carries the throwable's message, or "" when it
                // has none.
                mutableResult.postValue(Result<UploadFileResponse>(false, null, it.message ?: ""))
            })

        return mutableResult
    }

    /**
     * Blocking; with checkPing it performs a network round trip, so it must run off the main
     * thread. Any exception, including a missing connection, is logged and reported as false.
     */
    fun isConnected(checkPing: Boolean, timeout: Long = XMPP_PING_TIMEOUT) : Boolean
    {
        try {
            if(checkPing) {

                // Pings the server's own service domain, waiting up to the given timeout, 3000 ms
                // by default.
                val pingMyServer = PingManager.getInstanceFor(XMPPManager.shared().connection).ping(
                    XMPPManager.shared().connection.xmppServiceDomain,
                    timeout
                )
                Timber.tag(TAG).d("PingManager.pingMyServer(): %s", pingMyServer)
                // A successful ping records Authenticated and the current time in
                // user_settings_file. That is the state the non-ping branch later trusts.
                if (pingMyServer) {
                    val connectionEventType = NetworkEventType.Authenticated
                    CommonSharedPrefUtils.getInstance("user_settings_file").edit()
                        .putInt("connection_event_type", connectionEventType.ordinal).apply()
                    CommonSharedPrefUtils.getInstance("user_settings_file").edit()
                        .putLong("connection_event_time", System.currentTimeMillis()).apply()

                }
                return pingMyServer
            } else {
                Timber.tag(TAG).d("ChatHelper.isAuthenticated() : %s", isAuthenticated())
                Timber.tag(TAG).d("SharedPreferenceUtils.getConnectionEventType(): %s",
                    CommonSharedPrefUtils.getInstance("user_settings_file")
                        .getInt("connection_event_type", NetworkEventType.Disconnected.ordinal))

                // Without a ping, the answer is true only when the last recorded event is
                // Authenticated (Disconnected is assumed when none was recorded) and the SDK still
                // reports an authenticated user.
                val connectionEventType = CommonSharedPrefUtils.getInstance("user_settings_file")
                    .getInt("connection_event_type", NetworkEventType.Disconnected.ordinal)

                // check if instance was authenticated and connection event type is updated to connected.
                return connectionEventType == NetworkEventType.Authenticated.ordinal && isAuthenticated()

            }

        }
        catch (exception: Exception){
            Timber.tag(TAG).d("Connection check error: %s", exception.message)
            return false
        }

    }
    //endregion ProfilePictures

    fun getBitmapFormUrl(activityContext: BaseDialogActivity, displayName: String?, imageUrl: String?): LiveData<Bitmap>
    {
        // Loads on an IO dispatcher inside the activity's lifecycleScope, so the work is cancelled
        // when the activity is destroyed. The bitmap arrives through postValue.
        val resultLiveData = MutableLiveData<Bitmap>()
        activityContext.lifecycleScope.launch(Dispatchers.IO + SupervisorJob())
        {
            // A null URL is passed as "". When no bitmap comes back, one is generated from the
            // display name (or "") through CommonUtils.
            var bitmap: Bitmap? = CommonUtils.getBitmapFromURL(imageUrl ?: "").data
            if(bitmap == null)
            {
                bitmap = CommonUtils.getBitmapFromLexerCode(activityContext, displayName ?: "")
            }

            resultLiveData.postValue(bitmap)
        }
        return resultLiveData
    }

    /**
     * With clearData false, chat logout is followed by performAppLogout, whose server logout needs
     * the access token and which runs performCleanUp(false) once the server accepts. With clearData
     * true, everything is wiped and no app logout follows. An exception hides the loader and is
     * only logged.
     */
    fun performChatLogout(activityContext: BaseDialogActivity, clearData: Boolean = false)
    {
        // Any exception in the coroutine is logged and the progress dialog hidden, so the screen
        // is not left blocked.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.tag(TAG).e(throwable)
            activityContext.hideProgressDialog()
        }
        activityContext.lifecycleScope.launch(exceptionHandler) {
            activityContext.showProgressDialog()
            logoutChatSDK()
            // Clean-up runs only after the chat logout call returns and before the dialog is
            // hidden.
            if(clearData) performCleanUp(clearData)
            activityContext.hideProgressDialog()

            // The app logout shows its own progress dialog, so it starts only after this one is
            // hidden.
            if(!clearData) performAppLogout(activityContext, clearData)
        }
    }

    fun performAppLogout(activityContext: BaseDialogActivity, clearData: Boolean = false)
    {
        // Same error handling as performChatLogout: log the exception and hide the dialog.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.tag(TAG).e(throwable)
            activityContext.hideProgressDialog()
        }
        activityContext.lifecycleScope.launch(exceptionHandler) {
            activityContext.showProgressDialog()
            // The server's logout, the clean-up, the chat and Intercom logouts, then the login screen.
            ChatHelperPerformAppLogoutDispatch(activityContext, clearData).invoke()
        }
    }

    /**
     * Both modes stop the XMPP session check and clear the post-auth success flag. clearData true
     * wipes the login preferences, the chat and sticker data, the local data and the restore flag.
     * Otherwise only the stored access token is removed, so other cached data survives for the
     * next login.
     */
    fun performCleanUp(clearData: Boolean)
    {
        XMPPSessionManager.stopSessionCheck()
        NortenixSharedPreferences.setPostAuthSuccess(false)

        if(clearData)
        {
            SharedPreferenceUtils.clearLoginData()

            clearAllChatData()
            NorteNixStorageManager.shared().clearLocalData()

            CommonSharedPrefUtils.setRestoreSuccessful(false)
        }
        else // Clear out auth token on expiry and logout.
        {
            CommonSharedPrefUtils.getInstance("user_data")
                .edit()
                .remove("user_access_token")
                .apply()
        }
    }

    fun isUserInList(userId: Long): Boolean
    {
        return MyStorageManager.shared().getContactConnectionType(userId) == ConnectionType.Friend
    }

}

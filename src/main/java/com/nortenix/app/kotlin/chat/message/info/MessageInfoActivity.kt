/*
 * Shows one chat message with two lists under it: the other members who have read it and those who
 * have only received it. The screen opens through start(), which packs a message entity ID and the
 * member list into the intent. onCreate loads the message from StorageManager and closes the
 * screen if no message is found, so setup() only runs once message and occupants are set. setup()
 * renders the message as a single Groupie item, then fills the two ListViews from the read and
 * delivered maps. ListUtils makes each list as tall as its rows. Every ActionMode callback refuses
 * or ignores the mode.
 */
package com.nortenix.app.kotlin.chat.message.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Menu
import android.view.MenuItem
import android.widget.ListView
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.Message
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.utils.DisposableList
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows which occupants a message was delivered to and read by.
 */
class MessageInfoActivity : BasePaymentActivity(), ActionMode.Callback {

    private var adapterDeliveredToUsers: MyUsersAdapter? = null
    private var adapterReadByUsers: MyUsersAdapter? = null
    private var listViewDeliveredToUsers: ListView? = null
    private var listViewReadByUsers: ListView? = null
    private var messageItem: BaseItem? = null

    lateinit var message: Message
    private var occupants: MutableList<UIUser> = mutableListOf()

    private val chatMessagesViewModel: ChatMessagesViewModel by viewModel()

    private var uiMessage: UIBaseMessage? = null

    /**
     * Keyed by entityID in insertion order, so the lists follow the occupant order. A repeated ID
     * replaces the user but keeps its first position.
     */
    private var mapReadUsers: MutableMap<String, UIUser> = LinkedHashMap()
    private var mapDeliveredUsers: MutableMap<String, UIUser> = LinkedHashMap()

    /**
     * Holds only the message item; convertToUIMessage fills it and setup() attaches it to the
     * RecyclerView's adapter.
     */
    val section = Section()
    val disposableList = DisposableList()

    companion object {
        val TAG = MessageInfoActivity::class.java.simpleName
        private val MESSAGE_ENTITY_ID = "messageEntityID";
        private val USERS = "users";

        // The occupant ArrayList travels as a serializable extra and is read back under the same
        // USERS key in onCreate.
        fun start(activity: Activity, messageEntityID: String, occupants: ArrayList<UIUser>) {
            activity.startActivity(
                Intent(activity, MessageInfoActivity::class.java).apply {
                    putExtra(MESSAGE_ENTITY_ID, messageEntityID)
                    putExtra(USERS, occupants)
                }
            )
        }
    }

    /** The message (MESSAGE_ENTITY_ID) and the chat's members (USERS) come from start(). */
    @Suppress("UNCHECKED_CAST")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_info)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.message_info_title))
            showBackButton(true)
        }
        // A missing extra or an unknown ID ends the activity before the lateinit message is
        // assigned, so setup() never touches an unset message.
        val stored = intent.getStringExtra(MESSAGE_ENTITY_ID)?.let { StorageManager.shared().getMessageWithEntityID(it) }
        if (stored == null) {
            finish()
            return
        }
        message = stored
        // A missing or wrongly typed extra gives an empty list, so both lists come out empty.
        occupants = (intent.getSerializableExtra(USERS) as? ArrayList<UIUser>)?.toMutableList() ?: mutableListOf()
        setup()
    }

    /** The message as the chat shows it, then who it reached and who read it. */
    fun setup() {
        convertToUIMessage(message)
        findViewById<RecyclerView>(R.id.rvMessageInfo).apply {
            layoutManager = LinearLayoutManager(this@MessageInfoActivity)
            adapter = GroupAdapter<ViewHolder>().also { it.add(section) }
        }
        listViewDeliveredToUsers = findViewById(R.id.lvDeliveredTo)
        listViewReadByUsers = findViewById(R.id.lvReadBy)
        buildParticipantList()
    }

    /**
     * Each member but the sender is listed as having read the message (a seen receipt) or as
     * having it (a delivery receipt). In a 1:1 chat the message's own status tells.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildParticipantList() {
        mapReadUsers.clear()
        mapDeliveredUsers.clear()
        // A null isMe counts as not me; the current user and the sender are both left out.
        val others = occupants.filter { it.isMe != true && it.entityID != message.sender?.entityID }
        for (user in others) {
            // Users without an ID are skipped because both maps are keyed by ID.
            val entityID = user.entityID ?: continue
            // In a 1:1 chat, the message's own status ordinal stands for the one other member.
            // Otherwise the highest status among that user's delivery reports is used. With no
            // reports the value is -1, below every ordinal, so the user lands in neither list.
            val status = if (message.thread?.type == ThreadType.Private1to1) {
                message.messageStatus.ordinal
            } else {
                StorageManager.shared().getDeliveryReportsForMessage(message.entityID, entityID)
                    .mapNotNull { it.status }.maxOrNull() ?: -1
            }
            when {
                // Seen is tested first, so a user at or past Seen appears only under read, never
                // also under delivered. A status below Delivered matches no branch.
                status >= MessageSendStatus.Seen.ordinal -> mapReadUsers[entityID] = user
                status >= MessageSendStatus.Delivered.ordinal -> mapDeliveredUsers[entityID] = user
            }
        }
        adapterReadByUsers = MyUsersAdapter(this, toList(mapReadUsers) as List<UIUser>)
        adapterDeliveredToUsers = MyUsersAdapter(this, toList(mapDeliveredUsers) as List<UIUser>)
        listViewReadByUsers?.let {
            it.adapter = adapterReadByUsers
            // The adapter is assigned first because setDynamicHeight returns at once when the list
            // has none.
            ListUtils.setDynamicHeight(it)
        }
        listViewDeliveredToUsers?.let {
            it.adapter = adapterDeliveredToUsers
            ListUtils.setDynamicHeight(it)
        }
    }

    /**
     * Keeps the values in map order; the keys are dropped.
     */
    fun toList(map: Map<*, *>): List<*> = map.values.toList()

    private fun convertToUIMessage(message: Message) {
        // Both the item and its message are kept. update() replaces the section's contents with
        // this single item.
        val item = ChatHelper.convertToMessageItem(message)
        messageItem = item
        uiMessage = item.message
        section.update(listOf(item))
    }

    /**
     * Returning false cancels any action mode started with this callback.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {}

    public override fun onStop() {
        disposableList.dispose()
        super.onStop()
    }

    object ListUtils {
        /** A list inside a scrolling screen is as tall as its rows. */
        fun setDynamicHeight(mListView: ListView) {
            val adapter = mListView.adapter ?: return
            // The list's current width is given as a hint, but the UNSPECIFIED mode lets each row
            // choose its own width and height.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(mListView.width, View.MeasureSpec.UNSPECIFIED)
            var height = 0
            for (i in 0 until adapter.count) {
                // A null convertView makes the adapter inflate a fresh row for each position while
                // measuring.
                val row = adapter.getView(i, null, mListView)
                row.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
                height += row.measuredHeight
            }
            mListView.layoutParams = mListView.layoutParams.apply {
                // Dividers sit only between rows. For example, three 50px rows with a 2px divider
                // give 150 + 2×2 = 154. With zero rows the divider term is held at 0, so the
                // height is 0.
                this.height = height + mListView.dividerHeight * (adapter.count - 1).coerceAtLeast(0)
            }
            mListView.requestLayout()
        }
    }

}

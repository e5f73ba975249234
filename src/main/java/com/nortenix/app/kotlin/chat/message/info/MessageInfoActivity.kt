package com.nortenix.app.kotlin.chat.message.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ListView
import androidx.appcompat.view.ActionMode
import co.weldania.core.dao.Message
import co.weldania.core.utils.DisposableList
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.xwray.groupie.Section
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows which occupants a message was delivered to and read by. The lifecycle and action-mode
 * callbacks are bodied by the native library loaded below.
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
     * LinkedHashMap keeps insertion order. A repeated key replaces its user without moving that
     * entry's position.
     */
    private var mapReadUsers: MutableMap<String, UIUser> = LinkedHashMap()
    private var mapDeliveredUsers: MutableMap<String, UIUser> = LinkedHashMap()

    val section = Section()
    val disposableList = DisposableList()

    companion object {
        init {
            // The native method bodies of this activity live in this library
            System.loadLibrary("dilates")
        }

        val TAG = MessageInfoActivity::class.java.simpleName
        // Extra keys written by start(); whatever reads the Intent must use the same strings.
        private val MESSAGE_ENTITY_ID = "messageEntityID";
        private val USERS = "users";

        // An ArrayList binds to the Serializable overload of putExtra, so every UIUser must
        // serialize when the Intent is marshalled.
        fun start(activity: Activity, messageEntityID: String, occupants: ArrayList<UIUser>) {
            activity.startActivity(
                Intent(activity, MessageInfoActivity::class.java).apply {
                    putExtra(MESSAGE_ENTITY_ID, messageEntityID)
                    putExtra(USERS, occupants)
                }
            )
        }
    }

    public external override fun onCreate(savedInstanceState: Bundle?)

    external fun setup()

    private external fun buildParticipantList()

    external fun toList(map: Map<*, *>): List<*>

    private external fun convertToUIMessage(message: Message)

    external override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean

    external override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean

    external override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean

    external override fun onDestroyActionMode(mode: ActionMode)

    public external override fun onStop()

    /**
     * Loads the library itself because accessing this object does not initialise the enclosing
     * class's companion. A repeat load in the same class loader is a no-op.
     */
    object ListUtils {
        init {
            System.loadLibrary("dilates")
        }

        external fun setDynamicHeight(mListView: ListView)
    }

}

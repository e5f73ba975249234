package com.nortenix.app.kotlin.chat.bot

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.BotInteractionsAdapter
import com.nortenix.app.kotlin.chat.bot.dialog.DialogActionInterface
import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.extension.botInitializationObserver
import com.nortenix.app.kotlin.chat.bot.extension.botNewNotificationObserver
import com.nortenix.app.kotlin.chat.bot.extension.botUserAccountMappingObserver
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.fragment.BotMessagesFragment
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.LinkedAccountResponse
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.menu.BaseMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.MenuItemInterface
import com.nortenix.app.kotlin.chat.bot.toolbar.ChatBotToolbar
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.activity.Event
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This activity is its own callback for menu items, dialog actions, item long clicks and action
 * mode, so all of those events arrive here.
 */
class ChatBotActivity : BasePaymentActivity(), MenuItemInterface, DialogActionInterface, OnItemLongClickListener, ActionMode.Callback {

    internal val chatBotViewModel: ChatBotViewModel by viewModel()
    internal val botMessagesFragment: BotMessagesFragment = BotMessagesFragment.newInstance()
    internal val botInteractionsFragment: BotInteractionsFragment = BotInteractionsFragment.newInstance()
    /**
     * Each observer is built once per activity, so removeObserver can match the same instance that
     * was registered.
     */
    private val botInitializationObserver: Observer<Result<ChatBot>> = botInitializationObserver()
    internal val botUserAccountMappingObserver: Observer<Result<LinkedAccountResponse>> = botUserAccountMappingObserver()
    private val botNewNotificationObserver: Observer<Result<Event<Any>>> = botNewNotificationObserver()
    /**
     * Reading any of these lateinit properties before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var botActivityMenu: Menu
    internal lateinit var toolbar: ChatBotToolbar
    internal lateinit var botInteractionsAdapter: BotInteractionsAdapter<ViewHolder>
    internal lateinit var headersDecor: StickyRecyclerHeadersDecoration
    /**
     * Nullable, so every reader must handle the case where it is not set.
     */
    internal var botEntityId: String? = null
    internal var selectedItems: List<Item<ViewHolder>>? = null
    internal var botWalletStateObserver: Observer<ApiResultUIModel<Wallet>>? = null

    public external override fun onCreate(savedInstanceState: Bundle?)

    /**
     * ActionMode runs onCreateActionMode first, then onPrepareActionMode, then onActionItemClicked
     * on each click, and onDestroyActionMode on exit. A false return from onCreateActionMode
     * cancels the mode.
     */
    external override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean

    external override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean

    external override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean

    external override fun onDestroyActionMode(mode: ActionMode?)

    external fun clearSelection()

    external override fun onMenuItemSelected(menuItem: BaseMenuItem)

    external fun replaceFragment(newFragment: BaseFragment, fragmentTag: String)

    external fun updateBotMenu(chatBot: ChatBot)

    external fun setupChat(chatBot: ChatBot)

    /**
     * Returning true shows the menu and false hides it.
     */
    external override fun onCreateOptionsMenu(menu: Menu?): Boolean

    /**
     * Returns true when this activity handles the item, which stops further dispatch.
     */
    external override fun onOptionsItemSelected(item: MenuItem?): Boolean

    /**
     * Only the active branch receives the Wallet; the inactive branch gets no arguments.
     */
    external fun doIfWalletActive(onWalletActive: (Wallet) -> Unit, onWalletInactive: () -> Unit)

    external override fun onConnectionStatusChange(isOnline: Boolean)

    /**
     * Returning true consumes the long click.
     */
    external override fun onItemLongClick(item: Item<*>?, view: View?): Boolean

    public external override fun onResume()

    /**
     * data may be null, for example when the started activity is cancelled.
     */
    public external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * The action may be null.
     */
    external override fun onDialogAction(interaction: Interaction, action: Action?, dialog: InteractionDialog)

    external fun showDisclaimerDialog(disclaimer: String)

    public external override fun onDestroy()

    companion object {
        // The external members are implemented in this native library.
        init {
            System.loadLibrary("dilates")
        }

        const val ACTION_PAY_1LINK_BILL: String = ""
        const val ACTION_PAY_BILLER_BILL: String = ""
        const val ACTION_PAY_ONLINE_RETAILER_BILL: String = ""
        const val ACTION_PAY_RETAILER_BILL: String = ""
        const val BILL_1LINK: String = ""
        const val BILL_1LINK_ID: String = ""
        const val CHAT_BOT_ENTITY_ID: String = ""
        const val PAYMENT_REQUEST: String = ""

        // Not const, because simpleName is computed when the class initializes.
        val TAG: String = ChatBotActivity::class.java.simpleName
    }
}

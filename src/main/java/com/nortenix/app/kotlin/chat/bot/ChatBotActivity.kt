/*
 * Hosts one bot's chat screen: it reads the bot entity id from the intent, loads the bot through
 * ChatBotViewModel and listens for that bot's merchant notifications, finishing at once if no id
 * was passed. setupChat fills the toolbar, bot menu and link-account bar from a loaded ChatBot.
 * updateBotMenu also runs from onCreateOptionsMenu, so the options menu ends up right whichever of
 * the two comes first. Long-pressing messages starts a support ActionMode for multi-select delete.
 * The selection lives in selectedItems and in the adapter's actionMode, and the two are cleared
 * together. Menu selections, dialog actions and activity results that the activity does not handle
 * itself go to botInteractionsFragment.
 */
package com.nortenix.app.kotlin.chat.bot

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.BotInteractionsAdapter
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.bot.dialog.DialogActionInterface
import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.extension.botInitializationObserver
import com.nortenix.app.kotlin.chat.bot.extension.botNewNotificationObserver
import com.nortenix.app.kotlin.chat.bot.extension.botUserAccountMappingObserver
import com.nortenix.app.kotlin.chat.bot.extension.createLinkAccountTopBar
import com.nortenix.app.kotlin.chat.bot.extension.goOffline
import com.nortenix.app.kotlin.chat.bot.extension.onLinkAccountAction
import com.nortenix.app.kotlin.chat.bot.extension.showDeleteConversationDialog
import com.nortenix.app.kotlin.chat.bot.extension.showDeleteDialog
import com.nortenix.app.kotlin.chat.bot.extension.updateBotSubscription
import com.nortenix.app.kotlin.chat.bot.factory.MenuViewFactory
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.fragment.BotMessagesFragment
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.LinkedAccountResponse
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.interaction.LinkAccountInteraction
import com.nortenix.app.kotlin.chat.bot.model.menu.BaseMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.CallMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.LinkMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.MenuItemInterface
import com.nortenix.app.kotlin.chat.bot.toolbar.ChatBotToolbar
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.activity.Event
import com.nortenix.common.enums.AlertType
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class ChatBotActivity : BasePaymentActivity(), MenuItemInterface, DialogActionInterface, OnItemLongClickListener, ActionMode.Callback {

    /**
     * Koin supplies the ViewModel, scoped to this activity.
     */
    internal val chatBotViewModel: ChatBotViewModel by viewModel()
    /**
     * Both fragments are created with the activity and kept for its lifetime, so callbacks
     * forwarded to botInteractionsFragment always reach the same instance.
     */
    internal val botMessagesFragment: BotMessagesFragment = BotMessagesFragment.newInstance()
    internal val botInteractionsFragment: BotInteractionsFragment = BotInteractionsFragment.newInstance()
    /**
     * The observers are built once from extension functions, so each LiveData is observed through
     * a single stable object.
     */
    private val botInitializationObserver: Observer<Result<ChatBot>> = botInitializationObserver()
    internal val botUserAccountMappingObserver: Observer<Result<LinkedAccountResponse>> = botUserAccountMappingObserver()
    private val botNewNotificationObserver: Observer<Result<Event<Any>>> = botNewNotificationObserver()
    internal lateinit var botActivityMenu: Menu
    internal lateinit var toolbar: ChatBotToolbar
    internal lateinit var botInteractionsAdapter: BotInteractionsAdapter<ViewHolder>
    internal lateinit var headersDecor: StickyRecyclerHeadersDecoration
    /**
     * Null until onCreate reads the intent; onCreate finishes the activity if it stays null.
     */
    internal var botEntityId: String? = null
    /**
     * Snapshot of the adapter's selected items, refreshed on each long press and reset to null by
     * clearSelection.
     */
    internal var selectedItems: List<Item<ViewHolder>>? = null
    internal var botWalletStateObserver: Observer<ApiResultUIModel<Wallet>>? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_bot)
        toolbar = ChatBotToolbar(this).apply { showBackButton(true) }
        botInteractionsAdapter = BotInteractionsAdapter(this)
        // The adapter holds the activity only weakly, so the adapter does not keep the activity
        // alive.
        botInteractionsAdapter.baseActivityReference = WeakReference(this)
        botInteractionsAdapter.setOnItemLongClickListener(this)
        // The sticky-header decoration wraps the adapter, so the adapter has to exist first.
        headersDecor = StickyRecyclerHeadersDecoration(botInteractionsAdapter)
        // Most callers write the literal key; the blanked constant is read as a fallback.
        botEntityId = intent.getStringExtra("chat_bot_entity_id") ?: intent.getStringExtra(CHAT_BOT_ENTITY_ID)
        // finish() returns Unit, so this ends onCreate; without an id no bot is loaded and no
        // listener is registered.
        val entityId = botEntityId ?: return finish()
        // Loads the bot first, then starts the notification listener and observes its events.
        chatBotViewModel.getBotDetails(entityId).observe(this, botInitializationObserver)
        chatBotViewModel.setupMerchantNotificationListener(entityId)
        chatBotViewModel.newBotNotificationEvent.observe(this, botNewNotificationObserver)
    }

    /**
     * False tells the framework the action menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode?.menuInflater?.inflate(R.menu.menu_chat_bot_actions, menu)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Only delete is handled here; returning false for any other item lets the framework look
        // elsewhere.
        if (item?.itemId != R.id.action_delete) return false
        // Finishing the mode runs onDestroyActionMode, which clears selectedItems, so the delete
        // dialog is opened while the selection is still set.
        showDeleteDialog()
        mode?.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Nulling actionMode before clearSelection makes the finish() call inside it a no-op, so
        // ending the mode does not try to finish it again.
        botInteractionsAdapter.actionMode = null
        clearSelection()
    }

    /**
     * Called directly, this finishes the mode, which re-enters through onDestroyActionMode. That
     * second pass finds selectedItems and actionMode already null and does nothing.
     */
    fun clearSelection() {
        selectedItems?.forEach { (it as? BotBaseItem)?.clearSelectedState() }
        selectedItems = null
        botInteractionsAdapter.actionMode?.finish()
        botInteractionsAdapter.actionMode = null
    }

    /** A link item opens its page in the browser, a call item its number in the dialer; the rest go to the bot. */
    override fun onMenuItemSelected(menuItem: BaseMenuItem) {
        when (menuItem) {
            is LinkMenuItem -> menuItem.openPhoneBrowser(this)
            is CallMenuItem -> menuItem.openPhoneDialer(this)
            else -> botInteractionsFragment.onBotMenuItemSelected(menuItem)
        }
    }

    fun replaceFragment(newFragment: BaseFragment, fragmentTag: String) {
        // An existing fragment with the same tag blocks the replace, so repeated calls do not
        // reload the container.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.interaction_container, newFragment, fragmentTag)
            .commitAllowingStateLoss()
    }

    fun updateBotMenu(chatBot: ChatBot) {
        // The bot menu views are cleared and rebuilt from scratch on every call.
        findViewById<ViewGroup>(R.id.lytBotMenu)?.let { parent ->
            parent.removeAllViews()
            MenuViewFactory.createBotMenu(parent, chatBot, this)
        }
        // Exactly one of subscribe and unsubscribe is visible.
        if (this::botActivityMenu.isInitialized) {
            // A null subscribed counts as not subscribed. For example, subscribed = null shows
            // subscribe and hides unsubscribe.
            botActivityMenu.findItem(R.id.menu_subscribe)?.isVisible = chatBot.subscribed != true
            botActivityMenu.findItem(R.id.menu_unsubscribe)?.isVisible = chatBot.subscribed == true
            // Manage accounts shows only when accountMappingEnabled is exactly true.
            botActivityMenu.findItem(R.id.menu_manage_accounts)?.isVisible = chatBot.accountMappingEnabled == true
        }
    }

    fun setupChat(chatBot: ChatBot) {
        toolbar.setBotInfo(chatBot)
        updateBotMenu(chatBot)
        createLinkAccountTopBar(chatBot)
        // The observer gets both the activity and the bot it was set up for.
        chatBotViewModel.setupViewModel(chatBot).observe(this, ChatBotActivityBotObserver(this, chatBot))
        // The disclaimer is shown only for non-local bots, and only when its text is not blank.
        if (!chatBot.isLocal) chatBot.disclaimer?.takeIf { it.isNotBlank() }?.let { showDisclaimerDialog(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_chat_bot, menu)
        // Kept so later updateBotMenu calls can toggle item visibility.
        botActivityMenu = menu!!
        // If the bot loaded before the menu existed, its visibility is applied here.
        chatBotViewModel.chatBot?.let { updateBotMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_subscribe -> updateBotSubscription(true)
            R.id.menu_unsubscribe -> updateBotSubscription(false)
            R.id.menu_clear_chat -> showDeleteConversationDialog()
            // The result for request code 5550 reaches onActivityResult, which passes it to the
            // fragment.
            R.id.menu_manage_accounts -> startActivityForResult(
                Intent(this, ManageAccountActivity::class.java)
                    .putExtra(ManageAccountActivity.CHAT_BOT_ENTITY_ID, botEntityId), 5550
            )
            else -> return super.onOptionsItemSelected(item!!)
        }
        return true
    }

    fun doIfWalletActive(onWalletActive: (Wallet) -> Unit, onWalletInactive: () -> Unit) {
        // Maps the payment status call to two outcomes: no wallet runs onWalletInactive, and an
        // active account passes its Wallet to onWalletActive.
        callPaymentStatusApi(onNoWallet = { onWalletInactive() }, onAccountActive = onWalletActive)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        toolbar.setOnlineIndicator(isOnline)
        // Going online only updates the indicator; going offline also runs goOffline.
        if (!isOnline) goOffline()
    }

    override fun onItemLongClick(item: Item<*>?, view: View?): Boolean {
        // Only BotBaseItem rows with a view are selectable; other items leave the long press
        // unhandled.
        if (item !is BotBaseItem || view == null) return false
        if (botInteractionsAdapter.actionMode == null) {
            // The first long press starts the mode, and later ones only toggle selection inside
            // it.
            botInteractionsAdapter.actionMode = startSupportActionMode(this)
        }
        // Selection is keyed by the message's entityId.
        botInteractionsAdapter.toggleSelection(item.message.entityId!!, item, view)
        selectedItems = botInteractionsAdapter.selectedValues()
        // Deselecting the last item ends the mode. For example, long-pressing the only selected
        // message leaves an empty selection, so finish() runs and onDestroyActionMode clears the
        // state.
        if (selectedItems.isNullOrEmpty()) botInteractionsAdapter.actionMode?.finish()
        return true
    }

    public override fun onResume() {
        super.onResume()
        // Connectivity may have changed while paused, so the indicator is refreshed on each
        // resume.
        toolbar.setOnlineIndicator(isOnline())
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The interaction screens answer the fragment, which runs the request codes it knows.
        botInteractionsFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The action may be null.
     */
    override fun onDialogAction(interaction: Interaction, action: Action?, dialog: InteractionDialog) {
        // Link-account interactions with a non-null action are handled here; all other cases,
        // including a null action, go to the fragment.
        if (interaction is LinkAccountInteraction && action != null) onLinkAccountAction(interaction, action, dialog)
        else botInteractionsFragment.onDialogAction(interaction, action, dialog)
    }

    fun showDisclaimerDialog(disclaimer: String) {
        showAlertMessageDialog(AlertType.Success, getString(R.string.chat_bot_disclaimer_title), disclaimer, null)
    }

    public override fun onDestroy() {
        // Stores the bot's pending interaction state before teardown; it is given the ViewModel's
        // current chatBot, whatever its value at this point.
        chatBotViewModel.updateBotPendingInteractionState(chatBotViewModel.chatBot)
        // Closes any popup menu that MenuViewFactory has open for this screen.
        MenuViewFactory.dismissPopUpMenu()
        super.onDestroy()
    }

    companion object {
        const val ACTION_PAY_1LINK_BILL: String = ""
        const val ACTION_PAY_BILLER_BILL: String = ""
        const val ACTION_PAY_ONLINE_RETAILER_BILL: String = ""
        const val ACTION_PAY_RETAILER_BILL: String = ""
        const val BILL_1LINK: String = ""
        const val BILL_1LINK_ID: String = ""
        const val CHAT_BOT_ENTITY_ID: String = ""
        const val PAYMENT_REQUEST: String = ""

        val TAG: String = ChatBotActivity::class.java.simpleName
    }
}

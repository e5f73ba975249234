/*
 * Hosts a chat bot's conversation list and routes every tap, dialog action and returning activity
 * result into the bot interaction flow. It loads message history through the shared view model
 * into an adapter owned by the host activity, and pages older messages in as the user scrolls. It
 * holds the running interaction in currentInteraction and the tapped item in interactionItem,
 * which the imported extension functions and onActivityResult read and clear. On view creation it
 * either starts a payment taken from the launching intent, or resumes a pending interaction or
 * starts one automatically. The host must be a ChatBotActivity, because the adapter, header
 * decoration and menu come from it.
 */
package com.nortenix.app.kotlin.chat.bot.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.ChatBotMediaViewActivity
import com.nortenix.app.kotlin.chat.bot.adapter.EndlessRecyclerViewScrollListener
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture.BotMessagePictureItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.BotMessageTextItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.UIBotTextMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.video.BotMessageVideoItem
import com.nortenix.app.kotlin.chat.bot.dialog.DialogActionInterface
import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.dialog.TerminationConfirmationDialog
import com.nortenix.app.kotlin.chat.bot.extension.botBillDownloadListener
import com.nortenix.app.kotlin.chat.bot.extension.botBillPDFObserver
import com.nortenix.app.kotlin.chat.bot.extension.botBillSubscriptionObserver
import com.nortenix.app.kotlin.chat.bot.extension.botInteractionObserver
import com.nortenix.app.kotlin.chat.bot.extension.botNewBotMessageObserver
import com.nortenix.app.kotlin.chat.bot.extension.createLinkAccountTopBar
import com.nortenix.app.kotlin.chat.bot.extension.handleInteractionError
import com.nortenix.app.kotlin.chat.bot.extension.onCatalogAction
import com.nortenix.app.kotlin.chat.bot.extension.onExternalAction
import com.nortenix.app.kotlin.chat.bot.extension.onFormAction
import com.nortenix.app.kotlin.chat.bot.extension.onInteractionAction
import com.nortenix.app.kotlin.chat.bot.extension.onScanAction
import com.nortenix.app.kotlin.chat.bot.extension.onWebAction
import com.nortenix.app.kotlin.chat.bot.extension.postInteractionData
import com.nortenix.app.kotlin.chat.bot.extension.showAPIErrorMessage
import com.nortenix.app.kotlin.chat.bot.extension.startInteraction
import com.nortenix.app.kotlin.chat.bot.extension.terminateAndStartNewInteraction
import com.nortenix.app.kotlin.chat.bot.extension.terminateInteraction
import com.nortenix.app.kotlin.chat.bot.extension.updateAllVisibleInteractionItems
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.CancelAction
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionRequest
import com.nortenix.app.kotlin.chat.bot.model.interaction.ActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.CatalogInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.ExternalInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.FormInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.interaction.LinkAccountInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.ScanInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.WebActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.WebViewInteraction
import com.nortenix.app.kotlin.chat.bot.model.menu.BaseMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.BillMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.InteractionMenuItem
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.utilities.AnimationHelper
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.payment.transaction.OneLinkBillDetailsHelper
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.observeOnce
import com.nortenix.common.reObserve
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import kotlinx.android.synthetic.main.fragment_bot_interactions.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class BotInteractionsFragment : BaseFragment(), OnItemClickListener,
    DialogActionInterface {

    companion object {
        @JvmStatic
        fun newInstance(): BotInteractionsFragment {
            return BotInteractionsFragment()
        }

        /**
         * Tag used for every Timber log in this class, including the extension functions that
         * receive the fragment.
         */
        val TAG = BotInteractionsFragment::class.java.simpleName
    }

    /**
     * Koin's sharedViewModel scopes the model to the host activity, so chatBot, its pending state
     * and the message streams are the same instance the activity sees.
     */
    internal val chatBotViewModel: ChatBotViewModel by sharedViewModel()
    /**
     * Assigned in onAttach by casting the context; many paths unwrap it with !!, so they rely on
     * the fragment being attached.
     */
    internal var chatBotActivity: ChatBotActivity? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Runs a bot menu choice. An interaction entry builds a request from the bot's JID local part
     * and the item's interaction id, both force-unwrapped. A bill entry fetches the merchant bill
     * behind a progress dialog. This method reacts only to failure, which goes to
     * handleInteractionError. Any other menu type shows a generic error.
     */
    fun onBotMenuItemSelected(menuItem: BaseMenuItem) {
        when (menuItem) {

            is InteractionMenuItem -> {
                val interactionRequest = InteractionRequest(
                    chatBotViewModel.chatBot?.botJidLocalPart!!,
                    menuItem.interactionId!!
                )

                // Copies the property into a local so the null check smart-casts and the lambda
                // terminates the interaction that was running when the user chose, even if the
                // field changes before confirmation.
                val currentInteraction = currentInteraction
                if (currentInteraction != null) {
                    TerminationConfirmationDialog(chatBotActivity!!)
                        .setPositiveAction { terminateAndStartNewInteraction(currentInteraction, interactionRequest) }
                        .show()
                } else startInteraction(interactionRequest)
            }
            is BillMenuItem -> {
                showProgressDialog()
                chatBotViewModel
                    .getMerchantBill(chatBotViewModel.chatBot!!.entityId!!, null)
                    .observeOnce(viewLifecycleOwner) {
                        hideProgressDialog()

                        if (!it.success) {
                            chatBotActivity?.handleInteractionError(it)
                        }
                    }
            }
            else -> {
                showErrorDialog(message = getString(R.string.error_something_went_wrong))
            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bot_interactions, container, false)
    }

    /**
     * Requests a history page. On success the items are inserted at the top and the item-load
     * animation runs 500 ms later. On failure the list is made visible again, because
     * onViewCreated hid it with alpha 0, and an error is shown.
     */
    private fun getBotMessageHistory() {
        chatBotViewModel.loadBotMessages()
            .reObserve(viewLifecycleOwner) {
            if (it.success && it.data != null) {
                processBotMessageHistory(it.data!!)
                rvBotInteractions.postDelayed({ AnimationHelper.animateRecyclerViewItemLoad(rvBotInteractions) },500)
            } else {
                rvBotInteractions.alpha = 1f
                showErrorDialog(message = getString(R.string.error_something_went_wrong))
            }

            // Loads older messages while scrolling once history has been received
            rvBotInteractions.addOnScrollListener(object : EndlessRecyclerViewScrollListener(linearLayoutManager!!) {

                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {

                    // An empty sessionMap means no history item has been processed yet, so no
                    // further page is requested.
                    if (sessionMap.isNotEmpty()) {
                        chatBotViewModel.loadBotMessages()
                            .reObserve(viewLifecycleOwner) {
                            // No position is passed, so older messages use the default 0 and go in
                            // above the current list.
                            if (it.success && it.data != null) processBotMessageHistory(it.data)
                        }
                    }
                }
            })
        }
    }

    /**
     * Keeps the first item seen for each message session id. Later items with the same id do not
     * replace it. Its emptiness gates paging.
     */
    internal val sessionMap = mutableMapOf<String, BotBaseItem>()
    /**
     * Adds items to the activity's adapter. Position -1 appends each item and scrolls to the last
     * row, for live messages. Any other position inserts every item at that same index, so a batch
     * comes out reversed. Inserting a, then b, then c at 0 gives c, b, a above the old rows. A
     * null list logs a count of 0 and changes nothing. An item with a null sessionId throws.
     */
    fun processBotMessageHistory(interactions: List<BotBaseItem>?, position: Int = 0) {

        Timber.tag(TAG).d("Bot Message Count: %s", interactions?.size ?: 0)

        interactions?.forEach {
            // Only a missing key is written, so the first item of a session wins over later
            // duplicates.
            if (sessionMap.containsKey(it.message.sessionId!!).not())
                sessionMap[it.message.sessionId!!] = it

            if (position == -1) {
                chatBotActivity?.botInteractionsAdapter?.run {
                    add(it)
                }
                rvBotInteractions.scrollToPosition(chatBotActivity!!.botInteractionsAdapter!!.itemCount - 1)
            } else {
                chatBotActivity?.botInteractionsAdapter?.run {
                    add(position, it)
                }
            }
        }
    }

    /**
     * Interaction id to start on the next resumeInteraction. It takes priority over the bot's
     * autoStartInteraction and is cleared once used.
     */
    internal var startInteractionId: String? = null
    /**
     * Attaches the single stored observer to new bot messages with reObserve, keyed to the view
     * lifecycle. onDestroy removes the same instance.
     */
    private fun setupBotMessageListener(botEntityId: String?) {
        chatBotViewModel
            .newBotMessageEvent
            .reObserve(viewLifecycleOwner, botNewMessageObserver)
    }

    /**
     * Built once when the fragment is constructed so that setup and onDestroy refer to the same
     * observer object.
     */
    private val botNewMessageObserver = botNewBotMessageObserver()

    /**
     * While the adapter is in action mode, a tap on one of the four message item types toggles its
     * selection by message entityId and goes no further. Other taps, and all taps outside action
     * mode, fall through to the normal handling below.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        if (chatBotActivity?.botInteractionsAdapter?.actionMode != null){
            if(item is BotInteractionMessageItem || item is BotMessageVideoItem ||
                    item is BotMessagePictureItem || item is BotMessageTextItem){
                chatBotActivity?.botInteractionsAdapter?.toggleSelection((item as BotBaseItem).message.entityId!!, item, view)

                return
            }
        }

        when (item) {

            is BotInteractionMessageItem -> {
                // Records the tapped item so a later activity result with request code 5630 or
                // 5860 can refresh that item rather than every visible one.
                interactionItem = item
                onInteractionAction(item.interactionAction)
            }
            is BotMessageVideoItem -> {
                // Opens the media viewer with the video's message data and the bot's entity id as
                // extras.
                val intent = Intent(requireContext(),ChatBotMediaViewActivity::class.java)
                intent.putExtra("botMessage",item.botVideoMessage.getBotMessageData())
                intent.putExtra("botEntityId",chatBotViewModel.chatBot?.entityId)
                startActivity(intent)
            }
            is BotMessageTextItem -> {
                // A link opens in an ACTION_VIEW intent only when it is non-null, not blank and
                // not the literal text "null". Otherwise the tap does nothing.
                if((item.message as UIBotTextMessage).link != null && !(item.message as UIBotTextMessage).link.isNullOrBlank()
                    && (item.message as UIBotTextMessage).link != "null"){
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
                        (item.message as UIBotTextMessage).link
                    ))
                    requireContext().startActivity(browserIntent)
                }
            }
        }
    }

    /**
     * Dispatches a dialog action to the handler for the interaction's subtype. An interaction
     * matching none of the five listed types is ignored here.
     */
    private fun performAction(interaction: Interaction, action: Action?, dialog: InteractionDialog) {
        when (interaction) {
            is FormInteraction -> onFormAction(interaction, action, dialog)
            is CatalogInteraction -> onCatalogAction(interaction, action, dialog)
            is ExternalInteraction -> onExternalAction(interaction, action, dialog)
            is ScanInteraction -> onScanAction(interaction, action, dialog)
            is WebViewInteraction -> onWebAction(interaction, action, dialog)
        }
    }

    /**
     * A cancel on a link-account interaction goes straight to its handler without confirmation.
     * Any other cancel asks for confirmation before terminating the interaction and its dialog.
     * Every other action goes to performAction.
     */
    override fun onDialogAction(interaction: Interaction, action: Action?, dialog: InteractionDialog) {
        Timber.tag(TAG).d("Action performed: %s", action)

        if(interaction is LinkAccountInteraction &&  action is CancelAction) performAction(interaction, action, dialog)

       else if (action is CancelAction) {
            TerminationConfirmationDialog(chatBotActivity!!)
                .setPositiveAction { terminateInteraction(interaction, dialog) }
                .show()
        }
       else {
            performAction(interaction, action, dialog)
        }
    }

    /**
     * Set by onItemClick and reset to null at the end of every onActivityResult, whether or not
     * the result was OK.
     */
    internal var interactionItem: BotInteractionMessageItem? = null
    /**
     * The interaction in progress. onBotMenuItemSelected, resumeInteraction and onActivityResult
     * all branch on it being null.
     */
    internal var currentInteraction: Interaction? = null

    /**
     * Chooses how to continue. A pending interaction on the bot is fetched only when nothing is
     * running. Otherwise an explicit startInteractionId, or else the bot's autoStartInteraction,
     * is started. With startInteractionId "x" and autoStartInteraction "y" the request uses "x".
     * If neither path applies, the call only logs.
     */
    private fun resumeInteraction(chatBot: ChatBot?) {
        if (currentInteraction == null && chatBot?.pendingInteractionState?.interactionId != null) {
            chatBotViewModel
                .getPendingInteraction(
                    chatBot.entityId!!,
                    chatBot.pendingInteractionState!!.interactionId
                )
                .observeOnce(this, botInteractionObserver)
        } else if (startInteractionId != null || chatBotViewModel.chatBot?.autoStartInteraction != null) {
            val interactionRequest = InteractionRequest(
                chatBotViewModel.chatBot?.botJidLocalPart!!,
                startInteractionId ?: chatBotViewModel.chatBot?.autoStartInteraction!!
            )
            startInteraction(interactionRequest)
            // Cleared after starting so a later resume does not start the same interaction again.
            startInteractionId = null
        } else {
            Timber.tag(TAG).d("Cannot resume interaction")
        }
    }

    /**
     * The observers and listener below are built by extension functions and kept as fields so each
     * flow reuses one instance.
     */
    internal val botInteractionObserver = botInteractionObserver()

    internal val botBillPDFObserver = botBillPDFObserver()

    internal val botBillSubscriptionObserver = botBillSubscriptionObserver()

    internal val botBillDownloadListener = botBillDownloadListener()

    /**
     * Only RESULT_OK results are dispatched by request code. Unknown codes are ignored. Any other
     * result code terminates the running interaction, with no dialog to close.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.tag(TAG).d("Activity result: %s ", resultCode)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Scan interaction finished
                5040 -> {
                    // Expects currentInteraction to be a ScanInteraction or null here. An
                    // interaction of another type makes this cast throw.
                    val interaction = currentInteraction as ScanInteraction?
                    if (interaction != null) {
                        val dialog = interaction.dialog
                        // The scan dialog is closed before the result is posted.
                        // postInteractionData gets a null dialog.
                        dialog?.close()
                        postInteractionData(interaction, null)
                    }
                }
                // Link account finished
                5550 -> {
                    chatBotActivity?.createLinkAccountTopBar(chatBotViewModel.chatBot)

                }
                // Activity interaction finished
                5610 -> {
                    val interaction = currentInteraction as ActivityInteraction?
                    if (interaction != null) {
                        postInteractionData(interaction, null)
                    }
                }
                // Web activity interaction finished, carries its web view data
                5620 -> {
                    val interaction = currentInteraction as WebActivityInteraction?
                    if (interaction != null) {
                        // Copies the returned web view map onto the interaction before posting. A
                        // missing extra leaves it null.
                        interaction.webViewData =
                            data?.getSerializableExtra("webViewData") as HashMap<String, String>?
                        postInteractionData(interaction, null)
                    }
                }
                // Refreshes bot details and resumes the interaction
                5630 -> {

                    // Refreshes the tapped item, or every visible interaction item when none was
                    // recorded. Then it reloads the bot's details.
                    interactionItem?.updateDetails() ?: updateAllVisibleInteractionItems()
                        chatBotViewModel.getBotDetails(chatBotViewModel.chatBot?.entityId!!)
                            .observeOnce(viewLifecycleOwner){

                                if(it.success && it.data != null){
                                    chatBotViewModel.chatBot = it.data
                                    // The running interaction is cleared so resumeInteraction can
                                    // use the refreshed pending state or auto-start id.
                                    currentInteraction = null
                                    resumeInteraction(chatBotViewModel.chatBot)
                                }else{
                                   chatBotActivity?.showAPIErrorMessage(it)
                                }

                            }
                }
                // Updates items and posts the activity interaction data
                5860 -> {

                    interactionItem?.updateDetails() ?: updateAllVisibleInteractionItems()
                    val interaction = currentInteraction as ActivityInteraction?
                    if (interaction != null) {
                        postInteractionData(interaction, null)
                    }
                }
                // Subscription changed, updates the menu
                5470 -> {

                    // Only the subscribed flag is copied from the reloaded details. The rest of
                    // the cached chatBot stays as it was.
                    chatBotViewModel.getBotDetails(chatBotViewModel.chatBot?.entityId!!)
                        .reObserve(viewLifecycleOwner) {
                            if (chatBotViewModel.chatBot != null) {
                                chatBotViewModel.chatBot?.subscribed = it.data?.subscribed
                            }

                            // Exactly one of subscribe and unsubscribe stays visible. Missing data
                            // counts as not subscribed, which shows subscribe.
                            if (it.data?.subscribed == true) {
                                chatBotActivity?.botActivityMenu?.findItem(R.id.menu_unsubscribe)?.isVisible = true

                                chatBotActivity?.botActivityMenu?.findItem(R.id.menu_subscribe)?.isVisible = false
                            } else {
                                chatBotActivity?.botActivityMenu?.findItem(R.id.menu_subscribe)?.isVisible = true

                                chatBotActivity?.botActivityMenu?.findItem(R.id.menu_unsubscribe)?.isVisible = false
                            }
                        }
                }
                else -> {
                }
            }
        } else {
            currentInteraction?.let {
                terminateInteraction(it, null)
            }
        }
        // Cleared on every result so a stale tapped item is never refreshed by a later result.
        interactionItem = null
    }

    /**
     * Sets up the list and the message streams, then handles the launching intent. Each recognised
     * payment action returns early, including when its extra is missing, so resumeInteraction runs
     * only when the intent carries none of these actions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager?.reverseLayout = false
        // stackFromEnd keeps the newest messages at the bottom of the screen while items are added
        // at index 0.
        linearLayoutManager?.stackFromEnd = true

        chatBotActivity?.botInteractionsAdapter?.setOnItemClickListener(this)


        // The list starts invisible, and the history load or its failure path makes it show.
        rvBotInteractions.alpha = 0f
        // The adapter and header decoration belong to the activity, so the data survives this
        // fragment's view being recreated.
        rvBotInteractions.adapter = chatBotActivity!!.botInteractionsAdapter
        rvBotInteractions.layoutManager = linearLayoutManager
        rvBotInteractions.addItemDecoration(chatBotActivity!!.headersDecor)

        getBotMessageHistory()
        setupBotMessageListener(chatBotViewModel.chatBot?.entityId)

        when (activity?.intent?.action) {
            "action_pay_biller_bill" -> {
                val paymentRequest =
                    activity?.intent?.getSerializableExtra("payment_request") as PaymentRequest?
                        ?: return
                onInteractionAction(
                    BotInteractionMessageItem.InteractionAction.PayPartialBill(
                        "Pay",
                        paymentRequest
                    )
                )
                return
            }
            "action_pay_1link_bill" -> {
                // A bill passed in the intent is used directly. If only an id is present, the
                // details are fetched first, and payment starts only when consume() returns a
                // bill. With neither, nothing starts and the method still returns.
                var parcelableExtra = activity?.intent?.getParcelableExtra<OneLinkBill?>("bill_1link")
                var billId = activity?.intent?.getStringExtra("bill_1link_id")

                if (parcelableExtra == null && billId != null) {
                    showProgressDialog()
                    OneLinkBillDetailsHelper.getOneLinkBillDetails(billId).observeOnce(viewLifecycleOwner) {
                        hideProgressDialog()
                        it.consume()?.run {
                            onInteractionAction(
                                BotInteractionMessageItem.InteractionAction.PayOneLinkBill(
                                    "Pay",
                                    this
                                )
                            )
                        }
                    }
                    return
                }

                parcelableExtra?.run {
                    onInteractionAction(
                        BotInteractionMessageItem.InteractionAction.PayOneLinkBill(
                            "Pay",
                            parcelableExtra
                        )
                    )
                }
                return

            }
            "action_pay_retailer_bill" -> {
                val paymentRequest =
                    activity?.intent?.getSerializableExtra("payment_request") as PaymentRequest?
                        ?: return
                onInteractionAction(
                    BotInteractionMessageItem.InteractionAction.PayBill(
                        "Pay",
                        paymentRequest
                    )
                )
                return
            }

        }
        resumeInteraction(chatBotViewModel.chatBot)

    }

    override fun onDestroy() {
        // Detaches the message observer added in setupBotMessageListener. It was registered
        // against the view lifecycle, but removal happens here.
        chatBotViewModel.newBotMessageEvent.removeObserver(botNewMessageObserver)
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws for any host that is not a ChatBotActivity, which the rest of the class
        // requires.
        chatBotActivity = context as ChatBotActivity?
    }

}

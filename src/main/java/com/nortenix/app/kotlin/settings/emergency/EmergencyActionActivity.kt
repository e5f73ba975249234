/*
 * Builds the emergency-actions list once the payment status call answers: the helpline row is
 * added first, then the debit cards are fetched and their rows are inserted above it. Card rows
 * are kept in cardItemsList so each reload can remove the previous rows before adding new ones.
 * Disabling runs in a fixed order: a row click stores the card in cardItem, the confirm dialog
 * runs OnItemClickAction, and a successful freeze triggers a second card fetch whose rows replace
 * the old ones.
 */
package com.nortenix.app.kotlin.settings.emergency

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.EnableDisableCardRequest
import com.nortenix.debitcard.viewmodel.DebitCardViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Emergency actions: each debit card with its Disable action, and the helpline. The list follows the
 * wallet's state, fetched anew when the screen opens.
 */
class EmergencyActionActivity : BasePaymentActivity(), OnItemClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emergency_action)
        initViews()
    }

    /**
     * Rows start as NONE, which keeps a card row's button disabled. onItemClick reacts only to
     * DISABLE_DEBITCARD on card rows and HELPLINE on general rows.
     */
    enum class ActionType {
        DISABLE_DEBITCARD, HELPLINE, UNBLOCK, NONE
    }

    private fun initViews() {
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.emergency_actions))
            showBackButton(true)
        }
        findViewById<RecyclerView>(R.id.rvEmergencyActions).adapter = groupAdapter
        groupAdapter.setOnItemClickListener(this)
        // Rows are added only from these callbacks, so the list stays empty until the status call
        // answers. onError adds no rows at all.
        callPaymentStatusApi(
            onAccountProv = InitViewsHandler2(this), onWalletLocked = InitViewsHandler3(this),
            onWalletBlocked = InitViewsHandler4(this), onMpinReset = InitViewsHandler5(this),
            onNotPinGenerated = InitViewsHandler6(this), onError = InitViewsErrorHandler7(this),
            onAccountActive = InitViewsHandler8(this)
        )
    }

    /** The helpline row, then the cards' rows above it. */
    private fun addItems() {
        groupAdapter.add(EmergencyActionGeneralItem(getString(R.string.emergency_helpline), getString(R.string.emergency_helpline_desc),
            getString(R.string.emergency_call), true).apply { actionType = ActionType.HELPLINE })
        getCards()
    }

    /**
     * Holds the card rows currently in the adapter. It is set to an empty list in the init block
     * and replaced as a whole by onCardsResult.
     */
    private lateinit var cardItemsList: List<EmergencyActionDebitCardItem>

    private var cardItem: EmergencyActionDebitCardItem? = null

    private val userViewVModel: UserInfoViewModel by viewModel()
    val debitCardViewModel: DebitCardViewModel by viewModel()
    /** Back on the screen, the cards listed before are read again. */
    override fun onResume() {
        super.onResume()
        // The list is empty until the first card fetch fills it, so the first resume after
        // onCreate does not fetch twice. If the wallet has no cards, the list stays empty and
        // resuming never refetches.
        if (cardItemsList.isNotEmpty()) getCards()
    }

    private fun getCards() {
        showProgressDialog()
        debitCardViewModel.getDebitCardsFromApiOnly(CommonSharedPrefUtils.nameOnCard)
            .observe(this, EmergencyActionActivityObserver1(this))
    }

    /** A card's Disable asks first (OnItemClickAction then disables it); the helpline row offers the numbers. */
    override fun onItemClick(item: Item<*>, view: View) {
        if (item is EmergencyActionDebitCardItem && item.actionType == ActionType.DISABLE_DEBITCARD) {
            // The card is stored rather than passed to the dialog, because OnItemClickAction reads
            // it from cardItem when OK is pressed.
            cardItem = item
            EmergencyDebitCardDisabledDialog(this, OnItemClickAction(this)).show()
        } else if (item is EmergencyActionGeneralItem && item.actionType == ActionType.HELPLINE) {
            ChooseHelpLineDialog(this).show()
        }
    }
    private val groupAdapter = GroupAdapter<ViewHolder>()

    init {
        // Property initializers and init blocks run in declaration order, so this runs after
        // groupAdapter is created. onResume relies on this empty list before any card is loaded.
        cardItemsList = ArrayList()
    }

    companion object {
        /** The cards' rows, above the helpline: a card that is active or fresh can be disabled. */
        @JvmStatic
        fun onCardsResult(activity: EmergencyActionActivity, result: Result<*>) {
            activity.hideProgressDialog()
            if (!result.success) {
                activity.showErrorDialog(message = result.errorMessage)
                return
            }
            // Old card rows are removed first so a reload does not duplicate them. A failed result
            // returns above and leaves the previous rows in place.
            activity.cardItemsList.forEach { activity.groupAdapter.remove(it) }
            activity.cardItemsList = (result.data as List<*>).filterIsInstance<DebitCard>().map { card ->
                val canDisable = card.cardstatus == "ACTIVE" || card.cardstatus == "FRESH_CARD"
                EmergencyActionDebitCardItem(card,
                    activity.getString(R.string.emergency_card_title, card.cardtype?.replace('_', ' '), card.cardnumberlastdigits),
                    activity.getString(if (canDisable) R.string.emergency_disable_card_desc else R.string.emergency_card_disabled_desc),
                    activity.getString(if (canDisable) R.string.emergency_disable else R.string.emergency_disabled)
                ).apply { if (canDisable) actionType = ActionType.DISABLE_DEBITCARD }
            }
            // Inserting at indexes 0..n-1 keeps the cards above the helpline. With two cards, they
            // take positions 0 and 1 and the helpline moves to 2.
            activity.cardItemsList.forEachIndexed { index, item -> activity.groupAdapter.add(index, item) }
        }

        /** The card is disabled ([result]); the cards read again ([nestedResult]) show it so. */
        @JvmStatic
        fun onCardsNestedResult(activity: EmergencyActionActivity, result: Result<*>, nestedResult: Result<*>) {
            // A failed disable leaves the list untouched. onItemClickResult starts the nested
            // fetch only after a successful disable, so this check repeats that condition.
            if (result.success) onCardsResult(activity, nestedResult)
        }

        /** The card disabled: the cards are read again; a refusal is shown. */
        @JvmStatic
        fun onItemClickResult(activity: EmergencyActionActivity, result: Result<*>) {
            activity.hideProgressDialog()
            // The progress dialog from OnItemClickAction is hidden, then shown again for the card
            // reload that follows a successful disable.
            if (result.success) {
                activity.showProgressDialog()
                activity.debitCardViewModel.getDebitCardsFromApiOnly(CommonSharedPrefUtils.nameOnCard)
                    .observe(activity, EmergencyActionActivityObserver2(activity, result))
            } else {
                activity.showErrorDialog(message = result.errorMessage)
            }
        }
    }

    /** The confirmed Disable: the card of the row clicked is disabled. */
    class OnItemClickAction(private val activity: EmergencyActionActivity) : () -> Unit {
        override operator fun invoke() {
            // If no Disable was tapped, there is no stored row and the confirm does nothing.
            val card = activity.cardItem?.debitCard ?: return
            activity.showProgressDialog()
            activity.debitCardViewModel.freezeDebitCard(EnableDisableCardRequest(card.cardnumber,
                subAction = EnableDisableCardRequest.ACTION_DISABLE, cardType = card.cardtype?.uppercase(Locale.US))
            ).observe(activity, EmergencyActionActivityObserver3(activity))
        }
    }

    /**
     * Each Wallet handler ignores the wallet it receives and builds the list the same way.
     */
    class InitViewsHandler2(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override operator fun invoke(wallet: Wallet) = activity.addItems()
    }

    class InitViewsHandler3(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override operator fun invoke(wallet: Wallet) = activity.addItems()
    }

    class InitViewsHandler4(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override operator fun invoke(wallet: Wallet) = activity.addItems()
    }

    class InitViewsHandler5(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override operator fun invoke(wallet: Wallet) = activity.addItems()
    }

    class InitViewsHandler6(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override operator fun invoke(wallet: Wallet) = activity.addItems()
    }

    /**
     * This is the only handler taking an ErrorModel; the others receive a Wallet (whatever its
     * state, the cards can be disabled and the helpline called).
     */
    class InitViewsErrorHandler7(private val activity: EmergencyActionActivity) : (ErrorModel) -> Unit {
        override operator fun invoke(error: ErrorModel) = activity.showErrorDialog(message = error.message)
    }

    class InitViewsHandler8(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override operator fun invoke(wallet: Wallet) = activity.addItems()
    }
}

package com.nortenix.app.kotlin.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.nortenix.app.common.viewpager.ViewPagerAdapter
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.chat.conversation.viewmodel.GroupChatViewModel
import com.nortenix.app.kotlin.chat.voice.extension.BackPressedListener
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.home.component.HomeDrawer
import com.nortenix.app.kotlin.home.fragment.DashboardHomeFragment
import com.nortenix.app.kotlin.home.fragment.PaymentsContainerFragment
import com.nortenix.app.payment.debit_cards.CardsContainerFragment
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.viewmodel.CardDataViewModel
import com.nortenix.debitcard.viewmodel.CardsManagementViewModel
import com.nortenix.stickers.viewmodel.StickersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The listener interfaces are implemented here so views and card fragments can call back into this
 * activity directly.
 */
class HomeActivity : BasePaymentActivity(),
        View.OnClickListener,
        BackPressedListener,
        BaseCardFragment.BaseCardFragmentListenerListener {
    companion object {
        // Method bodies are implemented in the native library.
        init {
            // Runs in the class's static initializer, so the library is loaded before any external
            // method below can be called. Without it, each call fails with UnsatisfiedLinkError.
            System.loadLibrary("dilates")
        }

        /**
         * Intent extra keys. Senders and this activity must both refer to these constants so the
         * keys stay in step.
         */
        const val EXTRA_APP_OPENED = ""
        const val EXTRA_IS_FIRST_TIME = ""
        const val EXTRA_IS_LOGIN_WITH_OTP = ""

        private val TAG = HomeActivity::class.java.simpleName

        @JvmStatic
        private external fun observePaymentStatusLambda15(activity: HomeActivity, result: Result)

        @JvmStatic
        private external fun onBackPressedLambda22(activity: HomeActivity)

        @JvmStatic
        private external fun onCreateLambda0(result: Result)

        /**
         * Returns a LiveData built for the given Result rather than consuming the Result.
         */
        @JvmStatic
        private external fun onCreateLambda11(activity: HomeActivity, result: Result): LiveData<*>

        @JvmStatic
        private external fun onCreateLambda13(activity: HomeActivity, result: Result): LiveData<*>

        @JvmStatic
        private external fun onCreateLambda14(activity: HomeActivity, result: Result)

        /**
         * count is nullable, so a missing value has to be accepted here.
         */
        @JvmStatic
        private external fun onCreateLambda5(activity: HomeActivity, count: Int?)

        @JvmStatic
        private external fun onCreateLambda6(activity: HomeActivity, result: Map<*, *>)

        @JvmStatic
        private external fun onCreateLambda8(activity: HomeActivity, result: Result)

        @JvmStatic
        private external fun onCreateLambda9(activity: HomeActivity, conversation: UIConversation)

        @JvmStatic
        private external fun onCreateOptionsMenuLambda19(activity: HomeActivity, view: View)

        /**
         * A menu-item listener contract applies: returning true marks the selection as handled.
         */
        @JvmStatic
        private external fun setupViewPagerLambda20(activity: HomeActivity, item: MenuItem): Boolean
    }

    /**
     * Koin resolves each view model lazily on first access and scopes it to this activity. It
     * therefore survives configuration changes.
     */
    private val groupChatViewModel: GroupChatViewModel by viewModel()

    private val contactsViewModel: ContactsViewModel by viewModel()

    /**
     * internal so other classes in this module, such as the listeners below, can read it.
     */
    internal val stickersViewModel: StickersViewModel by viewModel()

    private val transactionHistoryViewModel: TransactionsHistoryViewModel by viewModel()

    private val cardsManagementViewModel: CardsManagementViewModel by viewModel()

    private val cardDataViewModel: CardDataViewModel by viewModel()

    private var isFirstTime: Boolean = false
    private var isLoginWithOTP: Boolean = false
    private var appOpened: Boolean = false
    private var doubleBackToExitPressedOnce: Boolean = false

    private var currentFragment: BaseFragment? = null
    private var currentActionMode: ActionMode? = null
    /**
     * Mutable and visible across the module. Don't hold on to indices or its size between calls.
     */
    internal var listFragments: ArrayList<BaseFragment> = arrayListOf()

    internal var drawer: HomeDrawer? = null
    private var txtUnreadCount: TextView? = null
    private var imgBellIcon: ImageView? = null

    private var unreadNotificationCount: Int = 0

    private var paymentStatusCallInProgress: Boolean = false

    private var dashboardHomeFragment: DashboardHomeFragment? = null
    private var paymentsFragment: PaymentsContainerFragment? = null
    private var conversationFragment: ConversationsFragment? = null
    private var cardFragment: CardsContainerFragment? = null

    private var viewPagerAdapter: ViewPagerAdapter? = null

    internal var toolbar: DefaultToolbar? = null

    /**
     * Lifecycle overrides must reach the superclass implementation; Android throws
     * SuperNotCalledException when onCreate, onStart or onResume skip it.
     */
    public override external fun onCreate(savedInstanceState: Bundle?)

    public override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onBackPressed()

    private external fun setupDrawer()

    private external fun downloadAssetsIfRequired()

    private external fun requestFragmentPermissionsIfRequired(baseFragment: Fragment)

    public override external fun onResumeFragments()

    private external fun animateNotificationIcon()

    private external fun observePaymentStatus()

    external fun setupViewPager()

    public override external fun onNewIntent(intent: Intent?)

    public override external fun onResume()

    public override external fun onStart()

    override external fun onConnectionStatusChange(isOnline: Boolean)

    /**
     * Returning true shows the menu and returning false suppresses it.
     */
    override external fun onCreateOptionsMenu(menu: Menu?): Boolean

    override external fun onPrepareOptionsMenu(menu: Menu?): Boolean

    private external fun setUnreadNotificationCount(count: Int)

    /**
     * Return true when the item is consumed so default handling stops.
     */
    override external fun onOptionsItemSelected(item: MenuItem): Boolean

    override external fun handleErrors(
            result: Result,
            onErrorPositiveAction: () -> Unit,
            onCancel: () -> Unit,
            onSendCallAgain: (SendCallAgainData) -> Unit
    )

    override external fun openCardsManagementActivity(requestCode: Int, debitCard: DebitCard, baseCardFragment: BaseFragment)

    override external fun getTransactionDetail(transactionId: String, onErrorPositiveAction: () -> Unit)

    override external fun getCurrentUserJidLocalPart(): String

    override external fun getDCTransHistoryFragment(
            cardNumber: String,
            startDate: String,
            endDate: String,
            cardUniqueId: String
    ): BaseFragment

    override external fun showMessageDialog(message: String)

    external fun verifyMpin(mPin : String)

    /**
     * Nullable, so callers must cope with a missing balance.
     */
    override external fun getWalletCurrentBalance(): Double?

    override external fun showPaymentConfirmationDialog(response : PaymentRequestTransactionResponse, onNext : () -> Unit, showWarning : Boolean, warningMessage: String)

    override external fun showMpinDialog(
            title: String,
            amount: String,
            onNext: (String) -> Unit,
            onCancel: () -> Unit,
            sendCallAgainData: SendCallAgainData
    )

    override external fun generatePinBlock(
            onNext: (String) -> Unit,
            sendCallAgainData: SendCallAgainData,
            title: String,
            onCancel: () -> Unit
    )

    override external fun encryptCard(cardNumber: String, onNext: (String) -> Unit)

    override external fun generateDebitCardPinBlock(cardNumberPlain: String, pin: String, onNext: (String) -> Unit)

    override external fun showLoadingDialog()

    override external fun hideLoadingDialog()

    override external fun resetToNormalMPINData()

    override external fun doBackPress()

    external fun switchToCardFragment()

    external fun switchToCardAndOpenBottomSheetFragment()

    external fun updateTabUnreadCount(fragment: Fragment?, count: Int)

    override external fun onClick(v: View?)

    override external fun startAddressActivity(fragment: Fragment)

    /**
     * Returns null when no action mode is started.
     */
    override external fun startSupportActionMode(callback: ActionMode.Callback): ActionMode?

}

/*
 * Hosts the main screen: five tab fragments in a ViewPager kept in step with a bottom navigation
 * bar, a drawer and a toolbar bell. onCreate reads the launch flags and builds the toolbar, drawer
 * and pager in that order. It then subscribes to notification, chat, user info, contact sync and
 * wallet status LiveData and starts the sticker update. Companion functions are handler bodies
 * that take the activity as an argument. The other overrides give card and payment fragments
 * dialogs, the base class's PIN block and encryption work, and the card, address and transaction
 * screens. Shared state lies in currentFragment, the order of listFragments and
 * paymentStatusCallInProgress.
 */
package com.nortenix.app.kotlin.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ActionMode
import androidx.arch.core.util.Function
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nortenix.app.R
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.dialog.PaymentConfirmationDialog
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.common.viewpager.ViewPagerAdapter
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.conversation.viewmodel.GroupChatViewModel
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.voice.extension.BackPressedListener
import com.nortenix.app.kotlin.chat.voice.fragment.VoiceFragment
import com.nortenix.app.kotlin.common.dialog.CustomerSupportDialog
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.debitcard.transactions.DCTransHistoryFragment
import com.nortenix.app.kotlin.home.component.HomeDrawer
import com.nortenix.app.kotlin.home.fragment.DashboardHomeFragment
import com.nortenix.app.kotlin.home.fragment.PaymentsContainerFragment
import com.nortenix.app.kotlin.notification.NotificationsActivity
import com.nortenix.app.kotlin.settings.privacy.address.AddressActivity
import com.nortenix.app.payment.debit_cards.CardsContainerFragment
import com.nortenix.app.payment.debit_cards.CardsManagementActivity
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.viewmodel.CardDataViewModel
import com.nortenix.debitcard.viewmodel.CardsManagementViewModel
import com.nortenix.stickers.viewmodel.StickersViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * As View.OnClickListener, it opens the drawer on any click. As BackPressedListener, it receives
 * the voice tab's back presses through doBackPress.
 */
class HomeActivity : BasePaymentActivity(),
        View.OnClickListener,
        BackPressedListener,
        BaseCardFragment.BaseCardFragmentListenerListener {
    /**
     * Handlers here take the activity as their first argument and reach it only through its
     * internal members.
     */
    companion object {
        const val EXTRA_APP_OPENED = ""
        const val EXTRA_IS_FIRST_TIME = ""
        const val EXTRA_IS_LOGIN_WITH_OTP = ""

        /**
         * Tag used by every Timber line in the handlers below.
         */
        private val TAG = HomeActivity::class.java.simpleName

        /** Request code of the cards management screen opened from the cards tab. */
        private const val REQUEST_CARDS_MANAGEMENT_DEFAULT = 5400

        /**
         * The wallet status: the drawer shows the payment items for it; a failed call goes to the
         * error handler.
         */
        @JvmStatic
        fun observePaymentStatusLambda15(activity: HomeActivity, result: Result<*>) {
            // Cleared on every result, success or failure, so the next onStart subscribes again.
            activity.paymentStatusCallInProgress = false
            if (result.success) {
                // A successful result whose data is null still reaches the drawer, as a null
                // wallet.
                activity.drawer?.updateDrawerMenu(result.data as Wallet?)
            } else {
                activity.handleErrors(result)
            }
        }

        /** Two seconds after the first back press, a second one no longer closes the app. */
        @JvmStatic
        fun onBackPressedLambda22(activity: HomeActivity) {
            activity.doubleBackToExitPressedOnce = false
        }

        /** The end of the contact sync chain started in onCreate: only logged. */
        @JvmStatic
        fun onCreateLambda0(result: Result<*>) {
            Timber.tag(TAG).d("Contact sync: success=%s %s", result.success, result.errorMessage)
        }

        /**
         * Returns a LiveData built for the given Result rather than consuming the Result.
         * After the roster is loaded, the phone contacts are synced with the server.
         */
        @JvmStatic
        fun onCreateLambda11(activity: HomeActivity, result: Result<*>): LiveData<*> {
            Timber.tag(TAG).d("Roster loaded: %s", result.success)
            // The roster result is only logged, so a failed load still starts the server sync. The
            // returned LiveData is what the next switchMap step follows.
            return activity.contactsViewModel.syncWithServer()
        }

        /** After the server sync, the roster is read again so new NorteNix contacts show. */
        @JvmStatic
        fun onCreateLambda13(activity: HomeActivity, result: Result<*>): LiveData<*> {
            Timber.tag(TAG).d("Contacts synced: %s", result.success)
            // Runs whether the sync succeeded or not; the outcome only goes to the log.
            return activity.contactsViewModel.loadContactsFromRoster()
        }

        /** The chat roster was read again when the app was opened: the chats list follows it. */
        @JvmStatic
        fun onCreateLambda14(activity: HomeActivity, result: Result<*>) {
            if (result.success) {
                // The chats list reloads as if the activity had just resumed.
                activity.conversationFragment?.doOnActivityResume()
            } else {
                Timber.tag(TAG).d("Roster not loaded: %s", result.errorMessage)
            }
        }

        /**
         * count is nullable, so a missing value has to be accepted here.
         * A middleware notification arrived: the bell shows the stored unread count.
         */
        @JvmStatic
        fun onCreateLambda5(activity: HomeActivity, count: Int?) {
            // A null count is stored as 0, which hides the badge text.
            activity.setUnreadNotificationCount(count ?: 0)
            // Only a positive count shakes the bell; null or 0 leave it still.
            if (count != null && count > 0) {
                activity.animateNotificationIcon()
            }
        }

        /** A merchant notification counts as one new notification. */
        @JvmStatic
        fun onCreateLambda6(activity: HomeActivity, result: Map<*, *>) {
            // An empty map is ignored. Any non-empty map adds exactly one, whatever it holds: a
            // count of 4 becomes 5.
            if (result.isNotEmpty()) {
                activity.setUnreadNotificationCount(activity.unreadNotificationCount + 1)
                activity.animateNotificationIcon()
            }
        }

        /**
         * The user info is fetched again after the app is opened; it is stored for every screen
         * and the drawer header follows it.
         */
        @JvmStatic
        fun onCreateLambda8(activity: HomeActivity, result: Result<*>) {
            val userInfo = result.data
            // The type check also rejects a success whose data is null or of another type; that
            // case only writes a log line.
            if (result.success && userInfo is com.nortenix.common.api.UserInfo) {
                CommonSharedPrefUtils.saveUserInfo(userInfo)
                activity.drawer?.updateUserInfo()
            } else {
                Timber.tag(TAG).d("User info not refreshed: %s", result.errorMessage)
            }
        }

        /** A conversation changed: the chats tab shows how many threads are unread. */
        @JvmStatic
        fun onCreateLambda9(activity: HomeActivity, conversation: UIConversation) {
            Timber.tag(TAG).v("Conversation updated: %s", conversation.entityID)
            // The count is read from the repository, not from the conversation, so it covers every
            // thread. With 3 unread threads, the chats tab shows 3.
            val unreadThreads = activity.get<ConversationsRepository>().getUnreadThreadCount()
            activity.updateTabUnreadCount(activity.conversationFragment, unreadThreads)
        }

        /** The notification bell opens the notification centre; the unread count is cleared. */
        @JvmStatic
        fun onCreateOptionsMenuLambda19(activity: HomeActivity, view: View) {
            // Cleared before the notification screen starts, so the badge is already gone on
            // return. The view argument is not read.
            activity.setUnreadNotificationCount(0)
            activity.startActivity(Intent(activity, NotificationsActivity::class.java))
        }

        /**
         * A menu-item listener contract applies: returning true marks the selection as handled.
         * Each bottom navigation item shows its page.
         */
        @JvmStatic
        fun setupViewPagerLambda20(activity: HomeActivity, item: MenuItem): Boolean {
            // Without the pager the selection is refused, and the bottom bar keeps its checked
            // item.
            val viewPager = activity.findViewById<ViewPager>(R.id.viewPager) ?: return false
            // These positions must match the order of listFragments in setupViewPager.
            // navigation_cards is 3, which is the CardsContainerFragment.
            val position = when (item.itemId) {
                R.id.navigation_home -> 0
                R.id.navigation_payments -> 1
                R.id.navigation_chats -> 2
                R.id.navigation_cards -> 3
                R.id.navigation_voice -> 4
                else -> return false
            }
            // Skips a redundant page change. setCurrentItem without smooth scroll still reaches
            // onPageSelected through the page change listener.
            if (viewPager.currentItem != position) {
                viewPager.setCurrentItem(position, false)
            }
            // Returning true lets the bottom bar mark the tapped item as checked.
            return true
        }
    }

    /**
     * All view models are created lazily by Koin on first use. The internal ones are reached by
     * the companion handlers and the helper classes.
     */
    private val groupChatViewModel: GroupChatViewModel by viewModel()

    internal val contactsViewModel: ContactsViewModel by viewModel()

    internal val stickersViewModel: StickersViewModel by viewModel()

    internal val transactionHistoryViewModel: TransactionsHistoryViewModel by viewModel()

    internal val cardsManagementViewModel: CardsManagementViewModel by viewModel()

    internal val cardDataViewModel: CardDataViewModel by viewModel()

    /**
     * Launch flags read from the starting intent in onCreate; they decide which user info refresh
     * and contact sync run.
     */
    private var isFirstTime: Boolean = false
    private var isLoginWithOTP: Boolean = false
    private var appOpened: Boolean = false
    /**
     * Set by a back press on the dashboard and cleared by a runnable posted for two seconds later.
     */
    internal var doubleBackToExitPressedOnce: Boolean = false

    /**
     * The fragment of the visible page. It is set in setupViewPager and onPageSelected, and read
     * for back presses, activity results, the menu and permissions.
     */
    internal var currentFragment: BaseFragment? = null
    /**
     * Kept from startSupportActionMode so a page change can finish it.
     */
    private var currentActionMode: ActionMode? = null
    /**
     * The order fixes page positions: 0 dashboard, 1 payments, 2 chats, 3 cards, 4 voice. Bottom
     * menu indices must follow the same order.
     */
    internal var listFragments: ArrayList<BaseFragment> = arrayListOf()

    internal var drawer: HomeDrawer? = null
    /**
     * Found in the bell's action view in onCreateOptionsMenu; null until the menu exists.
     */
    private var txtUnreadCount: TextView? = null
    internal var imgBellIcon: ImageView? = null

    /**
     * Only setUnreadNotificationCount assigns it, so the stored value and the badge text stay in
     * step.
     */
    internal var unreadNotificationCount: Int = 0
        private set

    /**
     * True while a payment status subscription waits for its result. onStart subscribes again only
     * when it is false.
     */
    internal var paymentStatusCallInProgress: Boolean = false

    /**
     * A single observer instance, reused by every call to observePaymentStatus.
     */
    private val paymentStatusObserver = HomeActivityObserver7(this)

    /**
     * Tab fragments created in setupViewPager; conversationFragment is internal so the chat
     * handlers can reach it.
     */
    private var dashboardHomeFragment: DashboardHomeFragment? = null
    private var paymentsFragment: PaymentsContainerFragment? = null
    internal var conversationFragment: ConversationsFragment? = null
    private var cardFragment: CardsContainerFragment? = null
    private var voiceFragment: VoiceFragment? = null

    private var viewPagerAdapter: ViewPagerAdapter? = null

    /**
     * Created in onCreate before setupViewPager, which sets the first title on it.
     */
    internal var toolbar: DefaultToolbar? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViewPager looks up the pager and the bottom bar.
        setContentView(R.layout.activity_home)

        // A missing extra counts as false.
        appOpened = intent.getBooleanExtra(EXTRA_APP_OPENED, false)
        isFirstTime = intent.getBooleanExtra(EXTRA_IS_FIRST_TIME, false)
        isLoginWithOTP = intent.getBooleanExtra(EXTRA_IS_LOGIN_WITH_OTP, false)

        toolbar = DefaultToolbar(this).apply {
            showDrawerIcon(true, HomeActivityClickListener(this@HomeActivity))
        }

        // The drawer menu is first built without wallet data; the payment status result fills it
        // in later.
        setupDrawer()
        setupViewPager()
        // Another screen may ask for a page by its fragment's class name (a chat's back arrow
        // asks for the conversations).
        listFragments.indexOfFirst { it.javaClass.simpleName == intent.getStringExtra("loadFragment") }
                .takeIf { it > 0 }?.let { findViewById<ViewPager>(R.id.viewPager).currentItem = it }

        // Notification bell: new middleware and merchant notifications.
        notificationsViewModel.getNewMiddleWareNotificationEventLiveData().observe(this, HomeActivityObserver1(this))
        notificationsViewModel.getNewMerchantNotificationEventLiveData().observe(this, HomeActivityObserver2(this))
        // Chats tab badge.
        get<EventsRepository>().getThreadLastMessageUpdatedLiveData().observe(this, HomeActivityObserver4(this))
        // Runs on a fresh open or a first start. Without a stored access token, no request is
        // made.
        if (appOpened || isFirstTime) {
            // A fresh session: the stored user info is brought up to date.
            CommonSharedPrefUtils.getUserAccessToken()?.let { token -> userInfoViewModel.getUserInfoLiveData(token)
                    .observe(this, HomeActivityObserver3(this)) }
        }
        // isFirstTime takes precedence over appOpened: a first start runs the full chain, not only
        // the roster reload.
        if (isFirstTime) {
            // First start after sign-in: the roster is loaded, synced with the phone book, and
            // read again.
            @Suppress("UNCHECKED_CAST")
            val synced = Transformations.switchMap(contactsViewModel.loadContactsFromRoster(),
                    HomeActivityFunction1(this) as Function<Result<String>, LiveData<Any>>)
            // Each switchMap starts its step only when the previous LiveData emits, and drops the
            // older source when a new value comes. The final observer sees only the last step's
            // result.
            @Suppress("UNCHECKED_CAST")
            Transformations.switchMap(synced, HomeActivityFunction2(this) as Function<Any, LiveData<Any>>)
                    .observe(this, HomeActivityObserver6.INSTANCE)
        } else if (appOpened) {
            // A plain open only reloads the roster.
            contactsViewModel.loadContactsFromRoster().observe(this, HomeActivityObserver5(this))
        }

        // Sets paymentStatusCallInProgress before onStart runs, so onStart does not subscribe a
        // second time.
        observePaymentStatus()
        setupPaymentsApis()
        downloadAssetsIfRequired()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of screens started from the tabs' fragments go back to them.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5740) {
            // Back from the profile: the drawer header may have a new name or photo.
            drawer?.updateUserInfo()
        }
    }

    override fun onBackPressed() {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val voiceNotes = voiceFragment?.userVoiceNotesFragment
        when {
            // An open conversation's voice notes close first.
            currentFragment == voiceFragment && voiceNotes != null && voiceNotes.isAdded -> voiceNotes.doBackPress()
            viewPager != null && viewPager.currentItem != 0 -> {
                // Back from another tab returns to the dashboard first.
                findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId = R.id.navigation_home
            }
            doubleBackToExitPressedOnce -> super.onBackPressed()
            else -> {
                doubleBackToExitPressedOnce = true
                Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
                Handler(Looper.getMainLooper()).postDelayed(HomeActivityRunnable(this), 2000)
            }
        }
    }

    private fun setupDrawer() {
        drawer = HomeDrawer(this).apply {
            setupNavigationMenu()
            // updateDrawerMenu with no argument builds the menu before any wallet status exists.
            updateDrawerMenu()
        }
    }

    /**
     * Sticker packs added, removed or updated on the server since the last start are applied
     * once storage may be written.
     */
    private fun downloadAssetsIfRequired() {
        // DownloadAssetsAction1 is the action for writable storage, which fetches and applies pack
        // changes. DownloadAssetsAction2 is the action without it, which fetches the same updates
        // and only logs them.
        doWithPermission(
                mapOf(Manifest.permission.WRITE_EXTERNAL_STORAGE to true),
                getString(R.string.storage_permission_rationale),
                DownloadAssetsAction1(this),
                DownloadAssetsAction2(this)
        )
    }

    /** A fragment asks for its permissions only once it is the visible tab. */
    private fun requestFragmentPermissionsIfRequired(baseFragment: Fragment) {
        // Only the dashboard has such a step; other tabs are passed over.
        if (baseFragment is DashboardHomeFragment) {
            baseFragment.doOnActivityResume()
        }
    }

    public override fun onResumeFragments() {
        super.onResumeFragments()
        // Runs on each fragment resume, so the dashboard also refreshes when the user comes back
        // to the activity.
        currentFragment?.let { requestFragmentPermissionsIfRequired(it) }
    }

    internal fun animateNotificationIcon() {
        // Does nothing before the options menu has created the bell view.
        imgBellIcon?.let { bell ->
            val animation = AnimationUtils.loadAnimation(this, R.anim.shake_bell)
            // The listener clears the animation when it ends.
            animation.setAnimationListener(AnimateNotificationIconListener(this))
            bell.startAnimation(animation)
        }
    }

    private fun observePaymentStatus() {
        // Set before observing; observePaymentStatusLambda15 clears it when a result comes in.
        paymentStatusCallInProgress = true
        paymentsViewModel.paymentStatusStateLiveData.observe(this, paymentStatusObserver)
    }

    fun setupViewPager() {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)

        dashboardHomeFragment = DashboardHomeFragment.newInstance(getString(R.string.title_home))
        paymentsFragment = PaymentsContainerFragment.newInstance(getString(R.string.title_payments))
        conversationFragment = ConversationsFragment.newInstance(getString(R.string.title_chats))
        cardFragment = CardsContainerFragment().apply { fragmentTitle = this@HomeActivity.getString(R.string.title_cards) }

        // The voice tab gets this activity as its back-press listener, which leads to doBackPress.
        voiceFragment = VoiceFragment().apply { fragmentTitle = this@HomeActivity.getString(R.string.title_voice); backPressedListener = this@HomeActivity }

        // This order defines the page positions used by setupViewPagerLambda20, onPageSelected and
        // updateTabUnreadCount.
        listFragments = arrayListOf(dashboardHomeFragment!!, paymentsFragment!!, conversationFragment!!, cardFragment!!, voiceFragment!!)
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager).apply {
            listFragments.forEach { addFragment(it, it.fragmentTitle) }
        }
        // A limit equal to the page count, 5, keeps every tab's fragment alive while off screen.
        viewPager.offscreenPageLimit = listFragments.size
        viewPager.adapter = viewPagerAdapter
        // Page changes, by swipe or by setCurrentItem, reach onPageSelected through this listener.
        viewPager.addOnPageChangeListener(OnCreatePageChangeListener(this))

        bottomNavigationView.setOnNavigationItemSelectedListener(HomeActivityNavigationListener(this))

        // The pager starts on page 0 without a selection event, so the dashboard is set as current
        // by hand.
        currentFragment = dashboardHomeFragment
        toolbar?.setTitle(currentFragment?.fragmentTitle)
    }

    /** The page shown: its tab is selected, its title shown and its menu items set. */
    internal fun onPageSelected(position: Int) {
        // An out-of-range position changes nothing.
        val fragment = listFragments.getOrNull(position) ?: return
        currentFragment = fragment
        toolbar?.setTitle(fragment.fragmentTitle)
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // A page index beyond the menu's item count leaves the checked item as it was.
        if (position < bottomNavigationView.menu.size()) {
            bottomNavigationView.menu.getItem(position).isChecked = true
        }
        // Any selection mode started on the previous tab is closed.
        currentActionMode?.finish()
        // Leads to onPrepareOptionsMenu, which shows the bell only on the dashboard.
        invalidateOptionsMenu()
        requestFragmentPermissionsIfRequired(fragment)
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls see the new extras.
        intent?.let { setIntent(it) }
        // Opened again from a notification or a payment: the dashboard refreshes the wallet.
        dashboardHomeFragment?.doOnActivityResume()
    }

    public override fun onResume() {
        super.onResume()
        // Refreshes the drawer on each resume from cached data; the wallet data may still be null
        // before the first status result.
        drawer?.updateUserInfo()
        drawer?.updateDrawerMenu(paymentsViewModel.paymentStatusData)
    }

    public override fun onStart() {
        super.onStart()
        // Skips a second subscription while the one started earlier still waits for its result.
        if (!paymentStatusCallInProgress) {
            observePaymentStatus()
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        super.onConnectionStatusChange(isOnline)
        // The activity's own handling runs first, then only fragments attached to it are told.
        listFragments.filter { it.isAdded }.forEach { it.onConnectionStatusChange(isOnline) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        // With no action view, the bell fields stay null and counts are only stored.
        val bellView = menu?.findItem(R.id.menuItem_notifications)?.actionView
        bellView?.setOnClickListener { onCreateOptionsMenuLambda19(this, it) }
        imgBellIcon = bellView?.findViewById(R.id.imgBellIcon)
        txtUnreadCount = bellView?.findViewById(R.id.txtUnreadCount)
        // Applies a count that arrived before the menu existed.
        setUnreadNotificationCount(unreadNotificationCount)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The bell is shown only on the dashboard.
        menu?.findItem(R.id.menuItem_notifications)?.isVisible = currentFragment == null || currentFragment is DashboardHomeFragment
        return super.onPrepareOptionsMenu(menu)
    }

    internal fun setUnreadNotificationCount(count: Int) {
        unreadNotificationCount = count
        txtUnreadCount?.let {
            // 150 shows "99+", 7 shows "7", and 0 or a negative count hides the text. Without the
            // text view, only the value is stored.
            if (count > 0) {
                it.text = if (count > 99) "99+" else count.toString()
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home button opens the drawer.
            android.R.id.home -> {
                drawer?.openDrawer()
                true
            }
            R.id.menuItem_helpSupport -> {
                // The first action opens the helpline chooser; the shared object opens the support
                // messenger.
                CustomerSupportDialog(this, OnOptionsItemSelectedAction1(this), OnOptionsItemSelectedAction2).show()
                true
            }
            R.id.menuItem_notifications -> {
                // A placeholder view is passed when there is no action view; the handler does not
                // read it.
                onCreateOptionsMenuLambda19(this, item.actionView ?: View(this))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Wraps each missing callback in a no-op and hands them to the base overload that takes
     * onError. The error dialog's close then always runs onErrorPositiveAction, even when it is a
     * no-op.
     */
    override fun <T> handleErrors(
            result: Result<T>,
            onErrorPositiveAction: (() -> Unit)?,
            onCancel: (() -> Unit)?,
            onSendCallAgain: ((SendCallAgainData) -> Unit)?
    ) {
        handleErrors(
                result = result,
                onSendCallAgain = HandleErrorsSendCallAgainCallback(onSendCallAgain ?: {}),
                onCancel = HandleErrorsCancelAction(onCancel ?: {}),
                onError = HandleErrorsCallback(this, onErrorPositiveAction ?: {})
        )
    }

    override fun openCardsManagementActivity(requestCode: Int, debitCard: DebitCard, baseFragment: BaseFragment) {
        val intent = Intent(this, CardsManagementActivity::class.java).apply {
            putExtra(CardsManagementActivity.EXTRA_CARD, debitCard).putExtra(CardsManagementActivity.EXTRA_REQUEST_CODE, requestCode)
        }
        // A request code of 0 becomes 5400, while the extra keeps the original 0. Starting from
        // the fragment sends the result to its onActivityResult.
        baseFragment.startActivityForResult(intent, if (requestCode != 0) requestCode else REQUEST_CARDS_MANAGEMENT_DEFAULT)
    }

    override fun getTransactionDetail(transactionId: String?, onErrorPositiveAction: (() -> Unit)?) {
        // A null id returns before the progress dialog appears, so there is nothing to hide.
        if (transactionId == null) return
        showProgressDialog()
        // TransactionDetailCallback hides the dialog, then opens the detail screen or an error
        // dialog.
        getTransactionSummary(transactionId, TransactionDetailCallback(this, onErrorPositiveAction ?: {}))
    }

    override fun getCurrentUserJidLocalPart(): String = ChatHelper.getCurrentUserJidLocalPart()

    override fun getDCTransHistoryFragment(
            cardNumber: String,
            startDate: String?,
            endDate: String,
            cardUniqueId: String?
    ): BaseFragment {
        // The range is stored in the shared view model as well as passed to the fragment;
        // startDate may be null.
        cardsManagementViewModel.startDate.value = startDate
        cardsManagementViewModel.endDate.value = endDate
        // Search is off, and a tap on a transaction goes to GetDCTransHistoryFragmentCallback.
        return DCTransHistoryFragment.newInstance(
                onTransactionClick = GetDCTransHistoryFragmentCallback(this),
                shouldShowSearch = false,
                encryptedCardNumber = cardNumber,
                startDate = startDate,
                endDate = endDate,
                cardUniqueId = cardUniqueId
        )
    }

    override fun showMessageDialog(message: String?) {
        showErrorDialog(message = message)
    }

    fun verifyMpin(mPin: String) {
        walletViewModel.getWalletAfterToken(mPin)
    }

    /**
     * Null until a wallet status has arrived.
     */
    override fun getWalletCurrentBalance(): Double? = paymentsViewModel.paymentStatusData?.currentBalance

    override fun showPaymentConfirmationDialog(response: PaymentRequestTransactionResponse?, onNext: () -> Unit, showWarning: Boolean, warningMessage: String?) {
        // Without a wallet status no dialog is shown, and onNext never runs.
        val wallet = paymentsViewModel.paymentStatusData ?: return
        // A null response is replaced by an empty one. Confirming runs onNext and ignores the
        // response.
        PaymentConfirmationDialog(
                context = this,
                shouldShowDetails = false,
                contactName = null,
                contactNortenixID = null,
                contactImageUrl = null,
                selectedPaymentSource = PaymentSourceSealed.SourceWallet(wallet),
                transactionResponse = response ?: PaymentRequestTransactionResponse(),
                onNextClick = ShowPaymentConfirmationCallback(onNext),
                showWarning = showWarning,
                warningMessage = warningMessage
        ).show()
    }

    override fun showMpinDialog(
            title: String?,
            amount: String?,
            onNext: (String) -> Unit,
            onCancel: () -> Unit,
            sendCallAgainData: SendCallAgainData?
    ) {
        // A null title falls back to the enter-MPIN string, and the builder block changes nothing.
        MPINVerificationDialog.build(
                context = this,
                title = title ?: getString(R.string.enter_mpin),
                sendCallAgainData = sendCallAgainData,
                onNext = ShowMpinDialogCallback(onNext),
                onCancel = ShowMpinDialogCancelAction(onCancel),
                block = ShowMpinDialogBuilderAction
        ).show()
    }

    override fun generatePinBlock(
            onNext: (String) -> Unit,
            sendCallAgainData: SendCallAgainData?,
            title: String,
            onCancel: () -> Unit
    ) {
        // The base method takes the title first; GeneratePinBlockCallback runs onCancel when the
        // pin block comes back null.
        generatePinBlock(title, GeneratePinBlockCallback(onNext, onCancel))
    }

    override fun encryptCard(cardNumber: String?, onNext: (String) -> Unit) {
        // A null card number is encrypted as an empty string.
        encryptCardWithRSAPublicKey(cardNumber ?: "", EncryptCardCallback(onNext, this))
    }

    override fun generateDebitCardPinBlock(cardNumberPlain: String, pin: String, onNext: (String) -> Unit) {
        // The base method takes the pin before the callback and the plain card number last.
        generateDebitCardPinBlock(pin, GenerateDebitCardPinBlockCallback(onNext), cardNumberPlain)
    }

    override fun showLoadingDialog() {
        showProgressDialog()
    }

    override fun hideLoadingDialog() {
        hideProgressDialog()
    }

    override fun resetToNormalMPINData() {
        // Removes only the MPIN timer entry from the user_data preferences; apply writes the
        // change in the background.
        CommonSharedPrefUtils.getInstance("user_data").edit().remove("mpin_timer_data").apply()
    }

    override fun doBackPress() {
        // The voice tab's back presses follow the same order of cases as onBackPressed.
        onBackPressed()
    }

    fun switchToCardFragment() {
        // Selecting the item goes through the navigation listener, which moves the pager.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId = R.id.navigation_cards
    }

    fun switchToCardAndOpenBottomSheetFragment() {
        switchToCardFragment()
        // The bottom sheet request goes through the shared cardDataViewModel flag, after the tab
        // switch.
        cardDataViewModel.showCardOrderBottomSheet.value = true
    }

    fun updateTabUnreadCount(fragment: Fragment?, count: Int) {
        // A null fragment, or one not in listFragments, changes no badge. The list index doubles
        // as the menu index.
        val index = listFragments.indexOf(fragment ?: return)
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView) ?: return
        if (index < 0 || index >= bottomNavigationView.menu.size()) return
        val itemId = bottomNavigationView.menu.getItem(index).itemId
        // With 3 unread chats, the chats fragment at index 2 puts badge 3 on the third item; a
        // count of 0 removes the badge.
        if (count > 0) {
            bottomNavigationView.getOrCreateBadge(itemId).number = count
        } else {
            bottomNavigationView.removeBadge(itemId)
        }
    }

    override fun onClick(v: View?) {
        drawer?.openDrawer()
    }

    override fun startAddressActivity(fragment: Fragment?) {
        val intent = Intent(this, AddressActivity::class.java)
        // Started from the fragment when one is given, so its onActivityResult gets the result.
        if (fragment != null) fragment.startActivityForResult(intent, 5880) else startActivityForResult(intent, 5880)
    }

    override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? {
        // Kept so onPageSelected can finish it; it stays null when no mode was started.
        currentActionMode = super.startSupportActionMode(callback)
        return currentActionMode
    }

}

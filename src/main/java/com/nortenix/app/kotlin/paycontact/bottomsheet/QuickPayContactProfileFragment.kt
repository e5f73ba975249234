/*
 * Shows a profile sheet for a contact found by a quick-pay search and offers pay, chat, add, block
 * and unblock actions on that contact. One of two newInstance factories puts either a UIUser, or a
 * UserInfo plus a search type, into the arguments, and onCreate reads them back. onViewCreated
 * wires the buttons and then calls handleBundleData, which fills the header and starts two lookups
 * by entity ID. fetchUserDetails replaces uiUser with the fetched user and picks a button layout
 * through updateView, while getPaymentDetails shows the pay button only for an enabled payment
 * profile. Errors, the loader and pay or block requests go through the shared
 * QuickPaySearchViewModel, and many paths end with listener.onDismiss.
 */
package com.nortenix.app.kotlin.paycontact.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.types.ConnectionType
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.databinding.NortenixContactBottomSheetBinding
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.chat.conversation.viewmodel.GroupChatViewModel
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.paycontact.viewmodel.QuickPaySearchViewModel
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.reObserve
import com.nortenix.common.api.ChatProfile
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.api.UserInfo
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.nortenix.common.api.ServiceGenerator

class QuickPayContactProfileFragment : BaseFragment() {

    private var _binding: NortenixContactBottomSheetBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView, where it throws once _binding is
     * cleared; callbacks that touch it are observed with viewLifecycleOwner so they stop with the
     * view.
     */
    private val binding get() = _binding!!
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the errors, loader state and pay
     * or block requests posted here reach the screen that runs the search.
     */
    private val viewModel: GroupChatViewModel by sharedViewModel()
    private val quickPaySearchViewModel: QuickPaySearchViewModel by sharedViewModel()
    private val contactsViewModel: ContactsViewModel by viewModel()
    private val userViewModel: UserInfoViewModel by viewModel()
    /**
     * Only one of userInfo and uiUser is filled from the arguments, depending on the factory used;
     * handleBundleData branches on which one is set.
     */
    private var userInfo: UserInfo? = null
    private var uiUser: UIUser? = null
    /**
     * Compared in fetchUserDetails to choose which privacy flag to check; 1000 and 3000 check the
     * ID flag and 2000 checks the phone flag.
     */
    private var searchType: Int? = null

    /**
     * Holds the last successful payment-profile result; a failed lookup leaves the earlier value
     * in place.
     */
    var paymentProfile: ConsumerProfileInfoResponse? = null


    /**
     * Set by the factory but not stored in the arguments, so it is null in a fragment the system
     * recreates; every call goes through ?. and is then skipped.
     */
    var listener: QuickPayContactProfileListener? = null

    /**
     * Observed with the fragment rather than viewLifecycleOwner; only a successful result with
     * data opens the chat, and a failure does nothing.
     */
    private fun createConversation(userEntityId: String, threadType: Int = ThreadType.Private1to1) {
        viewModel.fetchOrCreateConversation(userEntityId, threadType).reObserve(this, Observer {
            if (it.success && it.data != null) {
                startChat(it.data as UIConversation)
            }
        })
    }



    /**
     * Checks run in this order: blocked state first, then the privacy flag for the search type,
     * then roster membership. For example, with searchType 2000 and searchByPhoneAllowed false,
     * the pay button is hidden, the error is posted and the sheet closes before the roster check.
     */
    private fun fetchUserDetails(entityId: String) {
        ChatHelper.getUserByEntityId(entityId).reObserve(viewLifecycleOwner, Observer {
            if (it.success && it.data != null) {
                uiUser = it.data as UIUser
                if (contactsViewModel.isUserBlocked(uiUser!!)) {
                    updateView(30)
                } else {
                    // checking if user disabled search by ID
                    if (searchType == 1000 || searchType == 3000) {
                        // The flag is compared with false, so a null flag passes and only an
                        // explicit opt-out stops the sheet.
                        if (uiUser?.searchByNortenixIdAllowed == false) {
                            quickPaySearchViewModel.showError("User has disabled adding through Acme ID")
                            listener?.onDismiss()
                            return@Observer
                        }
                    }
                    //checking if user disabled search by Phone numeber
                    if (searchType == 2000) {
                        if (uiUser?.searchByPhoneAllowed == false) {
                            binding!!.norteNixContactPay.visibility = View.GONE
                            quickPaySearchViewModel.showError("User has disabled adding through phone")
                            listener?.onDismiss()
                            return@Observer
                        }
                    }


                    // Roster membership chooses between the chat layout (10) and the add layout
                    // (20).
                    if (ChatHelper.existsInRoster(uiUser?.entityID!!)) {
                        updateView(10)
                    } else {
                        updateView(20)
                    }
                }
            } else {
                quickPaySearchViewModel.showError(it.errorMessage)
                listener?.onDismiss()
            }

        })
    }

    private fun getPaymentDetails(entityId: String) {
        // Only the local part of the entity ID is sent, and this callback is where the loader
        // turned on by handleBundleData is turned off.
        userViewModel.getUserPaymentProfile(ChatHelper.getJidLocalPart(entityId)).reObserve(viewLifecycleOwner, {
            quickPaySearchViewModel.showLoader(false)
            if (it.success) {
                paymentProfile = it.data as ConsumerProfileInfoResponse?
                if (paymentProfile?.paymentEnabled.toBoolean()) {
                    binding!!.norteNixContactPay.visibility = View.VISIBLE
                } else {
                    binding!!.norteNixContactPay.visibility = View.GONE
                }
            } else {
                // A failed lookup hides the pay button, just as a profile without payment enabled
                // does.
                binding!!.norteNixContactPay.visibility = View.GONE
            }
        })
    }

    /**
     * A passed UIUser is shown at once and then refreshed by the lookups. A UserInfo from the
     * global search is shown from its name and its first chat profile. With neither set, the sheet
     * posts the service error and closes.
     */
    private fun handleBundleData() {
        binding!!.let {
            if (uiUser != null) {
                uiUser?.let { user ->
                    it.txtBadgeTitle.setText(user.name)
                    it.txtBadgeSubTitle.text = user.norteNixIdForDisplay
                    it.txtBadgeSubTitle.setOnLongClickListener {
                        Helper.copyToClipboard(
                            requireActivity()
                            , "Acme ID", "${uiUser?.norteNixIdForDisplay}"
                        )
                        true
                    }
                    ImageLoader.loadProfileImage(user, it.imgDisplayPicture)
                }
                binding!!.norteNixContactChat.visibility = View.VISIBLE
                quickPaySearchViewModel.showLoader(true)

                // The lookups run only when the user has an entityID; otherwise the loader stays
                // on.
                uiUser?.let { user ->
                    user.entityID?.let { entityId ->
                        fetchUserDetails(entityId)
                        getPaymentDetails(entityId)
                    }
                }

            } else if (userInfo != null) {
                quickPaySearchViewModel.showLoader(true)
                binding!!.norteNixContactChat.visibility = View.GONE
                quickPaySearchViewModel.showLoader(true)


                val fullName = "${userInfo?.firstName} ${userInfo?.lastName}"
                binding!!.txtBadgeTitle.setText(fullName)
                // For example, nortenixId "x123" is shown and copied as "x123@acme".
                binding!!.txtBadgeSubTitle.text = "${userInfo?.nortenixId}@acme"
                binding!!.txtBadgeSubTitle.setOnLongClickListener {
                    Helper.copyToClipboard(requireActivity(), "Acme ID", "${userInfo?.nortenixId}@acme")
                    true
                }
                // Only the first chat profile is used, and its userId feeds both the picture path
                // and the entity ID below.
                val chatProfile: ChatProfile? = userInfo?.chatProfiles?.firstOrNull()
                val profileUrl = "userInfo.nortenixId : https://attachment.example:8443/fileUploader/download/UPLOAD_DIRECTORY/CONSUMER/ORIGINAL/${chatProfile?.userId}"
                Timber.d(profileUrl)
                // The picture path is the userId with a .png suffix, passed through
                // ServiceGenerator.host before loading.
                val profilePicUrl = ServiceGenerator.host("https://attachment.example:8443/fileUploader/download/UPLOAD_DIRECTORY/CONSUMER/ORIGINAL/${chatProfile?.userId}.png")
                ImageLoader.loadCircularImage(fullName, profilePicUrl, binding!!.imgDisplayPicture)


                val id = userInfo?.chatProfiles?.firstOrNull()?.userId
                // When the found profile is the signed-in user, both lookups are skipped and the
                // sheet closes with the generic service error.
                if (ChatHelper.getCurrentUserJidLocalPart() == id) {
                    quickPaySearchViewModel.showError("Unable to connect to the Acme service. The system may be down for a maintenance activity.\nPlease try again later.")
                    listener?.onDismiss()
                } else {
                    // attachDomain turns the bare userId into the entity ID that both lookups
                    // expect.
                    val entityId = ChatHelper.attachDomain(id)
                    fetchUserDetails(entityId)
                    getPaymentDetails(entityId)
                }
            } else {
                quickPaySearchViewModel.showError("Unable to connect to the Acme service. The system may be down for a maintenance activity.\nPlease try again later.")
                listener?.onDismiss()
            }
        }
    }

    /**
     * Attached before handleBundleData runs, so each tap reads uiUser as it stands when tapped,
     * which is the fetched user once fetchUserDetails has finished.
     */
    private fun setListeners() {
        binding!!.let {
            it.norteNixContactPay.setOnClickListener {
                if (uiUser != null) {
                    quickPaySearchViewModel.uiUserPay(uiUser!!)
                    listener?.onDismiss()
                }
            }
            it.norteNixContactChat.setOnClickListener {
                if (uiUser != null) {
                    createConversation(uiUser?.entityID!!)
                }
            }
            it.norteNixContactAdd.setOnClickListener {
                quickPaySearchViewModel.showLoader(true)
                // When a request from this user is already pending, it is accepted instead of
                // sending a new friend request.
                val liveData =
                    if (ChatHelper.isRequestReceived(uiUser?.entityID!!)) {
                        contactsViewModel.acceptRequest(uiUser?.entityID!!)
                    } else {
                        contactsViewModel.sendRequest(uiUser!!, ConnectionType.Friend)
                    }

                liveData.reObserve(viewLifecycleOwner, Observer {
                    quickPaySearchViewModel.showLoader(false)
                    if (it.success) {
                        // On success the sheet switches to the chat layout, refreshes the
                        // phone-contact mapping and search data, and then hands the user to the
                        // alias screen.
                        updateView(10)
                        //refreshing aliases as well after this
                        contactsViewModel.updatePhoneContact(uiUser?.phone!!, uiUser?.entityID)
                        quickPaySearchViewModel.reloadData(true)
                        listener?.onShowContactAliasFragment(uiUser)
                    } else {
                        quickPaySearchViewModel.showError(it.errorMessage)
                        listener?.onDismiss()
                    }
                })
            }
            it.norteNixContactBlock.setOnClickListener {
                if (uiUser != null) {
                    quickPaySearchViewModel.uiUserBlock(uiUser!!)
                    listener?.onDismiss()
                }
            }
            it.norteNixContactUnBlock.setOnClickListener {
                if (uiUser != null) {
                    quickPaySearchViewModel.uiUserUnblock(uiUser!!)
                    listener?.onDismiss()
                }
            }
        }
    }

    /**
     * Bot threads open ChatBotActivity and all other threads open ChatActivity, each under its own
     * extra key; the sheet is dismissed after either launch.
     */
    private fun startChat(conversation: UIConversation) {
        Timber.tag(TAG).d("Thread Id: %s", conversation.entityID)
        if (conversation.isBotThread == true) {
            val intent = Intent(activity, ChatBotActivity::class.java)
            intent.putExtra("chat_bot_entity_id", conversation.entityID!!)
            startActivity(intent)
        } else {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("threadEntityId", conversation.entityID)
            startActivity(intent)
        }
        listener?.onDismiss()
    }

    /**
     * State 10 shows chat and hides add, 20 does the reverse, and 30 hides add and block and shows
     * unblock. Any other value changes nothing, and buttons a state does not name keep their
     * current visibility.
     */
    private fun updateView(state: Int) {
        when (state) {
            10 -> {
                binding!!.norteNixContactAdd.visibility = View.GONE
                binding!!.norteNixContactChat.visibility = View.VISIBLE
            }
            20 -> {
                binding!!.norteNixContactAdd.visibility = View.VISIBLE
                binding!!.norteNixContactChat.visibility = View.GONE
            }
            30 -> {
                binding!!.norteNixContactAdd.visibility = View.GONE
                binding!!.norteNixContactBlock.visibility = View.GONE
                binding!!.norteNixContactUnBlock.visibility = View.VISIBLE
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The UIUser factory puts no search type, so that path reads the default of 1000 and
            // gets the ID-privacy check.
            searchType = it.getInt("searchType", 1000)
            userInfo = it.getParcelable("nortenixGlobalContact")
            uiUser = it.getParcelable("nortenixContact")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.nortenix_contact_bottom_sheet, container, false)
        // The binding is built from the inflated view, so _binding is set before onViewCreated
        // uses it.
        _binding = NortenixContactBottomSheetBinding.bind(view)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        // Listeners are set before the data load, so buttons that appear from later callbacks
        // already respond to taps.
        handleBundleData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the released view hierarchy is not held; any later binding access throws.
        _binding = null
    }

    interface QuickPayContactProfileListener {
        fun onDismiss()
        fun onShowContactAliasFragment(uiUser: UIUser?)
    }

    /**
     * Connection changes do not affect this sheet.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }


    companion object {
        val TAG: String = QuickPayContactProfileFragment::class.java.simpleName
        /**
         * Used when the contact is already known as a UIUser; no search type is stored.
         */
        fun newInstance(uiUser: UIUser?, listener: QuickPayContactProfileListener): QuickPayContactProfileFragment {
            val instance = QuickPayContactProfileFragment()
            instance.listener = listener
            val bundle = Bundle()
            bundle.putParcelable("nortenixContact", uiUser)
            instance.arguments = bundle
            return instance
        }

        /**
         * Used for global-search results; the search type decides which privacy flag
         * fetchUserDetails checks.
         */
        fun newInstance(userInfo: UserInfo?, searchType: Int, listener: QuickPayContactProfileListener): QuickPayContactProfileFragment {
            val instance = QuickPayContactProfileFragment()
            instance.listener = listener
            val bundle = Bundle()
            bundle.putInt("searchType", searchType)
            bundle.putParcelable("nortenixGlobalContact", userInfo)
            instance.arguments = bundle
            return instance
        }

    }


}

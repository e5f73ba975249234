/*
 * Fragment for choosing the look of a gift envelope. It shows the recipient and amount, lets the
 * user pick a theme, attach an optional message and voice note, play that note back, and send.
 * Arguments are read once in initViews. Values sent back by the message screen arrive through the
 * current back stack entry's SavedStateHandle and are applied when the view is created. Sending
 * goes through the sendGift and paymentSetup extensions. Activity results then either open the
 * MPIN dialog or navigate away. Playback uses CustomMediaPlayer with audio id 0, and its callbacks
 * switch the play and pause buttons and move the seek bar.
 */
package com.nortenix.app.kotlin.gift.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.EnvelopeThemes
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.kotlin.gift.adapter.GiftThemeAdapter
import com.nortenix.app.kotlin.gift.adapter.items.GiftThemeItem
import com.nortenix.app.kotlin.gift.extensions.paymentSetup
import com.nortenix.app.kotlin.gift.extensions.sendGift
import com.nortenix.app.kotlin.gift.extensions.showMPINDialog
import com.nortenix.app.kotlin.gift.model.SendGiftEnvelopeTransferRequest
import com.nortenix.app.kotlin.gift.viewmodel.GiftEnvelopeViewModel
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils

import java.io.File

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the click listener for all five buttons bound in initViews, and as the event sink for
 * CustomMediaPlayer, so both kinds of callback share the fields below.
 */
class GiftEnvelopeThemeFragment: BaseFragment(), View.OnClickListener, CustomMediaPlayer.MediaPlayerEvents {


    internal val giftEnvelopeViewModel: GiftEnvelopeViewModel by viewModel()

    internal val chatMessagesViewModel: ChatMessagesViewModel by viewModel()

    internal var targetUIUser: UIUser? = null
    internal var consumerProfile: ConsumerProfileInfoResponse? = null
    internal var amount: String? = null
    /**
     * When the message screen reports a changed recording and the old file is deleted, voiceNoteId
     * on this request is set to null.
     */
    internal var request: SendGiftEnvelopeTransferRequest? = null
    internal var currentlySelectedTheme: String? = null
    internal var message: String? = null
    internal var audioFilePath: String? = null
    internal var isFileChanged: Boolean = false
    private var paymentSource: Wallet? = null
    private var duration: Long? = null
    /**
     * Must be non-null by the time request code 5650 returns RESULT_OK, because onActivityResult
     * dereferences it with !!.
     */
    var confirmationResponse: PaymentRequestTransactionResponse? = null
    /**
     * Destination id taken from EXTRAS_FRAGMENT; stays -1 when the argument is absent. Arriving at
     * this destination deletes the recorded file.
     */
    private var fragmentId = -1
    /**
     * Kept so onDestroyView can remove exactly the listener added in onViewCreated.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    companion object {

        const val EXTRAS_USER = "extras_user"
        const val EXTRAS_AMOUNT = "extras_amount"
        const val EXTRAS_CONSUMER_PROFILE = "extras_consumer_profile"
        const val EXTRAS_SOURCE = "extras_source"

        /**
         * Names the int argument holding the destination id whose arrival deletes the recording.
         */
        const val EXTRAS_FRAGMENT = "extras_fragment"

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gift_envelope_theme, container, false)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        (activity as? GiftEnvelopeActivity)?.toolbar?.setTitle("Select Gift Theme")

        // Must run before paymentSetup and listener registration, because it loads the arguments
        // and fills the views everything else reads.
        initViews()
        paymentSetup()

        // Delete the recorded audio when navigation comes back to the given destination
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == fragmentId) {
                // Null or blank paths are skipped, and a missing file is left alone. audioFilePath
                // itself is not cleared here.
                audioFilePath?.takeIf { it.isNotBlank() }?.let { path ->
                    File(path).takeIf { it.exists() }?.delete()
                }
            }
        }
        destinationListener = listener
        findNavController().addOnDestinationChangedListener(listener)
    }

    override fun onDestroyView() {
        // Removed before super so the NavController stops calling into this fragment once its view
        // is gone.
        destinationListener?.let { findNavController().removeOnDestinationChangedListener(it) }
        destinationListener = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The non-null cast means this needs an attached activity. It hides the soft keyboard for
        // this fragment's window.
        val imm = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun initViews() {

        // Without arguments every field keeps its previous value, and fragmentId stays -1.
        arguments?.let { bundle ->
            amount = bundle.getString(EXTRAS_AMOUNT)
            targetUIUser = bundle.getParcelable(EXTRAS_USER)
            consumerProfile = bundle.getParcelable(EXTRAS_CONSUMER_PROFILE)
            paymentSource = bundle.getParcelable(EXTRAS_SOURCE)
            fragmentId = bundle.getInt(EXTRAS_FRAGMENT, -1)
        }

        // Runs once per view creation, so values stored by the message screen before it popped
        // back are picked up when this view is rebuilt.
        setBackStackEntryObserver()

        ImageLoader.loadProfileImage(targetUIUser, requireView().findViewById<ImageView>(R.id.imgDisplayPicture))
        requireView().findViewById<TextView>(R.id.txtBadgeSubTitle).text = targetUIUser?.norteNixIdForDisplay
        requireView().findViewById<TextView>(R.id.txtBadgeTitle).text = consumerProfile?.cnicName ?: ""

        // The amount is formatted by CommonUtils and shown with a "Rs. " prefix. The raw string is
        // kept for sendGift.
        requireView().findViewById<TextView>(R.id.amountView).text = "Rs. ${CommonUtils.formatCurrency(amount)}"

        setupRecyclerView()

        requireView().findViewById<ImageView>(R.id.editMessageBtn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.addMessageTextView).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.giftEnvelopeSendButton).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.buttonPlay).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.buttonPause).setOnClickListener(this)
    }

    private fun setBackStackEntryObserver() {

        // Handles the single-shot results from the screen reached via
        // R.id.action_giftEnvelopeTheme_to_giftEnvelopeMessage.
        val entry = findNavController().currentBackStackEntry
        val savedStateHandle = entry?.savedStateHandle

        // Renders the fields as they already are before any returned values are applied, so a view
        // rebuilt with no new results still shows the previous message and audio.
        showMessage()
        showAudio()

        // Each key is removed after reading so the same result is not applied again on the next
        // view creation.
        if (savedStateHandle!= null) {

            if (savedStateHandle.contains("extra_message")) {
                message = savedStateHandle.get<String>("extra_message").toString()
                showMessage()
                savedStateHandle.remove<String>("extra_message")
            }

            // This check runs before the new path and duration are read, so the old file is
            // deleted before its path is replaced. Example: a result of changed=true, duration
            // 12000 and a new path deletes the old file, nulls the path and sets duration to 0,
            // then sets duration to 12000 and the path to the new file.
            if (savedStateHandle.contains("extra_is_file_changed")) {
                isFileChanged = savedStateHandle.get<Boolean>("extra_is_file_changed") ?: false
                if (isFileChanged) {
                    audioFilePath?.let {
                        val file = File(it)
                        // The path, voice note id and duration are reset only when the old file
                        // still exists. Otherwise they keep their values until the new path
                        // overwrites them.
                        if (file.exists()) {
                            file.delete()
                            audioFilePath = null
                            request?.voiceNoteId = null
                            duration = 0
                        }
                    }
                }
                savedStateHandle.remove<Boolean>("extra_is_file_changed")
                showAudio()
            }

            if (savedStateHandle.contains("extra_target_audio_duration")) {
                duration = savedStateHandle.get<Long>("extra_target_audio_duration")
                savedStateHandle.remove<Long>("extra_target_audio_duration")
                showAudio()
            }

            if (savedStateHandle.contains("extra_target_file_path")) {
                audioFilePath = savedStateHandle.get<String>("extra_target_file_path")
                savedStateHandle.remove<String>("extra_target_file_path")
                showAudio()
            }
        }
    }

    /**
     * The message is parsed as HTML in legacy mode. INVISIBLE, unlike GONE, keeps its layout space
     * when there is no message.
     */
    private fun showMessage() {
        showEdit()
        val messageView = requireView().findViewById<TextView>(R.id.addMessageEditView)
        if (message.isNullOrBlank()) {
            messageView.visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.addMessageEditView).text =
                HtmlCompat.fromHtml(message.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            messageView.visibility = View.VISIBLE
        }
    }

    /**
     * The player row is hidden entirely without a path. When duration is null, the duration text
     * is set to null.
     */
    private fun showAudio() {
        showEdit()
        val playerLayout = requireView().findViewById<LinearLayout>(R.id.playerLayout)
        if (audioFilePath.isNullOrBlank()) {
            playerLayout.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.audioDuration).text = duration?.let { Helper.getFormatedDuration(it) }
            playerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Exactly one of the edit icon and the "add message" text is visible. The edit icon shows once
     * either a message or an audio path exists.
     */
    private fun showEdit() {
        if (audioFilePath.isNullOrBlank() && message.isNullOrBlank()) {
            requireView().findViewById<ImageView>(R.id.editMessageBtn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.addMessageTextView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.editMessageBtn).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.addMessageTextView).visibility = View.GONE
        }
    }

    /**
     * Stores the selection both here and in GiftThemeAdapter.selected, the adapter's shared field
     * that this click handler reads back before refreshing. It then loads the preview and
     * thumbnail URLs built by Helper from the theme id.
     */
    private fun initTheme(themeId: String) {
        currentlySelectedTheme = themeId
        GiftThemeAdapter.selected = themeId
        ImageLoader
            .loadUrlToImageViewFitCentre(
                requireContext(),
                Helper.giftDetailPreview(themeId),
                requireView().findViewById<ImageView>(R.id.imageBackground)
            )
        ImageLoader
            .loadUrlToImageViewFitCentre(
                requireContext(),
                Helper.giftThumbnail(themeId),
                requireView().findViewById<ImageView>(R.id.mainThumbnailView)
            )
    }

    fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.giftThemesRecyclerView)

        // RecyclerView adapter
        val adapter = GiftThemeAdapter()
        // Parses the JSON map stored under "themes_data" in the "app_data" prefs. Gson returns
        // null for a null string, so missing data leaves the list empty.
        val themeDataJson = Gson().fromJson<HashMap<String, EnvelopeThemes>>(CommonSharedPrefUtils.getInstance("app_data").getString("themes_data", null), object : TypeToken<HashMap<String, EnvelopeThemes>>() {}.type)
        themeDataJson?.let { themesData ->
            val themeData = themesData.filterKeys { it != "nortenix" }
            val themesList = themeData.map {
                GiftThemeItem(it.value.themeId, it.value.description)
            }
            adapter.addAll(themesList)
            // Keeps an existing selection, for example after returning from the message screen.
            // Otherwise it falls back to the first listed theme.
            currentlySelectedTheme?.let {
                initTheme(it)
            } ?: themesList.firstOrNull()?.themeId?.let {
                initTheme(it)
            }
        }

        // Select the clicked theme
        adapter.setOnItemClickListener { item, _ ->
            item as GiftThemeItem
            initTheme(item.themeId)
            // Rebinds every row so the highlight moves to the newly stored selection.
            adapter.notifyDataSetChanged()
        }

        recyclerView.adapter = adapter


        // Fall back to the first available theme
        if (currentlySelectedTheme == null) {
            // Reached only when no theme was chosen above. It parses the same prefs again and
            // tries the first remaining entry.
            val themeDataJson = Gson().fromJson<HashMap<String, EnvelopeThemes>>(CommonSharedPrefUtils.getInstance("app_data").getString("themes_data", null), object : TypeToken<HashMap<String, EnvelopeThemes>>() {}.type)
            themeDataJson?.let { themesData ->
                val themeData = themesData.filterKeys { it != "nortenix" }
                val themesList = themeData.map {
                    GiftThemeItem(it.value.themeId, it.value.description)
                }
                currentlySelectedTheme = themesList.firstOrNull()?.themeId
            }
            currentlySelectedTheme?.let {
                initTheme(it)
            }
        }
    }
    

    override fun onClick(v: View?) {
        when (v?.id) {
            // Branches compare against ids of views looked up at click time. A null view matches
            // no branch.
            requireView().findViewById<AppCompatButton>(R.id.giftEnvelopeSendButton).id -> {

                // Stops player 0 so playback does not continue while the send flow runs.
                CustomMediaPlayer.stop(0)
                // amount must be a non-null numeric string. A null makes !! throw, and text that
                // is not a number makes toFloat throw.
                sendGift(targetUIUser, amount!!.toFloat(), currentlySelectedTheme)
            }

            requireView().findViewById<ImageView>(R.id.editMessageBtn).id -> {
                // Passes the current message, path and duration so the message screen starts from
                // them. The add-message branch below navigates with no arguments.
                findNavController().navigate(R.id.action_giftEnvelopeTheme_to_giftEnvelopeMessage, bundleOf(
                    "extra_message" to message,
                    "extra_target_file_path" to audioFilePath,
                    "extra_target_audio_duration" to duration
                    )
                )
            }
            requireView().findViewById<TextView>(R.id.addMessageTextView).id -> {
                findNavController().navigate(R.id.action_giftEnvelopeTheme_to_giftEnvelopeMessage)
            }
            requireView().findViewById<ImageView>(R.id.buttonPlay).id -> {
                // Always plays audio id 0 from the current path, with this fragment receiving the
                // events.
                CustomMediaPlayer.initialize(requireContext(), 0, audioFilePath, true, this)
            }
            requireView().findViewById<ImageView>(R.id.buttonPause).id -> {
                CustomMediaPlayer.pause(0)
            }
        }
    }

    //region confirmation
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Non-OK results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                5650 -> {
                    // The fraud params may be null when the result carries none, and they are
                    // passed to showMPINDialog as they are.
                    val fraudParams = data?.getParcelableExtra<FraudParams>("extra_result_fraud_params")
                    showMPINDialog(targetUIUser, confirmationResponse!!, fraudParams = fraudParams)
                }
                5840 -> {
                    // A successful 5840 result leaves this screen through the global action to the
                    // gift envelopes main destination.
                    findNavController().navigate(R.id.action_giftEnvelopesMain)
                }
            }
        }
    }
    //endregion

    private fun showPlayAudio() {
        // Uses the nullable view so player callbacks that arrive after the view is destroyed
        // change nothing.
        view?.findViewById<ImageView>(R.id.buttonPause)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.buttonPlay)?.visibility = View.VISIBLE
    }

    private fun showPauseAudio() {
        view?.findViewById<ImageView>(R.id.buttonPause)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.buttonPlay)?.visibility = View.GONE
    }

    override fun audioComplete(audioId: Long) {
        showPlayAudio()
    }

    override fun audioError(audioId: Long, what: String?) {
        showPlayAudio()
    }

    override fun audioOutputChanged(newStreamType: Int, audioId: Long, currentPosition: Int) {
        // Only the seek bar is moved here. The elapsed-time label is updated only in
        // audioPositionUpdated.
        view?.findViewById<SeekBar>(R.id.seekBar)?.progress = currentPosition
    }

    override fun audioPaused(audioId: Long) {
        showPlayAudio()
    }

    override fun audioPositionUpdated(audioId: Long, currentPosition: Int) {
        // A position of zero or below shows "00:00". Otherwise the millisecond position is
        // formatted by Helper.
        if (currentPosition > 0) {
            view?.findViewById<TextView>(R.id.audioCurrentTime)?.text = Helper.getFormatedDuration(currentPosition.toLong())
        } else {
            view?.findViewById<TextView>(R.id.audioCurrentTime)?.text = "00:00"
        }
        view?.findViewById<SeekBar>(R.id.seekBar)?.progress = currentPosition
    }

    override fun audioReady(audioId: Long) {
        // Sets the seek bar maximum to the track duration, so progress values are in the same
        // units as the reported positions.
        view?.findViewById<SeekBar>(R.id.seekBar)?.max = CustomMediaPlayer.getDuration(audioId)
    }

    override fun audioStarted(audioId: Long) {
        // Seeks to the bar's current progress so playback resumes where it was paused. The !!
        // throws if the view is already gone.
        CustomMediaPlayer.seekTo(audioId, view?.findViewById<SeekBar>(R.id.seekBar)?.progress!!)
        showPauseAudio()
    }


    override fun onPause() {
        super.onPause()
        // Stops player 0 whenever the fragment pauses, so audio never keeps playing in the
        // background from this screen.
        CustomMediaPlayer.stop(0)
    }

}

/*
 * Shows one gift envelope, taken from the fragment arguments, with its theme images, a badge for
 * the other party, the amount, an optional HTML message and an optional voice note. onViewCreated
 * reads the arguments first and then runs initGiftTheme, initViews and setupPayments, since the
 * first two read the model and showChat. initViews branches on isInBound: inbound envelopes are
 * claimed unless already claimed and get wallet and chat buttons, while outbound ones hide both.
 * Voice notes play through the shared CustomMediaPlayer under player index 0. Its callbacks,
 * together with the DownloadHelper callbacks, switch among the play, pause, download and progress
 * controls through the hideAll-based helpers.
 */
package com.nortenix.app.kotlin.gift.fragment

import com.nortenix.common.observeOnce

import com.nortenix.common.reObserve

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.kotlin.gift.extensions.setupPayments
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.app.kotlin.gift.viewmodel.GiftEnvelopeViewModel
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.DownloadHelper
import com.tonyodev.fetch2.Download
import java.io.File
import kotlinx.android.synthetic.main.fragment_gift_envelope_details.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.nortenix.common.api.ServiceGenerator

class GiftEnvelopeDetailsFragment : BaseFragment(),View.OnClickListener,DownloadHelper.DownloadEventListener,
    CustomMediaPlayer.MediaPlayerEvents {

    /**
     * Stays null when arguments are missing or lack EXTRAS_GIFT_ENVELOPE. Every read uses a safe
     * call, so the screen then renders without an amount, message or player.
     */
    private var uiGiftEnvelopeRequestModel:GiftEnvelopeRequestModel? = null
    /**
     * sharedViewModel scopes both view models to the host activity, so other fragments of that
     * activity see the same instances.
     */
    private val giftEnvelopeViewModel: GiftEnvelopeViewModel by sharedViewModel()
    private val conversationViewModel: ConversationsViewModel by sharedViewModel()

    /**
     * Defaults to true both here and when the argument is absent. Only the inbound chat button
     * depends on it.
     */
    private var showChat:Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_gift_envelope_details,container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let{
            uiGiftEnvelopeRequestModel=  it.getParcelable(EXTRAS_GIFT_ENVELOPE)
            showChat = it.getBoolean(EXTRAS_SHOW_CHAT,true)
        }
        initGiftTheme()
        initViews()
        setupPayments()
    }

    /**
     * Stops and releases the shared player before leaving. The other party is the source when
     * inbound and the destination otherwise, and the domain is attached before a private 1-to-1
     * thread is fetched or created.
     */
    private fun gotToChat(){
        CustomMediaPlayer.destroy()
        var entityId = if(uiGiftEnvelopeRequestModel?.isInBound == true) ChatHelper.attachDomain(
            uiGiftEnvelopeRequestModel?.source
        ) else
            ChatHelper.attachDomain(uiGiftEnvelopeRequestModel?.destination)

        val fetchOrCreateConversation =
            conversationViewModel.fetchOrCreateConversation(entityId, ThreadType.Private1to1)

        fetchOrCreateConversation.observeOnce(this, { result ->
            if (result.success && result.data != null) {
                val intent = Intent(context, ChatActivity::class.java)
                intent.putExtra("threadEntityId", (result.data as UIConversation).entityID)
                intent.putExtra("extra_should_finish",true)
                startActivity(intent)
            } else {
                showErrorDialog(message = result.errorMessage ?: "", dialogCloseListener = null)
            }
        })

    }

    private fun initGiftTheme(){
        // The preview and thumbnail load only when envelopeThemeId is non-null; otherwise both
        // image views keep their layout defaults.
        uiGiftEnvelopeRequestModel?.envelopeThemeId?.let {
            ImageLoader.loadUrlToImageViewFitCentre(requireContext(),Helper.giftDetailPreview(it), giftDetailBackgroundImage)
            ImageLoader.loadUrlToImageViewFitCentre(requireContext(),Helper.giftThumbnail(it), giftDetailThumbnailView)
        }
    }

    /**
     * Set from the voice note's local path or from a finished download. initPlayer hands it to
     * player index 0.
     */
    private var audioFilePath: String? = null
    /**
     * autoPlay defaults to true for the play button. initViews and onDownloadComplete pass false
     * so the player is prepared without starting.
     */
    private fun initPlayer(autoPlay :Boolean = true) = CustomMediaPlayer.initialize(requireContext(),0,audioFilePath,autoPlay,this)

    private fun initViews(){
        val isInBound = uiGiftEnvelopeRequestModel?.isInBound == true
        var walletAddress: String?

        if(isInBound) {
            //InBound,show addedAmountAcknowledgementView && goToWalletView
            amountAddedAcknowledgementView.visibility = View.VISIBLE
            // Any state other than exactly "CLAIMED", null included, triggers a claim. Only a
            // failure shows UI: an error dialog whose positive and negative actions both finish
            // the activity.
            if(uiGiftEnvelopeRequestModel?.envelopeState != "CLAIMED"){
                uiGiftEnvelopeRequestModel?.envelopeId?.let {
                    giftEnvelopeViewModel.claimGiftEnvelope(it).reObserve(this, { result ->
                        if (!result.success) {
                            showErrorDialog(message = result.errorMessage, dialogCloseListener = object : BaseDialog.DialogCloseListener<Any>{
                                override fun onPositiveAction(value: Any?) {
                                    activity?.finish()
                                }

                                override fun onNegativeAction(value: Any?) {
                                    activity?.finish()
                                }
                            })
                        }
                    })
                }
            }
            goToWallet.visibility = View.VISIBLE
            gotToChat.visibility = if(showChat) View.VISIBLE else View.GONE

            toOrFrom.text = "From"
            walletAddress = uiGiftEnvelopeRequestModel?.source

        }else{
            //OutBound,hide addedAmountAcknowledgementView && goToWalletView
            toOrFrom.text = "To"
            goToWallet.visibility = View.GONE
            gotToChat.visibility = View.GONE
            amountAddedAcknowledgementView.visibility = View.GONE
            walletAddress = uiGiftEnvelopeRequestModel?.destination

        }

        // Looks up the other party (source when inbound, destination when outbound) after
        // attaching the domain. If no user data comes back, the name, ID and picture fields are
        // set from nulls.
        ChatHelper.getUserByEntityId(ChatHelper.attachDomain(walletAddress)).reObserve(this,{ result ->
            txtBadgeTitle.text = result.data?.name
            txtBadgeSubTitle?.text = result.data?.norteNixIdForDisplay
            val displayPictureUrl = result.data?.imageUrl
            ImageLoader.loadUrlToImageViewSimpleCircle(requireContext(),displayPictureUrl,imgDisplayPicture,result.data?.name)
        })

        uiGiftEnvelopeRequestModel?.let {
            amountView.text = "Rs. ${CommonUtils.formatCurrency(it.amount)}"

            // Repeats the outer null check on the same model. The message is parsed as legacy-mode
            // HTML and made visible only when messageText is present.
            uiGiftEnvelopeRequestModel?.let {
                    model->
                model.messageText?.let {
                    editTextMsg.text = HtmlCompat.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    editTextMsg.visibility = View.VISIBLE
                }
            }
            if (it.voiceNoteId == null){
                lytPlayer.visibility = View.GONE
            }else{
                lytPlayer.visibility = View.VISIBLE
                // The path is the "audio/mp3" storage directory plus voiceNoteId, the same path
                // the download writes to. A note downloaded earlier is therefore found here and
                // prepared without autoplay, with the play button shown.
                audioFilePath = Helper.getLocalStoragePath("audio/mp3") + uiGiftEnvelopeRequestModel?.voiceNoteId
                if(File(audioFilePath!!).exists()){
                    initPlayer(false)
                    showPlayAudio()
                }else{
                    showDownload()
                }
            }
        }

        playButton.setOnClickListener(this)
        pauseButton.setOnClickListener(this)
        downloadButton.setOnClickListener(this)
        backButton.setOnClickListener(this)
        gotToChat.setOnClickListener(this)
        goToWallet.setOnClickListener(this)
    }

    /**
     * Stops playback. Only when the host is a BasePaymentActivity does it request payment status;
     * in that callback it shows the MPIN dialog, whose onNext result goes to
     * walletViewModel.getWalletAfterToken. Other hosts get no action. sendCallAgainData is passed
     * through to the dialog.
     */
    fun gotToWallet(sendCallAgainData:SendCallAgainData? = null) {
        CustomMediaPlayer.stop(0)
        val activity = (activity as? BasePaymentActivity)

        activity?.let { basePaymentActivity ->
            basePaymentActivity.callPaymentStatusApi {
                MPINVerificationDialog.build(
                    requireActivity(),
                    getString(R.string.title_mpin_my_money),sendCallAgainData, onNext = {
                        (this@GiftEnvelopeDetailsFragment.activity as? BasePaymentActivity)?.walletViewModel?.getWalletAfterToken(it)
                    }, onCancel = {
                    }
                ) {}.show()

            }
        }

    }

    override fun onClick(v: View?) {
        // Matches the clicked view's id against the ids of the synthetic view properties
        // registered at the end of initViews.
        when(v?.id){
            playButton.id -> {
                initPlayer()
            }
            pauseButton.id -> {
                CustomMediaPlayer.pause(0)
            }
            downloadButton.id -> {
                // Runs only when a voice note exists. uniqueId is the envelopeId as a string, and
                // the file URL ends with voiceNoteId.
                if(uiGiftEnvelopeRequestModel?.voiceNoteId != null){
                    showProgress()
                    val uniqueId = "${uiGiftEnvelopeRequestModel?.envelopeId}"
                    val downloadUrl = ServiceGenerator.host("https://attachment.wallet.example:8443/fileUploader/download/UPLOAD_DIRECTORY/CONSUMER/CHAT/${uiGiftEnvelopeRequestModel?.voiceNoteId}")
                    // Must match the path built in initViews so a later visit finds the file
                    // instead of offering the download again.
                    val downLoadPath = Helper.getLocalStoragePath("audio/mp3") + uiGiftEnvelopeRequestModel?.voiceNoteId
                    DownloadHelper.downloadFile(uniqueId,downloadUrl,downLoadPath, false, listener = this)
                }
            }
            gotToChat.id ->{
                gotToChat()
            }
            goToWallet.id ->{
                gotToWallet()
            }
            backButton.id ->{
                // Treats the host as a GiftEnvelopeActivity; a null activity skips the back press.
                val activity = activity as GiftEnvelopeActivity?
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Each show* helper calls this first, so at most one of the play, pause, download or progress
     * controls is visible afterwards.
     */
    private fun hideAll(){
        pauseButton?.visibility = View.GONE
        playButton?.visibility = View.GONE
        playButton?.visibility = View.GONE
        downloadButton?.visibility = View.GONE
        pendingProgress?.visibility = View.GONE
    }
    private fun showDownload(){
        hideAll()
        downloadButton.visibility = View.VISIBLE
    }
    private fun showPauseAudio(){
        hideAll()
        pauseButton.visibility = View.VISIBLE
    }
    private fun showPlayAudio(){
        hideAll()
        playButton.visibility = View.VISIBLE
    }
    private fun showProgress(){
        hideAll()
        pendingProgress?.visibility = View.VISIBLE
    }


    override fun onStarted() {}

    override fun onDownloadComplete(uniqueId: String, filePath: String) {
        // Download callbacks can arrive after the fragment has been detached or its view
        // destroyed. In that case it returns without touching views.
        if (!isAdded || view == null) return
        audioFilePath = filePath
        showPlayAudio()
        // Uses the path reported by the download and prepares playback without starting it.
        initPlayer(false)

    }

    override fun onDownloadError(uniqueId: String, message: String) {
        if (!isAdded || view == null) return
        showAlertMessageDialog(AlertType.Error, "Sorry", message, null)
        // Brings back the download button so the user can try again after the error alert.
        showDownload()
    }

    override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {
        // Truncates the float, so a progress of 42.9 shows as 42.
        pendingProgress?.progress = progress.toInt()
    }

    override fun onQueued(download: Download, queued: Boolean) {
    }

    override fun audioReady(audioId: Long) {
        // The seek bar's maximum and the end-time label both come from player 0's duration once
        // audio is ready.
        seekBar?.max = CustomMediaPlayer.getDuration(0)
        giftEndTime?.text = Helper.getFormatedDuration(CustomMediaPlayer.getDuration(0).toLong())
    }

    override fun audioStarted(audioId: Long) {
        // Seeks to the seek bar's current position on start, so playback resumes where the bar
        // sits rather than from zero. seekBar must be non-null here because of the !!.
        CustomMediaPlayer.seekTo(0,seekBar?.progress!!)
        showPauseAudio()
    }

    override fun audioPaused(audioId: Long) {
        showPlayAudio()
    }

    override fun audioError(audioId: Long,what: String?) {
        showPlayAudio()
    }

    override fun audioOutputChanged(newStreamType: Int, audioId: Long, currentPosition: Int) {
        seekBar.progress = currentPosition
    }

    override fun audioPositionUpdated(audioId: Long, currentPosition: Int) {
        // Zero or a negative position shows "00:00"; anything above zero is formatted from
        // milliseconds as a long.
        if(currentPosition>0){
            currentDuration?.text = Helper.getFormatedDuration(currentPosition.toLong())
        }else{
            currentDuration?.text = "00:00"
        }

        seekBar?.progress = currentPosition
    }

    override fun audioComplete(audioId: Long) {
        showPlayAudio()
    }

    override fun onPause() {
        super.onPause()
        // Stops player 0 whenever the fragment pauses, so the voice note doesn't keep playing
        // after the screen leaves the foreground.
        CustomMediaPlayer.stop(0)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    companion object{
        /**
         * Argument keys read in onViewCreated; callers must put the envelope as a Parcelable under
         * this key.
         */
        const val EXTRAS_GIFT_ENVELOPE = "extras_gift_envelope"
        const val EXTRAS_SHOW_CHAT = "extras_show_chat"
    }
}

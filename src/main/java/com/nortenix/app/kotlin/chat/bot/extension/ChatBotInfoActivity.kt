/*
 * Shows a merchant's profile and lets the user contact the merchant or open its chat. onCreate
 * requires a bot entity id in the intent, shows progress and asks chatBotViewModel.getBotDetails
 * for the bot. showMerchant, reached through onMerchantResult, converts a successful result into
 * the UIChatBot held in chatBot and calls initViews; on failure it shows an error whose positive
 * button closes the screen. initViews fills the views and hides those with no data, and onClick
 * reads chatBot at tap time to launch implicit intents for phone, mail, web and maps.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.databinding.MerchantProfileBinding
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.ui.UITimingDetails
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.bot.model.ui.UIChatBot
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.model.Result
import com.xwray.groupie.Item
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatBotInfoActivity : BasePaymentActivity(), View.OnClickListener {
    val chatBotViewModel by viewModel<ChatBotViewModel>()
    /**
     * Holds the last geo URI built by openMap; null until the map is first opened.
     */
    var mapUri: String? = null
    /**
     * Null until the details arrive; initViews, onClick and openMap all do nothing while it is
     * null.
     */
    var chatBot: UIChatBot? = null
    /**
     * Decides whether the chat button shows; null hides it, like false.
     */
    var showInteraction: Boolean? = true
    var amount: Double? = null
    private lateinit var binding: MerchantProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MerchantProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Defaults to true when the intent has no such extra.
        showInteraction = intent.getBooleanExtra(SHOW_INTERACTION, true)
        // Hidden again in showMerchant, on both success and failure.
        showProgressDialog()
        // The intent must carry the bot entity id; without it the !! throws.
        chatBotViewModel.getBotDetails(intent.getStringExtra(BOT_ENTITY_ID)!!).observe(this, ChatBotInfoActivityObserver(this))
    }

    /** The merchant's profile: names, pictures, about, category, address, hours and links. */
    fun initViews() {
        val bot = chatBot ?: return
        binding.chatPeerProfileName.text = bot.title
        // Each of these shows the view with the text, or hides it when the value is null or empty.
        binding.chatPeerProfileID.setTextHideParentIfNull(bot.nortenixId)
        ImageLoader.loadUrlToImageViewSimple(this, bot.profileImageUrl, binding.chatPeerProfileUserProfilePic)
        ImageLoader.loadUrlToImageViewSimple(this, bot.coverImageUrl, binding.coverPhoto)
        binding.tvAbout.setTextHideParentIfNull(bot.description)
        binding.txtCategory.setTextHideParentIfNull(bot.merchantCategory)
        binding.txtAddress.setTextHideParentIfNull(bot.primaryAddress)
        setTimingDetails(bot.timing)
        // Blank counts as missing here, so a whitespace-only link hides its icon.
        binding.imgFacebook.visibility = if (bot.facebookUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.imgInstagram.visibility = if (bot.instagramUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.imgLinkedIn.visibility = if (bot.linkedinUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.imgYoutube.visibility = if (bot.youtubeUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.btnCallUs.visibility = if (bot.primaryPhone.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.btnVisitWebsite.visibility = if (bot.websiteUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.btnNext.visibility = if (showInteraction == true) View.VISIBLE else View.GONE
        // Listeners go on every view, hidden ones included, and all of them route to onClick.
        listOf(
            binding.btnNav, binding.btnCallUs, binding.btnVisitWebsite, binding.btnDirection, binding.imgMap,
            binding.imgFacebook, binding.imgInstagram, binding.imgLinkedIn, binding.imgYoutube, binding.btnNext,
            binding.txtAddress
        ).forEach { it.setOnClickListener(this) }
    }

    override fun onClick(v: View) {
        // Taps before the details arrive are ignored.
        val bot = chatBot ?: return
        when (v.id) {
            R.id.btnNav -> finish()
            R.id.btnCallUs -> bot.primaryPhone?.let { openDialer(it) }
            R.id.btnVisitWebsite -> bot.websiteUrl?.let { openLink(Uri.parse(it)) }
            R.id.btnDirection, R.id.imgMap -> openMap()
            // Tapping the address text composes a mail to primaryEmail, and does nothing when
            // there is none.
            R.id.txtAddress -> bot.primaryEmail?.let { openMailApp(it) }
            R.id.imgFacebook -> bot.facebookUrl?.let { openLink(Uri.parse(it)) }
            R.id.imgInstagram -> bot.instagramUrl?.let { openLink(Uri.parse(it)) }
            R.id.imgLinkedIn -> bot.linkedinUrl?.let { openLink(Uri.parse(it)) }
            R.id.imgYoutube -> bot.youtubeUrl?.let { openLink(Uri.parse(it)) }
            // Chatting with the merchant opens its bot screen.
            R.id.btnNext -> {
                // Finishing removes the profile from the back stack, so pressing back in the chat
                // does not return here.
                startActivity(Intent(this, ChatBotActivity::class.java).putExtra(ChatBotActivity.CHAT_BOT_ENTITY_ID, bot.entityId))
                finish()
            }
        }
    }

    /** One line per day, "day: from - to"; no hours hide the section. */
    private fun setTimingDetails(timing: List<*>) {
        // Items that are not UITimingDetails are dropped. For example, day "Mon", from "09:00" and
        // to "17:00" give "Mon: 09:00 - 17:00".
        val lines = timing.filterIsInstance<UITimingDetails>().map { "${it.day}: ${it.from} - ${it.to}" }
        binding.lytRootTimings.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
        binding.timingDays.text = lines.joinToString("\n")
    }

    private fun openMailApp(email: String) {
        // SENDTO with a mailto URI targets mail apps only.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    private fun openDialer(poneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$poneNumber")))
    }

    private fun openLink(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /** The merchant's position in a maps app, labelled with its name. */
    private fun openMap() {
        val bot = chatBot ?: return
        // If either coordinate is missing, no map opens.
        if (bot.latitude == null || bot.longitude == null) return
        // Example: latitude 12.5, longitude 77.6 and title "Cafe One" give
        // "geo:12.5,77.6?q=12.5,77.6(Cafe%20One)"; a null title gives an empty label.
        mapUri = "geo:${bot.latitude},${bot.longitude}?q=${bot.latitude},${bot.longitude}(${Uri.encode(bot.title.orEmpty())})"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mapUri)))
    }

    companion object {

        const val SHOW_INTERACTION = ""

        const val BOT_ENTITY_ID = ""

        /**
         * Puts the bot id and the chat-button flag, which defaults to showing the button.
         */
        fun startActivity(context: Context, botEntityId: String, showInterAction: Boolean = true) {
            val intent = Intent(context, ChatBotInfoActivity::class.java).apply {
                putExtra(BOT_ENTITY_ID, botEntityId)
                putExtra(SHOW_INTERACTION, showInterAction)
            }
            context.startActivity(intent)
        }

        /**
         * Uses the same extras; the caller's onActivityResult receives requestCode.
         */
        fun startActivityForResult(
            activity: Activity,
            botEntityId: String,
            showInterAction: Boolean = true,
            requestCode: Int
        ) {
            val intent = Intent(activity, ChatBotInfoActivity::class.java).apply {
                putExtra(BOT_ENTITY_ID, botEntityId)
                putExtra(SHOW_INTERACTION, showInterAction)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /** A link row opens the address it carries in its tag. */
        @JvmStatic
        private fun openLinkItem(activity: ChatBotInfoActivity, item: Item<*>, it: View) {
            (it.tag as? String)?.let { url -> activity.openLink(Uri.parse(url)) }
        }

        /**
         * Opens the String URL held in the clicked view's tag; a missing or non-String tag does
         * nothing.
         */
        @JvmStatic
        fun onLinkItemClick(activity: ChatBotInfoActivity, item: Item<*>, it: View) =
            openLinkItem(activity, item, it)

        @JvmStatic
        fun onMerchantResult(activity: ChatBotInfoActivity, result: Result<*>) =
            showMerchant(activity, result)

        /** The merchant found is shown; without one the screen closes after the error. */
        @JvmStatic
        private fun showMerchant(activity: ChatBotInfoActivity, result: Result<*>) {
            // Hides the progress from onCreate before either outcome.
            activity.hideProgressDialog()
            if (result.success && result.data != null) {
                // On success the data must be a ChatBot; it is converted once and kept for the
                // clicks.
                activity.chatBot = UIChatBot.convert(result.data as ChatBot)
                activity.initViews()
            } else {
                // The listener finishes this activity on the dialog's positive action.
                activity.showErrorDialog(message = result.errorMessage, dialogCloseListener = ChatBotInfoActivityDialogCloseListener(activity))
            }
        }
    }
}

/*
 * Shows a chat bot's messages in a bottom-anchored list fed by paged data from a view model scoped
 * to the host activity, and opens a media viewer when a video message is tapped. onAttach keeps
 * the host activity. onViewCreated builds an adapter that holds a single paged group and wires it
 * to the recycler view with sticky headers. It then observes the view model's messages LiveData:
 * each new list goes into that group, and a delayed animation follows.
 */
package com.nortenix.app.kotlin.chat.bot.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.ChatBotMediaViewActivity
import com.nortenix.app.kotlin.chat.bot.adapter.MerchantMessagesPagedListGroup
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.BotMessagesAdapter
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture.BotMessagePictureItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.BotMessageTextItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.video.BotMessageVideoItem
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.utilities.AnimationHelper
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CustomRecyclerView
import com.nortenix.common.reObserve
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 *
 *  Bot Messages Fragment
 *
 */
class BotMessagesFragment : BaseFragment(), OnItemClickListener {

    companion object {
        val TAG = BotMessagesFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = BotMessagesFragment()
    }

    /**
     * Assigned only in onViewCreated, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messagesAdapter: GroupieSelectableAdapter<ViewHolder>
    internal val chatBotViewModel by sharedViewModel<ChatBotViewModel>()
    /**
     * Created once per fragment instance and kept across view recreation; each onViewCreated adds
     * this same group to a new adapter.
     */
    private val messagesPagedListGroup = MerchantMessagesPagedListGroup()
    internal var chatBotActivity: ChatBotActivity? = null
    /**
     * Only read when a video is tapped; if it is still null, the intent carries a null entity id.
     */
    internal var chatBot: ChatBot? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than ChatBotActivity.
        chatBotActivity = context as ChatBotActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bot_messages, container, false)
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Only video items start anything: the intent carries that item's message data and the
        // current bot's entity id.
        when (item) {
            is BotMessageVideoItem -> {
                val mediaViewIntent =
                    Intent(requireContext(), ChatBotMediaViewActivity::class.java)
                mediaViewIntent.putExtra("botMessage", item.botVideoMessage.getBotMessageData())
                mediaViewIntent.putExtra("botEntityId", chatBot?.entityId)
                startActivity(mediaViewIntent)
            }
            is BotMessagePictureItem -> {


            }
            is BotMessageTextItem -> {

            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        messagesAdapter = BotMessagesAdapter(null)
        messagesAdapter.setOnItemClickListener(this)
        // The adapter holds nothing but the paged group, so every row shown comes from submitList
        // on that group.
        messagesAdapter.add(messagesPagedListGroup)


        view.findViewById<CustomRecyclerView>(R.id.rvBotMessages)?.apply {
            emptyView = view.findViewById(R.id.txtPromoEmptyView)
            // The list starts fully transparent, and nothing in this fragment changes alpha except
            // the delayed AnimationHelper call after a list arrives.
            alpha = 0f
            layoutManager = LinearLayoutManager(requireContext()).apply {
                // Position 0 is drawn at the bottom and later positions stack upward, as in a
                // chat.
                reverseLayout = true
            }
            adapter = messagesAdapter

            // The cast holds because messagesAdapter was created as a BotMessagesAdapter just
            // above.
            val itemDecorator = StickyRecyclerHeadersDecoration(messagesAdapter as BotMessagesAdapter<*>)
            addItemDecoration(itemDecorator)
        }

        // If messagesLiveData is null, nothing is observed and the list stays empty. Because the
        // owner is viewLifecycleOwner, updates stop when the view is destroyed.
        chatBotViewModel.messagesLiveData?.reObserve(viewLifecycleOwner, Observer {
            messagesPagedListGroup.submitList(it)
            runCatching {
                // The no-argument Handler uses the current thread's looper. After 500 ms the
                // recycler view is looked up again, so a destroyed view yields null. runCatching
                // only covers creating and posting the runnable, not the delayed work.
                Handler().postDelayed({
                    AnimationHelper.animateRecyclerViewItemLoad(
                        this@BotMessagesFragment.view?.findViewById<RecyclerView>(R.id.rvBotMessages)
                    )
                }, 500)
            }
        })
    }

}

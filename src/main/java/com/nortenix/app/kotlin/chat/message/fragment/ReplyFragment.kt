/*
 * Shows the sender of one message and a preview suited to its type, and gives its entity id to the
 * chat screen. newInstance keeps the Message in memory and its entity id in the arguments. When
 * the fragment is recreated the in-memory message is lost, so onViewCreated looks it up again by
 * that id through ChatHelper. The remove button calls back into ChatActivity.
 */
package com.nortenix.app.kotlin.chat.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.weldania.core.dao.Message
import co.weldania.core.types.MessageType
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.fragment.extension.*

/**
 * The strip above the input bar that shows the message being replied to; its entity id goes with
 * the next message sent.
 */
class ReplyFragment : Fragment() {

    private var replyToMessage: Message? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_reply, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws when the fragment was created without the id argument that newInstance
        // puts in.
        val message = replyToMessage ?: ChatHelper.getMessageByEntityId(requireArguments().getString(ARG_ENTITY_ID)!!)
        // If the lookup finds nothing, the view is left unfilled and the remove button gets no
        // listener.
        replyToMessage = message ?: return
        view.findViewById<TextView>(R.id.textViewSender).text = message.sender?.name
        // Text, and any type not listed here, falls to the text preview.
        when (message.messageType) {
            MessageType.Audio -> initForMessageTypeAudio(message)
            MessageType.Contact -> initForMessageTypeContact(message)
            MessageType.Custom -> initForMessageTypeCustom(message)
            MessageType.File -> initForMessageTypeFile(message)
            MessageType.Image -> initForMessageTypeImage(message)
            MessageType.Location -> initForMessageTypeLocation(message)
            MessageType.Sticker -> initForMessageTypeSticker(message)
            MessageType.Video -> initForMessageTypeVideo(message)
            MessageType.Link -> initForMessageTypeLink(message)
            MessageType.Reply -> initForMessageTypeReply(message)
            else -> initForMessageTypeText(message)
        }
        // Because of the safe cast, a tap does nothing when the host is not ChatActivity.
        view.findViewById<View>(R.id.buttonRemoveReply).setOnClickListener {
            (activity as? ChatActivity)?.onReplyMessageRemoveClick()
        }
    }

    // Falls back to the argument, so the id is available even before onViewCreated has restored
    // the message.
    fun getReplyToMessageEntityID(): String? = replyToMessage?.entityID ?: arguments?.getString(ARG_ENTITY_ID)

    companion object {
        private const val ARG_ENTITY_ID = "replyToMessageEntityId"

        fun newInstance(message: Message) = ReplyFragment().apply {
            replyToMessage = message
            arguments = Bundle().apply { putString(ARG_ENTITY_ID, message.entityID) }
        }
    }
}

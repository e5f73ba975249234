package com.nortenix.app.kotlin.chat.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.weldania.core.interfaces.ThreadType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nortenix.app.R

/**
 * The attachments sheet of the chat screen: camera, gallery, files, location, contacts, gift,
 * stickers and the keyboard choice. Each view hands its click to onActionClickListener; the gift
 * action is offered in one-to-one chats only, and the keyboard not in use is the one offered.
 */
class ChatActionsFragment : BottomSheetDialogFragment() {

    var onActionClickListener: View.OnClickListener? = null
    var threadType: Int = ThreadType.Private1to1
    var otherUserId: Long = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_chat_actions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (id in ACTION_IDS) view.findViewById<View>(id)?.setOnClickListener(onActionClickListener)
        view.findViewById<View>(R.id.giftView).visibility =
            if (threadType == ThreadType.Private1to1 && otherUserId != 0L) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.urduKeyboard).visibility = if (isUrduDefault) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.englishKeyboard).visibility = if (isUrduDefault) View.VISIBLE else View.GONE
    }

    companion object {
        private val ACTION_IDS = intArrayOf(
            R.id.cameraView, R.id.filesView, R.id.galleryView, R.id.locationView, R.id.contactsView,
            R.id.giftView, R.id.urduKeyboard, R.id.englishKeyboard, R.id.stickersViewBtn
        )

        private var isUrduDefault = false

        /**
         * Tells the next sheet which keyboard is the default (true: the custom Urdu one).
         */
        fun setDefaultKeyboard(isUrdu: Boolean) {
            isUrduDefault = isUrdu
        }
    }
}

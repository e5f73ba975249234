/*
 * Shows one page of a conversation's media list: it reads the thread id and media type from its
 * arguments when created, inflates an empty layout, and once the view exists passes both values
 * with the context to setupFragment.
 */
package com.nortenix.app.kotlin.chat.conversation.media.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.conversation.media.extension.setupFragment

class InfoMediaListFragment : Fragment() {
    var type: Int = 0
    var threadId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Arguments must be set through getInstance before the fragment is created; a null bundle
        // throws here, while a missing key reads as 0.
        threadId = args?.getLong("threadId")!!
        type = args!!.getInt("type")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.info_media_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        setupFragment(context, threadId, type)
    }

    companion object {
        fun getInstance(args: Bundle?): InfoMediaListFragment {
            val fragment = InfoMediaListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}

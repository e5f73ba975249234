/*
 * Shows a conversation's media tab. onCreate reads the thread id from the arguments under
 * "threadId", onCreateView inflates the grid layout, and once the view exists the setupFragment
 * extension takes over. getInstance attaches the Bundle that onCreate later reads.
 */
package com.nortenix.app.kotlin.chat.conversation.media.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.conversation.media.extension.setupFragment

/**
 * The media (pictures) tab of a conversation's info: a grid of its images.
 */
class InfoMediaGridFragment : Fragment() {
    /**
     * Stays 0 until onCreate reads the arguments, so code that runs before onCreate sees 0.
     */
    var threadId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no Bundle was attached, so the fragment must be built through
        // getInstance with a Bundle; a Bundle without "threadId" gives 0.
        threadId = requireArguments().getLong("threadId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.info_media_grid_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation, so setupFragment can find the views of info_media_grid_fragment.
        setupFragment()
    }

    companion object {
        /**
         * The Bundle is kept as the fragment's arguments, so the platform can restore it when it
         * recreates the fragment.
         */
        fun getInstance(args: Bundle?): InfoMediaGridFragment {
            val fragment = InfoMediaGridFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Sets up the image grid page of the media gallery. A Groupie adapter holds one paged group, which
 * is filled from the view model's paged media list for this thread. Tapping a cell opens the
 * attachment viewer with a shared-element transition from the tapped image. The LiveData from the
 * view model's setup gates the subscription that feeds pages into the group.
 */
package com.nortenix.app.kotlin.chat.conversation.media.extension

import android.content.Intent
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.types.MessageType
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaInfoImageItem
import com.nortenix.app.kotlin.chat.conversation.media.fragments.InfoMediaGridFragment
import com.nortenix.app.kotlin.chat.conversation.media.pagination.MediaInfoPagedListGroup
import com.nortenix.app.kotlin.chat.conversation.repository.MediaInfoViewModel
import com.nortenix.app.kotlin.chat.message.AttachmentViewActivity
import com.nortenix.common.reObserve
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment setup, initialisation of adapters and VM
 * @return Unit
 * */
fun InfoMediaGridFragment.setupFragment() {
    val adapter = GroupAdapter<GroupieViewHolder>()
    val pagedListGroup = MediaInfoPagedListGroup()
    val vm: MediaInfoViewModel by viewModel()
    adapter.add(pagedListGroup)
    // The media list is only observed once the setup result emits, and the type is fixed to Image
    // here, unlike the list fragment, which takes it as an argument.
    vm.setupViewModel(threadId, MessageType.Image.ordinal).reObserve(this ,androidx.lifecycle.Observer {
        vm.mediaInfoLiveData.reObserve(this, androidx.lifecycle.Observer { pagedList ->
            pagedList?.let {
                pagedListGroup.submitList(it)
            }
        })
    })
    // requireView throws IllegalStateException if the fragment has no view yet, so this must run
    // after the view is created.
    requireView().findViewById<RecyclerView>(R.id.infoMediaGridRecyclerView).adapter = adapter
    adapter.setOnItemClickListener { item, view ->
        val item = item as MediaInfoImageItem
        val imageView = view.findViewById<ImageView>(R.id.profileMediaImageView) as ImageView
        val uiBaseFileMessage = item.uiBaseFileMessage
        val yourIntent = Intent(context, AttachmentViewActivity::class.java)
        yourIntent.putExtra("local-path", uiBaseFileMessage.localPath)
        yourIntent.putExtra("threads", threadId.toString())
        yourIntent.putExtra("userName", ChatHelper.getUserDisplayName(uiBaseFileMessage.message.sender))
        yourIntent.putExtra("creation-date", uiBaseFileMessage.message.date.time.toString())
        yourIntent.putExtra("transition_name", ViewCompat.getTransitionName(imageView).toString())
        // The same transition name goes into the extra above and into the shared-element pair
        // here.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
            imageView,
            ViewCompat.getTransitionName(imageView).toString())
        startActivity(yourIntent, options.toBundle())
    }
}

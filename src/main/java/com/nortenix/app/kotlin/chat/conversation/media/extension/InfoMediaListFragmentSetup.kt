/*
 * Sets up a list page of the media gallery for either files or links, chosen by the type argument.
 * A sticky-header list adapter holds one paged group, which is filled from the view model's paged
 * list for this thread and type. Tapping a file opens it through a chooser, using a content URI
 * with read permission. Tapping a link opens its host string with ACTION_VIEW. If no app can
 * handle either, a toast is shown.
 */
package com.nortenix.app.kotlin.chat.conversation.media.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.types.MessageType
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.conversation.media.adapters.ListGroupAdapter
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaInfoFileItem
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaInfoLinkItem
import com.nortenix.app.kotlin.chat.conversation.media.fragments.InfoMediaListFragment
import com.nortenix.app.kotlin.chat.conversation.media.pagination.MediaInfoPagedListGroup
import com.nortenix.app.kotlin.chat.conversation.repository.MediaInfoViewModel
import com.nortenix.common.NorteNixFileProvider
import com.nortenix.common.reObserve
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment setup, initialisation of adapters and VM
 * @return Unit
 * */
fun InfoMediaListFragment.setupFragment(context: Context, threadId: Long, type: Int) {
    val adapter = ListGroupAdapter(context)
    val pagedListGroup = MediaInfoPagedListGroup()
    val vm: MediaInfoViewModel by viewModel()
    adapter.add(pagedListGroup)
    // The paged list is only observed after the setup LiveData for this thread and type emits;
    // null lists are ignored.
    vm.setupViewModel(threadId, type).reObserve(this, androidx.lifecycle.Observer {
        vm.mediaInfoLiveData.reObserve(this, androidx.lifecycle.Observer { pagedList ->
            pagedList?.let {
                pagedListGroup.submitList(it)
            }
        })
    })

    // Only the File and Link types react to taps, and other types leave clicks with no effect.
    // Each branch casts the item, so the items must match the type.
    adapter.setOnItemClickListener { item, _ ->
        if (type == MessageType.File.ordinal) {
            val uiFileMessage = (item as MediaInfoFileItem).uiFileMessage
            try {
                val intentDoc = Intent(Intent.ACTION_VIEW)
                val uri = NorteNixFileProvider.getUriForFile(context, File(uiFileMessage.localPath))
                intentDoc.data = uri
                // Without the read-grant flag, the receiving app could not open the content URI.
                intentDoc.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val intentChooser = Intent.createChooser(intentDoc, "Choose an application to open with:")
                startActivity(intentChooser)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "File format not supported", Toast.LENGTH_LONG).show()
            }
        } else if (type == MessageType.Link.ordinal) {
            val uiLinkMessage = (item as MediaInfoLinkItem).uiLinkMessage
            try {
                // A null host skips the click silently; otherwise the host string itself is parsed
                // as the URI to view.
                if (uiLinkMessage.host != null) {
                    val intentLink = Intent(Intent.ACTION_VIEW, Uri.parse(uiLinkMessage.host))
                    startActivity(intentLink)
                }
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "File format not supported", Toast.LENGTH_LONG).show()
            }
        }
    }
    requireView().findViewById<RecyclerView>(R.id.infoMediaListRecyclerView).adapter = adapter
    // StickyRecyclerHeadersDecoration takes the adapter as its header source, so ListGroupAdapter
    // must provide the header views.
    requireView().findViewById<RecyclerView>(R.id.infoMediaListRecyclerView).addItemDecoration(
        StickyRecyclerHeadersDecoration(adapter))
}

/*
 * Shows external-storage videos in a paged three-column staggered grid that reloads when the media
 * store changes. The observer is registered while the view is created and dropped when it is
 * destroyed. Its only job is to invalidate the page source held by the fragment's view model,
 * which then yields a new list for the adapter. Taps are passed to the view model shared across
 * the host activity.
 */
package com.nortenix.app.scopestorage.fragment

import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nortenix.app.R
import com.nortenix.app.scopestorage.adapter.MediaPagingAdapter
import com.nortenix.app.scopestorage.model.ScopeMedia
import com.nortenix.app.scopestorage.viewmodel.ScopeFilePickerViewModel
import com.nortenix.app.scopestorage.viewmodel.ScopeVideosViewModel
import kotlinx.android.synthetic.main.fragment_scope_videos.*

class ScopeVideosFragment : Fragment()  {
    // Fragment-scoped, so the paged LiveData stored in it survives configuration changes.
    private val viewModelDelegate = viewModels<ScopeVideosViewModel>()

    private val sharedViewModelDelegate =
        activityViewModels<ScopeFilePickerViewModel>()

    var mediaPagingAdapter: MediaPagingAdapter? = null
    var contentObserver: ContentObserver? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Reload the paged videos whenever the media store changes
        contentObserver = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                // If videosLiveData is still null or has no list yet, nothing is invalidated and
                // no reload happens.
                viewModelDelegate.value.videosLiveData?.value?.dataSource?.invalidate()
            }
        }
        // Android Q and later name the external volume explicitly; older versions take the null
        // branch and use EXTERNAL_CONTENT_URI instead.
        val contentUri: Uri = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else null) ?: MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val resolver = requireActivity().contentResolver
        // With notifyForDescendants set to true, edits to an individual video URI also trigger
        // onChange.
        resolver.registerContentObserver(
            contentUri, true, contentObserver!!
        )
        return inflater.inflate(R.layout.fragment_scope_videos, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the same instance registered in onCreateView; a later onCreateView replaces
        // the field with a new observer.
        contentObserver?.apply {
            val resolver = requireActivity().contentResolver
            resolver.unregisterContentObserver(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tapped ScopeMedia goes into the shared view model's backing LiveData, where
        // observers in the same activity can read it.
        mediaPagingAdapter = MediaPagingAdapter { mMedia ->
            sharedViewModelDelegate.value._mediaSelectObserver.value = mMedia
        }

        // Given the same 3 as the layout manager's span count below, so both must change together.
        mediaPagingAdapter?.setColumnNumber(requireContext(), 3)
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(
            3,
            StaggeredGridLayoutManager.VERTICAL
        )
        staggeredGridLayoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

        videos_rv.apply {
            layoutManager = staggeredGridLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = mediaPagingAdapter!!
        }

        val viewModel = viewModelDelegate.value
        // Rebuilt on every view creation from the view model's factory and page config, replacing
        // any LiveData stored before.
        viewModel.videosLiveData =
            LivePagedListBuilder(viewModel.factory, viewModel.pagedListConfig).build()
        // The viewLifecycleOwner stops delivery once the view is destroyed; each new list,
        // including those after an invalidation, is diffed in by the paging adapter.
        viewModel.videosLiveData!!.observe(viewLifecycleOwner, Observer<PagedList<ScopeMedia>> {
            mediaPagingAdapter?.submitList(it)
        })
    }
}

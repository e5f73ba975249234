/*
 * Shows external-storage images in a three-column staggered grid, paged through the Paging library
 * and refreshed when the media store changes. onCreateView registers a ContentObserver and
 * onDestroyView removes it. onViewCreated builds the adapter and grid and stores a new paged
 * LiveData in the fragment's own view model. Invalidating the current data source makes that
 * LiveData emit a fresh list for the adapter. A tapped item is written to the activity-scoped
 * picker view model.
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
import com.nortenix.app.scopestorage.viewmodel.ScopeImagesViewModel
import kotlinx.android.synthetic.main.fragment_scope_images.*

class ScopeImagesFragment : Fragment() {

    private val viewModelDelegate = viewModels<ScopeImagesViewModel>()

    private val sharedViewModelDelegate =
        activityViewModels<ScopeFilePickerViewModel>()

    var mediaPagingAdapter: MediaPagingAdapter? = null
    var contentObserver: ContentObserver? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reload the paged images whenever the media store changes
        contentObserver = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                // The ?. chain does nothing before onViewCreated has built the LiveData or before
                // its first list arrives. Otherwise, invalidating the source makes the LiveData
                // create a new one from the view model's factory and emit a new list.
                viewModelDelegate.value.imagesLiveData?.value?.dataSource?.invalidate()
            }
        }
        // From Android Q the external volume's images collection is asked for by name; below Q the
        // branch gives null and the elvis falls back to EXTERNAL_CONTENT_URI.
        val contentUri: Uri = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else null) ?: MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = requireActivity().contentResolver
        // Passing true also reports changes to single image URIs under the collection, not only to
        // the collection URI itself.
        resolver.registerContentObserver(
            contentUri, true, contentObserver!!
        )
        return inflater.inflate(R.layout.fragment_scope_images, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView, so the observer does not outlive the view
        // it refreshes.
        contentObserver?.apply {
            val resolver = requireActivity().contentResolver
            resolver.unregisterContentObserver(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mediaPagingAdapter = MediaPagingAdapter { mMedia ->
            sharedViewModelDelegate.value._mediaSelectObserver.value = mMedia
        }

        mediaPagingAdapter?.setColumnNumber(requireContext(), 3)
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(
            3,
            StaggeredGridLayoutManager.VERTICAL
        )
        // Lets the layout manager shift items between the three spans to close gaps left by items
        // of differing height.
        staggeredGridLayoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

        images_rv.apply {
            layoutManager = staggeredGridLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = mediaPagingAdapter!!
        }

        progressBar.visibility = View.VISIBLE
        val viewModel = viewModelDelegate.value
        viewModel.imagesLiveData =
            LivePagedListBuilder(viewModel.factory, viewModel.pagedListConfig).build()
        // Bound to viewLifecycleOwner, so this observer is removed when the view is destroyed; the
        // progress bar shown above is hidden after each submitted list, the first included.
        viewModel.imagesLiveData!!.observe(viewLifecycleOwner, Observer<PagedList<ScopeMedia>> {
            mediaPagingAdapter?.submitList(it)
            progressBar.visibility = View.GONE
        })
    }
}

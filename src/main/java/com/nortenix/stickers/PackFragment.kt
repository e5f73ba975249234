package com.nortenix.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.DownloadHelper
import com.nortenix.stickers.models.CategoryResponse
import com.tonyodev.fetch2.Download
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class PackFragment : BaseFragment(), View.OnClickListener, DownloadHelper.DownloadEventListener {

    /**
     * Built on first access, with PackSharedViewModelOwner(this) passed as the from supplier.
     */
    private val viewModel by lazy(PackSharedViewModelInitializer(this, null, PackSharedViewModelOwner(this), null))

    var isDownloadable = false;

    /**
     * Created eagerly, so it is never null, even before the view exists.
     */
    var mAdapter: GroupAdapter<ViewHolder> = GroupAdapter()
    /**
     * A per-instance value that is always "PackFragment".
     */
    val TITLE: String = PackFragment::class.java.simpleName
    var category: CategoryResponse? = null

    /**
     * Repeated System.loadLibrary calls for an already loaded library are ignored, so each class
     * can load it in its own init.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onDownloadProgressChanged(uniqueId: String, progress: Float)

    external override fun onConnectionStatusChange(isOnline: Boolean)

    external fun showDownload()

    external override fun onDownloadError(uniqueId: String, message: String)

    external override fun onClick(v: View)

    external override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?

    external override fun onViewCreated(view: View, savedInstanceState: Bundle?)

    external override fun onCreate(savedInstanceState: Bundle?)

    external fun hideAll()

    external fun showErrorView(message: String)

    external fun changeDownloadButtonState(uniqueId: Long, state: Int)

    external override fun onQueued(download: Download, isWaiting: Boolean)

    external override fun onStarted()

    external fun showRemove()

    external override fun onDownloadComplete(uniqueId: String, filePath: String)

    external fun showDownloading()
}

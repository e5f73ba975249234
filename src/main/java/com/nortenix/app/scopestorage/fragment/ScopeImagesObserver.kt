/*
 * Receives each new paged list of media for the images fragment, hides that fragment's progress
 * bar, then submits the list to the fragment's paging adapter.
 */
package com.nortenix.app.scopestorage.fragment

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.nortenix.app.R
import com.nortenix.app.scopestorage.model.ScopeMedia

class ScopeImagesObserver(
    private val fragment: ScopeImagesFragment
) : Observer<PagedList<ScopeMedia>> {
    override fun onChanged(imageItems: PagedList<ScopeMedia>) {
        fragment.view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        // Nothing is submitted while the adapter is null.
        fragment.mediaPagingAdapter?.submitList(imageItems)
    }
}

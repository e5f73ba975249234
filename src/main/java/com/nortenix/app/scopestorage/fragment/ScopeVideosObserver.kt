/*
 * Forwards each new paged list of media for the videos fragment to that fragment's paging adapter;
 * nothing is submitted while the adapter is null.
 */
package com.nortenix.app.scopestorage.fragment

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.nortenix.app.scopestorage.model.ScopeMedia

class ScopeVideosObserver(
    private val fragment: ScopeVideosFragment
) : Observer<PagedList<ScopeMedia>> {
    override fun onChanged(videoItems: PagedList<ScopeMedia>) {
        fragment.mediaPagingAdapter?.submitList(videoItems)
    }
}

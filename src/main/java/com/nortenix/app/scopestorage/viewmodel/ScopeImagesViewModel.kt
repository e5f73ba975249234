/*
 * Holds the paging setup for the image list: a page configuration and a data source factory built
 * from the application content resolver with 0 as its second argument. The fragment assigns
 * imagesLiveData later.
 */
package com.nortenix.app.scopestorage.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.scopestorage.datasource.MediaDataSourceFactory
import com.nortenix.app.scopestorage.model.ScopeMedia
import com.nortenix.common.viewmodel.BaseViewModel

class ScopeImagesViewModel: BaseViewModel() {

    /**
     * Null until the fragment's view builds it.
     */
    var imagesLiveData: LiveData<PagedList<ScopeMedia>>? = null

    /**
     * Loads 50 items first and in each page; the next page is requested once scrolling comes
     * within 10 items of the loaded edge, and placeholders fill rows that are not yet loaded.
     */
    val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders( true )
            .setInitialLoadSizeHint( 50 )
            .setPageSize( 50 )
            .setPrefetchDistance( 10 )
            .build()

    val factory = MediaDataSourceFactory(
            MyNorteNixApplication.instance.contentResolver, 0
    )

    companion object {
        private val TAG = ScopeImagesViewModel::class.java.simpleName
    }
}

/*
 * Sets up paged loading of a conversation's media items and reports through LiveData when that
 * setup has finished. A caller invokes setupViewModel with a thread id and media type. Once the
 * returned LiveData holds a successful Result, factory and mediaInfoLiveData are assigned and can
 * be observed; both are lateinit, so reading them earlier throws.
 */
package com.nortenix.app.kotlin.chat.conversation.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaBaseItem
import com.nortenix.app.kotlin.chat.conversation.media.pagination.MediaInfoDataSourceFactory
import com.nortenix.app.kotlin.chat.conversation.media.repository.MediaInfoRepository
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.BaseViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

open class MediaInfoViewModel(private val repository: MediaInfoRepository) : BaseViewModel() {

    lateinit var factory: MediaInfoDataSourceFactory
    private val TAG: String = MediaInfoViewModel::class.java.simpleName
    lateinit var mediaInfoLiveData: LiveData<PagedList<MediaBaseItem>>

    companion object {
        const val PAGE_SIZE: Int = 30
        const val PREFETCH_DISTANCE: Int = 10
    }

    /**
     * Pages hold 30 items with a prefetch distance of 10. With items 0–29 loaded, reaching item 20
     * asks the data source for items 30–59. Placeholders are enabled, so positions not yet loaded
     * can appear as null entries.
     */
    internal val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPrefetchDistance(PREFETCH_DISTANCE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setPageSize(PAGE_SIZE)
            .build()

    open fun setupViewModel(threadId: Long, mediaType: Int): MutableLiveData<Result<UIConversation>> {
        Timber.tag(TAG).v("setupViewModel()")

        val modelLiveData = MutableLiveData<Result<UIConversation>>()

        // The callable only yields an empty UIConversation. The chain runs the factory and list
        // setup in a main-thread subscriber and registers it in disposables, so disposing that
        // container cancels a setup that has not finished.
        disposables.add(Observable.fromCallable { UIConversation() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                        {


                            Timber.tag(TAG).v("setup viewmodel datasource factory start")
                            factory =
                                    MediaInfoDataSourceFactory(
                                            repository,
                                            threadId,
                                            mediaType
                                    )
                            mediaInfoLiveData = LivePagedListBuilder(factory, pagedListConfig).build()
                            Timber.tag(TAG).v("setup viewmodel datasource factory done")
                            modelLiveData.postValue(Result(true, it, null))

                        },
                        {

                            // On failure neither lateinit property is assigned, so callers must
                            // not read them after an error Result.
                            modelLiveData.postValue(Result(false, null, it.message))

                        }
                )
        )
        return modelLiveData
    }
}

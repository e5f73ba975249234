/*
 * Creates the paged contacts data source for a given list type and keeps the most recent one, so
 * callers can reach its network-state LiveData.
 */
package com.nortenix.app.kotlin.chat.contact.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.BaseContactItem
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result

class ContactsDataSourceFactory(
    private val contactsRepository: ContactsRepository,
    val type: Int
) : DataSource.Factory<Int, BaseContactItem>() {

    private var dataSource: ContactsPagedKeyedDataSource? = null

    /**
     * Paging calls create again after each invalidation and the field then points at the new
     * source, so observers of the old LiveData must fetch it again.
     */
    override fun create(): DataSource<Int, BaseContactItem> {
        dataSource = ContactsPagedKeyedDataSource(contactsRepository, type)
        return dataSource!!
    }

    /**
     * Returns null until create has run at least once.
     */
    fun getResultLiveData(): MutableLiveData<Result<NetworkState>>? {
        return dataSource?.getNetworkStateLiveData()
    }

}

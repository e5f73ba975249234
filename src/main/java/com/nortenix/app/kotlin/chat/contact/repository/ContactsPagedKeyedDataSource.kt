/*
 * Loads contacts page by page for the Paging library and wraps each one as a list item, listing
 * app users when type is 1 and phone contacts otherwise. Both the initial and the following loads
 * post a LOADING state, fetch PAGE_SIZE entries from the repository, hand the items to the
 * callback with the next key, and then post LOADED. The network-state LiveData is reached from
 * outside through ContactsDataSourceFactory.
 */
package com.nortenix.app.kotlin.chat.contact.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import co.weldania.core.dao.PhoneContact
import co.weldania.core.dao.User
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.BaseContactItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.PhoneContactItem
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import timber.log.Timber

class ContactsPagedKeyedDataSource(
    private val contactsRepository: ContactsRepository,
    val type: Int
) : PageKeyedDataSource<Int, BaseContactItem>() {
    /**
     * postValue delivers on the main thread, so a quick load may post LOADED before LOADING is
     * dispatched, and observers then see only LOADED.
     */
    private val networkStateLiveData: MutableLiveData<Result<NetworkState>> = MutableLiveData()
    fun getNetworkStateLiveData(): MutableLiveData<Result<NetworkState>> {
        return networkStateLiveData
    }


    companion object {
        private val TAG: String = ContactsPagedKeyedDataSource::class.java.simpleName
        /**
         * This is the key for the first request; later keys grow from it in steps of PAGE_SIZE.
         */
        private const val initialPage: Int = 0
        const val PAGE_SIZE: Int = 50
    }


    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BaseContactItem>
    ) {
        networkStateLiveData.postValue(Result(false, data = NetworkState.LOADING, errorMessage = "Please wait..."))
        // type 1 lists NorteNix users, any other type lists phone contacts
        val contacts = if (type == 1) contactsRepository
            .getNorteNixContacts(params.key, PAGE_SIZE)
            .map { NorteNixContactItem(UIUser.convert(it)!!) }
        else contactsRepository
            .getPhoneContacts(params.key, PAGE_SIZE)
            .map {
                // Each phone contact becomes a UIUser with name and phone set in the constructor,
                // and its id (converted to Long) and entityID are assigned afterwards on the new
                // object.
                PhoneContactItem(UIUser(
                    name = it.name,
                        phone = it.phone
                ).also {
                    // Naming the parameter x keeps it pointing at the phone contact inside also,
                    // so both objects can be read.
                    x ->
                    x.id = it.id.toLong()
                    x.entityID = it.entityID
                })
            }

        // The next key is the current key plus PAGE_SIZE, so keys run 0, 50, 100 and so on, each
        // passed as the first argument to the repository call.
        callback.onResult(contacts, params.key + PAGE_SIZE)
        networkStateLiveData.postValue(Result(true, data = NetworkState.LOADED))
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BaseContactItem>
    ) {
        Timber.tag(TAG).v("loadBefore()")
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, BaseContactItem>
    ) {
        networkStateLiveData.postValue(Result(false, data = NetworkState.LOADING, errorMessage = "Please wait..."))

        // The branch matches loadAfter, with 1 selecting app users and any other type selecting
        // phone contacts, but it starts from initialPage instead of a supplied key.
        val contacts = if (type == 1) contactsRepository
            .getNorteNixContacts(initialPage, PAGE_SIZE)
            .map { NorteNixContactItem(UIUser.convert(it)!!) }
        else contactsRepository
            .getPhoneContacts(initialPage, PAGE_SIZE)
            .map {
                PhoneContactItem(UIUser(
                    name = it.name,
                    phone = it.phone
                ).also {
                        x ->
                    x.id = it.id.toLong()
                    x.entityID = it.entityID
                })
            }

        // This passes 0 as the previous key and PAGE_SIZE as the next key, so the first loadAfter
        // asks for key 50.
        callback.onResult(contacts, 0, PAGE_SIZE)
        networkStateLiveData.postValue(Result(true, data = NetworkState.LOADED))
    }

}

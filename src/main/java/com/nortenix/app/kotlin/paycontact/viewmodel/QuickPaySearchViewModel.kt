/*
 * Acts as a shared event hub for the quick-pay contact search screen. Each setter writes its
 * argument straight into a private MutableLiveData, and the matching read-only LiveData getter
 * exposes it to observers. No state is derived or combined between channels. A newly attached
 * observer receives the last value set on each channel.
 */
package com.nortenix.app.kotlin.paycontact.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.common.viewmodel.BaseViewModel

class QuickPaySearchViewModel : BaseViewModel() {

    /**
     * The backing fields stay private so only this view model's setters can emit, while the public
     * getters expose them read-only.
     */
    private val _searchQueryLiveData = MutableLiveData<String>()
    val searchQueryLiveData: LiveData<String> get() = _searchQueryLiveData

    private val _errorMessageLiveData = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String> get() = _errorMessageLiveData

    private val _showProgressLiveData = MutableLiveData<Boolean>()
    val showProgressLiveData: LiveData<Boolean> get() = _showProgressLiveData

    private val _reloadLiveData = MutableLiveData<Boolean>()
    val reloadLiveData: LiveData<Boolean> get() = _reloadLiveData

    private val _uiUserPayLiveData = MutableLiveData<UIUser>()
    val uiUserPayLiveData: LiveData<UIUser> get() = _uiUserPayLiveData

    private val _uiUserBlockLiveData = MutableLiveData<UIUser>()
    val uiUserBlockLiveData: LiveData<UIUser> get() = _uiUserBlockLiveData

    private val _uiUserUnblockLiveData = MutableLiveData<UIUser>()
    val uiUserUnblockLiveData: LiveData<UIUser> get() = _uiUserUnblockLiveData

    /**
     * This uses setValue, so it must be called on the main thread; a null query is stored and
     * delivered to observers as null.
     */
    fun updateSearchQuery(query: String?) {
        _searchQueryLiveData.value = query
    }

    fun showError(error: String?) {
        _errorMessageLiveData.value = error
    }

    fun showLoader(show: Boolean) {
        _showProgressLiveData.value = show
    }

    fun reloadData(reload: Boolean?) {
        _reloadLiveData.value = reload
    }

    /**
     * Pay, block and unblock each have their own channel, so observers can tell which action was
     * chosen for the same user.
     */
    fun uiUserPay(uiUser: UIUser?) {
        _uiUserPayLiveData.value = uiUser
    }

    fun uiUserBlock(uiUser: UIUser?) {
        _uiUserBlockLiveData.value = uiUser
    }

    fun uiUserUnblock(uiUser: UIUser?) {
        _uiUserUnblockLiveData.value = uiUser
    }
}

/*
 * Gives the file picker a LiveData that holds the latest selected media entry, for callers to post
 * to and observe.
 */
package com.nortenix.app.scopestorage.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nortenix.app.scopestorage.model.ScopeMedia
import com.nortenix.common.viewmodel.BaseViewModel

class ScopeFilePickerViewModel : BaseViewModel() {
    val _mediaSelectObserver = MutableLiveData<ScopeMedia>()
}

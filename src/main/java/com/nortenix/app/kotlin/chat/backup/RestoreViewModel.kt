package com.nortenix.app.kotlin.chat.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nortenix.common.activity.Event
import com.nortenix.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel that will trigger and observe Restore task.
 */
class RestoreViewModel : BaseViewModel() {

    private val _uiState = MutableLiveData<RestoreUIModel>()
    val uiState: LiveData<RestoreUIModel>
        get() = _uiState

    /**
     * Starts as a placeholder job so onCleared can cancel it even if startRestore was never
     * called.
     */
    private var restoreJob: Job = Job()

    private suspend fun restore() {
    }

    private fun launchRestore(): Job {
        return viewModelScope.launch {
            restore()
        }
    }

    /**
     * When waiting for login or password
     */
    private fun showWaitingForLogin() {
    }

    /**
     * Shows the login failure state.
     */
    private fun showLoginFailure() {
    }

    /**
     * Shows the restore in progress state.
     */
    private fun showRestoreInProgress() {
    }

    /**
     * after completion of restore, show success state.
     */
    private fun showSuccess() {
    }

    /**
     * Every flag defaults to off, so a call sets only the states it names and clears the rest.
     */
    private fun emitUiState(
        showWaitingForLogin: Boolean = false,
        showRestoreInProgress: Boolean = false,
        showBackupInProgress: Boolean = false,
        showError: Event<String>? = null,
        showSuccess: Event<Boolean>? = null
    ) {
        // postValue lets this run off the main thread; several posts before the main thread runs
        // collapse to the last.
        _uiState.postValue(
            RestoreUIModel(
                showWaitingForLogin,
                showRestoreInProgress,
                showBackupInProgress,
                showError,
                showSuccess
            )
        )
    }

    /**
     * Cancels the running restore.
     */
    public override fun onCleared() {
        restoreJob.cancel()
        super.onCleared()
    }

    /**
     * Can be called from UI
     */
    fun startRestore() {
        // Overwrites the stored job, so onCleared cancels only the latest launch.
        restoreJob = launchRestore()
    }
}

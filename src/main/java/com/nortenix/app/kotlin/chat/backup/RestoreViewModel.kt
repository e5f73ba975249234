package com.nortenix.app.kotlin.chat.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nortenix.common.activity.Event
import com.nortenix.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import co.weldania.core.session.ChatSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * ViewModel that will trigger and observe Restore task.
 */
class RestoreViewModel : BaseViewModel() {

    private val _uiState = MutableLiveData<RestoreUIModel>()
    val uiState: LiveData<RestoreUIModel>
        get() = _uiState

    /**
     * Starts as a finished placeholder job so the first startRestore runs and onCleared can cancel
     * it even if startRestore was never called.
     */
    private var restoreJob: Job = Job().apply { complete() }

    /** Waits for the chat user, then reads the backup files into the chat store. */
    private suspend fun restore() {
        try {
            if (ChatSDK.currentUser() == null) showWaitingForLogin()
            withContext(Dispatchers.IO) {
                withTimeout(LOGIN_WAIT_MS) { while (ChatSDK.currentUser() == null) delay(200) }
                showRestoreInProgress()
                RestoreHelper.myEntityId = ChatSDK.currentUser().entityID
                RestoreHelper.loadMessages()
            }
            showSuccess()
        } catch (e: TimeoutCancellationException) {
            showLoginFailure()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            emitUiState(showError = Event(e.message ?: e.toString()))
        }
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
        emitUiState(showWaitingForLogin = true)
    }

    /**
     * Shows the login failure state.
     */
    private fun showLoginFailure() {
        emitUiState(showError = Event("The chat did not sign in"))
    }

    /**
     * Shows the restore in progress state.
     */
    private fun showRestoreInProgress() {
        emitUiState(showRestoreInProgress = true)
    }

    /**
     * after completion of restore, show success state.
     */
    private fun showSuccess() {
        emitUiState(showSuccess = Event(true))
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
        // A restore still running (the screen was made again, as on a rotation) is not started twice.
        if (restoreJob.isActive) return
        restoreJob = launchRestore()
    }

    companion object {
        private const val TAG = "RestoreViewModel"
        private const val LOGIN_WAIT_MS = 60_000L
    }
}

package com.nortenix.app.kotlin.chat.backup

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.home.HomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Restores the chats from the backup files after sign-in, then opens Home. */
class RestoreActivity : BasePaymentActivity() {

    companion object {
        val TAG = RestoreActivity::class.java.simpleName
    }

    private fun showErrorUI() {
        findViewById<TextView>(R.id.txtRestoreState).setText(R.string.restore_failed)
        findViewById<View>(R.id.progressRestore).visibility = View.GONE
        findViewById<View>(R.id.btnRetry).visibility = View.VISIBLE
    }

    /** The backup is read from the phone's storage: asked for first. */
    private fun performRestoreWithPermission() {
        doWithPermission(
            mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to true),
            null,
            { viewModel.startRestore() },
            { showErrorUI() }
        )
    }

    private fun startHomeActivity() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Koin resolves the view model lazily on first access, so touch it only after the activity is
     * attached.
     */
    val viewModel: RestoreViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restore)
        showInitalizingUI()
        viewModel.uiState.observe(this) { state ->
            when {
                state.showError?.consume() != null -> showErrorUI()
                state.showSuccess?.consume() == true -> startHomeActivity()
                state.showRestoreInProgress -> showRestoreUI()
                state.showWaitingForLogin -> findViewById<TextView>(R.id.txtRestoreState).setText(R.string.restore_waiting_for_login)
            }
        }
        findViewById<View>(R.id.btnRetry).setOnClickListener {
            showInitalizingUI()
            performRestoreWithPermission()
        }
        performRestoreWithPermission()
    }

    private fun showInitalizingUI() {
        findViewById<TextView>(R.id.txtRestoreState).setText(R.string.restore_initializing)
        findViewById<View>(R.id.progressRestore).visibility = View.VISIBLE
        findViewById<View>(R.id.btnRetry).visibility = View.GONE
    }

    private fun showRestoreUI() {
        findViewById<TextView>(R.id.txtRestoreState).setText(R.string.restore_in_progress)
        findViewById<View>(R.id.progressRestore).visibility = View.VISIBLE
    }
}

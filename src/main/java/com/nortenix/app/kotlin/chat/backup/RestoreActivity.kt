package com.nortenix.app.kotlin.chat.backup

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class RestoreActivity : BasePaymentActivity() {

    companion object {
        // Native library that implements the external members
        init {
            System.loadLibrary("dilates")
        }

        val TAG = RestoreActivity::class.java.simpleName
    }

    private external fun showErrorUI()

    private external fun performRestoreWithPermission()

    private external fun startHomeActivity()

    /**
     * Koin resolves the view model lazily on first access, so touch it only after the activity is
     * attached.
     */
    val viewModel: RestoreViewModel by viewModel()

    external override fun onCreate(savedInstanceState: Bundle?)

    private external fun showInitalizingUI()

    private external fun showRestoreUI()
}

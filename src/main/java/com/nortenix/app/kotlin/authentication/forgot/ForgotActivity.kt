/*
 * Hosts the forgot screens in a dialog-style activity and hands them the caller's choice through
 * the activity-scoped LoginViewModel. It copies two intent extras into that view model before the
 * layout is inflated.
 */
package com.nortenix.app.kotlin.authentication.forgot

import com.nortenix.app.R
import android.os.Bundle
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.common.activity.BaseDialogActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotActivity : BaseDialogActivity() {
    private val loginViewModel: LoginViewModel by viewModel<LoginViewModel>()

    /**
     * The forgot graph; the screen that opened it says which flow ("id" or "password") and, for a
     * password, whose.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either value is null when its extra is absent. Both are set before setContentView, so
        // the view model already holds them once the layout is built.
        loginViewModel.type = intent.getStringExtra("type")
        loginViewModel.nortenixId = intent.getStringExtra("nortenixID")
        setContentView(R.layout.activity_forgot)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val NORTENIX_ID = "";
        const val MOBILE_NUMBER = "";
        const val TYPE = "";
    }
}

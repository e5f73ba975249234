package com.nortenix.app.kotlin.paycontact

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.databinding.ActivityQuickPayBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.paycontact.viewmodel.QuickPaySearchViewModel
import com.nortenix.common.toolbar.BaseToolbar

class QuickPayActivity : BasePaymentActivity(), BaseToolbar.SearchDelegate {

    private val quickPaySearchViewModel by viewModels<QuickPaySearchViewModel>()

    internal var toolbar: DefaultToolbar? = null
    /**
     * lateinit: reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var navHostFragment: NavHostFragment
    private var onTextChanged: ((String) -> Unit)? = null
    lateinit var binding: ActivityQuickPayBinding
    private var currentMenu: Menu? = null

    /**
     * These overrides have no Kotlin body; JNI binds them to functions in the native library
     * loaded below.
     */
    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onSearchBackClick()

    override external fun onSearchArrowUpClick()

    override external fun onSearchArrowDownClick()

    override external fun onSearchTextChanged(text: String)

    override external fun onCreateOptionsMenu(menu: Menu?): Boolean

    override external fun onOptionsItemSelected(item: MenuItem): Boolean

    private external fun clearLiveData()

    companion object {
        // The companion's init runs once, when the class first loads, so the library is in place
        // before any native method can be called.
        init {
            System.loadLibrary("dilates")
        }
    }
}

package com.nortenix.app.kotlin.paycontact

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityQuickPayBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.paycontact.viewmodel.QuickPaySearchViewModel
import com.nortenix.common.toolbar.BaseToolbar

class QuickPayActivity : BasePaymentActivity(), BaseToolbar.SearchDelegate {

    internal val quickPaySearchViewModel by viewModels<QuickPaySearchViewModel>()

    internal var toolbar: DefaultToolbar? = null
    /**
     * lateinit: reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var navHostFragment: NavHostFragment
    private var onTextChanged: ((String) -> Unit)? = null
    lateinit var binding: ActivityQuickPayBinding
    private var currentMenu: Menu? = null

    /**
     * QuickPay: my QR and short code first, then search (contacts, NorteNix users, merchants) and
     * the payment it leads to, in the QuickPay navigation graph under the toolbar. Toolbar search
     * text goes to the shared search view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuickPayBinding.inflate(layoutInflater)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(FrameLayout(this@QuickPayActivity).apply { id = R.id.paymentsNavHost },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        toolbar = DefaultToolbar(this).also {
            it.searchDelegate = this
            it.backClickDelegate = QuickPayBackClickDelegate(this)
            it.setTitle(getString(R.string.quick_pay_title))
        }
        onTextChanged = QuickPaySearchTextListener(this)

        navHostFragment = supportFragmentManager.findFragmentById(R.id.paymentsNavHost) as? NavHostFragment
            ?: NavHostFragment.create(R.xml.nav_quick_pay).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.paymentsNavHost, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        navHostFragment.navController.addOnDestinationChangedListener(QuickPayActivityDestinationChangedListener(this))
    }

    /** Search mode ends: the query is cleared and the screen goes back. */
    override fun onSearchBackClick() {
        clearLiveData()
        onBackPressed()
    }

    override fun onSearchArrowUpClick() {}

    override fun onSearchArrowDownClick() {}

    override fun onSearchTextChanged(text: String) {
        onTextChanged?.invoke(text)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        currentMenu = menu
        return true
    }

    /** The search item opens the search screen from the QR screen. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            if (navHostFragment.navController.currentDestination?.id == R.id.fragmentQuickPay)
                navHostFragment.navController.navigate(R.id.action_fragmentQuickPay_to_fragmentQuickPaySearch)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Shows the search item only where it leads somewhere (the QR screen), and the search bar on the search screen. */
    fun onDestinationChanged(destinationId: Int) {
        currentMenu?.findItem(R.id.menu_search)?.isVisible = destinationId == R.id.fragmentQuickPay
        if (destinationId == R.id.fragmentQuickPaySearch) toolbar?.showSearchToolbar(false) else toolbar?.hideSearch(false)
    }

    private fun clearLiveData() {
        quickPaySearchViewModel.updateSearchQuery(null)
        quickPaySearchViewModel.showLoader(false)
    }
}

package com.nortenix.app.payment.enablewallet

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import lookup.StringLookup
import com.nortenix.app.databinding.ActivityEnableWalletBinding
import com.nortenix.app.kotlin.common.toolbar.AddressToolbar
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar

class EnableWalletActivity : BaseEnableWalletActivity(), ProgressToolbar.BackClickDelegate,
    AddressToolbar.BackClickDelegate {

    external override fun onCreate(savedInstanceState: Bundle?)

    lateinit var binding: ActivityEnableWalletBinding
    private lateinit var navController: NavController
    private lateinit var navHost: NavHostFragment
    lateinit var progressToolbar: ProgressToolbar
    /**
     * A negative lookup value gives 1269, any other non-zero value gives 152, and zero gives -1.
     */
    private var destination: Int = StringLookup.get(94).let {
        when {
            it < 0 -> 1269
            it != 0 -> 152
            else -> -1
        }
    }

    /**
     * Result handling, back handling and graph setup are implemented in native code.
     */
    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external override fun onBackPressed()

    external override fun onBackClick()

    external fun setGraph(idRes: Int)

    companion object {
        private val TAG: String = EnableWalletActivity::class.java.simpleName
    }
}

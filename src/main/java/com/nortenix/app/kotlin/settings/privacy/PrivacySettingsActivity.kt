/*
 * Hosts PrivacySettingsListFragment under a toolbar whose back button behaves like the system back
 * key.
 */
package com.nortenix.app.kotlin.settings.privacy

import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.settings.privacy.fragment.PrivacySettingsListFragment

class PrivacySettingsActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    /** The toolbar and the privacy settings list (PrivacySettingsListFragment). */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_settings)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.wallet_privacy_settings_title))
            showBackButton(true)
            // The toolbar's back click reaches onBackClick, which calls onBackPressed.
            backClickDelegate = this@PrivacySettingsActivity
        }
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores it, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.privacySettingsFragmentContainer, PrivacySettingsListFragment())
                .commit()
        }
    }

    override fun onBackClick() {
        onBackPressed()
    }

}

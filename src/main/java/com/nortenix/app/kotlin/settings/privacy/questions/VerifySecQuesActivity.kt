/*
 * Opens the security-question verification screen: it binds the layout, sets a titled toolbar with
 * a back button, then places VerifySecurityQuestionsFragment in the layout's container.
 */
package com.nortenix.app.kotlin.settings.privacy.questions

import com.nortenix.app.kotlin.settings.privacy.questions.fragment.VerifySecurityQuestionsFragment
import com.nortenix.app.R
import android.os.Bundle
import com.nortenix.app.databinding.ActivityVerifySecQuesBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class VerifySecQuesActivity : BasePaymentActivity(){

    lateinit var binding:ActivityVerifySecQuesBinding
    internal lateinit var defaultToolbar:DefaultToolbar


    /** Shows the toolbar and the question to answer (VerifySecurityQuestionsFragment). */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifySecQuesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defaultToolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.wallet_security_questions_title))
            showBackButton(true)
        }
        // This runs only on a first launch; after recreation the fragment manager restores the
        // fragment itself, and replacing it again would create a new one and drop the restored
        // state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.verifySecurityQuestionsFragment, VerifySecurityQuestionsFragment())
                .commit()
        }
    }
}

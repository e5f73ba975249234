package com.nortenix.app.kotlin.settings.privacy.questions

import com.nortenix.app.R
import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.SecurityParams

class UpdateSecQuesActivity: BasePaymentActivity(){

    internal lateinit var defaultToolbar:DefaultToolbar
    var securityParams: SecurityParams? = null
    var pinBlock:String? = null


    /**
     * Hosts the update graph; the pin block the MPIN check made (the "pinBlock" extra) goes with
     * the new answers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_sec_ques)
        pinBlock = intent.getStringExtra("pinBlock")
        defaultToolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.wallet_security_questions_title))
            showBackButton(true)
        }
    }
}

package com.nortenix.app.kotlin.bills

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.databinding.ActivityBillsDueMainBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class BillsDueMainActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    lateinit var binding: ActivityBillsDueMainBinding

    private lateinit var navHostFragment: NavHostFragment

    var paymentRequest: PaymentRequest? = null

    /**
     * Nullable, so any check must handle null as well as true and false.
     */
    private var isCameFromPush: Boolean? = false

    /**
     * Loads the native library before onCreate or any other external method runs.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }

        const val PAYMENT_REQUEST = ""
        const val EXTRA_CAME_FROM_PUSH = ""
    }

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onBackPressed()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: DefaultToolbar

    external override fun onBackClick()
}

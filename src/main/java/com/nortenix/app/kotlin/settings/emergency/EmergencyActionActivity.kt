package com.nortenix.app.kotlin.settings.emergency

import android.os.Bundle
import android.view.View
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result
import com.nortenix.debitcard.viewmodel.DebitCardViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The lifecycle, click and loading methods have no Kotlin body. They are native and bound from the
 * "dilates" library loaded in the companion init.
 */
class EmergencyActionActivity : BasePaymentActivity(), OnItemClickListener {
    override external fun onCreate(savedInstanceState: Bundle?)

    /**
     * Sets which action an item's button triggers. Items start as NONE.
     */
    enum class ActionType {
        DISABLE_DEBITCARD, HELPLINE, UNBLOCK, NONE
    }

    private external fun initViews()

    private external fun addItems()

    private lateinit var cardItemsList: List<EmergencyActionDebitCardItem>

    private var cardItem: EmergencyActionDebitCardItem? = null

    /**
     * Koin creates both view models lazily on first access, so touch them only once the activity
     * is attached.
     */
    private val userViewVModel: UserInfoViewModel by viewModel()
    val debitCardViewModel: DebitCardViewModel by viewModel()
    override external fun onResume()
    private external fun getCards()
    override external fun onItemClick(item: Item<*>, view: View)
    private val groupAdapter = GroupAdapter<ViewHolder>()

    /**
     * Starting with an empty list means cardItemsList can be read before it is reassigned without
     * throwing UninitializedPropertyAccessException.
     */
    init {
        cardItemsList = ArrayList()
    }

    companion object {
        // The native method implementations live in this library.
        init {
            System.loadLibrary("dilates")
        }

        @JvmStatic
        private external fun onCardsResult(activity: EmergencyActionActivity, result: Result<*>)

        @JvmStatic
        private external fun onCardsNestedResult(activity: EmergencyActionActivity, result: Result<*>, nestedResult: Result<*>)

        @JvmStatic
        private external fun onItemClickResult(activity: EmergencyActionActivity, result: Result<*>)
    }

    /**
     * This is a named callable that native code can pass where a () -> Unit is expected. It holds
     * the activity, keeping it reachable while referenced.
     */
    class OnItemClickAction(private val activity: EmergencyActionActivity) : () -> Unit {
        override external operator fun invoke()

        companion object {
            init {
                // Each nested class loads the library in its own static init because it is
                // initialized separately from the outer class. Loading an already loaded library
                // again is ignored.
                System.loadLibrary("dilates")
            }
        }
    }

    class InitViewsHandler2(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override external operator fun invoke(wallet: Wallet)

        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
    }

    class InitViewsHandler3(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override external operator fun invoke(wallet: Wallet)

        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
    }

    class InitViewsHandler4(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override external operator fun invoke(wallet: Wallet)

        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
    }

    class InitViewsHandler5(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override external operator fun invoke(wallet: Wallet)

        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
    }

    class InitViewsHandler6(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override external operator fun invoke(wallet: Wallet)

        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
    }

    /**
     * This is the only handler taking an ErrorModel; the others receive a Wallet.
     */
    class InitViewsErrorHandler7(private val activity: EmergencyActionActivity) : (ErrorModel) -> Unit {
        override external operator fun invoke(error: ErrorModel)

        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
    }

    class InitViewsHandler8(private val activity: EmergencyActionActivity) : (Wallet) -> Unit {
        override external operator fun invoke(wallet: Wallet)

        companion object {
            init {
                System.loadLibrary("dilates")
            }
        }
    }
}

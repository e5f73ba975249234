package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.chat.common.model.UIUser

/**
 * This captures the user, the activity and the wallet at construction. Later reassignments by the
 * caller are not seen.
 */
class ContactProfileActivityAmountScreenObserver(
    @JvmField val user: UIUser,
    @JvmField val activity: ContactProfileActivity,
    @JvmField val wallet: Wallet
) : Observer<Any?> {
    external override fun onChanged(t: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}

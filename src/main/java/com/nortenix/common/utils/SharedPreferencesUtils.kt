/*
 * Keeps the wallet as Gson JSON under a single key in the payments_file preferences; hasWallet
 * checks whether the key exists without parsing it, and the getter returns null when the key is
 * absent.
 */
package com.nortenix.common.utils

import androidx.core.content.edit
import com.nortenix.app.common.user.Wallet

/**
 * The user's wallet as last fetched, kept in payments_file (cleared when payments are reset).
 */
object SharedPreferencesUtils {

    private const val PAYMENTS_FILE = "payments_file"
    private const val KEY_WALLET = "wallet"

    val hasWallet: Boolean
        get() = CommonSharedPrefUtils.getInstance(PAYMENTS_FILE).contains(KEY_WALLET)

    var wallet: Wallet?
        get() = CommonSharedPrefUtils.getInstance(PAYMENTS_FILE).getString(KEY_WALLET, null)
            ?.let { CommonSharedPrefUtils.gson.fromJson(it, Wallet::class.java) }
        set(value) {
            CommonSharedPrefUtils.getInstance(PAYMENTS_FILE).edit {
                // Assigning null removes the key, so hasWallet becomes false; edit() with its
                // default commit = false writes through apply, which is asynchronous.
                if (value == null) remove(KEY_WALLET) else putString(KEY_WALLET, CommonSharedPrefUtils.gson.toJson(value))
            }
        }
}

/*
 * When the flag turns true, this checks that the device is online and the wallet is unlocked,
 * showing a toast and stopping if either check fails. Otherwise it clears the flag and requests
 * the card charges.
 */
package com.nortenix.debitcard.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.lifecycle.Observer

class CardsListFragmentScrollObserver(
    private val fragment: CardsListFragment
) : Observer<@JvmSuppressWildcards Boolean> {
        override fun onChanged(t: Boolean?) {
            t!!.let {
                if (it) {
                    val connectivityManager = fragment.requireContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    if (activeNetwork == null || !activeNetwork.isConnected) {
                        Toast.makeText(
                            fragment.requireContext(),
                            "You are offline!",
                            Toast.LENGTH_LONG
                        ).show()
                        // return@let leaves the whole handler, because the let block is its entire
                        // body.
                        return@let
                    }
                    if (fragment.isWalletLocked) {
                        Toast.makeText(
                            fragment.requireContext(),
                            "Your wallet is locked.",
                            Toast.LENGTH_LONG
                        ).show()
                        return@let
                    }
                    // The flag is cleared first so that the redelivered false value does nothing;
                    // one true value therefore leads to exactly one getCardCharges call.
                    fragment.cardsManagementViewModel.scrollToNewCardFragment.value = false
                    fragment.getCardCharges()
                }
            }
        }
    }

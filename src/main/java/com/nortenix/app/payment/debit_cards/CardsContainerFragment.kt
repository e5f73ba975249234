package com.nortenix.app.payment.debit_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.databinding.FragmentCardsContainerBinding
import com.nortenix.debitcard.fragments.BaseCardFragment

class CardsContainerFragment : BaseCardFragment() {

    /**
     * A plain public field, with no generated getter or setter.
     */
    @JvmField
    var _binding: FragmentCardsContainerBinding? = null

    companion object {
        // The member implementations live in the native "dilates" library.
        init {
            // Runs once at class initialization, before any external member here can be called; a
            // missing library fails here.
            System.loadLibrary("dilates")
        }
    }

    external override fun `_$_clearFindViewByIdCache`()

    external override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    external override fun onResume()

    external override fun onViewCreated(view: View, savedInstanceState: Bundle?)
}

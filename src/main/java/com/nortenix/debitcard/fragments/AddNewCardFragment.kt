/*
 * Shows the add-card screen for a card passed in the arguments bundle and hands add-button clicks
 * to a listener built from this fragment. newInstance stores the card under the "card" key and
 * sets the title. onViewCreated reads the card back into debitCard before attaching that listener.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.nortenix.debitcard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import com.nortenix.debit_card_management.databinding.FragmentAddNewCardBinding
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.api.GetCardChargesRequest

class AddNewCardFragment : BaseCardFragment() {
  private var _binding: FragmentAddNewCardBinding? = null
  /**
   * Throws if read outside the view lifecycle, since _binding is null before onCreateView and
   * after onDestroyView.
   */
  private val binding get() = _binding!!

  internal val getCardChargesRequest = GetCardChargesRequest()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater
  ) {
    super.onCreateOptionsMenu(menu, inflater)
    // Removes every item already in the menu, including any added by the call above, so this
    // screen shows no menu entries.
    menu.clear()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentAddNewCardBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the binding does not hold on to a destroyed view.
    _binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.run {
      // If the bundle holds no card, debitCard is left untouched.
      getParcelable<DebitCard>("card")?.let { debitCard = it }
    }

    binding.btnAddCard.setOnClickListener(AddNewCardFetchChargesClickListener(this))
  }

  companion object {
    fun newInstance(
      title: String,
      debitCard: DebitCard?
    ): AddNewCardFragment {
      val fragment = AddNewCardFragment()
      val args = Bundle()
      args.putParcelable("card", debitCard)
      fragment.fragmentTitle = title
      fragment.arguments = args
      return fragment
    }
  }
}

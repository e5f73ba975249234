/*
 * Shows a blocked card screen for the card passed in the arguments. It attaches a click listener
 * built with that card to the transactions area. It also states how many of 30 days remain,
 * counted from the card's last status change date in yyyyMMdd form.
 */
package com.nortenix.debitcard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.nortenix.app.R
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.debit_card_management.databinding.FragmentCardBlockedBinding
import com.nortenix.debitcard.model.DebitCard

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class CardBlockedFragment : BaseCardFragment() {
  private var _binding: FragmentCardBlockedBinding? = null
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentCardBlockedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.run {
      getParcelable<DebitCard>("card")?.let { card ->
        debitCard = card
        binding.lytCardTransactions.setOnClickListener(CardBlockedOpenManagementClickListener(this@CardBlockedFragment, card))
        if (card.lastStatusChangeDate != null) {
          // Example: a change dated 10 days ago gives diffInDays 10 and days "20".
          // TimeUnit.convert truncates, so 10.9 days still counts as 10. A date more than 30 days
          // back gives a negative number.
          val dateBefore = SimpleDateFormat("yyyyMMdd").parse(card.lastStatusChangeDate)
          val dateNow = MyTrueTimeRx.now()
          val diff = dateNow.time - dateBefore.time
          val diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
          var days = (30 - diffInDays.toInt()).toString()
          // Only exactly 1 takes the singular suffix; 0 and negative counts take the plural one.
          days = if (days.toInt() == 1) days + getString(R.string.day) else days + getString(R.string.days)
          binding.txtDescription.text = getString(R.string.card_blocked_removed, days)
        } else {
          // Without a status change date no countdown can be worked out, so the description is
          // hidden.
          binding.txtDescription.visibility = View.GONE
        }
      }
    }
  }

  /**
   * Left empty, so connection changes have no effect on this screen.
   */
  override fun onConnectionStatusChange(isOnline: Boolean) {
  }

  companion object {
    @JvmStatic fun newInstance(
      title: String,
      card: DebitCard?
    ): CardBlockedFragment {
      val fragment = CardBlockedFragment()
      val args = Bundle()
      args.putParcelable("card", card)
      fragment.fragmentTitle = title
      fragment.arguments = args
      return fragment
    }
  }
}

/*
 * Shows a card's monthly spending limit and lets the user enter a new one. onCreateView inflates
 * and binds the layout, and onDestroyView drops the binding. onViewCreated reads a DebitCard from
 * the "card" argument, wires the amount field and the save button, and fills the spent amount,
 * progress bar and limit texts from the card's GlobalCardLimit entry. Nothing is set up when the
 * argument or the card is missing.
 */
package com.nortenix.debitcard.fragments.card_management

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.R
import com.nortenix.common.enums.CardLimitType
import com.nortenix.common.utils.CommonUtils
import com.nortenix.debit_card_management.databinding.FragmentMonthlyCardLimitBinding
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCard
import kotlin.math.roundToInt

class MonthlyCardLimitFragment : BaseCardFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so reading binding
     * outside that window throws.
     */
    var _binding: FragmentMonthlyCardLimitBinding? = null
    val binding get() = _binding!!
    /**
     * Takes the GlobalCardLimit amount shown as spent, and stays 0.0 if the card has no such
     * entry.
     */
    var balance = 0.0
    val maxLimit = 500000.00

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_monthly_card_limit, container, false)

        _binding = FragmentMonthlyCardLimitBinding.bind(view)
        setSoftInputModeToResize()
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("Spending Control")

        arguments?.let { bundle ->
            bundle.getParcelable<DebitCard>("card")?.let { card ->
                debitCard = card

                _binding!!.amountEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable) {
                        // The button is enabled only at two or more characters, e.g. "50" enables
                        // it but "5" does not.
                        _binding!!.btnSetLimit.setEnabled(s.length >= 2)
                    }
                })

                _binding!!.btnSetLimit.setOnClickListener(MonthlyCardLimitSaveClickListener(this))

                //Set card limits
                debitCard!!.nortenixLimits.forEach {
                    // Only GlobalCardLimit entries change the view, and if there are several, each
                    // one overwrites the last.
                    if (it.transaction == CardLimitType.GlobalCardLimit) {
                        _binding!!.btnSetLimit.visibility = View.VISIBLE
                        balance = it.amount
                        // Ratio of amount to availlimit. For example, 25000 / 100000 = 0.25 gives
                        // 25 for the progress bar. 0 / 0 gives NaN, which is shown as 0.
                        val currentAvailLimit = it.amount / it.availlimit
                        // The NaN check is needed because roundToInt throws on NaN, while an
                        // infinite ratio (nonzero amount over zero availlimit) is clamped to
                        // Int.MAX_VALUE.
                        val spentPercent = if (currentAvailLimit.isNaN()) 0 else (currentAvailLimit * 100).roundToInt()
                        val amountSpent = "Rs. ${CommonUtils.formatCurrency(balance)}"
                        _binding!!.txtSpentAmount.setText(amountSpent)
                        _binding!!.progressBarMonthlyLimit.progress = spentPercent

                        // Custom limits show the progress bar and the limit text, and otherwise
                        // the validation text takes the progress bar's place.
                        if (it.customLimit) {
                            _binding!!.txtLimitValidation.visibility = View.GONE
                            _binding!!.lytProgressBar.visibility = View.VISIBLE
                            val amountLimit = "Monthly Spend Limit: Rs. ${CommonUtils.formatCurrency(it.availlimit)}"
                            _binding!!.txtMonthlySpendLimit.visibility = View.VISIBLE
                            _binding!!.txtMonthlySpendLimit.setText(amountLimit)
                        } else {
                            _binding!!.txtLimitValidation.visibility = View.VISIBLE
                            _binding!!.lytProgressBar.visibility = View.GONE
                        }
                    }
                }

                // Set after the loop, whether or not a GlobalCardLimit entry was found.
                _binding!!.txtMaxLimit.setText("Max: Rs. ${CommonUtils.formatCurrency(maxLimit)}")
            }
        }
    }
}

/*
 * Reads the card from its arguments, then shows the card's image and last digits. It builds a
 * click handler that shows a progress dialog and observes that transaction's summary from
 * TransactionsHistoryViewModel through DebitCardTransactionsFragmentObserver. A child history
 * fragment is created only on first creation. After a restore, the restored child gets the handler
 * again, because a lambda is not kept in saved state.
 */
package com.nortenix.app.kotlin.debitcard.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.debitcard.model.DebitCard
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The card (its face and last digits) above its transactions (DCTransHistoryFragment); a tapped one opens its details. */
class DebitCardTransactionsFragment : BaseFragment() {

    private var debitCard: DebitCard? = null

    /**
     * The Koin delegate scopes this view model to the fragment.
     */
    private val transactionHistoryViewModel by viewModel<TransactionsHistoryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_debit_card_transactions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card is null when no argument was given, and the views then show no digits and the
        // disabled image.
        debitCard = arguments?.getParcelable(DebitCardTransactionsActivity.EXTRA_CARD)
        setCardImage()
        view.findViewById<TextView>(R.id.txtCardNumber).text = debitCard?.cardnumberlastdigits
        // Each tap starts another observation tied to the view lifecycle, so it ends when the view
        // is destroyed.
        val onTransactionClick: (TransactionMainModel) -> Unit = { transaction ->
            (activity as? BasePaymentActivity)?.showProgressDialog()
            transactionHistoryViewModel.getTransactionSummary(transaction.transaction?.transactionId.orEmpty())
                .observe(viewLifecycleOwner, DebitCardTransactionsFragmentObserver(this))
        }
        // A restored history keeps its card and dates; its click handler is set again.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentById(R.id.debitCardHistoryContainer) as? DCTransHistoryFragment)?.onTransactionClick = onTransactionClick
            return
        }
        // The last argument joins type and digits. For example, "VISA" and "1234" give
        // "VISA_1234", and with a null card it gives "null_null".
        val historyFragment = DCTransHistoryFragment.newInstance(onTransactionClick,
            false, null, debitCard?.cardnumber, null, null, debitCard?.cardtype + "_" + debitCard?.cardnumberlastdigits)
        childFragmentManager.commit { replace(R.id.debitCardHistoryContainer, historyFragment) }
    }

    /** An active or fresh card shows the card's face, any other state the disabled one. */
    private fun setCardImage() {
        // A null card or status, like any status other than the two checked, gives the disabled
        // image.
        val status = debitCard?.cardstatus
        view?.findViewById<ImageView>(R.id.ivCard)?.setImageDrawable(ContextCompat.getDrawable(requireContext(),
            if (status == "ACTIVE" || status == "FRESH_CARD") R.drawable.visa_blank_card else R.drawable.visa_blank_disabled_card))
    }

    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {}
}

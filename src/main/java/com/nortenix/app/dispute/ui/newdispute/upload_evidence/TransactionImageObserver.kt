/*
 * Loads the transaction counterparty's picture into the summary screen's circular profile image
 * when a user lookup succeeds; failed results are ignored.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import androidx.lifecycle.Observer
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.payment.transaction.model.TransactionType
import com.nortenix.common.model.Result

class TransactionImageObserver(
    private val fragment: NewDisputeSummaryFragment,
    private val type: TransactionType
) :
    Observer<Result<Any>> {

    override fun onChanged(t: Result<Any>) {
        if(t.success) {
            // data must be a UIUser or null, because the cast throws for any other type. The
            // transaction type's name is passed to the loader along with the URL.
            ImageLoader.loadUrlToImageViewSimpleCircle(fragment.requireContext(),
                (t.data as UIUser?)?.imageUrl, fragment.binding.layoutDisputeTransactionDetails.transactionProfielImageView, type.name)
        }
    }

}

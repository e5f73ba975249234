package com.nortenix.app.payment.transaction.ui

import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem
import com.nortenix.common.utils.TimeUtils
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.concurrent.Future
import kotlin.math.abs
import timber.log.Timber

class TransactionsSelectableGroupieAdapter<V : ViewHolder>(callback: ActionMode.Callback?) : GroupieSelectableAdapter<V>(callback), StickyRecyclerHeadersAdapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    override fun filterActionBarMenuItems(selectedItems: List<Item<V>>, menu: Menu) {

    }

    override fun clearSelection() {

    }

    override fun onViewAttachedToWindow(holder: V) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * The item is detached from its view before super recycles the holder, so it releases the old
     * view before the holder is reused.
     */
    override fun onViewRecycled(holder: V) {
        val item = getItem(holder)
        if (item is TransactionBaseItem) {
            item.detachFromView()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Returns the id of the header that represents the item, items with same id belong to same group of items.
     * Id must be >= 0
     *
     * @param position the position of the item for which to return the id
     * @return the id of the group associated with this item
     */
    override fun getHeaderId(position: Int): Long {
        // Every adapter item is assumed to be a TransactionBaseItem, or the cast throws. Rows with
        // no paidDate use time 0 and share one header.
        val item = getItem(position)
        val transactionTime: Long = (item as TransactionBaseItem).transactionVo.transaction?.paidDate?.time ?: 0
        // Rows that map to the same id share a sticky header. abs keeps the id non-negative, as
        // the header contract above requires.
        return abs(TimeUtils.getDateAsHeaderId(transactionTime))
    }

    /**
     * Create a [ViewHolder] containing an Header View
     *
     * @param parent the parent view
     * @return the newly created [ViewHolder]
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent?.context)
        return ViewHolder(layoutInflater.inflate(R.layout.view_transaction_item_header, parent, false))
    }

    /**
     * Shows the paid date of the item at [position] in the header view.
     */
    override fun onBindHeaderViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        val groupieHolder: ViewHolder = holder as ViewHolder
        Timber.tag(TAG).v("onBindHeaderViewHolder()")
        // This assumes the same TransactionBaseItem cast as getHeaderId.
        val item: TransactionBaseItem = getItem(position) as TransactionBaseItem
        val headerTv: AppCompatTextView = groupieHolder.itemView.findViewById(R.id.tvTime)
        headerTv.visibility = View.VISIBLE
        Timber.tag(TAG).v("transactionTime : %s", item.transactionVo.transaction?.paidDate?.time)
        val date: String = TimeUtils.getHeaderDateForTransactions(item.transactionVo.transaction?.paidDate?.time)
        Timber.tag(TAG).v("date : %s", date)
        // With a null executor, the text is precomputed on the library's default executor using
        // the header view's metrics. setTextFuture waits for the result when the view is measured.
        val precomputedText: Future<PrecomputedTextCompat> = PrecomputedTextCompat.getTextFuture(
            date, TextViewCompat.getTextMetricsParams(groupieHolder.itemView.findViewById(R.id.tvTime)), null
        )
        groupieHolder.itemView.findViewById<AppCompatTextView>(R.id.tvTime).setTextFuture(precomputedText)
    }

    companion object {
        var TAG: String = ""

        init {
            TAG = TransactionsSelectableGroupieAdapter::class.java.simpleName
        }
    }
}

/*
 * Lists the bill split requests the user has sent, through a paged group held inside a groupie
 * adapter. Each onStart asks the view model for the sent-requests LiveData and pushes each
 * non-empty emission into the paged group. Clicking a row opens BillSplitSentRequestDetailActivity
 * with request code 5640. When that activity returns RESULT_OK, the view model is invalidated so
 * that the list reloads. A progress dialog is shown during loading only when
 * cameFromRequestSubmission is true, and it is hidden on the first emission.
 */
package com.nortenix.app.kotlin.billsSplit.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitListActivity
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitSentRequestDetailActivity
import com.nortenix.app.kotlin.billsSplit.adapter.BillSplitGroupieAdapter
import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitSentItem
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.billsSplit.respositories.BillSplitPagedGroup
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import kotlinx.android.synthetic.main.bill_split_sent_main.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BillsSpiltSentFragment : BaseFragment() {

    private var mainActivity: BillSplitListActivity? = null

    /**
     * Lazy, so the view model is fetched through Koin's getViewModel on first use, which is the
     * first onStart.
     */
    val billSplitViewModel by lazy {
        getViewModel<BillSplitViewModel>()
    }

    var groupAdapter: BillSplitGroupieAdapter? = null
    /**
     * Held by the fragment, not the view, so its loaded items survive view recreation and are
     * re-added to the new adapter in onViewCreated.
     */
    private val billSplitPagedGroup = BillSplitPagedGroup()

    private fun getSentBillSplitRequests() {
        if (cameFromRequestSubmission) {
            mainActivity?.showProgressDialog("Please wait...")
        }

        // This runs on every onStart, which is why the LiveData is attached through reObserve with
        // this fragment as lifecycle owner.
        billSplitViewModel.getSplitBillsLiveData(true)
            ?.reObserve(this, { v ->
                mainActivity?.hideProgressDialog()
                // A null or empty emission is not submitted, so the group keeps its previous
                // items. It still hides the dialog.
                if (!v.isNullOrEmpty()) billSplitPagedGroup.submitList(v)
                billSplitPagedGroup.itemCount
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5640 is the request code onItemClick uses, so only results from the detail screen
        // trigger the reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 5640) {
            billSplitViewModel.invalidateBillsplit()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BillSplitListActivity) {
            mainActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.bill_split_sent_main, container, false)


    override fun onConnectionStatusChange(isOnline: Boolean) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.emptyView = emptyView
        val mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager
        groupAdapter = BillSplitGroupieAdapter()
        recyclerView.adapter = groupAdapter

        //Set Divider
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Clearing first and then adding the single paged group leaves that group as the adapter's
        // only content.
        groupAdapter?.let { groupAdapter ->

            groupAdapter.clear()

            groupAdapter.add(billSplitPagedGroup)

            // The adapter holds only the paged group's BillSplitSentItem rows, so the cast holds
            // for each click.
            groupAdapter.setOnItemClickListener { item, _ ->
                item as BillSplitSentItem
                onItemClick(item.billSplt, item.billSplt.isDeleted)
            }

        }
    }


    fun onItemClick(billSplit: BillSplit, isDeleted: Boolean?) {
        // A non-deleted request opened with the activity attached takes the first branch. A
        // deleted one, for example isDeleted true, takes the else branch and also carries the
        // isDeleted extra. A null isDeleted throws here when mainActivity is set.
        if (mainActivity != null && !isDeleted!!) {
            val intent = Intent(mainActivity, BillSplitSentRequestDetailActivity::class.java)
            intent.putExtra("vo", billSplit)
            startActivityForResult(intent, 5640)
        } else {
            val intent = Intent(activity, BillSplitSentRequestDetailActivity::class.java)
            intent.putExtra("vo", billSplit)
            intent.putExtra("isDeleted", isDeleted)
            startActivityForResult(intent, 5640)
        }
    }

    /**
     * Reloading in onStart refreshes the list each time the screen becomes visible again,
     * including after returning from the detail screen.
     */
    override fun onStart() {
        super.onStart()
        prepareBillData()
    }

    fun prepareBillData() {
        getSentBillSplitRequests()
    }

    //flag to show progress dialog while loading
    var cameFromRequestSubmission = false

}

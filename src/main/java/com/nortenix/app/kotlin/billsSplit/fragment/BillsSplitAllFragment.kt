/*
 * Shows every bill split, sent and received, in one paged list that is refreshed from
 * BillSplitViewModel each time the list is loaded or the fragment starts. loadData sets up the
 * RecyclerView with five blank placeholder rows, then getAllBills observes the view model's
 * LiveData and swaps the placeholders for a BillSplitPagedGroup once rows arrive. Tapping a row
 * opens a sent or received detail screen with request code 5640. A RESULT_OK from that screen
 * invalidates the view model's bill splits. mainActivity is set in onAttach and decides which
 * intent branch the click handlers take.
 */
package com.nortenix.app.kotlin.billsSplit.fragment

import com.nortenix.common.reObserve

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nortenix.app.R
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitListActivity
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitReceivedDetailActivity
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitSentRequestDetailActivity
import com.nortenix.app.kotlin.billsSplit.adapter.BillSplitGroupieAdapter
import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitReceivedItem
import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitSentItem
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.billsSplit.respositories.BillSplitPagedGroup
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CustomRecyclerView
import com.xwray.groupie.Section
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BillsSplitAllFragment : BaseFragment() {

    /**
     * Resolved through Koin on first use, so getAllBills and onActivityResult share one view model
     * instance.
     */
    private val billSplitViewModel by lazy { getViewModel<BillSplitViewModel>() }
    private var mainActivity: BillSplitListActivity? = null
    private var mAdapter: BillSplitGroupieAdapter? = null
    /**
     * Created once per fragment and added back to the adapter after every non-empty emission, so
     * it holds the most recent submitted list.
     */
    private val billSplitPagedGroup = BillSplitPagedGroup()
    private var cameFromRequestSubmission = false

    fun getAllBills() {
        // Passing null asks for splits without a filter. Casting context to LifecycleOwner
        // requires the host activity to be one, or the call fails.
        billSplitViewModel.getSplitBillsLiveData(null)?.let { liveData ->
            reObserve(liveData, context as LifecycleOwner,
                    Observer {
                        // A null or empty emission is not submitted, so the group keeps whatever
                        // list it had before.
                        if (!it.isNullOrEmpty()) {
                            billSplitPagedGroup.submitList(it)
                            // Clearing first drops the placeholder Section before the paged group
                            // is added, so the group is never shown beside placeholders.
                            mAdapter?.clear()
                            mAdapter?.add(billSplitPagedGroup)
                            // Any clicked item that is not a BillSplitReceivedItem is cast to
                            // BillSplitSentItem, so the adapter may hold only these two item
                            // types.
                            mAdapter?.setOnItemClickListener { item, view ->
                                if (item is BillSplitReceivedItem){
                                    onItemClick(item,item.billSplit.isDeleted)
                                }else{
                                    item as BillSplitSentItem
                                    onItemClick(item.billSplt,item.billSplt.isDeleted)
                                }
                            }
                        }
                        // On the first empty emission nothing has been submitted, so itemCount is
                        // 0. The placeholders are then cleared and the list is hidden.
                        if (billSplitPagedGroup.itemCount < 1) {
                            mAdapter?.clear()
                            view?.findViewById<CustomRecyclerView>(R.id.recyclerView)?.visibility = View.GONE
                        }
                    })
        }
    }

    private fun loadData() {
        // The !! calls require the fragment's view to exist, which holds because loadData runs
        // only from onViewCreated.
        view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!.emptyView = view?.findViewById(R.id.emptyView)
        mAdapter = BillSplitGroupieAdapter()
        view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
        }
        view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!.adapter = mAdapter
        // Keeps up to 20 off-screen rows bound so scrolling back does not rebind them.
        view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!.setItemViewCacheSize(20)
        view?.findViewById<CustomRecyclerView>(R.id.recyclerView)!!.setHasFixedSize(true)
        view?.findViewById<CustomRecyclerView>(R.id.recyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Image loads are paused while the user drags and resumed once scrolling stops.
                // The settling state leaves them as they are.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(MyNorteNixApplication.instance).resumeRequests()
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(MyNorteNixApplication.instance).pauseRequests()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Placeholder rows shown until the paged data arrives
        mAdapter?.add(Section().apply {
            // (0..4) yields five rows, each wrapping a blank BillSplit.
            addAll((0..4).map { BillSplitReceivedItem(BillSplit()) })
        })
        getAllBills()
    }

    override fun onStart() {
        super.onStart()
                // onViewCreated already called getAllBills through loadData, so the first display
                // subscribes twice.
                getAllBills()

    }

    fun getMAdapter(): BillSplitGroupieAdapter? {
        return mAdapter
    }

    fun setMAdapter(mAdapter: BillSplitGroupieAdapter?) {
        // Only replaces the field. The RecyclerView keeps the adapter attached in loadData, while
        // getAllBills updates the new one.
        this.mAdapter = mAdapter
    }

    fun onItemClick(billSplit: BillSplit, isDeleted: Boolean?) {
        // When mainActivity is set, isDeleted must be non-null. With isDeleted false only "vo" is
        // sent. With isDeleted true, or with no BillSplitListActivity host, the else branch also
        // sends "isDeleted".
        if (mainActivity != null && !isDeleted!!) {
            val intent = Intent(mainActivity, BillSplitSentRequestDetailActivity::class.java)
            intent.putExtra("vo", billSplit)
            startActivityForResult(intent, 5640)
        }else{
            val intent = Intent(activity, BillSplitSentRequestDetailActivity::class.java)
            intent.putExtra("vo", billSplit)
            intent.putExtra("isDeleted",isDeleted)
            startActivityForResult(intent, 5640)
        }
    }

    fun onItemClick(billSplit : BillSplitReceivedItem,isDeleted: Boolean?){
        if (mainActivity != null && !isDeleted!!) {
            activity?.let {
                val intent = Intent(mainActivity, BillSplitReceivedDetailActivity::class.java)
                intent.putExtra("vo", billSplit.billSplit)
                startActivityForResult(intent, 5640)
            }
            // Only an exact false is flipped. The notifyChanged call redraws that single row as
            // opened, and a null isOpened is left alone.
            if (billSplit.billSplit.isOpened == false){
                billSplit.billSplit.isOpened = true
                billSplit.notifyChanged()
            }
        }else{
            activity?.let {
                val intent = Intent(it, BillSplitReceivedDetailActivity::class.java)
                intent.putExtra("vo", billSplit.billSplit)
                intent.putExtra("isDeleted",isDeleted)
                startActivityForResult(intent, 5640)
            }
            if (billSplit.billSplit.isOpened == false){
                billSplit.billSplit.isOpened = true
                billSplit.notifyChanged()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode){
            5640 ->{
                // Canceled or other results leave the list untouched.
                if (resultCode == Activity.RESULT_OK){
                    billSplitViewModel.invalidateBillsplit()
                }
            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves mainActivity null, which sends every click through the else
        // branches.
        if (context is BillSplitListActivity ) {
            mainActivity = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bill_split_req_all_fragment, container, false)
    }

    fun setCameFromRequestSubmission(cameFromRequestSubmission: Boolean) {
        this.cameFromRequestSubmission = cameFromRequestSubmission
    }


}

/*
 * Shows a list of chip-ins filtered by a type string, using a Groupie adapter and a paged group
 * fed from a view model that is shared with the host activity. getInstance stores the type in the
 * arguments, and onCreate reads it back. onViewCreated sets up the RecyclerView and calls
 * loadData, which builds a new adapter, swaps the scroll listener and then starts observing paged
 * data. Tapping a row opens the detail screen for a result, and an OK result invalidates the view
 * model's data and runs loadData again.
 */
package com.nortenix.app.kotlin.chip.fragment

import com.nortenix.common.reObserve

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nortenix.app.R
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.chip.ChipInMainActivity
import com.nortenix.app.kotlin.chip.ChipInReceivedDetailActivity
import com.nortenix.app.kotlin.chip.adapter.ChipMainGroupieAdapter
import com.nortenix.app.kotlin.chip.adapter.items.ChipInReceivedItem
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.app.kotlin.chip.repositories.ChipInPagedGroup
import com.nortenix.app.kotlin.chip.viewmodels.ChipInListingViewModel
import com.nortenix.common.fragment.BaseFragment
import com.xwray.groupie.Section

import kotlinx.android.synthetic.main.fragment_chip_in_received.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Argument key written by getInstance and read in onCreate, so both must use this same constant.
 */
private const val PARAM_TYPE = "type"

/**
 * A simple [Fragment] subclass.
 * Use the [ChipInMainReceivedFragment.getInstance] factory method to
 * create an instance of this fragment.
 */
class ChipInMainReceivedFragment : BaseFragment() {
    /**
     * Set only when the host context is a ChipInMainActivity; onItemClick uses it as the Intent's
     * context.
     */
    private var mainActivity: ChipInMainActivity? = null
    var chipInType: String? = null
    var mAdapter: ChipMainGroupieAdapter? = null

    /**
     * Scoped to the hosting activity, so other fragments of that activity get the same view model
     * instance and its data.
     */
    private val chipInListingViewModel by sharedViewModel<ChipInListingViewModel>(from = { requireActivity() })

    /**
     * Created once per fragment and reused across reloads; each new adapter gets this same group,
     * which receives every page list submitted.
     */
    private val chipInPagedGroup = ChipInPagedGroup()
    /**
     * Holds the current listener so loadData can remove it before adding a new one; without this,
     * every reload would add another listener.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    val listData: ArrayList<ChipInListingResponse> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is ChipInMainActivity -> {
                mainActivity = context
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Null when no arguments were set; then neither filter branch in getReceivedChipInList
        // matches and both filters stay null.
        chipInType = arguments?.getString(PARAM_TYPE)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chip_in_received, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.emptyView = emptyView
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.setItemViewCacheSize(20)
        recyclerView.setHasFixedSize(true)

        loadData()
    }

    /**
     * Runs from onViewCreated and again after the detail screen returns OK; each call replaces the
     * adapter outright.
     */
    fun loadData(){
        mAdapter = ChipMainGroupieAdapter()
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter

        // Pause image loading while the list is dragged, resume when it settles
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state resumes loading; the settling state after a fling leaves
                // requests in whatever state dragging set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(MyNorteNixApplication.instance).resumeRequests()
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(MyNorteNixApplication.instance).pauseRequests()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        }.also { scrollListener = it })

        // Placeholder rows shown until the paged data arrives
        mAdapter?.apply {
            val groupList5 = ArrayList<ChipInReceivedItem>(5)
            for (x in 0 until  5){

                groupList5.add(ChipInReceivedItem(ChipInListingResponse()))
            }

            add(
                    Section(
                            null,
                            groupList5
                    )
            )
        }

        getReceivedChipInList()
    }

    /**
     * Clears the adapter and adds the shared paged group, then picks filters from chipInType
     * before asking the view model for data.
     */
    private fun getReceivedChipInList(){
        mAdapter?.clear()
        mAdapter?.add(chipInPagedGroup)
        mAdapter?.setOnItemClickListener { item, _ ->
            onItemClick((item as ChipInReceivedItem).response)
        }

        // WAITING_FOR_RESPONSE gives "OPEN" with sentByMe false, PAID gives "CONTRIBUTED" with
        // sentByMe null, and any other type sends both as null.
        var paidStatus: String? = null
        var sentByMe: Boolean? = null
        if (chipInType == ChipInMainActivity.WAITING_FOR_RESPONSE) {
            paidStatus = "OPEN"
            sentByMe = false
        } else if (chipInType == ChipInMainActivity.PAID) {
            paidStatus = "CONTRIBUTED"
            sentByMe = null
        }
        // A null result from the view model skips observing entirely; a null page list is ignored,
        // so the group keeps its last list.
        chipInListingViewModel.getChipInData(true, paidStatus, sentByMe)?.let { chipInData ->
            reObserve(chipInData, this) { pagedList ->
                if (pagedList != null) {
                    (chipInPagedGroup).submitList(pagedList)
                }
            }
        }
    }

    fun onItemClick(itemData: ChipInListingResponse?) {
        val intentDetail = Intent(mainActivity, ChipInReceivedDetailActivity::class.java)
        intentDetail.putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_DETAIL_REPONSE, itemData)
        // The request code 5692 must match the check in onActivityResult, or the list never
        // reloads.
        this.startActivityForResult(intentDetail, 5692)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or other results leave the current list as it is.
        if (requestCode == 5692 && resultCode == Activity.RESULT_OK) {
            chipInListingViewModel.invalidateChipIn()
            loadData()
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        // Do nothing
    }

    companion object {
        /**
         * Creates a new instance of this fragment for the given chip-in type.
         *
         * @param type The chip-in type to list.
         * @return A new instance of fragment ChipInMainReceivedFragment.
         */
        fun getInstance(type: String): ChipInMainReceivedFragment {
            // Storing the type in the arguments rather than in a field lets it survive fragment
            // re-creation, because onCreate reads it again.
            return ChipInMainReceivedFragment().apply {
                arguments = bundleOf(PARAM_TYPE to type)
            }
        }
    }
}

/*
 * Shows the sent chip-ins as a paged list in a RecyclerView, filtered by the "type" argument that
 * getInstance stores. onCreate reads that type, and onViewCreated then calls loadData, which sets
 * up the adapter, picks the filter values and observes the shared view model's data. Each non-null
 * list it emits goes into the paged group. Tapping a row opens the detail screen for a result, and
 * an OK result with request code 5691 reloads the data and scrolls back to the top.
 */
package com.nortenix.app.kotlin.chip.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.nortenix.app.R
import com.nortenix.app.kotlin.chip.ChipInMainActivity
import com.nortenix.app.kotlin.chip.ChipInSentActivity
import com.nortenix.app.kotlin.chip.ChipInSentDetailActivity
import com.nortenix.app.kotlin.chip.adapter.ChipMainGroupieAdapter
import com.nortenix.app.kotlin.chip.adapter.items.ChipInSentItem
import com.nortenix.app.kotlin.chip.models.ChipInListingResponse
import com.nortenix.app.kotlin.chip.repositories.ChipInPagedGroup
import com.nortenix.app.kotlin.chip.viewmodels.ChipInListingViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.xwray.groupie.Section

import kotlinx.android.synthetic.main.fragment_chip_in_sent.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChipInMainSentFragment : BaseFragment() {

    companion object {
        /**
         * Puts the type under the key "type" in the arguments, which is the key onCreate reads
         * back into chipInType.
         */
        fun getInstance(type: String): ChipInMainSentFragment {
            return ChipInMainSentFragment().apply {
                arguments = bundleOf(
                    Pair(
                        "type",
                        type
                    )
                )
            }
        }
    }

    var mAdapter: ChipMainGroupieAdapter? = null
    private val chipInPagedGroup = ChipInPagedGroup()
    /**
     * sharedViewModel returns the instance scoped to the host activity, so any other fragment of
     * that activity that asks for it gets the same data.
     */
    private val chipInListingViewModel: ChipInListingViewModel by sharedViewModel()
    var chipInType: String? = null
    /**
     * Set only in onAttach, and only when the host is a ChipInSentActivity; onItemClick uses it as
     * the Intent's context.
     */
    private var mainActivity: ChipInSentActivity? = null

    override fun onConnectionStatusChange(isOnline: Boolean) {
        // No Implementation Required
    }

    /**
     * Uses the layout's synthetic views, so it has to run after onCreateView has inflated them,
     * which is why onViewCreated calls it.
     */
    fun loadData() {

        mAdapter = ChipMainGroupieAdapter()

        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        recyclerView.emptyView = emptyView
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.setItemViewCacheSize(20)
        recyclerView.setHasFixedSize(true)

        // Placeholder rows shown while the list loads
        mAdapter?.let { adapter ->
            val placeholders = ArrayList<ChipInSentItem>(5)
            for (i in 0 until 5) {
                placeholders.add(ChipInSentItem(ChipInListingResponse()))
            }
            adapter.add(Section(null, placeholders))
        }

        // Clearing removes the placeholder section, which leaves the paged group as the adapter's
        // only group for the lists submitted later.
        mAdapter?.let { adapter ->
            adapter.clear()
            adapter.add(chipInPagedGroup)
        }

        // Maps the type to two filter arguments: ACTIVE gives ("OPEN", false), COMPLETED gives
        // (null, true), and any other or null type gives (null, null).
        val configuration = when {
            chipInType == ChipInMainActivity.ACTIVE -> {
                Pair("OPEN", false)
            }
            chipInType == ChipInMainActivity.COMPLETED -> {
                Pair(null, true)
            }
            else -> {
                Pair(null, null)
            }
        }

        // The spinner is hidden only when the first non-null list arrives, so it keeps spinning
        // while the data emits nulls.
        progressBar.visibility = View.VISIBLE

        chipInListingViewModel.getChipInData(
            false,
            configuration.first,
            configuration.second
        )?.apply {
            reObserve(this@ChipInMainSentFragment, Observer {
                // Null emissions are ignored, so the paged group keeps whatever list it
                // last received.
                if (it != null) {
                    progressBar.visibility = View.GONE
                    chipInPagedGroup.submitList(it)
                }
            })
        }

        // Each clicked item is cast to ChipInSentItem, and its response is passed to onItemClick.
        mAdapter?.setOnItemClickListener { item, _ ->
            this.onItemClick((item as ChipInSentItem).response)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 5691 is the request code that onItemClick uses, so only an OK return from the detail
            // screen makes the view model reload.
            if (requestCode == 5691) { chipInListingViewModel.invalidateChipIn()
                // The scroll to the top waits 500 ms, and the ?. calls skip it if the view is gone
                // by then.
                recyclerView?.postDelayed({
                    recyclerView?.scrollToPosition(0)
                }, 500)
            }
    }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChipInSentActivity) {
            mainActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Stays null when there are no arguments, which sends loadData to its (null, null) branch.
        chipInType = arguments?.getString("type")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_chip_in_sent, container, false)
    }

    fun onItemClick(itemData: ChipInListingResponse?) {
        val intent = Intent(mainActivity, ChipInSentDetailActivity::class.java)
        intent.putExtra(ChipInSentDetailActivity.EXTRA_CHIP_IN_DETAIL_REPONSE, itemData)
        // The result comes back through onActivityResult under the same code 5691.
        startActivityForResult(intent, 5691)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

}

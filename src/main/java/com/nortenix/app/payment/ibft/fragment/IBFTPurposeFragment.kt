/*
 * Lets the user pick a transfer purpose from a list stored as AppData JSON under "app_data" in
 * shared preferences. The caller passes its destination id under "extras_fragment". A tap writes
 * the chosen purpose's id and text into that back-stack entry's arguments bundle, then pops back
 * to it.
 */
package com.nortenix.app.payment.ibft.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.common.IBFTPurpose
import com.nortenix.app.payment.ibft.groupie.ItemIBFTPurpose
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

class IBFTPurposeFragment constructor() :
    BaseFragment(),
    OnItemClickListener {

    lateinit var groupAdapter: GroupAdapter<ViewHolder>

    var mutableList: MutableList<IBFTPurpose>? = null

    /**
     * Stays -1 when there are no arguments. Bundle.getInt gives 0 when the key is missing.
     */
    var previousFragmentId = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ibft_purpose,container,false)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any keyboard left open by the previous screen.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle->
            previousFragmentId = bundle.getInt("extras_fragment")
        }
        val json = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
        val appData = json?.let { Gson().fromJson(it, AppData::class.java) }
        // The purpose list is kept only when non-empty. Otherwise mutableList stays null and the
        // adapter stays empty.
        if(appData?.ibftPurposeList?.isNotEmpty()==true) {
            // Reads and parses the same preference a second time.
            mutableList = CommonSharedPrefUtils.getInstance("app_data")
                .getString("app_data", null)?.let { json ->
                    Gson().fromJson(json, AppData::class.java)
                }?.ibftPurposeList?.toMutableList()
        }

        groupAdapter = GroupAdapter()
        // Items are created in list order. onItemClick indexes mutableList by the item's position,
        // so both orders must stay aligned.
        mutableList?.let { list->
            list.map{purpose-> ItemIBFTPurpose(purpose.purpose) }.let {
                groupAdapter.addAll(it)
            }
        }

        groupAdapter.setOnItemClickListener(this)

        this.view?.findViewById<RecyclerView>(R.id.rvPurpose)!!.adapter = groupAdapter
        this.view?.findViewById<RecyclerView>(R.id.rvPurpose)!!
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

    }

    override fun onItemClick(item: Item<*>, view: View) {
         // The adapter holds only ItemIBFTPurpose items, so this cast holds for every tap.
         val itemPurpose = item as ItemIBFTPurpose

        // hand the chosen purpose back to the previous screen's arguments
        findNavController().getBackStackEntry(previousFragmentId).arguments?.let { bundle->
                bundle.putString("extras_id",mutableList?.get(itemPurpose.position)?.id)
                bundle.putString("extras_purpose",mutableList?.get(itemPurpose.position)?.purpose)
            // The error dialog below runs only when the entry has no arguments bundle, because
            // this let returns navigateUp's non-null Boolean. getBackStackEntry throws if
            // previousFragmentId is not on the back stack.
            findNavController().navigateUp()
        } ?: showErrorDialog(message = "Please select one of it.")

    }
}

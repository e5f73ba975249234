/*
 * Shows the inter-bank transfer home screen as one Groupie list with two sections, saved
 * beneficiaries first and banks second. It also routes every tap in that list, and the search menu
 * item, to a Navigation destination. All calls go through an IBFTViewModel shared with the hosting
 * activity. Requests for loading, deleting and refreshing beneficiaries hand their LiveData to
 * reObserve, with a dedicated observer class for each. Each such request shows the progress dialog
 * first, and the observer classes receive the results.
 */
package com.nortenix.app.payment.ibft.fragment

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.payment.ibft.IBFTOutActivity
import com.nortenix.app.payment.ibft.groupie.ItemBeneficiary
import com.nortenix.app.payment.ibft.groupie.ItemIBFTHeader
import com.nortenix.app.payment.ibft.groupie.ItemIBFTtBank
import com.nortenix.app.payment.ibft.groupie.adapter.IBFTGroup
import com.nortenix.app.payment.ibft.viewmodel.IBFTViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.fragment.BaseFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class IBFTMainFragment constructor() : BaseFragment(), OnItemClickListener {

    // view model shared with the hosting activity
    private val ibftViewModel: IBFTViewModel by sharedViewModel()

    /**
     * Assigned in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var groupAdapter: GroupAdapter<ViewHolder>

    /**
     * The sections are fields of the fragment rather than of the view. They keep their content
     * when the view is destroyed and rebuilt on return from the back stack.
     */
    var beneficiarySection: Section = Section()
    var beneficiariesGroup = IBFTGroup()

    var banksSection: Section = Section()
    var banksGroup = IBFTGroup()

    val headerBeneficiary = ItemIBFTHeader("SAVED BENEFICIARIES", true)
    val headerBanks = ItemIBFTHeader("INITIATE NEW TRANSFER", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, and the search item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ibft_out, container, false)
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Taps are dispatched by item type, and any other item type is ignored.
        if (item is ItemIBFTHeader) {
            when (item.actionType) {
                ItemIBFTHeader.ActionType.SEE_MORE_CLICK -> {
                    findNavController().navigate(
                        R.id.action_ibftOut_to_searchBeneficiary,
                        null
                    )
                }
                ItemIBFTHeader.ActionType.NONE -> Unit
            }
        } else if (item is ItemIBFTtBank) {
            findNavController().navigate(
                R.id.action_ibftOut_to_addBeneficiaryFragment, bundleOf(
                    "bankData" to item.bankData
                )
            )
        } else if (item is ItemBeneficiary) {
            // These branches depend on the declaration order of the action enum. Reordering its
            // constants changes which branch runs, and any ordinal above 2 does nothing.
            when (item.action.ordinal) {
                // transfer to the beneficiary
                0 -> {
                    findNavController().navigate(
                        R.id.action_ibftOut_to_beneficiaryTransfer,
                        bundleOf(
                            "extras_beneficiary" to item.beneficiaryModel
                        ),
                        null
                    )
                }
                // update the beneficiary
                1 -> {
                    // R.id.ibftOut is passed under "extras_fragment", the same key
                    // IBFTPurposeFragment reads to find the back-stack entry it writes its result
                    // into.
                    findNavController().navigate(
                        R.id.action_ibftOut_to_updateBeneficiary,
                        bundleOf(
                            "extras_beneficiary" to item.beneficiaryModel,
                            "extras_fragment" to R.id.ibftOut
                        ),
                        null
                    )
                }
                // remove the beneficiary after confirmation
                2 -> {
                    // The dimension is converted to whole pixels and passed as the dialog's final
                    // argument.
                    val height = resources.getDimension(R.dimen._50sdp).toInt()

                   showAlertMessageDialogWithCustomImage( AlertType.Remove,  "Remove\nSaved Beneficiary?", "Are you sure you want to remove this beneficiary?", R.drawable.ic_trash_icon,object : BaseDialog.DialogCloseListener<Any?> {
                       override fun onPositiveAction(value: Any?) {
                           // The result of the delete call, whether success or failure, is handled
                           // only by IBFTMainItemClickObserver.
                           showProgressDialog()
                           reObserve(
                               ibftViewModel.deleteBeneficiary(item.beneficiaryModel.beneficiaryId),
                               this@IBFTMainFragment,
                               IBFTMainItemClickObserver(this@IBFTMainFragment)
                           )

                       }

                       // Choosing cancel takes no action here.
                       override fun onNegativeAction(value: Any?) {
                       }

                   }, height)
                }

            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            findNavController().navigate(R.id.action_ibftOut_to_ibftSearch, bundleOf())
        }
        // The search item navigates, but the return value still comes from super.
        return super.onOptionsItemSelected(item)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? IBFTOutActivity)?.toolbar?.setTitle("Inter Bank Fund Transfer")
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.recyclerView)
        // The order of the add calls fixes the screen order, with beneficiaries above banks. A new
        // adapter is built each time the view is created, but it reuses the same section fields.
        groupAdapter = GroupAdapter<ViewHolder>().apply {
           add(beneficiarySection)
            add(banksSection)
            setOnItemClickListener(this@IBFTMainFragment)
        }

        // load beneficiaries only while none are listed yet
        beneficiariesGroup.pagedList?.size?.let {
            // If pagedList is null, the let block is skipped and nothing loads. Only a size of 0
            // triggers the request.
            if (it < 1) {
                getBeneficiaries()
            }
        }

        // Throws if the layout has no view with the id recyclerView.
        recyclerView!!.adapter = groupAdapter
        // A Boolean stored under "extras_refresh" in this entry's saved state is delivered to
        // IBFTMainRefreshObserver. This is how a later screen can ask this one to refresh.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { it ->
             reObserve(
                it.getLiveData<Boolean>("extras_refresh"),
                this@IBFTMainFragment,
                IBFTMainRefreshObserver(this@IBFTMainFragment)
            )

        }
    }

    fun getBeneficiaries() {
        showProgressDialog()
         // The progress dialog is shown before the request, and IBFTMainBeneficiariesObserver
         // receives the loaded list.
         reObserve(ibftViewModel.getBeneficiaries(3), this, IBFTMainBeneficiariesObserver(this))

    }


}

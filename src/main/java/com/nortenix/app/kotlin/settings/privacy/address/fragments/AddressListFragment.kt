/*
 * Lists the user's saved addresses in a Groupie list and acts on a tapped row according to its
 * action type: remove through the view model, edit through either the address form or an MPIN
 * dialog, or register after a payment-status check. The tapped row is kept in addressItem while
 * these asynchronous paths run. resetList and onChanged redraw that row and then clear it.
 * loadData fills the list when the view is created, after a successful removal, and when either
 * MPIN activity returns. The fragment observes removal results itself through onChanged.
 */
package com.nortenix.app.kotlin.settings.privacy.address.fragments

import com.nortenix.common.reObserve
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController

import com.nortenix.app.R
import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog
import com.nortenix.app.common.dialog.AccountLockedDialog
import com.nortenix.app.common.dialog.MPINNotSetDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.settings.privacy.address.extensions.initEditMPinDialog
import com.nortenix.app.kotlin.settings.privacy.address.extensions.initMPinDialog
import com.nortenix.app.kotlin.settings.privacy.address.extensions.setupPayments
import com.nortenix.app.kotlin.settings.privacy.address.extensions.setupUpdateRegistered
import com.nortenix.app.kotlin.settings.privacy.address.items.ItemAddress
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel
import com.nortenix.app.payment.profile.resetMPIN.ResetMPINActivity
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.common.enums.AlertType
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CustomRecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressListFragment : BaseFragment(), OnItemClickListener, Observer<Result<Any?>> {

    /**
     * Row currently being acted on. onItemClick sets it, the payment callbacks read it, and
     * resetList and onChanged set it back to null.
     */
    var addressItem: ItemAddress? = null
    private val perms = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    internal val userSettingsViewModel : UserSettingsViewModel by viewModel()

    var actionType : ItemAddress.ActionType?=null

    /**
     * Shared with the recycler view. loadData replaces its contents wholesale rather than diffing.
     */
    val adapter = GroupAdapter<ViewHolder>()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5360: MPIN created, 5361: MPIN reset
        if(requestCode==5360){
            loadData()
        }else if(requestCode==5361){
            loadData()
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_address_list, container, false)
    }

    override fun onItemClick(item: Item<*>, view: View) {
        val data = item as ItemAddress

       addressItem=null
        addressItem=data

        // NONE rows ignore the tap, so addressItem stays set to that row.
        when (data.actionType) {
            ItemAddress.ActionType.NONE -> {
            }
            ItemAddress.ActionType.REMOVE -> {
                showProgressDialog()
                // Passing this as the observer sends the removal result to onChanged, which hides
                // the progress dialog shown here.
                reObserve(userSettingsViewModel.removeAddress(data.addressPlace), this, this)
            }
            ItemAddress.ActionType.REGISTERED -> {
                // This is a safe cast. If the host is not a BasePaymentActivity, the status call
                // is skipped and the tap has no effect.
                var cont=activity as? BasePaymentActivity
                cont?.callPaymentStatusApi(onNoWallet = {
                    resetList()
                    showAlertMessageDialog(AlertType.Error, getString(R.string.dialog_title_sorry),
                        "You don't have wallet!",null)
                }, onMpinReset = {
                    MPINNotSetDialog(requireContext(), {
                        startActivityForResult(
                            Intent(
                                context,
                                ResetMPINActivity::class.java
                            ), 5361
                        )
                    }, { loadData() }).show()
                }, onNotPinGenerated = {
                    MPINNotSetDialog(requireContext(), {
                        startActivityForResult(
                            Intent(
                                context,
                                NewCreateMPINActivity::class.java
                            ), 5360
                        )
                    }, { loadData() }).show()
                }, onDebitFreeze = {
                    AccountLockedDialog(
                        requireContext(),
                        getString(R.string.update_cnic_debit_freezed_title),
                        getString(R.string.update_cnic_debit_freezed_desc),
                        getString(R.string.update_cnic_debit_freezed_btn_text),
                        {
                            resetList()
                            ChooseHelpLineDialog(requireContext()).show()
                        },
                        { resetList() }).show()
                }
                ,onAccountActive = {hideProgressDialog()
                    addressItem?.addressPlace?.generateSecurityParamsForActivity(context as BasePaymentActivity)
                    addressItem?.addressPlace?.markRegistered=true
                    initEditMPinDialog()})

            }
            ItemAddress.ActionType.EDIT->{
                addressItem?.addressPlace?.generateSecurityParamsForActivity(context as BasePaymentActivity)
                // A registered address needs MPIN entry before it can be edited. An unregistered
                // one goes straight to the house-number form with the address as its argument.
                if(data.addressPlace.markRegistered)
                    initMPinDialog()
                else {
                    view.findNavController()
                        .navigate(
                            R.id.action_addressListFragment_to_houseNumberFragment,
                            bundleOf("addressPlace" to addressItem?.addressPlace)
                        )
                }

            }
        }

    }

    internal fun resetList(){
        hideProgressDialog()
        // Passes the row's current markRegistered flag so the row is redrawn to match it. This is
        // needed because a tap may have changed the row's state visually.
        addressItem?.notifyChanged(addressItem?.addressPlace?.markRegistered)
        addressItem=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The recycler shows emptyView when the adapter has no items.
        requireView().findViewById<CustomRecyclerView>(R.id.recyclerViewAddresses).adapter =
            adapter

        adapter.setOnItemClickListener(this)

        requireView().findViewById<CustomRecyclerView>(R.id.recyclerViewAddresses).emptyView =
            requireView().findViewById(R.id.emptyView)

        // A new address starts with only the country filled in. The isNewAddress flag tells the
        // form to create an address rather than edit one.
        requireView().findViewById<AppCompatButton>(R.id.addNewAddress).setOnClickListener {
            it.findNavController()
                .navigate(
                    R.id.action_addressListFragment_to_houseNumberFragment,
                    bundleOf(
                        "isNewAddress" to true,
                        "addressPlace" to AddressPlace(
                            country = "Pakistan"
                        )
                    )
                )
        }

        setupPayments()

        setupUpdateRegistered()


        loadData()


    }



    /**
     * Each call fetches the addresses again and hides the progress bar whatever the outcome.
     */
    internal fun loadData() {

        reObserve(userSettingsViewModel.getAddressData(), this, Observer {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // With success and 3 addresses, the adapter is cleared and the 3 are added. With
            // success and no addresses, it is cleared and the status text is set. With a failure,
            // the old rows stay and only the status text changes.
            if (it.success && !it.data.isNullOrEmpty()) {
                adapter.clear()
                adapter.addAll(it.data!!)
                adapter.notifyDataSetChanged()
            } else {
                if (it.success) adapter.clear()
                requireView().findViewById<TextView>(R.id.statusTextView).text =
                    "You haven't added any address"
            }
        })

    }

    /**
     * Receives only removal results. The callback argument is nullable, so a null result counts as
     * a failure.
     */
    override fun onChanged(t: Result<Any?>?) {
        hideProgressDialog()
        // On failure the row is redrawn from its flag and an error is shown. A null errorMessage
        // is displayed as the text "null".
        if (t?.success==true) loadData() else{
            addressItem?.notifyChanged(addressItem?.addressPlace?.markRegistered)
            showAlertMessageDialog(
                AlertType.Error,
                getString(R.string.dialog_title_sorry),
                t?.errorMessage.toString(),
                null
            )
        }
        // Cleared on both success and failure, so the next tap starts with no row held.
        addressItem=null
    }

    /**
     * Connection changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {}


}

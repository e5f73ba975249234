/*
 * Shows one ATM or branch from the arguments: its name, its address and, when the location
 * provider already holds a position, the straight-line distance to it. The labels are filled
 * first, then the direction button and the distance label both open a maps URL with the place's
 * coordinates as the destination.
 */
package com.nortenix.app.kotlin.bank.fragment

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.common.NorteNixLocationProvider
import com.nortenix.common.fragment.BaseFragment
import java.util.Locale

class BankLocationDetailsFragment : BaseFragment() {

    var atmBranchModel: ATMBranchModel? = null

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_atm_location_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // When arguments exist this overwrites the field, even with null if the key is
            // missing; the labels then keep their layout text.
            atmBranchModel = arguments?.getParcelable("atmBranchModel")
        }

        atmBranchModel?.let {
            requireView().findViewById<TextView>(R.id.bankName).text = it.name
            requireView().findViewById<TextView>(R.id.banklocation).text = it.address

            val norteNixLocation = NorteNixLocationProvider.updatedLocation
            norteNixLocation?.let {
                val bankLocation = Location("").apply {
                    latitude = atmBranchModel?.lat!!.toDouble()
                    longitude = atmBranchModel?.lng!!.toDouble()
                }

                val distanceInKm = norteNixLocation.distanceTo(bankLocation)/1000

                // Round to two decimals, then drop trailing zeros via Double.toString
                requireView().findViewById<TextView>(R.id.distanceInText).text = String.format(Locale.US, "%.2f", distanceInKm).toDouble().toString() + " km"
            }
        }

        // The coordinates are read at tap time, and the distance label below opens the same
        // destination.
        requireView().findViewById<Button>(R.id.btnDirection).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=${atmBranchModel?.lat},${atmBranchModel?.lng}")))
        }

        requireView().findViewById<TextView>(R.id.distanceInText).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=${atmBranchModel?.lat},${atmBranchModel?.lng}")))
        }
    }
}

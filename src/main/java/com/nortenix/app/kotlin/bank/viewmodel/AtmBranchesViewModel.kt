/*
 * Loads ATMs or branches through the use case, keeps the returned list and gives each entry its
 * distance from the device's last known location, with a distance-sorted copy as the block's last
 * value. Both public calls share one job and one cached list. A load starts only when no job is
 * running and nothing is cached yet. Observers read results from listAtmBranches, which runAsync2
 * is given to feed.
 */
package com.nortenix.app.kotlin.bank.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.bank.usecase.AtmBranchUseCase
import com.nortenix.common.NorteNixLocationProvider
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Job

class AtmBranchesViewModel constructor(
    private val atmBranchUseCase: AtmBranchUseCase,
) : BaseViewModel() {
    /**
     * Shared by both loaders and checked before launching, so overlapping calls do not start a
     * second request.
     */
    private var listJob: Job? = null
    /**
     * Holds whichever type loaded last, in the order the use case returned it.
     */
    var atmBranches: List<ATMBranchModel>? = null

    private val _listAtmBranches = MutableLiveData<ApiResultUIModel<List<ATMBranchModel>>>()
    val listAtmBranches: LiveData<ApiResultUIModel<List<ATMBranchModel>>>
        get() = _listAtmBranches

    companion object {
        const val TYPE_ATM = "ATM"
        const val TYPE_BRANCH = "Branch"
        private val TAG: String = AtmBranchesViewModel::class.java.simpleName
    }

    private fun launchGetAllATMs(flag: String? = null) {
        listJob = runAsync2(_listAtmBranches) {

            val result = atmBranchUseCase.invoke(type = TYPE_ATM, flag = flag)

            // A failed result is thrown, so no list is stored for that load.
            if (!result.success) throw result.toThrowable()

            atmBranches = result.data

            // Distance in kilometres from the last known location, 0.0 when unknown
            atmBranches?.map {
                // The location is read again for each entry. distanceTo gives metres as a Float,
                // so 2500 m becomes 2.5 km.
                val updatedLocation = NorteNixLocationProvider.getUpdatedLocation()
                it.distance = if (updatedLocation == null) {
                    0.0
                } else {
                    (updatedLocation.distanceTo(Location("").apply {
                        // Missing coordinates fall back to 0.0, so the entry is measured from
                        // latitude 0, longitude 0.
                        latitude = it.lat?.toDouble() ?: 0.0
                        longitude = it.lng?.toDouble() ?: 0.0
                    }) / 1000).toDouble()
                }
            }

            // sortedBy returns a new list with the nearest first, so 0.0 distances lead;
            // atmBranches itself stays unsorted.
            atmBranches?.sortedBy { it.distance }
        }
    }

    private fun launchGetAllBranches(flag: String? = null) {
        listJob = runAsync2(_listAtmBranches) {

            // Same steps as the ATM load, with the branch type.
            val result = atmBranchUseCase.invoke(type = TYPE_BRANCH, flag = flag)

            if (!result.success) throw result.toThrowable()

            atmBranches = result.data

            // Distance in kilometres from the last known location, 0.0 when unknown
            atmBranches?.map {
                val updatedLocation = NorteNixLocationProvider.getUpdatedLocation()
                it.distance = if (updatedLocation == null) {
                    0.0
                } else {
                    (updatedLocation.distanceTo(Location("").apply {
                        latitude = it.lat?.toDouble() ?: 0.0
                        longitude = it.lng?.toDouble() ?: 0.0
                    }) / 1000).toDouble()
                }
            }

            atmBranches?.sortedBy { it.distance }
        }
    }

    fun getAllATMsLiveData(flag: String? = null) {
        // Both calls share atmBranches, so once either list is cached, neither call fetches again.
        if (listJob?.isActive != true) {
            if (atmBranches.isNullOrEmpty()) launchGetAllATMs(flag)
        }
    }

    fun getAllBranchesLiveData(flag: String? = null) {
        if (listJob?.isActive != true) {
            if (atmBranches.isNullOrEmpty()) launchGetAllBranches(flag)
        }
    }
}

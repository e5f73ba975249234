/*
 * Loads beneficiaries from page "0" through the repository and maps each one to an ItemBeneficiary
 * list item.
 */
package com.nortenix.app.payment.ibft.viewmodel

import com.nortenix.app.payment.ibft.groupie.ItemBeneficiary

class GetBeneficiariesAction(
    private val viewModel: IBFTViewModel,
    private val pageSize: Int?,
    private val searchedText: String,
    private val sortByTime: Boolean
) :
    () -> List<ItemBeneficiary> {
    override fun invoke(): List<ItemBeneficiary> {
        var list = mutableListOf<ItemBeneficiary>()
        val beneficiariesResult =
            viewModel.ibftRepository.getBeneficiariesList("0", "$pageSize", searchedText, sortByTime)
        when {

            beneficiariesResult?.success == true -> {
                beneficiariesResult.data?.let {
                    if (it.isNotEmpty()) {
                        list = it.map {
                            ItemBeneficiary(it)
                        }.toMutableList()
                    }
                }
            }
        }
        // A failed call, a null result, null data and an empty list all give an empty list, so
        // callers cannot tell a failed load from no matches.
        return list
    }
}

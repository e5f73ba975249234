package com.nortenix.app.dispute.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.dispute.domain.CreateDebitCardDisputeUseCase
import com.nortenix.app.dispute.domain.DisputeAwaitingEvidenceImagesUploadUseCase
import com.nortenix.app.dispute.domain.DisputeDetailsUseCase
import com.nortenix.app.dispute.domain.DisputeOtherUseCase
import com.nortenix.app.dispute.domain.DisputeTransactionUseCase
import com.nortenix.app.dispute.domain.DisputeWLFCashDepositUseCase
import com.nortenix.app.dispute.domain.DisputeWLFTransferLinkedAccountUseCase
import com.nortenix.app.dispute.domain.GetPhysicalDebitCardUseCase
import com.nortenix.app.dispute.ui.base.BaseDisputeViewModel
import com.nortenix.app.dispute.ui.base.DisputeUIModel
import com.nortenix.app.dispute.ui.main.items.TicketItem
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.dispute.ui.model.UIServiceSubCategory
import com.nortenix.app.dispute.ui.model.UITicket
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.transaction.ui.items.TransactionItem
import com.nortenix.common.model.NetworkState
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.debitcard.domain.GetAddressUseCase
import kotlinx.coroutines.Job

/**
 * Holds dispute screen state in public fields and LiveData. The external methods are implemented
 * in the native library that the companion loads.
 */
class DisputeViewModel(
    @JvmField val disputeRepository: DisputeRepository,
    @JvmField val disputeTransaction: DisputeTransactionUseCase,
    @JvmField val disputeWLFTransferFromAccount: DisputeWLFTransferLinkedAccountUseCase,
    @JvmField val disputeWLFCashDeposit: DisputeWLFCashDepositUseCase,
    @JvmField val otherDispute: DisputeOtherUseCase,
    @JvmField val uploadAwaitingEvidence: DisputeAwaitingEvidenceImagesUploadUseCase,
    @JvmField val getDisputeDetailsUseCase: DisputeDetailsUseCase,
    @JvmField val getAddressUseCase: GetAddressUseCase,
    @JvmField val debitCardCreateDisputeUseCase: CreateDebitCardDisputeUseCase,
    @JvmField val getPhysicalDebitCardUseCase: GetPhysicalDebitCardUseCase,
    paymentRequestApiRepository: PaymentRequestApiRepository,
    @JvmField val paymentProfileApiRepository: PaymentProfileApiRepository
) : BaseDisputeViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {
    /**
     * The library loads when the class is first used, which is before any external method can run.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }


    /**
     * Chooses between the active and closed ticket lists.
     */
    enum class FilterType {
        ACTIVE,
        CLOSED
    }


    // Disputes
    external fun createDispute()



    @JvmField
    val _disputeTransactionData = MutableLiveData<DisputeUIModel>()
    @JvmField
    val _disputeReasons = MutableLiveData<DisputeUIModel>()

    init {
        // a list is allocated here but never kept
        ArrayList<Any>()
    }

    @JvmField
    val _disputDetails = MutableLiveData<ApiResultUIModel<UITicket>>()
    @JvmField
    var disputeTicket: UITicket? = null
    @JvmField
    var listTransactions: List<TransactionItem>? = null
    @JvmField
    val _linkedAccountsState = MutableLiveData<ApiResultUIModel<List<BankAccount>>>()

    /**
     * Network state and paged list pairs for each filter. They are null until assigned, so readers
     * must check for null.
     */
    @JvmField
    var activeDisputesNetworkState: LiveData<NetworkState>? = null
    @JvmField
    var activeTicketsLiveData: LiveData<PagedList<TicketItem>>? = null
    @JvmField
    var closedDisputesNetworkState: LiveData<NetworkState>? = null
    @JvmField
    var closedTicketsLiveData: LiveData<PagedList<TicketItem>>? = null
    @JvmField
    var disputeType: UIDisputeType? = null
    @JvmField
    var listServiceCategories: List<UIServiceSubCategory>? = null
    @JvmField
    var serviceCategoryId: Long? = null

    // Jobs
    @JvmField
    var disputeJob: Job? = null
    @JvmField
    var disputeReasonsJob: Job? = null
    @JvmField
    var linkedAccountsJob: Job? = null
    @JvmField
    var disputeTicketCode: String? = null
    @JvmField
    var getDisputeDetailsJob: Job? = null

    /**
     * Each returns the paged ticket list for one filter.
     */
    external fun getActiveTicketsLiveData(): LiveData<PagedList<TicketItem>>

    external fun getClosedTicketsLiveData(): LiveData<PagedList<TicketItem>>

    external fun getDisputeDetails(ticketCode: String)



    external fun getLinkedAccounts()



    external fun invalidateClosedTickets()

}

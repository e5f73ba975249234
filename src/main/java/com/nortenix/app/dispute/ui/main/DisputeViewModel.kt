/*
 * Keeps the dispute screens' inputs, results and paged ticket lists in one view model that the
 * screens share. Screens set fields such as disputeType and serviceCategoryId, then call
 * createDispute or getDisputeReasons. Each of these builds a callback around this instance that
 * reads those fields and the injected use cases, and hands runAsyncDispute the MutableLiveData the
 * screens observe. One-shot calls such as getAddress or updateDispute return the LiveData from
 * runAsync instead. Tickets are paged through one TicketsDataSourceFactory per filter, and
 * invalidateClosedTickets reloads both lists through the stored factories.
 */
package com.nortenix.app.dispute.ui.main

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.dispute.data.model.DisputeUpdateRequest
import com.nortenix.app.dispute.ui.base.DisputeData
import com.nortenix.common.model.Result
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
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.debitcard.domain.GetAddressUseCase
import kotlinx.coroutines.Job

/**
 * Holds dispute screen state in public fields and LiveData, and starts the dispute calls.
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
    paymentProfileApiRepository: PaymentProfileApiRepository
) : BaseDisputeViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {


    /**
     * Its name is passed as the filter string to TicketsDataSourceFactory, so ACTIVE and CLOSED
     * each get a separate paged list.
     */
    enum class FilterType {
        ACTIVE,
        CLOSED
    }


    // Disputes
    fun createDispute() {
        // While an earlier create job is still active the call returns at once, so a double tap
        // submits one ticket; after that job ends, a new call starts another.
        if (disputeJob?.isActive == true) return
        disputeJob = runAsyncDispute(_disputeTransactionData) {
            // The callback reads disputeType and related fields from this view model, so they must
            // be set before createDispute; its result is cast to the DisputeData that
            // runAsyncDispute takes.
            LaunchCreateDisputeJobFunction(this)() as DisputeData?
        }
    }

    fun getDisputeReasons() {
        // Same guard as createDispute; the reasons job also writes listServiceCategories and
        // serviceCategoryId back into this view model.
        if (disputeReasonsJob?.isActive == true) return
        disputeReasonsJob = runAsyncDispute(_disputeReasons) {
            LaunchGetDisputeReasonsJobFunction(this)() as DisputeData?
        }
    }

    /**
     * Read-only views for the screens; the jobs are given the underscore MutableLiveData fields
     * below as their targets.
     */
    val disputeTransactionData: LiveData<DisputeUIModel> get() = _disputeTransactionData
    val disputeReasons: LiveData<DisputeUIModel> get() = _disputeReasons
    val disputDetails: LiveData<ApiResultUIModel<UITicket>> get() = _disputDetails
    val linkedAccountsState: LiveData<ApiResultUIModel<List<BankAccount>>> get() = _linkedAccountsState

    /** The wallet the new-dispute flow was opened with. */
    var wallet: Wallet? = null

    /** The new-dispute host's progress and alert dialogs, for the fragments sharing this model. */
    var showProgress: () -> Unit = {}
    var hideProgress: () -> Unit = {}
    var showAlertDialog: (AlertType, String?, String?, BaseDialog.DialogCloseListener<*>) -> Unit = { _, _, _, _ -> }

    /**
     * Stored only so invalidateClosedTickets can reach the current data source; each call of a
     * ticket getter replaces the stored factory.
     */
    private var activeTicketsFactory: TicketsDataSourceFactory? = null
    private var closedTicketsFactory: TicketsDataSourceFactory? = null

    /**
     * Pages of 10 tickets without placeholders, so the list grows as pages load instead of
     * reserving empty slots for unloaded items; both filters share this config.
     */
    private val ticketsPagedListConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(10)
        .build()

    /**
     * Unlike the job methods, these keep no Job and check nothing before calling runAsync, and
     * each returns the LiveData that runAsync gives back.
     */
    fun getPhysicalCard(): LiveData<Result<Any>> = runAsync { GetPhysicalCardFunction(this).invoke() }

    fun getAddress(): LiveData<Result<Any>> = runAsync { GetAddressFunction(this).invoke() }

    fun getDisputeMetaData(): LiveData<Result<Any>> = runAsync { GetDisputeMetaDataFunction(this).invoke() }

    fun updateDispute(request: DisputeUpdateRequest): LiveData<Result<Any>> =
        runAsync { UpdateDisputeFunction(this, request).invoke() }

    fun uploadAndUpdateAwaitingEvidence(
        ticketCode: String, evidenceImages: List<String>, description: String
    ): LiveData<Result<Any>> =
        runAsync {
            UploadAndUpdateAwaitingEvidenceFunction(this, ticketCode, evidenceImages, description).invoke()
        }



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
     * Null until getActiveTicketsLiveData or getClosedTicketsLiveData runs, which assign these
     * four fields.
     */
    @JvmField
    var activeDisputesNetworkState: LiveData<NetworkState>? = null
    @JvmField
    var activeTicketsLiveData: LiveData<PagedList<TicketItem>>? = null
    @JvmField
    var closedDisputesNetworkState: LiveData<NetworkState>? = null
    @JvmField
    var closedTicketsLiveData: LiveData<PagedList<TicketItem>>? = null
    /**
     * Set by the screens before createDispute; LaunchCreateDisputeJobFunction picks its branch and
     * use case from this subtype.
     */
    @JvmField
    var disputeType: UIDisputeType? = null
    /**
     * Written by the reasons job with the sub-categories of the category it picked.
     */
    @JvmField
    var listServiceCategories: List<UIServiceSubCategory>? = null
    /**
     * Chooses which category's reasons getDisputeReasons loads; when no category matches, the
     * first one is used and its id is written back here.
     */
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

    fun getActiveTicketsLiveData(): LiveData<PagedList<TicketItem>> {
        // A new factory on every call, so calling this again starts a fresh paged list, and only
        // the newest factory is reached by invalidateClosedTickets.
        val factory = TicketsDataSourceFactory(disputeRepository, FilterType.ACTIVE.name)
        activeTicketsFactory = factory
        // switchMap re-subscribes whenever sourceLiveData holds a different
        // TicketsPagedDataSource, so the network state follows whichever source is current.
        @Suppress("UNCHECKED_CAST")
        activeDisputesNetworkState = Transformations.switchMap(
            factory.sourceLiveData,
            DisputeViewModelFunction1.INSTANCE
                as Function<TicketsPagedDataSource, LiveData<NetworkState>>
        )
        return LivePagedListBuilder(factory, ticketsPagedListConfig).build().also { activeTicketsLiveData = it }
    }

    fun getClosedTicketsLiveData(): LiveData<PagedList<TicketItem>> {
        val factory = TicketsDataSourceFactory(disputeRepository, FilterType.CLOSED.name)
        closedTicketsFactory = factory
        @Suppress("UNCHECKED_CAST")
        closedDisputesNetworkState = Transformations.switchMap(
            factory.sourceLiveData,
            DisputeViewModelFunction2.INSTANCE
                as Function<TicketsPagedDataSource, LiveData<NetworkState>>
        )
        return LivePagedListBuilder(factory, ticketsPagedListConfig).build().also { closedTicketsLiveData = it }
    }

    fun getDisputeDetails(ticketCode: String) {
        // A call made while a details job is active is dropped even for a different ticketCode, so
        // _disputDetails then receives the earlier ticket.
        if (getDisputeDetailsJob?.isActive == true) return
        getDisputeDetailsJob = runAsync2(_disputDetails) {
            LaunchGetDisputeDetailsJobFunction(this, ticketCode)() as UITicket?
        }
    }

    fun getLinkedAccounts() {
        if (linkedAccountsJob?.isActive == true) return
        // The cast only satisfies the compiler: the callback can return an emptyList<Any>, and
        // generic types are erased at run time.
        @Suppress("UNCHECKED_CAST")
        linkedAccountsJob = runAsync2(_linkedAccountsState) {
            LaunchLinkAccountsJobFunction(this)() as List<BankAccount>?
        }
    }

    /** Active tickets move to the closed list when closed, so both lists reload. */
    fun invalidateClosedTickets() {
        // Each link is null-checked, so a list whose getter has not run yet is skipped;
        // invalidating the current source makes Paging build a new one from the factory.
        closedTicketsFactory?.sourceLiveData?.value?.invalidate()
        activeTicketsFactory?.sourceLiveData?.value?.invalidate()
    }

}

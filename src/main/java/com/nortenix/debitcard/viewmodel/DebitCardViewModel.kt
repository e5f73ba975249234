/*
 * Exposes the debit card operations, each run in the background and reported through LiveData.
 * These cover listing, card number lookup, address, charges, freezing, blocking, limits, controls,
 * activation, PIN block, CVV, PIN change and wallet transfer. Most operations wrap a function
 * object that receives this view model, so it can reach the use cases and cached state. runAsync
 * calls hand a LiveData back to the caller, while runAsync2 calls publish into a state field held
 * here and return a Job. The actions share encryptedPan, sortedDebitCardsList and
 * debitcardResponse, so pin block generation must run before a PIN change, and entityId must be
 * set before getAddress.
 */
package com.nortenix.debitcard.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.common.MyBase64
import com.nortenix.common.api.AccessToken
import com.nortenix.common.NorteNixSecurityHelper
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel
import com.nortenix.debitcard.domain.ChangeDebitCardPinUseCase
import com.nortenix.debitcard.domain.EnableDisableDebitCardUseCase
import com.nortenix.debitcard.domain.GeneratePinBlockUseCase
import com.nortenix.debitcard.domain.GetAddressUseCase
import com.nortenix.debitcard.domain.GetCardDetailsUseCase
import com.nortenix.debitcard.domain.GetCardsChargesUseCase
import com.nortenix.debitcard.domain.GetDebitCardsUseCase
import com.nortenix.debitcard.domain.UpdateCardControlsUseCase
import com.nortenix.debitcard.domain.UpdateCardLimitsUseCase
import com.nortenix.debitcard.model.ChangeDebitPinRequest
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.DebitCardActivateRequest
import com.nortenix.debitcard.model.DebitCardResponse
import com.nortenix.debitcard.model.EnableDisableCardRequest
import com.nortenix.debitcard.model.GetCardsInfoRequest
import com.nortenix.debitcard.model.SecurityParams
import com.nortenix.debitcard.model.CardCharges
import com.nortenix.debitcard.model.api.GetCardChargesRequest
import com.nortenix.debitcard.model.api.UpdateCardLimitsRequest
import com.nortenix.debitcard.model.api.VirtualCardCVVRequest
import com.nortenix.debitcard.model.api.response.CardChargesResponse
import com.nortenix.debitcard.model.api.UpdateCardControlRequest
import com.nortenix.debitcard.model.api.response.CVVResponse
import com.nortenix.debitcard.repository.ActivateDebitCardTask
import com.nortenix.debitcard.repository.DebitCardRepository
import com.nortenix.debitcard.repository.PaymentRequestApiRepository
import com.nortenix.debitcard.repository.UpdateCardControlsTask
import com.nortenix.debitcard.utils.livedata.SingleLiveEvent
import com.nortenix.debitcard.web_service.DebitCardService
import com.nortenix.debitcard.model.DebitCardBlockRequest
import javax.crypto.Cipher
import kotlinx.coroutines.Job
import retrofit2.Call

class DebitCardViewModel(
    val repository: DebitCardRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository,
    val callGetDebitCard: GetDebitCardsUseCase,
    val updateCardControlsUseCase: UpdateCardControlsUseCase,
    val getCardDetailsUseCase: GetCardDetailsUseCase,
    val enableDisableCardUseCase: EnableDisableDebitCardUseCase,
    val getAddressUseCase: GetAddressUseCase,
    val callGeneratePinBlock: GeneratePinBlockUseCase,
    val callChangeDebitCardPin: ChangeDebitCardPinUseCase,
    val updateCardLimitsUseCase: UpdateCardLimitsUseCase,
    val getCardsChargesUseCase: GetCardsChargesUseCase
) : BaseViewModel() {

    /**
     * Holds the last sorted card list from either listing action; when a later fetch fails, this
     * list is served again instead of an error.
     */
    var sortedDebitCardsList: List<DebitCard>? = null
    /**
     * Holds the last response built by GetDebitCardsAction; when it is non-null, that action can
     * fall back to the cached list after a failed fetch.
     */
    var debitcardResponse: DebitCardResponse? = null
    /**
     * Holds the Base64 text of the RSA-encrypted card number, cached by GeneratePinBlockAction;
     * ChangeDebitCardPinAction reads it with !!, so it must be filled before a PIN change.
     */
    var encryptedPan: String? = null
    val _pinBlockState = MutableLiveData<ApiResultUIModel<String>>()
    /**
     * GetAddressAction reads value with !!, so this must hold a value before getAddress runs.
     */
    val entityId = MutableLiveData<String>()

    val cardsOrderTypeSelectionState = HashMap<String, Int>()

    /**
     * Each job field holds the last launch of its operation, so its launcher can skip a new
     * request while that one is still active; a null or finished job allows a new launch.
     */
    var generatePinBlockJob: Job? = null
    var virtualCardCVVGetJob: Job? = null
    var w2wTransferJob: Job? = null
    var activateJob: Job? = null
    var changeMPINJob: Job? = null

    ///////////////////////////
    // Debit Card result LiveData
    ///////////////////////////

    val _debitCardW2WTransfer = SingleLiveEvent<ApiResultUIModel<String>>()

    val _getVirtualCardCVV = MutableLiveData<ApiResultUIModel<CVVResponse>>()
    var changeDebitPinRequest: ChangeDebitPinRequest? = null

    val _activateDebitCardState = SingleLiveEvent<ApiResultUIModel<Any?>>()

    val _changeMPINState = MutableLiveData<ApiResultUIModel<Any?>>()


    /**
     * Decrypts the first card's number from the cards info response: the text is Base64-decoded,
     * decrypted with RSA and PKCS#1 padding using the stored private key, and the bytes become the
     * result string. A failed fetch is thrown.
     */
    fun getDebitCardNumber(request: GetCardsInfoRequest): LiveData<Result<String>> {
        return runAsync {
            val response = repository.getCardsInfo(request)
            if (response.success) {
                val debitCardList = response.data
                val encryptedDCNo = debitCardList?.firstOrNull()?.cardnumber ?: ""
                val decodeData = MyBase64.Decoder.RFC4648.decode(encryptedDCNo)
                val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                val privateKey = NorteNixSecurityHelper.getPrivateKey("NPDebitCardKeyAlias")
                cipher.init(Cipher.DECRYPT_MODE, privateKey)
                val original = cipher.doFinal(decodeData)
                String(original)
            } else {
                throw response.toThrowable()
            }
        }
    }

    fun activateCard(request: DebitCardActivateRequest) {

        // Sends the activation with the stored user access token and returns the API data, or
        // throws the failing Result's throwable.
        fun callActivateDebitCardService(activateCardRequest: DebitCardActivateRequest): Any? {
            val service = ServiceGenerator.createService(
                DebitCardService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            )
            val response = service.activateDebitCard(activateCardRequest)
            val task = ActivateDebitCardTask(response, repository)
            val result = repository.networkUtils.safeApiCall(task)
            return if (result.success) result.data else throw result.toThrowable()
        }

        // Launches only when there is no earlier job or it has stopped, so repeated calls during
        // an activation send no second request.
        if (activateJob == null || activateJob?.isActive!!.not()) {
            activateJob = runAsync2(_activateDebitCardState) {
                callActivateDebitCardService(request)
            }
        }
    }

    /**
     * Active, disabled and fresh cards first, followed by blocked and expired ones.
     */
    fun getSortedList(debitCardsList: List<DebitCard>?): List<DebitCard>? {
        // Cards are split by exact status text, and each group keeps the input order; statuses
        // outside these six fall into neither group and are left out. For example, [EXPIRED A,
        // ACTIVE B, FRESH_CARD C] becomes [B, C, A].
        val blocked: List<DebitCard>? = debitCardsList?.filter {
            it.cardstatus == "PERMANENT_CARD_BLOCK" ||
                    it.cardstatus == "TEMPORARY_BLOCK" ||
                    it.cardstatus == "EXPIRED"
        }
        val active: List<DebitCard>? = debitCardsList?.filter {
            it.cardstatus == "ACTIVE" ||
                    it.cardstatus == "CARD_DISABLED" ||
                    it.cardstatus == "FRESH_CARD"
        }

        // Both filters are null exactly when the input is null, so a null list gives null and an
        // empty list gives an empty list.
        return if (active != null && blocked != null)
            active.plus(blocked) else null
    }

    val debitCardW2WTransfer: LiveData<ApiResultUIModel<String>> get() = _debitCardW2WTransfer
    val activateDebitCardState: LiveData<ApiResultUIModel<Any?>> get() = _activateDebitCardState
    val changeMPINState: LiveData<ApiResultUIModel<Any?>> get() = _changeMPINState

    /** With loadLocalDataFirst, the stored cards arrive first and the fetched ones after them. */
    fun getDebitCards(nameOnCard: String, loadLocalDataFirst: Boolean): LiveData<Result<DebitCardResponse>> {
        // The same MutableLiveData goes to runAsync and to the action, so the action can post the
        // stored list itself before its final value is returned.
        val result = MutableLiveData<Result<DebitCardResponse>>()
        return runAsync(result, GetDebitCardsAction(loadLocalDataFirst, this, nameOnCard, result))
    }

    /**
     * When the fetch fails, the sorted list cached by an earlier call is returned instead.
     */
    fun getDebitCardsFromApiOnly(nameOnCard: String): LiveData<Result<List<DebitCard>>> =
        runAsync(function = GetDebitCardsFromApiOnlyAction(this, nameOnCard))

    fun getAddress(): LiveData<Result<String?>> = runAsync(function = GetAddressAction(this))

    fun getDebitCardsCharges(request: GetCardChargesRequest): LiveData<Result<List<CardCharges>>> =
        runAsync(function = GetDebitCardsChargesAction(this, request))

    /**
     * Freeze and unfreeze make the same use case call, so the request contents decide the outcome;
     * the LiveData carries the use case's own Result inside.
     */
    fun freezeDebitCard(request: EnableDisableCardRequest): LiveData<Result<Result<Any>>> =
        runAsync(function = FreezeDebitCardAction(this, request))

    fun unFreezeDebitCard(request: EnableDisableCardRequest): LiveData<Result<Result<Any>>> =
        runAsync(function = UnFreezeDebitCardAction(this, request))

    /** Blocks the card for good (the back end then lets the user re-order it); a refusal fails the result. */
    fun blockDebitCard(request: DebitCardBlockRequest): LiveData<Result<Result<Any>>> = runAsync {
        // Uses the stored user access token; executeSafely runs with the card repository in scope
        // so it can reach networkUtils, and a success is returned as a whole Result, hence the
        // nested type.
        val call = ServiceGenerator.createService(DebitCardService::class.java, CommonSharedPrefUtils.getUserAccessToken())
            .blockDebitCard(request)
        with(enableDisableCardUseCase.debitCardRepository) { call.executeSafely(networkUtils) }
            .also { if (!it.success) throw it.toThrowable() }
    }

    /**
     * The action returns the whole Result, not its data, hence the nested Result type.
     */
    fun updateCardLimits(request: UpdateCardLimitsRequest): LiveData<Result<Result<Any?>>> =
        runAsync(function = UpdateCardLimitsAction(this, request))

    fun launchGeneratePinBlockJob(request: GetCardsInfoRequest, cardPin: String) {
        if (generatePinBlockJob?.isActive == true) return
        // A null pin block is published as an empty string, because the state holds a non-null
        // String.
        generatePinBlockJob = runAsync2(_pinBlockState) { GeneratePinBlockAction(this, cardPin, request)() ?: "" }
    }

    fun launchGetVirtualCardCVVLiveData(mpin: String, request: VirtualCardCVVRequest) {
        if (virtualCardCVVGetJob?.isActive == true) return
        virtualCardCVVGetJob = runAsync2(_getVirtualCardCVV, GetVirtualCardCvvAction(this, mpin, request))
    }

    fun launchChangeDebitCardPin(request: ChangeDebitPinRequest, cardPin: String, mpin: String) {
        if (changeMPINJob?.isActive == true) return
        // ChangeDebitCardPinAction needs encryptedPan from an earlier pin block generation.
        changeMPINJob = runAsync2(_changeMPINState, ChangeDebitCardPinAction(this, cardPin, request, mpin))
    }

    /** Pays the card's charges from the wallet; requestCardOnly re-orders the card numbered so. */
    fun launchWalletToWalletTransfer(
        context: Context,
        securityParams: SecurityParams,
        accessToken: AccessToken?,
        mpin: String,
        cardType: String,
        requestCardOnly: Boolean,
        cardNumber: String?
    ) {
        if (w2wTransferJob?.isActive == true) return
        // From this path, paymentRequestId is always null and codFlag is always false, and
        // cardNumber is sent as encryptedCardNumber. A null action result is published as an empty
        // string.
        w2wTransferJob = runAsync2(_debitCardW2WTransfer) {
            WalletToWalletTransferAction(
                this, mpin, securityParams, null, accessToken, cardType,
                false, requestCardOnly, cardNumber
            )() ?: ""
        }
    }

    fun updateCardControlsLiveData(request: UpdateCardControlRequest): LiveData<Result<Any>> {
        return runAsync {
            val debitCardRepository = updateCardControlsUseCase.debitCardRepository
            val call: Call<ApiResponse<Any>> = ServiceGenerator.createService(
                DebitCardService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            ).updateDebitCardControls(request)
            var result = debitCardRepository.networkUtils.safeApiCall(
                UpdateCardControlsTask(call, debitCardRepository)
            )
            if (!result.success) {
                // A failing result is replaced by its failure form before being thrown; a success
                // is returned whole.
                result = result.failure()
            }
            if (result.success) result else throw result.toThrowable()
        }
    }
}

/*
 * Routes a tap on a home dashboard item to the screen or dialog it opens. The public entry point
 * is checkWalletStatusAndStartActivity. When an item needs a wallet, it checks connectivity, then
 * takes the payment status cached in paymentsViewModel or waits for one emission of
 * paymentStatusLiveData behind a progress dialog. The wallet then reaches the private
 * startActivity dispatcher, which picks a launcher by the ItemDetails subtype. Some launchers run
 * only inside BasePaymentActivity.checkPaymentStatus and use the wallet it hands back, while
 * others start an Intent directly. startContactSyncProcess separately drives the banner widget
 * through Updating and Updated states around a contact sync.
 */
package com.nortenix.app.kotlin.home.extension

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.Observer
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bank.model.BankFilteringModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitListActivity
import com.nortenix.app.kotlin.busticket.BusTicketActivity
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.extension.ChatBotInfoActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.dialog.ContactsSyncDialog
import com.nortenix.app.kotlin.chat.contact.sync.ContactSyncManager
import com.nortenix.app.kotlin.chip.ChipInMainActivity
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.kotlin.home.initMPinDialog
import com.nortenix.app.kotlin.home.fragment.DashboardHomeFragment
import com.nortenix.app.kotlin.home.groupie.DashboardItem
import com.nortenix.app.kotlin.home.widgets.BaseWidget
import com.nortenix.app.kotlin.merchant.DashboardMerchantCategoryActivity
import com.nortenix.app.kotlin.merchant.MerchantsActivity
import com.nortenix.app.kotlin.paycontact.QuickPayActivity
import com.nortenix.app.kotlin.topup.TopUpMainActivity
import com.nortenix.app.payment.UnloadWalletSourcesActivity
import com.nortenix.app.payment.debit_cards.CardsManagementActivity
import com.nortenix.app.payment.paycontact.PayContactSelectActivity
import com.nortenix.app.payment.profile.views.SelectBankActivity
import com.nortenix.app.payment.profile.views.load.LoadWalletSourcesActivity
import com.nortenix.app.payment.updatecnic.UpdateCNICActivity
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result
import com.nortenix.common.observeOnce
import timber.log.Timber

/**
 * Handles the one payment-status result observed in checkWalletStatusAndStartActivity. It hides
 * the progress dialog first, so the dialog goes away on both success and error. A launch needs
 * both the success flag and non-null data, and the data is cast to Wallet. Errors go to the
 * hosting activity's handleErrors, so this path requires that host to be a BasePaymentActivity.
 */
private fun <T> handleWalletStatusResult(fragment: DashboardHomeFragment, itemDetails: DashboardItem.ItemDetails<T>, result: Result<*>) {
    fragment.hideProgressDialog()
    if (result.success && result.data != null) {
        fragment.startActivity(itemDetails, result.data as Wallet)
    } else (fragment.activity as BasePaymentActivity).handleErrors(result) { error ->
        if (error.statusCode == 201026)
            fragment.doOnActivityResume()
        else
            fragment.showErrorDialog(message = error.message)
    }
}

/**
 * Chooses a launcher from the runtime subtype of itemDetails. wallet is null when the item needs
 * no wallet or is opened offline, so launchers must cope with null. GeneralItem opens nothing, and
 * QuickPay is the only launcher that takes no wallet.
 */
private fun <T> DashboardHomeFragment.startActivity(itemDetails: DashboardItem.ItemDetails<T>, wallet: Wallet?) {
    when (itemDetails) {
        is DashboardItem.ItemDetails.GeneralItem -> Unit
        is DashboardItem.ItemDetails.QuickPay -> startActivityForQuickPay(this)
        is DashboardItem.ItemDetails.PayContact -> startActivityForPayContact(this, wallet)
        is DashboardItem.ItemDetails.MyMoney -> startActivityForMyMoney(wallet)
        is DashboardItem.ItemDetails.WithdrawMoney -> startActivityForWithdrawMoney(wallet)
        is DashboardItem.ItemDetails.LoadMoney -> startActivityForAddMoney(wallet)
        is DashboardItem.ItemDetails.MyCards -> startActivityForDebitCard(this, wallet)
        is DashboardItem.ItemDetails.ChipIn -> startActivityForChipIn(this, wallet)
        is DashboardItem.ItemDetails.BillSplit -> startActivityForBillSplit(this, wallet)
        is DashboardItem.ItemDetails.GiftEnvelope -> startActivityForGiftEnvelope(this, wallet)
        is DashboardItem.ItemDetails.BillsDue -> startActivityForBillsDue(this, wallet)
        is DashboardItem.ItemDetails.MobileTopUp -> startActivityForMobileTopUp(this, wallet)
        is DashboardItem.ItemDetails.StormFiber -> startActivityForStormFiber(this, wallet)
        is DashboardItem.ItemDetails.Utilities -> startActivityForUtilities(this, wallet)
        is DashboardItem.ItemDetails.EGovernment -> startActivityForEGovernment(this, wallet)
        is DashboardItem.ItemDetails.AllMerchants -> startActivityForAllMerchants(this, wallet)
        is DashboardItem.ItemDetails.Education -> startActivityForEducation(this, wallet)
        is DashboardItem.ItemDetails.Clubs -> startActivityForClubs(this, wallet)
        is DashboardItem.ItemDetails.InternetAndCable -> startActivityForInternetAndCable(this, wallet)
        is DashboardItem.ItemDetails.Donation -> startActivityForDonation(this, wallet)
        is DashboardItem.ItemDetails.BusTickets -> startActivityForBusTickets(this, wallet)
    }
}

private fun startActivityForAllMerchants(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, MerchantsActivity::class.java))
}

private fun startActivityForBillSplit(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, BillSplitListActivity::class.java))
}

private fun startActivityForBillsDue(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, BillsDueMainActivity::class.java))
}

/**
 * Launches only if checkPaymentStatus calls back, and puts the callback's wallet it under the key
 * extras_wallet rather than the raw argument.
 */
private fun startActivityForBusTickets(fragment: DashboardHomeFragment, wallet: Wallet?) {
    (fragment.activity as? BasePaymentActivity)?.checkPaymentStatus(wallet) {
        fragment.startActivity(Intent(fragment.context, BusTicketActivity::class.java).apply {
            putExtra("extras_wallet", it)
        })
    }
}

private fun startActivityForChipIn(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, ChipInMainActivity::class.java))
}

/**
 * Each merchant-category launcher opens DashboardMerchantCategoryActivity and differs only in a
 * string category id and a title. The ids are 0 for E-Gov, 1 Education, 2 Utilities, 3 Clubs, 4
 * Internet and Cable and 5 Donations.
 */
private fun startActivityForClubs(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, DashboardMerchantCategoryActivity::class.java).apply {
        putExtra("merchant_category_id", "3")
        putExtra("title", "Clubs")
    })
}

/**
 * The cards screen opens only after the payment-status check calls back, and no wallet is passed
 * to it.
 */
private fun startActivityForDebitCard(fragment: DashboardHomeFragment, wallet: Wallet?) {
    (fragment.activity as? BasePaymentActivity)?.checkPaymentStatus(wallet) {
        fragment.startActivity(Intent(fragment.context, CardsManagementActivity::class.java))
    }
}

private fun startActivityForDonation(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, DashboardMerchantCategoryActivity::class.java).apply {
        putExtra("merchant_category_id", "5")
        putExtra("title", "Donations")
    })
}

private fun startActivityForEGovernment(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, DashboardMerchantCategoryActivity::class.java).apply {
        putExtra("merchant_category_id", "0")
        putExtra("title", "E-Gov")
    })
}

private fun startActivityForEducation(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, DashboardMerchantCategoryActivity::class.java).apply {
        putExtra("merchant_category_id", "1")
        putExtra("title", "Education")
    })
}

private fun startActivityForGiftEnvelope(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, GiftEnvelopeActivity::class.java))
}

private fun startActivityForInternetAndCable(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, DashboardMerchantCategoryActivity::class.java).apply {
        putExtra("merchant_category_id", "4")
        putExtra("title", "Internet and Cable")
    })
}

/**
 * Not gated by checkPaymentStatus, so the wallet argument is passed as is and may be null.
 * extra_load_favourites is always true from here.
 */
private fun startActivityForMobileTopUp(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, TopUpMainActivity::class.java).apply {
        putExtra("extra_wallet", wallet)
        putExtra("extra_load_favourites", true)
    })
}

private fun startActivityForPayContact(fragment: DashboardHomeFragment, wallet: Wallet?) {
    (fragment.activity as? BasePaymentActivity)?.checkPaymentStatus(wallet) {
        // Builds the Intent from fragment.activity, where the other launchers use
        // fragment.context.
        fragment.startActivity(Intent(fragment.activity, PayContactSelectActivity::class.java).apply {
            putExtra("title", "Pay Contact")
        })
    }
}

private fun startActivityForUtilities(fragment: DashboardHomeFragment, wallet: Wallet?) {
    fragment.startActivity(Intent(fragment.context, DashboardMerchantCategoryActivity::class.java).apply {
        putExtra("merchant_category_id", "2")
        putExtra("title", "Utilities")
    })
}

private fun startActivityForQuickPay(fragment: DashboardHomeFragment) {
    fragment.startActivity(Intent(fragment.context, QuickPayActivity::class.java))
}

/**
 * Looks for an existing private one-to-one thread with the domain-qualified bot-account id. If one
 * exists, it opens the chat directly with that id as chat_bot_entity_id, and otherwise it opens
 * the bot info screen for the same id.
 */
private fun startActivityForStormFiber(fragment: DashboardHomeFragment, wallet: Wallet?) {
    if (ChatHelper.threadExists(
            ChatHelper.attachDomain("bot-account"),
            ThreadType.Private1to1
        )
    ) {
        fragment.startActivity(Intent(fragment.context, ChatBotActivity::class.java).apply {
            putExtra("chat_bot_entity_id", ChatHelper.attachDomain("bot-account"))
        })
    } else
        ChatBotInfoActivity.startActivity(fragment.requireContext(), ChatHelper.attachDomain("bot-account"))
}

/**
 * Example: an offline tap on an item with walletRequired true and handlesOfflineMode false shows
 * the no-internet error. With a network but no cached status, it shows a progress dialog and
 * launches later from the observer.
 */
fun <T> DashboardHomeFragment.checkWalletStatusAndStartActivity(itemDetails: DashboardItem.ItemDetails<T>) {
    if (itemDetails.walletRequired) {
        // activeNetworkInfo is null when no network is active, and both null and not-connected
        // count as offline.
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            // A cached payment status skips the network wait and launches at once with that
            // wallet.
            paymentsViewModel.paymentStatusData?.let {
                startActivity(itemDetails, it)
            } ?: run {
                showProgressDialog()
                // The fragment is the lifecycle owner for this observer, and the emission goes to
                // handleWalletStatusResult, which hides the dialog shown just above.
                paymentsViewModel.paymentStatusLiveData.observeOnce(this, Observer {
                    handleWalletStatusResult(this, itemDetails, it)
                })
            }
        } else if (itemDetails.handlesOfflineMode) {
            startActivity(itemDetails, null)
        } else {
            showErrorDialog(message = getString(R.string.error_internet_unavailable))
        }
    } else {
        startActivity(itemDetails, null)
    }
}

/**
 * Opens bank selection filtered for linking an account, with an empty second list. It uses
 * startActivityForResult, so the result comes back to this fragment under request code 5260, and
 * it runs only after the payment-status check calls back.
 */
fun DashboardHomeFragment.startActivityForLinkedAccounts(wallet: Wallet?) {
    (activity as? BasePaymentActivity)?.checkPaymentStatus(wallet) {
        startActivityForResult(
            SelectBankActivity.buildIntent(
                requireContext(),
                BankFilteringModel(linkAccount = true),
                emptyList()
            ),
            5260
        )
    }
}

/**
 * Passes the wallet returned by checkPaymentStatus, not the argument, to the load screen under
 * extra_wallet.
 */
fun DashboardHomeFragment.startActivityForAddMoney(wallet : Wallet?) {
    (activity as? BasePaymentActivity)?.checkPaymentStatus(wallet) {
        startActivity(Intent(context, LoadWalletSourcesActivity::class.java).apply {
            putExtra("extra_wallet", it)
        })
    }
}

/**
 * Opens the MPin dialog only when the host is a HomeActivity; with any other host the safe cast
 * yields null and nothing happens.
 */
fun DashboardHomeFragment.startActivityForMyMoney(wallet: Wallet?) {
    (activity as? BasePaymentActivity)?.checkPaymentStatus(wallet) {
        (activity as? HomeActivity)?.initMPinDialog()
    }
}

/**
 * Uses requireContext, which throws if the fragment is no longer attached when the callback runs.
 */
fun DashboardHomeFragment.startActivityForUpdateCNIC(wallet: Wallet?) {
    (activity as? BasePaymentActivity)?.checkPaymentStatus(wallet) {
        startActivity(Intent(requireContext(), UpdateCNICActivity::class.java))
    }
}

/**
 * Mirrors startActivityForAddMoney, passing the checked wallet under extra_wallet to the unload
 * screen.
 */
fun DashboardHomeFragment.startActivityForWithdrawMoney(wallet: Wallet?) {
    (activity as? BasePaymentActivity)?.checkPaymentStatus(wallet) {
        startActivity(Intent(context, UnloadWalletSourcesActivity::class.java).apply {
            putExtra("extra_wallet", it)
        })
    }
}

/**
 * Requires the hosting activity to be a BaseDialogActivity because of the hard cast. When
 * permission is granted, the banner moves to Updating and a sync dialog is shown. When permission
 * is refused, the banner goes straight to Updated with an empty Result and the denial is logged
 * under the fragment's TAG.
 */
fun DashboardHomeFragment.startContactSyncProcess(wallet: Wallet?) {
    ContactSyncManager.startWithPermission(
        activity = requireActivity() as BaseDialogActivity, onSuccess = {
            bannerWidget?.postWidgetStateUpdate(BaseWidget.WidgetState.Updating)

            val dialog = ContactsSyncDialog(requireContext(), object : BaseDialog.DialogCloseListener<Dialog> {
                // The positive action marks the banner Updated with an empty Result, then
                // dismisses the dialog it receives, if that dialog is not null.
                override fun onPositiveAction(value: Dialog?) {
                    bannerWidget?.postWidgetStateUpdate(BaseWidget.WidgetState.Updated(Result<Any>()))
                    value?.dismiss()
                }

                override fun onNegativeAction(value: Dialog?) {
                }
            })

            dialog.show()

        }, onFailure = {
            bannerWidget?.postWidgetStateUpdate(BaseWidget.WidgetState.Updated(Result<Any>()))
            Timber.tag(DashboardHomeFragment.TAG).d("Contacts read permission denied")
        })
}

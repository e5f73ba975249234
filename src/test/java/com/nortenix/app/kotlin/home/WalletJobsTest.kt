package com.nortenix.app.kotlin.home

import android.app.Activity
import android.content.Intent
import android.Manifest
import android.app.KeyguardManager
import android.hardware.fingerprint.FingerprintManager
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.common.utils.CommonSharedPrefUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowKeyguardManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.clickRow
import com.nortenix.app.kotlin.AppHost.clickShown
import com.nortenix.app.kotlin.AppHost.screen
import com.nortenix.stub.backend.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random
import com.nortenix.app.kotlin.AppHost.MPIN
import com.nortenix.app.kotlin.AppHost.clickInDialog
import com.nortenix.app.kotlin.AppHost.clickText
import com.nortenix.app.kotlin.AppHost.enterMpin
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.shownDialog
import com.nortenix.app.kotlin.AppTest
import com.nortenix.app.kotlin.qrcode.data.encodeAsBitmap
import com.nortenix.app.payment.enablewallet.BaseEnableWalletActivity
import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.app.payment.enablewallet.selfie.EnableWalletCaptureSelfieActivity
import com.nortenix.app.payment.enablewallet.AdditionalDetailsActivity
import com.nortenix.app.payment.enablewallet.EnableWalletSuccessActivity

/**
 * The wallet jobs (Home's widgets and tiles, money in and out, linked accounts, MPIN, KYC), each from
 * the launcher through sign-in to Home and on the way a user goes, against the back-end stand-in.
 */
class WalletJobsTest : AppTest() {

    companion object {
        /** Types [text] into [id] after giving it the focus, as a user's tap does (the MPIN steps check only a focused field). */
        fun typeFocused(activity: Activity, id: Int, text: String) {
            // The steps' delayed start (keyboard, Next's state) runs first.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
            AppHost.view<View>(activity, id).requestFocus()
            AppHost.type(activity, id, text)
        }

        /**
         * Creates the MPIN [pin] of [id] from [home] (its wallet opened, no MPIN yet) as a user does: the MPIN twice, two
         * security questions answered; the screen that shows once the back end has it.
         */
        fun createMpin(home: Activity, id: String, pin: String): Activity {
            clickShown(home, R.id.btnWgtNoWalletAction)
            val create = next(home)
            typeFocused(create, R.id.pinView, pin)
            click(create, R.id.btnNext)
            await("the confirm step") { create.findViewById<EditText>(R.id.pinView)?.text.isNullOrEmpty() }
            typeFocused(create, R.id.pinView, pin)
            click(create, R.id.btnNext)
            await("the security questions") { (create.findViewById<RecyclerView>(R.id.rvQuestions)?.adapter?.itemCount ?: 0) > 0 }
            clickRow(create, R.id.rvQuestions, 0)
            AppHost.type(create, R.id.secretAnswer, "Lahore")
            click(create, R.id.btnNext)
            clickRow(create, R.id.rvQuestions, 1)
            AppHost.type(create, R.id.secretAnswer, "Biryani")
            click(create, R.id.btnNext)
            await("the MPIN set") { BackendStub.mpin(id) == pin }
            return create
        }
    }

    private val id = "wal" + Random.nextInt(100_000, 999_999)

    private val mobile = "0300" + Random.nextInt(1_000_000, 9_999_999)

    /** Load money: the Add Money action (its remittance partners' page), a linked account, the amount, its charges, the MPIN and the bank's OTP. */
    @Test
    fun loadMoney() {
        val home = AppHost.walletHome(id, mobile = mobile)
        BackendStub.addAccount(id, "1", "0012345678")
        clickShown(home, R.id.btnWgtAddMoney)
        val sources = next(home)
        // The remittance partners' row opens the partner's page in the web view.
        click(sources, R.id.lytRemittancePartners)
        val web = next(sources)
        assertEquals(System.getProperty("nortenix.backend.url") + "remittance/send-home", shadowOf(AppHost.view<WebView>(web, R.id.webView)).lastLoadedUrl)
        clickRow(sources, R.id.rvLoadSources)
        val load = next(sources)
        AppHost.type(load, R.id.amountEditText, "1500")
        click(load, R.id.loadUnloadNextBtn)
        clickInDialog(R.id.btnNext)
        enterMpin()
        val otp = next(load)
        await("the OTP sent") { BackendStub.lastOtp(mobile) != null }
        AppHost.type(otp, R.id.otpPinView, BackendStub.lastOtp(mobile)!!)
        click(otp, R.id.btnNext)
        val success = next(otp)
        AppHost.show(success, 1)
        assertEquals("6500.00", BackendStub.balance(id))
    }

    /** Withdraw: the Send Money action, a linked account, the amount, its charges and the MPIN. */
    @Test
    fun withdrawMoney() {
        val home = AppHost.walletHome(id)
        BackendStub.addAccount(id, "2", "0098765432")
        clickShown(home, R.id.btnWgtSendMoney)
        val sources = next(home)
        clickRow(sources, R.id.rvWithdrawSources)
        val unload = next(sources)
        AppHost.type(unload, R.id.amountEditText, "1200")
        click(unload, R.id.loadUnloadNextBtn)
        AppHost.show(unload, 9)
        clickInDialog(R.id.btnNext)
        enterMpin()
        val success = next(unload)
        AppHost.show(success, 1)
        assertTrue(BackendStub.balance(id).toDouble() <= 3800.0)
        // The success screen's transaction detail.
        clickText(success, "Transaction detail")
        val detail = next(success)
        AppHost.show(detail, 2)
        val rows = AppHost.view<RecyclerView>(detail, R.id.rvTransactions)
        // The transaction handed in, and its rows (the amount header first) drawn from it.
        assertTrue((detail as com.nortenix.app.payment.transaction.ui.TransactionDetailActivity).transactionModel != null)
        await("the transaction's rows") { (rows.adapter?.itemCount ?: 0) > 0 }
    }

    /** Link a bank account: from Add Money's "link bank account", a bank, the account number, the terms, the MPIN and the OTP. */
    @Test
    fun linkBankAccount() {
        val home = AppHost.walletHome(id, mobile = mobile)
        clickShown(home, R.id.btnWgtAddMoney)
        val sources = next(home)
        click(sources, R.id.btnLinkBankAccount)
        val banks = next(sources)
        clickText(banks, "Alpha Bank")
        val number = next(banks)
        AppHost.type(number, R.id.edtAccountNumber, "0011223344")
        click(number, R.id.btnNext)
        val terms = next(number)
        click(terms, R.id.chkAcceptTerms)
        click(terms, R.id.btnLinkAccount)
        enterMpin()
        val otp = next(terms)
        await("the OTP sent") { BackendStub.lastOtp(mobile) != null }
        AppHost.type(otp, R.id.otpPinView, BackendStub.lastOtp(mobile)!!)
        click(otp, R.id.btnNext)
        await("the account linked") { BackendStub.linkedAccounts(id) == 1 }
    }

    @Test
    fun myMoney() {
        val home = AppHost.walletHome(id)
        AppHost.show(home, 1)
        clickShown(home, R.id.btnWgtMyMoney)
        enterMpin()
        val myMoney = next(home) as com.nortenix.app.payment.profile.views.MyMoneyActivity
        AppHost.show(myMoney, 2)
        assertEquals(5000.0, myMoney.wallet!!.currentBalance, 0.001)
    }

    /** My Money's Send Money, a withdrawal to a linked account: back on My Money, the balance is read again. */
    @Test
    fun myMoneyShowsTheBalanceAfterAWithdrawal() {
        val home = AppHost.walletHome(id)
        BackendStub.addAccount(id, "2", "0098765432")
        clickShown(home, R.id.btnWgtMyMoney)
        enterMpin()
        val myMoney = next(home) as com.nortenix.app.payment.profile.views.MyMoneyActivity
        clickShown(myMoney, R.id.btnWgtSendMoney)
        val started = shadowOf(myMoney).peekNextStartedActivityForResult()
        val sources = next(myMoney)
        clickRow(sources, R.id.rvWithdrawSources)
        val unload = next(sources)
        AppHost.type(unload, R.id.amountEditText, "1200")
        click(unload, R.id.loadUnloadNextBtn)
        clickInDialog(R.id.btnNext)
        enterMpin()
        await("the withdrawal done") { unload.isFinishing }
        // Each screen's result goes back to the one that opened it, as Android hands it.
        shadowOf(sources).receiveResult(unload.intent, shadowOf(unload).resultCode, shadowOf(unload).resultIntent)
        // Android hands a result back only to a screen started for one, with a request code of 0 or more.
        assertTrue(started.requestCode >= 0)
        shadowOf(myMoney).receiveResult(started.intent, shadowOf(sources).resultCode, shadowOf(sources).resultIntent)
        await("the new balance") { myMoney.wallet!!.currentBalance == BackendStub.balance(id).toDouble() }
    }

    /** The dashboard's wallet widget: the balance shows once the MPIN is given. */
    @Test
    fun dashboardBalance() {
        val home = AppHost.walletHome(id, balance = "2750")
        clickShown(home, R.id.btnEye)
        enterMpin()
        AppHost.show(home, 8)
        await("the balance") { screen(home).contains("2,750.00") }
    }

    /** Load money from other bank apps: the instructions. */
    @Test
    fun loadMoneyInstructions() {
        val home = AppHost.walletHome(id)
        clickShown(home, R.id.btnWgtAddMoney)
        val sources = next(home)
        click(sources, R.id.btnOtherBankApps)
        val steps = next(sources)
        AppHost.show(steps, 1)
        assertTrue(steps is com.nortenix.app.payment.profile.views.load.LoadMoneyInternetMobileBanking)
    }

    /** The wallet statement: the Payments tab, the statement icon of its summary widget, a month, download; the fiscal year's. */
    @Test
    fun walletStatement() {
        val home = AppHost.walletHome(id)
        click(home, R.id.navigation_payments)
        clickShown(home, R.id.ivWalletStatement)
        val statements = next(home)
        clickRow(statements, R.id.rvMonths, 1)
        clickInDialog(R.id.tvDownloadStatement)
        val saved = statements.getString(R.string.wallet_statement_saved)
        assertEquals(saved, AppHost.dialogText().lines().first())
        val folder = java.io.File(statements.filesDir, "statements")
        await("the statement saved") { folder.listFiles()?.isNotEmpty() == true }
        // The fiscal-year row (the first) saves its statement with the same message.
        clickInDialog(android.R.id.button1)
        clickRow(statements, R.id.rvMonths, 0)
        await("the fiscal-year statement saved") { folder.listFiles()?.any { it.name.startsWith("fiscal_year_statement") } == true }
        assertEquals(saved, AppHost.dialogText().lines().first())
    }

    /** Create the MPIN (wallet opened, no MPIN yet): the MPIN twice, two security questions answered. */
    @Test
    fun createMpin() {
        val home = AppHost.walletHome(id, mpin = null) { BackendStub.setWalletState(id, "PENDING_PIN_BLOCK", null, null) }
        AppHost.show(createMpin(home, id, "246810"), 1)
    }

    /** Reset the MPIN (security answers verified): the new MPIN twice. */
    @Test
    fun resetMpin() {
        val home = AppHost.walletHome(id) { BackendStub.setWalletState(id, null, "PENDING_PIN_BLOCK", "WLLT_1") }
        clickShown(home, R.id.btnWgtNoWalletAction)
        val reset = next(home)
        typeFocused(reset, R.id.pinView, "975310")
        click(reset, R.id.btnNext)
        await("the confirm step") { reset.findViewById<EditText>(R.id.pinView)?.text.isNullOrEmpty() }
        typeFocused(reset, R.id.pinView, "975310")
        click(reset, R.id.btnNext)
        await("the MPIN reset") { BackendStub.mpin(id) == "975310" }
        AppHost.show(reset, 1)
    }

    /** Upgrade by fingerprint: the Upgrade label, fingerprints in the app; the 4F SDK's licence is refused. */
    @Test
    fun upgradeByFingerprint() {
        val home = AppHost.walletHome(id) { BackendStub.setWalletState(id, null, "ACTIVE", "WLLT_0") }
        clickShown(home, R.id.lblUpgrade)
        clickInDialog(R.id.buttonOk)
        // The 4F capture screen opens; its SDK's licence check (a stand-in that refuses) ends the job there.
        val scan = next(home)
        assertTrue(scan is com.nortenix.app.kotlin.veridium_biometric_verification.VeridiumBioScanActivity)
    }

    /**
     * Enable the wallet (KYC): the Create wallet action of a user without one, the address form, the map
     * (Places knows no places here; the pin is skipped), the selfie taken and confirmed with the address
     * handed on, then the CNIC scan that the selfie step's result opens, and behind its licence the wallet details
     * up to the wallet opened at the back end.
     */
    @Test
    fun enableWallet() {
        val home = AppHost.home(id)
        clickShown(home, R.id.btnWgtNoWalletAction)
        val enable = next(home)
        AppHost.type(enable, R.id.addressLine1, "House 12, Street 4")
        AppHost.type(enable, R.id.provinceEditText, "Punjab")
        AppHost.type(enable, R.id.cityEditText, "Lahore")
        click(enable, R.id.btnNext)
        clickShown(enable, R.id.btnSkip)
        val started = shadowOf(enable).nextStartedActivityForResult.intent
        assertEquals(EnableWalletCaptureSelfieActivity::class.java.name, started.component?.className)
        val request = started.getParcelableExtra<EnableWalletRequest>(BaseEnableWalletActivity.EXTRA_ENABLE_WALLET_REQUEST)!!
        val address = request.residentialAddressData
        assertEquals("House 12, Street 4, Lahore, Punjab", "${address.addressLine1}, ${address.city}, ${address.province}")
        // The user allows the camera; the selfie screen opens and shows its shutter, which the user presses.
        shadowOf(enable.application).grantPermissions(Manifest.permission.CAMERA)
        val selfie = next(enable) as EnableWalletCaptureSelfieActivity
        await("the shutter") { AppHost.view<View>(selfie, R.id.btnTakeSelfie).isShown }
        click(selfie, R.id.btnTakeSelfie)
        // The shutter's capture follows 300 ms on; the camera (its stand-in) takes the picture.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // The screen saves the picture and opens the confirm screen on it; OK hands the request with the photo back.
        val confirm = next(selfie)
        click(confirm, R.id.okImageButton)
        assertTrue(confirm.isFinishing)
        shadowOf(selfie).receiveResult(confirm.intent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        assertTrue(selfie.isFinishing)
        val taken = shadowOf(selfie).resultIntent.getParcelableExtra<EnableWalletRequest>(BaseEnableWalletActivity.EXTRA_ENABLE_WALLET_REQUEST)!!
        assertEquals(selfie.tempImageFile.path, taken.photographData.facePhotoPath)
        assertTrue(selfie.tempImageFile.length() > 0)
        shadowOf(enable).receiveResult(started, shadowOf(selfie).resultCode, shadowOf(selfie).resultIntent)
        // The CNIC scan opens and ends at BlinkID's licence refusal (its stand-in accepts no licence).
        val scan = next(enable)
        assertTrue(scan is com.nortenix.app.payment.enablewallet.CNICScanActivity)
        assertTrue(AppHost.dialogText().contains("No valid licence"))
        // Behind the licence: a finished scan hands back its OK; the wallet screen opens the wallet details on it
        // (the CNIC details confirmed, the mother's details, the name on the card), and the back end opens the wallet.
        shadowOf(enable).receiveResult(scan.intent, Activity.RESULT_OK, null)
        val details = next(enable) as AdditionalDetailsActivity
        // The selfie's photo goes on with the request that the wallet is opened with.
        assertEquals(selfie.tempImageFile.path, details.intent.getParcelableExtra<EnableWalletRequest>(BaseEnableWalletActivity.EXTRA_ENABLE_WALLET_REQUEST)!!.photographData.facePhotoPath)
        val cnic = "35202" + Random.nextInt(1_000_000, 9_999_999) + "1"
        AppHost.type(details, R.id.name, "Muhammad Ali Hassan Raza")
        AppHost.type(details, R.id.fathersName, "Hassan Raza")
        AppHost.type(details, R.id.cnicNumber, cnic)
        // The dates from their pickers (the birth date 18 years back, issued today), a CNIC for life.
        click(details, R.id.dateOfBirth)
        clickInDialog(android.R.id.button1)
        click(details, R.id.dateOfIssue)
        clickInDialog(android.R.id.button1)
        click(details, R.id.chkCNICLifetime)
        click(details, R.id.btnContinue)
        AppHost.typeId(details, R.id.motherName, "Fatima Bibi")
        AppHost.typeId(details, R.id.placeOfBirth, "Multan")
        click(details, R.id.btnContinue)
        // The full name is too long for the card: a shorter form of it is picked.
        AppHost.clickText(details, "Muhammad A. H. Raza")
        click(details, R.id.btnContinue)
        val success = next(details)
        assertTrue(success is EnableWalletSuccessActivity)
        val wallet = BackendStub.callAs(id, BackendStub.MW + "consumer/user/get-payment-status", "{}")
        assertTrue(wallet, wallet.contains("\"walletNo\":\"03") && wallet.contains("\"nameOnCard\":\"Muhammad A. H. Raza\""))
    }

    // ---- the rules the jobs rest on ----

    /** A new MPIN whose confirmation differs is refused on the device; the back end keeps the old one. */
    @Test
    fun resetMpinConfirmationMustMatch() {
        val home = AppHost.walletHome(id) { BackendStub.setWalletState(id, null, "PENDING_PIN_BLOCK", "WLLT_1") }
        clickShown(home, R.id.btnWgtNoWalletAction)
        val reset = next(home)
        typeFocused(reset, R.id.pinView, "975310")
        click(reset, R.id.btnNext)
        await("the confirm step") { reset.findViewById<EditText>(R.id.pinView)?.text.isNullOrEmpty() }
        typeFocused(reset, R.id.pinView, "975311")
        click(reset, R.id.btnNext)
        assertTrue(AppHost.dialogText().contains("did not match"))
        assertEquals(MPIN, BackendStub.mpin(id))
    }

    /** A wrong MPIN opens nothing: the MPIN is asked for again, with the attempts left. */
    @Test
    fun wrongMpinAsksAgainWithAttemptsLeft() {
        val home = AppHost.walletHome(id)
        clickShown(home, R.id.btnWgtMyMoney)
        enterMpin("111111")
        await("the attempts left") { shownDialog()?.findViewById<TextView>(R.id.attempts_remaining)?.text?.contains("2") == true }
        assertEquals(null, shadowOf(home).peekNextStartedActivity()?.component)
    }

    /** An amount of nothing (one typed and then erased) is refused on the amount screen, before any charges are asked for. */
    @Test
    fun withdrawNeedsAnAmount() {
        val home = AppHost.walletHome(id)
        BackendStub.addAccount(id, "2", "0098765432")
        clickShown(home, R.id.btnWgtSendMoney)
        val sources = next(home)
        clickRow(sources, R.id.rvWithdrawSources)
        val unload = next(sources)
        AppHost.type(unload, R.id.amountEditText, "1200")
        AppHost.type(unload, R.id.amountEditText, "")
        click(unload, R.id.loadUnloadNextBtn)
        assertEquals(unload.getString(R.string.error_enter_amount), AppHost.view<TextView>(unload, R.id.tvError).text.toString())
        assertEquals(null, shownDialog()?.findViewById<View>(R.id.tvTotalAmount))
    }

    /** A withdrawal above the balance is refused by the back end, and the refusal is shown; the balance stays. */
    @Test
    fun withdrawAboveTheBalanceIsRefused() {
        val home = AppHost.walletHome(id, balance = "300")
        BackendStub.addAccount(id, "2", "0098765432")
        clickShown(home, R.id.btnWgtSendMoney)
        val sources = next(home)
        clickRow(sources, R.id.rvWithdrawSources)
        val unload = next(sources)
        AppHost.type(unload, R.id.amountEditText, "1200")
        click(unload, R.id.loadUnloadNextBtn)
        clickInDialog(R.id.btnNext)
        enterMpin()
        await("the refusal") { AppHost.screen(unload).contains("Insufficient balance") }
        assertEquals("300.00", BackendStub.balance(id))
    }

    // ---- the wallet's settings ----

    /** Home's drawer (its toolbar's menu button) -> Settings -> Account and Privacy Settings. */
    private fun privacy(home: Activity): Activity {
        AppHost.drawer(home, R.id.menuItem_settings)
        val settings = next(home)
        clickRow(settings, R.id.recyclerView, 0)
        return next(settings)
    }

    /** Taps row [position] of the privacy list (or its switch). */
    private fun privacyRow(privacy: Activity, position: Int, switch: Boolean = false) {
        val rv = AppHost.view<RecyclerView>(privacy, R.id.recyclerView)
        await("row $position") { rv.scrollToPosition(position); rv.findViewHolderForAdapterPosition(position) != null }
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        AppHost.tap(if (switch) row.findViewById<View>(R.id.btnSwitch) else row)
    }

    /** My Money (MPIN) -> Manage wallet: the limits, and the way on to the wallet's settings. */
    private fun manageWallet(home: Activity): Activity {
        clickShown(home, R.id.btnWgtMyMoney)
        enterMpin()
        val myMoney = next(home)
        AppHost.clickId(myMoney, R.id.btnWgtAccountLimit)
        return next(myMoney)
    }

    /** Verify a security question: a wallet locked for its questions, Get Help, the question answered; the wallet opens. */
    @Test
    fun verifySecurityQuestion() {
        val home = AppHost.walletHome(id) {
            BackendStub.setWalletState(id, null, "AWAITING_APP_QUESTION", "WLLT_1")
            BackendStub.setSecurityAnswers(id, "1", "Lahore", "2", "Lahore")
        }
        click(home, R.id.navigation_payments)
        AppHost.clickId(home, R.id.btnGetHelp)
        val getHelp = next(home)
        AppHost.clickId(getHelp, R.id.linearLayoutSecretQuestions)
        val verify = next(getHelp)
        AppHost.typeId(verify, R.id.secretAnswer, "lahore ")
        AppHost.clickId(verify, R.id.btnNext)
        AppHost.show(verify, 1)
        await("the wallet open to a new MPIN") { BackendStub.walletStatus(id) == "PENDING_PIN_BLOCK" }
    }

    /** Fingerprint instead of the MPIN: Privacy settings' switch on a device with a fingerprint, the MPIN checked. */
    @Test
    fun fingerprintInsteadOfMpin() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        Shadow.extract<ShadowKeyguardManager>(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).setDefaultFingerprints(1)
        val home = AppHost.walletHome(id)
        val privacy = privacy(home)
        privacyRow(privacy, 1, switch = true)
        enterMpin()
        await("fingerprint payments on") { FingerprintAuthManager.isFingerprintAuthEnabled() }
        assertEquals(MPIN, CommonSharedPrefUtils.getInstance("user_data").getString("fingerprint_mpin", null))
    }

    /** Manage linked accounts: My Money, Manage wallet, Linked accounts, the account, Remove with the MPIN: the account is no longer linked. */
    @Test
    fun linkedAccounts() {
        val home = AppHost.walletHome(id) { BackendStub.addAccount(id, "1", "0012345678") }
        val manage = manageWallet(home)
        AppHost.clickId(manage, R.id.btnLinkedAccounts)
        val accounts = next(manage)
        AppHost.show(accounts, 2)
        AppHost.waitFor(accounts, "the account", { it is android.widget.TextView && it.text.contains("5678") })
        clickRow(accounts, R.id.rvAccounts)
        val detail = next(accounts)
        AppHost.clickId(detail, R.id.btnRemoveAccount)
        enterMpin()
        await("the account removed") { BackendStub.linkedAccounts(id) == 0 }
        AppHost.waitFor(detail, "the removed message", AppHost.byText(detail.getString(R.string.message_account_removed)))
        clickInDialog(android.R.id.button1)
        await("the detail closed") { detail.isFinishing }
    }

    /**
     * Fraud OTP: a Rs. 30,000 payment (a shop's QR from Quick Pay) from a device trusted today is held;
     * the OTP sent to the user's mobile number is verified, and the payment sent again with it goes
     * through.
     */
    @Test
    fun fraudOtpReleasesAHeldPayment() {
        val home = AppHost.walletHome(id, balance = "50000", mobile = mobile)
        clickText(home, "Quick Pay")
        val quick = next(home)
        click(quick, R.id.btnScanQR)
        val scan = next(quick)
        val qr = tlv("00", "01") + tlv("01", "12") + tlv("26", tlv("00", "PK.NORTENIX") + tlv("02", "b9")) +
            tlv("53", "586") + tlv("54", "30000.00") + tlv("59", "Corner Store") + tlv("62", tlv("01", "INV7")) + tlv("63", "AB12")
        val verify = next(AppHost.scanQr(scan, scan.encodeAsBitmap(qr)!!))
        click(verify, R.id.btnApprove)
        enterMpin()
        AppHost.waitFor(verify, "the payment held", { it is TextView && it.text.contains("needs the OTP") })
        clickInDialog(android.R.id.button1)
        val fraud = next(verify)
        assertEquals("50000.00", BackendStub.balance(id))
        await("the OTP sent") { BackendStub.lastOtp(mobile) != null }
        AppHost.typeId(fraud, R.id.otpPinView, BackendStub.lastOtp(mobile)!!)
        // The fraud check's OTP has no "trust this device" box.
        assertTrue(!AppHost.view<View>(fraud, R.id.trustedDeviceCheckbox).isShown)
        AppHost.clickId(fraud, R.id.btnNext)
        await("the OTP verified") { fraud.isFinishing }
        shadowOf(verify).receiveResult(fraud.intent, shadowOf(fraud).resultCode, shadowOf(fraud).resultIntent)
        enterMpin()
        await("the payment made") { BackendStub.balance(id) == "20000.00" }
    }

    private fun tlv(tag: String, value: String) = tag + "%02d".format(value.length) + value

    /**
     * Unlock the wallet at an ATM: a locked wallet's Get Help, biometric verification at an ATM, the
     * nearby ATMs, one of them: the one-time PIN the ATM asks for, generated by the back end.
     */
    @Test
    fun atmUnlockPin() {
        val home = AppHost.walletHome(id, mobile = mobile) { BackendStub.setWalletState(id, null, "TEMPORARY_LOCK", "WLLT_1") }
        click(home, R.id.navigation_payments)
        AppHost.clickId(home, R.id.btnGetHelp)
        val getHelp = next(home)
        AppHost.clickId(getHelp, R.id.linearLayoutBv)
        AppHost.clickId(getHelp, R.id.btnNearByATM)
        val locator = next(getHelp)
        await("the ATMs") { AppHost.screen(locator).contains("atm") }
        clickRow(locator, R.id.recyclerView)
        val instructions = next(locator)
        AppHost.clickId(instructions, R.id.btnGenerateMPIN)
        val pin = AppHost.waitFor(instructions, "the PIN", AppHost.byId(R.id.tvOTP)) as TextView
        AppHost.show(instructions, 1)
        assertEquals(BackendStub.lastOtp(mobile), pin.text.toString())
    }

    /** Change the MPIN: My Money, Manage Wallet, Change MPIN: the current MPIN, the new one twice. */
    @Test
    fun changeMpin() {
        val home = AppHost.walletHome(id)
        val manage = manageWallet(home)
        AppHost.clickId(manage, R.id.btnChangeMPIN)
        val change = next(manage)
        typeFocused(change, R.id.currentPinView, MPIN)
        AppHost.clickId(change, R.id.nextButton)
        AppHost.waitFor(change, "the new MPIN step", AppHost.byId(R.id.newPinView))
        typeFocused(change, R.id.newPinView, "864200")
        AppHost.clickId(change, R.id.nextButton)
        AppHost.waitFor(change, "the confirm step", AppHost.byId(R.id.confirmPinView))
        typeFocused(change, R.id.confirmPinView, "864200")
        AppHost.clickId(change, R.id.nextButton)
        await("the MPIN changed") { BackendStub.mpin(id) == "864200" }
    }

    /** Update the security questions: Privacy settings, the MPIN, two questions picked and answered. */
    @Test
    fun updateSecurityQuestions() {
        val home = AppHost.walletHome(id)
        val privacy = privacy(home)
        privacyRow(privacy, 8)
        enterMpin()
        val update = next(privacy)
        clickRow(update, R.id.rvQuestions, 0)
        AppHost.typeId(update, R.id.secretAnswer, "Lahore")
        AppHost.clickId(update, R.id.btnNext)
        clickRow(update, R.id.rvQuestions, 1)
        AppHost.typeId(update, R.id.secretAnswer, "Biryani")
        AppHost.clickId(update, R.id.btnNext)
        await("the answers saved") { BackendStub.securityAnswers(id) == "{1=lahore, 2=biryani}" }
    }

    /** The history: the Payments tab, the money received, the transaction, its detail. */
    @Test
    fun transactionHistory() {
        // The money received is there before sign-in: the history loads with Home.
        val home = AppHost.walletHome(id) { BackendStub.addLoad(id, "Beta Bank", "750") }
        click(home, R.id.navigation_payments)
        // The received tab (its title is a hidden string) loads the money received.
        AppHost.clickText(home, "169")
        // The pager slides to that tab as frames are drawn.
        AppHost.frames(home)
        // The transaction's row, on the tab that shows.
        AppHost.tap(AppHost.waitFor(home, "the transaction's row") { it.id == R.id.lytSwipe && it.getGlobalVisibleRect(android.graphics.Rect()) })
        val detail = next(home)
        AppHost.show(detail, 3)
        // The transaction fetched by its id.
        await("the transaction") { (detail as com.nortenix.app.payment.transaction.ui.TransactionDetailActivity).transactionModel?.transaction != null }
        // Its rows drawn from its type: a load from a bank account.
        await("the transaction's type") { AppHost.screen(detail).contains("Load from Bank Account") }
        // Share: the receipt as a picture, offered to the apps that share pictures.
        AppHost.clickId(detail, R.id.txtRightText)
        assertTrue((detail as com.nortenix.app.payment.transaction.ui.TransactionDetailActivity).localFile?.exists() == true)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).nextStartedActivity.action)
    }
}

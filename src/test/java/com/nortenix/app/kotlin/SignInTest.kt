/*
 * Drives the sign-in, sign-up and account-recovery screens from the launcher activity, with users,
 * OTPs and tokens set up and read through BackendStub. Helpers build on each other: landing opens
 * the app, loginScreen presses Login, passwordStep submits the ID, and logIn submits the password,
 * so each test picks the furthest step it needs. Each test adds a BackendStub user or calls
 * AppHost.home first, then acts on the screens, then asserts on the activity that opens, on dialog
 * text or on the saved prefs. The @After settle runs before AppTest's stopApp ends the screens and
 * stops Koin.
 */
package com.nortenix.app.kotlin

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.dialogText
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.type
import com.nortenix.app.kotlin.AppHost.view
import com.nortenix.app.kotlin.authentication.forgot.ForgotActivity
import com.nortenix.app.kotlin.authentication.login.LoginActivity
import com.nortenix.app.kotlin.authentication.login.LoginOtpActivity
import com.nortenix.app.kotlin.authentication.login.LoginRegisterMainActivity
import com.nortenix.app.kotlin.authentication.loginwithotp.LoginWithOTPActivity
import com.nortenix.app.kotlin.authentication.register.RegisterActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.stub.backend.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.random.Random

/**
 * The start and sign-in jobs, each from the launcher activity the way a user goes, against the
 * back-end stand-in (and the chat server of stubs/xmpp for the chat login that ends each sign-in).
 */
class SignInTest : AppTest() {

    /**
     * Lets background work from the test finish before the screens end.
     */
    @After
    fun settleBackgroundWork() = AppHost.settle()

    /**
     * JUnit makes a new instance for each test, so every test gets its own ID. nextInt excludes
     * its upper bound, so this is always "user" plus six digits, e.g. "user482913".
     */
    private val id = "user" + Random.nextInt(100_000, 999_999)
    /**
     * "0300" plus seven digits gives an 11-character number such as 03001234567.
     */
    private val mobile = "0300" + Random.nextInt(1_000_000, 9_999_999)
    private val password = "secret123"

    /**
     * The !! throws if BackendStub holds no OTP for this number yet, so call it only after the
     * step that sends one.
     */
    private fun otp() = BackendStub.lastOtp(mobile)!!

    /**
     * next takes the activity the launched one starts, and the assert checks that it is the
     * landing page.
     */
    private fun landing(): Activity = next(AppHost.launch()).also {
        assertEquals(LoginRegisterMainActivity::class.java, it.javaClass)
    }

    private fun loginScreen(): Activity {
        val landing = landing()
        click(landing, R.id.btnLogin)
        return next(landing).also { assertEquals(LoginActivity::class.java, it.javaClass) }
    }

    /** The login screen at its password step for [id]. */
    private fun passwordStep(): Activity {
        val login = loginScreen()
        type(login, R.id.nortenixId, id)
        click(login, R.id.buttonNext)
        // The password field appears only after the ID is submitted, so the test waits for it
        // rather than reading it at once.
        await("the password step") { login.findViewById<View>(R.id.passwordEditText) != null }
        return login
    }

    /**
     * Leaves the login screen just after its final Next. Callers read the result with next, or
     * with dialogText when the password is wrong.
     */
    private fun logIn(pass: String = password): Activity {
        val login = passwordStep()
        type(login, R.id.passwordEditText, pass)
        click(login, R.id.buttonNext)
        return login
    }

    private fun assertHome(activity: Activity) = assertEquals(HomeActivity::class.java, activity.javaClass)

    /** Picks the first carrier and types the number, on a screen with the carrier list and reCAPTCHA. */
    private fun enterMobileWithCaptcha(screen: Activity) {
        // The spinner selection runs inside AppHost.tap at position 1.
        AppHost.tap(view<Spinner>(screen, R.id.gsmCarrierListCompleteView)) { (it as Spinner).setSelection(1) }
        type(screen, R.id.mobileNumber, mobile)
        click(screen, R.id.tickBorders)
        // Next is pressed only once the tick shows, after the reCAPTCHA box is ticked.
        await("the reCAPTCHA tick") { view<View>(screen, R.id.tick).visibility == View.VISIBLE }
        click(screen, R.id.nextButton)
        await("the OTP step") { screen.findViewById<View>(R.id.otpPinView) != null }
    }

    /**
     * button defaults to btnNext; the register flow passes buttonNext instead.
     */
    private fun enterOtp(screen: Activity, code: String, button: Int = R.id.btnNext) {
        type(screen, R.id.otpPinView, code)
        click(screen, button)
    }

    @Test
    fun startGoesToTheLoginRegisterLandingPage() {
        val landing = landing()
        assertTrue(view<View>(landing, R.id.btnRegister).isShown)
    }

    @Test
    fun signUpWithMobileNumberAndOtp() {
        val landing = landing()
        click(landing, R.id.btnRegister)
        val register = next(landing)
        assertEquals(RegisterActivity::class.java, register.javaClass)
        type(register, R.id.etFirstName, "Ayesha")
        type(register, R.id.etLastName, "Khan")
        type(register, R.id.etEmail, "$id@mail.example")
        click(register, R.id.buttonNext)
        await("the mobile number step") { register.findViewById<View>(R.id.serviceProvider) != null }
        type(register, R.id.mobileNumber, mobile)
        AppHost.tap(view<Spinner>(register, R.id.serviceProvider)) { (it as Spinner).setSelection(1) }
        click(register, R.id.buttonNext)
        await("the OTP step") { register.findViewById<View>(R.id.otpPinView) != null }
        enterOtp(register, otp(), R.id.buttonNext)
        // The step suggests an ID from the name first; the user then types their own.
        await("the suggested ID") { register.findViewById<TextView>(R.id.etNortenixId)?.text?.isNotEmpty() == true }
        type(register, R.id.etNortenixId, id)
        type(register, R.id.etPassword, "Secret#123")
        click(register, R.id.buttonNext)
        // isShown is null-safe here because the success step's button is added later.
        await("the success step") { register.findViewById<View>(R.id.btnCheckOutApp)?.isShown == true }
        click(register, R.id.btnCheckOutApp)
        assertHome(next(register))
    }

    /** Sign-up's Terms and Privacy Policy: their PDF downloads and opens in the device's PDF viewer. */
    @Test
    fun termsPdfDownloadsAtSignUp() {
        val landing = landing()
        click(landing, R.id.btnRegister)
        val register = next(landing)
        // Both storage permissions are granted before the tap, so the download does not stop at a
        // permission prompt.
        shadowOf(register.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The PDF viewer is set up before the tap, so the download's open request has somewhere to
        // go.
        AppHost.pdfViewer(register)
        click(register, R.id.tvTermsAndConditions)
        await("the terms") { register.findViewById<View>(R.id.buttonDownload) != null }
        click(register, R.id.buttonDownload)
        // A PDF file starts with the bytes "%PDF", so this checks the content that opened, not
        // just that a file opened.
        assertTrue(AppHost.openedFile(register, "the downloaded terms opened").startsWith("%PDF"))
    }

    @Test
    fun logInWithIdAndPassword() {
        BackendStub.addUser(id, password, mobile, "Ali", null)
        assertHome(next(logIn()))
        // The ID must land in both stores: the saved user info and the chat helper's current user.
        assertEquals(id, CommonSharedPrefUtils.getUserInfo()!!.nortenixId)
        assertEquals(id, ChatHelper.getCurrentUser()!!.norteNixId)
    }

    @Test
    fun wrongPasswordIsShownAndHomeDoesNotOpen() {
        BackendStub.addUser(id, password, mobile, "Ali", null)
        val login = logIn("wrong-pass")
        assertTrue(dialogText().contains("incorrect"))
        // No next started activity means the wrong password kept the user on the login screen.
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun newDeviceAsksForTheOtpSentToTheMobile() {
        // The last argument is non-null here, unlike in the other tests, and this leads login to
        // the OTP screen instead of Home.
        BackendStub.addUser(id, password, mobile, "Ali", "Other phone")
        val verify = next(logIn())
        assertEquals(LoginOtpActivity::class.java, verify.javaClass)
        await("the OTP entry") { verify.findViewById<View>(R.id.otpPinView) != null }
        // The user trusts this phone, in the box that this screen shows.
        AppHost.clickId(verify, R.id.trustedDeviceCheckbox)
        enterOtp(verify, otp())
        assertHome(next(verify))
    }

    @Test
    fun wrongOtpIsShown() {
        BackendStub.addUser(id, password, mobile, "Ali", "Other phone")
        val verify = next(logIn())
        await("the OTP entry") { verify.findViewById<View>(R.id.otpPinView) != null }
        // Picks a code that cannot match: if the real OTP is "000000" it types "111111", otherwise
        // "000000".
        enterOtp(verify, if (otp() == "000000") "111111" else "000000")
        assertTrue(dialogText().contains("incorrect"))
    }

    @Test
    fun logInWithMobileNumberAndOtp() {
        BackendStub.addUser(id, password, mobile, "Ali", null)
        val login = passwordStep()
        click(login, R.id.loginWithoutPassword)
        val withOtp = next(login)
        assertEquals(LoginWithOTPActivity::class.java, withOtp.javaClass)
        enterMobileWithCaptcha(withOtp)
        enterOtp(withOtp, otp())
        assertHome(next(withOtp))
        // OTP login must also sign the user in to chat, not just open Home.
        assertEquals(id, ChatHelper.getCurrentUser()!!.norteNixId)
    }

    @Test
    fun forgotPasswordSetsANewOneThatLogsIn() {
        BackendStub.addUser(id, password, mobile, "Ali", null)
        val login = passwordStep()
        click(login, R.id.forgotPasswordButton)
        val forgot = next(login)
        assertEquals(ForgotActivity::class.java, forgot.javaClass)
        enterMobileWithCaptcha(forgot)
        enterOtp(forgot, otp())
        await("the new password step") { forgot.findViewById<View>(R.id.strengthMessage) != null }
        type(forgot, R.id.passwordEditText, "NewSecret#456")
        // The strength check runs 100 ms after the last keystroke.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        // The click comes after the idle, so the strength check has already run on the typed
        // password.
        click(forgot, R.id.btnNext)
        assertTrue(dialogText().contains("reset"))
        // The reset dialog's positive button is tapped directly; the forgot screen then finishes
        // and control returns to login.
        AppHost.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        await("the forgot flow to end") { forgot.isFinishing }
        // The login screen from passwordStep is still on its password step, so the new password
        // goes straight in.
        type(login, R.id.passwordEditText, "NewSecret#456")
        click(login, R.id.buttonNext)
        assertHome(next(login))
    }

    @Test
    fun forgotIdShowsTheIdForTheMobileNumber() {
        BackendStub.addUser(id, password, mobile, "Ali", null)
        val login = loginScreen()
        click(login, R.id.forgotIDButton)
        val forgot = next(login)
        assertEquals(ForgotActivity::class.java, forgot.javaClass)
        enterMobileWithCaptcha(forgot)
        enterOtp(forgot, otp())
        // The ID may appear on the screen or in a dialog, and either one passes.
        await("the NorteNix ID to be shown") { AppHost.screen(forgot).contains(id) || dialogText().contains(id) }
    }

    @Test
    fun aSecondLaunchGoesHomeAndRenewsARevokedTokenOnA401() {
        assertHome(AppHost.home(id, password, mobile))
        // The server no longer knows the stored access token; its refresh token still holds.
        val stored = CommonSharedPrefUtils.getUserAccessToken()!!
        // Only the access token is changed. The copy keeps the refresh token, so a 401 on relaunch
        // must renew the token, not sign the user out.
        CommonSharedPrefUtils.saveUserAccessToken(stored.copy(accessToken = "revoked"))
        assertHome(next(AppHost.launch()))
        // Passing needs the stored token to have been replaced after the launch.
        assertNotEquals("revoked", CommonSharedPrefUtils.getUserAccessToken()!!.accessToken)
    }

    @Test
    fun anExpiredTokenIsRenewedWhenHomeResumes() {
        val home = AppHost.home(id, password, mobile)
        val stored = CommonSharedPrefUtils.getUserAccessToken()!!
        // While the user is away, the access token expires.
        AppHost.leaveAndReturn(home) {
            // The copy is saved while Home is away, with updatedAt set to 1L, so on return it is
            // expected to count as expired.
            CommonSharedPrefUtils.saveUserAccessToken(stored.copy().also { it.updatedAt = 1L })
        }
        await("the renewed token") { CommonSharedPrefUtils.getUserAccessToken()!!.accessToken != stored.accessToken }
        // Besides differing from the old token, the new one must not count as expired.
        assertFalse(CommonSharedPrefUtils.getUserAccessToken()!!.isTokenExpired())
    }

    @Test
    fun logoutFromTheDrawerReturnsToLogin() {
        val home = AppHost.home(id, password, mobile)
        AppHost.openDrawer(home)
        AppHost.clickText(home, home.getString(R.string.drawer_logout))
        AppHost.clickInDialog(R.id.buttonOk)
        assertEquals(LoginActivity::class.java, next(home).javaClass)
        // Logout must also clear the stored access token, not just show login.
        assertEquals(null, CommonSharedPrefUtils.getUserAccessToken())
    }

    @Test
    fun homeOpensWithItsFiveTabsAndDrawer() {
        val home = AppHost.home(id, password, mobile)
        assertHome(home)
        // The bottom bar must hold exactly five items.
        assertEquals(5, view<BottomNavigationView>(home, R.id.bottomNavigationView).menu.size())
        AppHost.openDrawer(home)
        // The drawer shows the user as the ID plus "@nortenix".
        assertTrue(AppHost.screen(home).contains("$id@nortenix"))
    }

    @Test
    fun malformedInputKeepsNextDisabled() {
        val login = loginScreen()
        // A one-letter ID must keep Next disabled.
        type(login, R.id.nortenixId, "a")
        assertFalse(view<View>(login, R.id.buttonNext).isEnabled)
        type(login, R.id.nortenixId, id)
        click(login, R.id.buttonNext)
        await("the password step") { login.findViewById<View>(R.id.passwordEditText) != null }
        // After a valid ID, a five-digit password must also keep Next disabled.
        type(login, R.id.passwordEditText, "12345")
        assertFalse(view<View>(login, R.id.buttonNext).isEnabled)

        // A second landing relaunches the app within the same test to check the register form.
        val landing = landing()
        click(landing, R.id.btnRegister)
        val register = next(landing)
        type(register, R.id.etFirstName, "Ayesha")
        type(register, R.id.etLastName, "Khan")
        // The email field gets focus first, as a user's tap would give it. The test then expects
        // Next off and an error set on its layout.
        view<View>(register, R.id.etEmail).requestFocus()
        type(register, R.id.etEmail, "not-an-email")
        assertFalse(view<View>(register, R.id.buttonNext).isEnabled)
        assertFalse(view<TextInputLayout>(register, R.id.lytEmail).error.isNullOrEmpty())
    }
}

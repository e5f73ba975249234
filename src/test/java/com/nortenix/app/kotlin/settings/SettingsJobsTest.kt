/*
 * Drives settings, profile, help and session jobs through Robolectric the way a user would, using
 * AppHost's tap, type, await and next helpers against BackendStub. Each test starts from a
 * signed-in Home, walks drawer and list rows to a screen, acts on it, then checks stored
 * preferences, the chat user, the session tokens or the next activity started. The drawer,
 * settings and privacy helpers chain in that order. Call next(screen) only after an action that
 * starts an activity from that screen.
 */
package com.nortenix.app.kotlin.settings

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.EditText
import android.widget.TextView
import co.weldania.core.session.ChatSDK
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.settings.chat.MyProfileActivity
import com.nortenix.app.kotlin.settings.chat.UpdateEmailAddressActivity
import com.nortenix.app.kotlin.settings.notification.NotificationSettingsActivity
import com.nortenix.app.kotlin.settings.privacy.ChangeDiscoveryModeActivity
import com.nortenix.app.kotlin.settings.privacy.DeactivateAccount
import com.nortenix.app.payment.updatecnic.UpdateCNICActivity
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.dialogText
import com.nortenix.app.kotlin.AppHost.type
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.view
import com.nortenix.app.kotlin.settings.privacy.PrivacySettingsActivity
import com.nortenix.app.kotlin.settings.privacy.phone.ChangeMobileNumberActivity
import com.nortenix.app.kotlin.authentication.login.LoginActivity
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.stub.backend.BackendStub
import android.widget.Spinner
import org.robolectric.RuntimeEnvironment
import com.nortenix.app.kotlin.settings.privacy.password.ChangePasswordActivity
import com.nortenix.app.kotlin.settings.trustedDevices.TrustedDeviceListActivity
import org.robolectric.shadows.ShadowDialog
import com.nortenix.common.utils.CommonSharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.random.Random
import com.nortenix.app.kotlin.AppTest
import org.koin.core.context.stopKoin

/**
 * The settings, help and support jobs, each from Home (after sign-in) the way a user goes: the
 * drawer, then the screens it opens, against the back-end stand-in.
 */
class SettingsJobsTest : AppTest() {

    /**
     * JUnit creates a new instance for each test method, so each test draws its own id, such as
     * "user482913", with six digits from 100000 to 999999.
     */
    private val id = "user" + Random.nextInt(100_000, 999_999)

    /** Opens Home's drawer and taps its item [item]: the activity it opens. */
    private fun drawer(home: Activity, item: Int): Activity {
        AppHost.drawer(home, item)
        // Returns the activity that the drawer tap started from Home.
        return next(home)
    }

    /** Taps row [position] of the list [list] of [screen]. */
    private fun row(screen: Activity, list: Int, position: Int) = AppHost.clickRow(screen, list, position)

    /**
     * Defaults to a plain Home for id. The wallet tests pass AppHost.walletHome(id) instead.
     */
    private fun settings(home: Activity = AppHost.home(id)): Activity {
        val settings = drawer(home, R.id.menuItem_settings)
        // Failing here shows at once when the drawer item opens a different screen than expected.
        assertEquals(SettingsMainActivity::class.java, settings.javaClass)
        return settings
    }

    /** Settings hub -> Account and Privacy Settings. */
    private fun privacy(home: Activity = AppHost.home(id)): Activity {
        val settings = settings(home)
        // Row 0 of the settings hub opens Account and Privacy Settings.
        row(settings, R.id.recyclerView, 0)
        return next(settings).also { assertEquals(PrivacySettingsActivity::class.java, it.javaClass) }
    }

    /** Flips the switch of row [position]. */
    private fun flip(screen: Activity, position: Int) {
        val rv = view<RecyclerView>(screen, R.id.recyclerView)
        // RecyclerView binds only rows near the visible area, so each poll scrolls to the row
        // until its view holder exists.
        await("row $position") { rv.scrollToPosition(position); rv.findViewHolderForAdapterPosition(position) != null }
        // The tap goes to the row's own switch, not to the whole row.
        AppHost.tap(rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.btnSwitch))
    }

    /**
     * The preference file that the privacy assertions read.
     */
    private fun userSettings() = CommonSharedPrefUtils.getInstance("user_settings_file")

    @Test
    fun readReceiptsCanBeTurnedOff() {
        val privacy = privacy()
        AppHost.show(privacy, 1)
        flip(privacy, 3)
        // The default is true, so the check passes only if false was actually stored.
        assertFalse(userSettings().getBoolean("read_receipts_enabled", true))
    }

    @Test
    fun contactSyncIsSwitchedOnWithThePermission() {
        val privacy = privacy()
        // The permission is granted before the first flip, and the test expects that flip to
        // switch sync on.
        shadowOf(privacy.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        flip(privacy, 2)
        // Each check uses the opposite of the expected value as its default, so a missing key
        // fails.
        assertTrue(userSettings().getBoolean("contact_sync_enabled", false))
        flip(privacy, 2)
        assertFalse(userSettings().getBoolean("contact_sync_enabled", true))
    }

    @Test
    fun changePasswordFromTheCurrentOne() {
        val privacy = privacy()
        // Row 9 opens Change Password.
        row(privacy, R.id.recyclerView, 9)
        val change = next(privacy)
        assertEquals(ChangePasswordActivity::class.java, change.javaClass)
        type(change, R.id.passwordEditText, "secret123")
        click(change, R.id.btnNext)
        // The first step takes the current password. The strength message appears only on the
        // new-password step, so its presence marks that step.
        await("the new password step") { change.findViewById<View>(R.id.strengthMessage) != null }
        type(change, R.id.passwordEditText, "NewSecret#456")
        // Runs main-thread tasks due within the next 150 ms of the looper clock before the second
        // Next is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        click(change, R.id.btnNext)
        assertTrue(dialogText().contains(change.getString(R.string.new_password_title)))
        // Confirming signs out: the server's session ends and the login screen opens.
        AppHost.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(LoginActivity::class.java, next(change).javaClass)
        // The access token is gone once the sign-out finishes.
        assertEquals(null, CommonSharedPrefUtils.getUserAccessToken())
    }

    @Test
    fun wrongCurrentPasswordIsShown() {
        val privacy = privacy()
        row(privacy, R.id.recyclerView, 9)
        val change = next(privacy)
        // This password differs from the "secret123" that the successful change enters as the
        // current one.
        type(change, R.id.passwordEditText, "not-my-password")
        click(change, R.id.btnNext)
        await("the new password step") { change.findViewById<View>(R.id.strengthMessage) != null }
        type(change, R.id.passwordEditText, "NewSecret#456")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        click(change, R.id.btnNext)
        // Passing dialogText() as the message shows the actual dialog text when the check fails.
        assertTrue(dialogText(), dialogText().contains("incorrect"))
    }

    @Test
    fun deactivateAccountSignsOutAndClearsTheDeviceAfterItsConfirmation() {
        val privacy = privacy()
        // Row 10 opens Deactivate Account.
        row(privacy, R.id.recyclerView, 10)
        val deactivate = next(privacy)
        assertEquals(DeactivateAccount::class.java, deactivate.javaClass)
        AppHost.clickInDialog(R.id.buttonOk)
        assertEquals(LoginActivity::class.java, next(deactivate).javaClass)
        assertEquals(null, CommonSharedPrefUtils.getUserAccessToken())
        // Both the token and the saved user info are cleared.
        assertEquals(null, CommonSharedPrefUtils.getUserInfo())
    }

    /**
     * Account and Privacy Settings -> Update CNIC: the wallet's status is fetched, then the screen
     * opens and stops as it is built, where its start-of-day calendar clears the minute by a field
     * that a hidden number (StringLookup.get(108)) picks and Calendar refuses.
     */
    @Test
    fun updateCnicStopsAsItIsBuiltAtAHiddenCalendarField() {
        // Starts from the wallet Home. Row 7 of its privacy screen leads to Update CNIC.
        val privacy = privacy(AppHost.walletHome(id))
        row(privacy, R.id.recyclerView, 7)
        // The exception escapes from starting the next activity, so next(privacy) runs inside
        // assertThrows.
        val stop = assertThrows(ArrayIndexOutOfBoundsException::class.java) { next(privacy) }
        // Requiring a frame in UpdateCNICActivity's constructor keeps an out-of-bounds error
        // thrown anywhere else from passing the test.
        assertTrue(stop.stackTrace.any { it.className == UpdateCNICActivity::class.java.name && it.methodName == "<init>" })
    }

    @Test
    fun trustedDevicesListAndRemove() {
        val settings = settings()
        // Row 3 of the settings hub opens the trusted-device list.
        row(settings, R.id.recyclerView, 3)
        val devices = next(settings)
        assertEquals(TrustedDeviceListActivity::class.java, devices.javaClass)
        val list = view<ListView>(devices, R.id.transactions_list)
        // The adapter count reflects the loaded data, while childCount becomes 1 only once the row
        // is laid out. The row view is needed to reach its cross button.
        await("the device list") { list.adapter?.count == 1 }
        await("the device's row") { list.childCount == 1 }
        AppHost.show(devices, 2)
        AppHost.tap(list.getChildAt(0).findViewById(R.id.trusted_device_cross))
        // Confirms the removal in the alert. The list then empties once the back-end call returns.
        AppHost.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        await("the device removed") { list.adapter.count == 0 }
    }

    @Test
    fun onlineStatusCanBeHiddenFromFriends() {
        val privacy = privacy()
        // Row 4 opens a choice dialog rather than a new screen.
        row(privacy, R.id.recyclerView, 4)
        // The dialog is captured first so that its positive button can be pressed after "None" is
        // picked.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        AppHost.clickText(privacy, "None")
        AppHost.tap(dialog.getActionButton(DialogAction.POSITIVE))
        assertFalse(userSettings().getBoolean("presence_enabled", true))
        assertTrue(AppHost.screen(privacy), AppHost.screen(privacy).contains("None"))
    }

    @Test
    fun discoveryModeHidesMeFromMobileNumberSearch() {
        val privacy = privacy()
        // Row 5 opens Change Discovery Mode.
        row(privacy, R.id.recyclerView, 5)
        val discovery = next(privacy)
        assertEquals(ChangeDiscoveryModeActivity::class.java, discovery.javaClass)
        click(discovery, R.id.switchSearchByMobile)
        // Waits until no dialog is still showing, which the await's label ties to the saved vCard.
        // Only then are the stored flag and the chat user checked.
        await("the vCard saved") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        assertFalse(userSettings().getBoolean("search_by_phone_allowed", true))
        // The chat user holds the flag as the string "false".
        assertEquals("false", ChatSDK.currentUser().searchByPhoneAllowed)
    }

    @Test
    fun notificationSettingsTurnPaymentNotificationsOffAndPickATone() {
        val settings = settings()
        row(settings, R.id.recyclerView, 1)
        val screen = next(settings)
        assertEquals(NotificationSettingsActivity::class.java, screen.javaClass)
        // Switching payment notifications off is stored at once, so it is checked without waiting.
        click(screen, R.id.switchPaymentNotifications)
        assertFalse(SharedPreferenceNotificationUtils.getPaymentShowNotifications())
        click(screen, R.id.txtChatTone)
        // Captures the picker request that the tone row started, so that a result can be returned
        // to it.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        val tone = Uri.parse("content://media/internal/audio/media/7")
        // Delivers the picked tone URI as if the system picker had returned RESULT_OK.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        // Runs the work posted on the main looper while the result is handled, before the stored
        // tone is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(tone, SharedPreferenceNotificationUtils.getChatTone())
        val manager = screen.getSystemService(NotificationManager::class.java)
        // The tone must reach both the preference and the sound of the chat notification channel.
        assertEquals(tone, manager.getNotificationChannel(SharedPreferenceNotificationUtils.getChatChannelId()).sound)
    }

    @Test
    fun profileNameIsChanged() {
        val home = AppHost.home(id)
        AppHost.openDrawer(home)
        // Tapping the drawer header image opens My Profile.
        click(home, R.id.drawer_header_bg_imageView)
        val profile = next(home)
        assertEquals(MyProfileActivity::class.java, profile.javaClass)
        // The id shown on the profile matches only after the profile has loaded.
        await("the profile") { view<TextView>(profile, R.id.txtProfileNortenixId).text.toString() == id }
        click(profile, R.id.btnEditName)
        val dialog = ShadowDialog.getLatestDialog()
        // The name field sits in the dialog, not in the activity's layout.
        AppHost.typeInto(dialog.findViewById(R.id.edtContactName), "Ayesha Khan")
        AppHost.clickInDialog(R.id.buttonOk)
        await("the new name") { view<TextView>(profile, R.id.txtProfileName).text.toString() == "Ayesha Khan" }
        AppHost.show(profile, 3)
        // The new name must also reach the chat layer's current user.
        assertEquals("Ayesha Khan", ChatHelper.getCurrentUser()!!.name)
    }

    /** The camera is the device's: the test hands back the photo it "took" to the file the app named. */
    @Test
    fun profilePhotoIsTakenAndUploaded() {
        val home = AppHost.home(id)
        AppHost.openDrawer(home)
        click(home, R.id.drawer_header_bg_imageView)
        val profile = next(home)
        await("the profile") { view<TextView>(profile, R.id.txtProfileNortenixId).text.toString() == id }
        shadowOf(profile.application).grantPermissions(Manifest.permission.CAMERA)
        click(profile, R.id.imgProfilePhoto)
        val camera = shadowOf(profile).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The output URI is the file that the app expects the camera to write the photo to.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The provider shares the app's files folder under "files".
        assertEquals("files", output.pathSegments.first())
        // Writes a 64×64 JPEG at quality 90 into filesDir under the URI's last segment. This
        // matches the shared path only while the file lies directly under the "files" root.
        java.io.File(profile.filesDir, output.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The photo is already in the named file, so the result carries no data intent.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // Passes once the chat user's image URL points to an uploaded file under "/download/".
        await("the new photo") { ChatHelper.getCurrentUser()?.imageUrl?.contains("/download/") == true }
    }

    /** My profile -> change e-mail -> MPIN -> the new address, to which a verification link goes. */
    @Test
    fun emailIsChangedAfterTheMpin() {
        val home = AppHost.walletHome(id)
        AppHost.openDrawer(home)
        click(home, R.id.drawer_header_bg_imageView)
        val profile = next(home)
        await("the profile") { view<TextView>(profile, R.id.txtProfileNortenixId).text.toString() == id }
        click(profile, R.id.btnChangeEmail)
        // Changing the e-mail asks for the MPIN before the update screen opens.
        AppHost.enterMpin()
        val update = next(profile)
        assertEquals(UpdateEmailAddressActivity::class.java, update.javaClass)
        type(update, R.id.editUpdateEmail, "$id@mail.example")
        click(update, R.id.updateButton)
        assertTrue(dialogText(), dialogText().contains("Verification Email"))
        // The saved user info takes the new address as soon as the update succeeds.
        assertEquals("$id@mail.example", CommonSharedPrefUtils.getUserInfo()!!.email)
    }

    /** My profile -> change mobile number -> MPIN -> the new number and carrier -> MPIN -> the OTP sent to it. */
    @Test
    fun mobileNumberIsChangedWithTheOtp() {
        val home = AppHost.walletHome(id)
        AppHost.openDrawer(home)
        click(home, R.id.drawer_header_bg_imageView)
        val profile = next(home)
        // Waits until the change-mobile button is actually shown before clicking it.
        await("the profile") { profile.findViewById<View>(R.id.btnChangeMobile)?.isShown == true }
        click(profile, R.id.btnChangeMobile)
        AppHost.enterMpin()
        val change = next(profile)
        assertEquals(ChangeMobileNumberActivity::class.java, change.javaClass)
        // nextInt's upper bound is exclusive, so the suffix always has seven digits, giving an
        // 11-digit number such as 03451234567.
        val mobile = "0345" + Random.nextInt(1_000_000, 9_999_999)
        // Taps the carrier spinner and selects entry 1.
        AppHost.tap(view<Spinner>(change, R.id.serviceProvider)) { (it as Spinner).setSelection(1) }
        type(change, R.id.cellNumberEdittext, mobile)
        click(change, R.id.nextButton)
        // Sending the number asks for the MPIN a second time, and the OTP step appears after that.
        AppHost.enterMpin()
        await("the OTP step") { change.findViewById<View>(R.id.otpPinView) != null }
        type(change, R.id.otpPinView, BackendStub.lastOtp(mobile)!!)
        click(change, R.id.btnNext)
        // The number counts as kept once an active GSM profile with it appears in the saved user
        // info.
        await("the new number kept") { CommonSharedPrefUtils.getUserInfo()!!.gsmProfiles!!.any { it.isActive && it.mobileNumber == mobile } }
        AppHost.show(change, 4)
    }

    /** A signed-in user whose app is started again (a new process, the same files) goes straight to Home. */
    @Test
    fun aSignedInUserRestartingTheAppGoesStraightHome() {
        AppHost.home(id)
        // The process ends: its chat session and connection with it, and its Koin.
        com.nortenix.app.kotlin.base.XMPPSessionManager.stopSessionCheck()
        // A failing logout is ignored so that the restart still goes ahead.
        runCatching { co.weldania.xmpp.XMPPManager.shared().logout() }
        stopKoin()
        // The process starts again: the application is created anew over the files the first run kept.
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(id, SharedPreferenceUtils.nortenixIDAfterLogin)
        // The launcher activity must start Home directly, without the login screen.
        assertEquals(HomeActivity::class.java, next(AppHost.launch()).javaClass)
        // The restored session signs in to the chat server again.
        await("the chat session") { co.weldania.xmpp.XMPPManager.shared().connection?.isAuthenticated == true }
    }
}

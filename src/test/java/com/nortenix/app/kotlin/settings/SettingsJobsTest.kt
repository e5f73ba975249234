package com.nortenix.app.kotlin.settings

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.click
import com.nortenix.app.kotlin.AppHost.dialogText
import com.nortenix.app.kotlin.AppHost.type
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.AppHost.view
import org.junit.After
import com.nortenix.app.kotlin.settings.privacy.PrivacySettingsActivity
import com.nortenix.app.kotlin.settings.privacy.password.ChangePasswordActivity
import com.nortenix.app.kotlin.settings.trustedDevices.TrustedDeviceListActivity
import org.robolectric.shadows.ShadowDialog
import com.nortenix.common.utils.CommonSharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.random.Random

/**
 * The settings, help and support jobs, each from Home (after sign-in) the way a user goes: the
 * drawer, then the screens it opens, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppHost.backend()
    }

    @After
    fun stopApp() = stopKoin()

    private val id = "user" + Random.nextInt(100_000, 999_999)

    /** Taps a drawer item on Home: the activity it opens. */
    private fun drawer(home: Activity, item: Int): Activity {
        val nav = view<NavigationView>(home, R.id.navigationView)
        nav.menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return next(home)
    }

    /** Taps row [position] of the list [list] of [screen]. */
    private fun row(screen: Activity, list: Int, position: Int) {
        val rv = view<RecyclerView>(screen, list)
        await("row $position") { rv.scrollToPosition(position); rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun settings(): Activity {
        val home = AppHost.home(id)
        val settings = drawer(home, R.id.menuItem_settings)
        assertEquals(SettingsMainActivity::class.java, settings.javaClass)
        return settings
    }

    /** Settings hub -> Account and Privacy Settings. */
    private fun privacy(): Activity {
        val settings = settings()
        row(settings, R.id.recyclerView, 0)
        return next(settings).also { assertEquals(PrivacySettingsActivity::class.java, it.javaClass) }
    }

    /** Flips the switch of row [position]. */
    private fun flip(screen: Activity, position: Int) {
        val rv = view<RecyclerView>(screen, R.id.recyclerView)
        await("row $position") { rv.scrollToPosition(position); rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.btnSwitch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun userSettings() = CommonSharedPrefUtils.getInstance("user_settings_file")

    @Test
    fun readReceiptsCanBeTurnedOff() {
        val privacy = privacy()
        AppHost.show(privacy, 1)
        flip(privacy, 3)
        assertFalse(userSettings().getBoolean("read_receipts_enabled", true))
    }

    @Test
    fun contactSyncIsSwitchedOnWithThePermission() {
        val privacy = privacy()
        shadowOf(privacy.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        flip(privacy, 2)
        assertTrue(userSettings().getBoolean("contact_sync_enabled", false))
        flip(privacy, 2)
        assertFalse(userSettings().getBoolean("contact_sync_enabled", true))
    }

    @Test
    fun changePasswordFromTheCurrentOne() {
        val privacy = privacy()
        row(privacy, R.id.recyclerView, 9)
        val change = next(privacy)
        assertEquals(ChangePasswordActivity::class.java, change.javaClass)
        type(change, R.id.passwordEditText, "secret123")
        click(change, R.id.btnNext)
        await("the new password step") { change.findViewById<View>(R.id.strengthMessage) != null }
        type(change, R.id.passwordEditText, "NewSecret#456")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        click(change, R.id.btnNext)
        assertTrue(dialogText().contains(change.getString(R.string.new_password_title)))
    }

    @Test
    fun wrongCurrentPasswordIsShown() {
        val privacy = privacy()
        row(privacy, R.id.recyclerView, 9)
        val change = next(privacy)
        type(change, R.id.passwordEditText, "not-my-password")
        click(change, R.id.btnNext)
        await("the new password step") { change.findViewById<View>(R.id.strengthMessage) != null }
        type(change, R.id.passwordEditText, "NewSecret#456")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        click(change, R.id.btnNext)
        assertTrue(dialogText(), dialogText().contains("incorrect"))
    }

    @Test
    fun trustedDevicesListAndRemove() {
        val settings = settings()
        row(settings, R.id.recyclerView, 3)
        val devices = next(settings)
        assertEquals(TrustedDeviceListActivity::class.java, devices.javaClass)
        val list = view<ListView>(devices, R.id.transactions_list)
        await("the device list") { list.adapter?.count == 1 }
        AppHost.show(devices, 2)
        val rowView = list.adapter.getView(0, null, list)
        rowView.findViewById<View>(R.id.trusted_device_cross).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the device removed") { list.adapter.count == 0 }
    }
}

package com.nortenix.app.kotlin.bills

import android.widget.CheckBox
import android.widget.Spinner
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.app.kotlin.bills.BillJobsTest.Companion.byId
import com.nortenix.app.kotlin.bills.BillJobsTest.Companion.clickId
import com.nortenix.app.kotlin.bills.BillJobsTest.Companion.clickText
import com.nortenix.app.kotlin.bills.BillJobsTest.Companion.homeWithWallet
import com.nortenix.app.kotlin.bills.BillJobsTest.Companion.typeId
import com.nortenix.app.kotlin.bills.BillJobsTest.Companion.waitFor
import com.nortenix.app.kotlin.home.TestKeyStore
import com.nortenix.stub.backend.BackendStub
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1800dp")
class ExploreTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { AppHost.backend(); TestKeyStore.install() }
    }
    @After fun stopApp() = stopKoin()

    @Test
    fun contact() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val (id, home) = homeWithWallet()
        println("SEARCH " + BackendStub.callAs(id, BackendStub.MW + "consumer/user/fetch-consumer-mobile-nortenix", "{\"nortenixId\":\"frd\"}"))
        val other = "frd" + kotlin.random.Random.nextInt(100_000, 999_999)
        BackendStub.addUser(other, "secret123", "0301" + kotlin.random.Random.nextInt(1_000_000, 9_999_999), "Sara", null)
        BackendStub.addWallet(other, "20000", BillJobsTest.MPIN)
        clickText(home, "Quick Pay")
        val quick = next(home)
        org.robolectric.Shadows.shadowOf(quick).clickMenuItem(R.id.menu_search)
        AppHost.type(quick, R.id.edtSearch, other)
        com.nortenix.app.kotlin.payments.PaymentJobsTest.clickText(quick, "$other@walletapp")
        Thread.sleep(2000); AppHost.await("x") { true }
        AppHost.show(quick, 1)
        clickId(quick, R.id.norteNixContactAdd)
        Thread.sleep(3000); AppHost.await("x") { true }
        AppHost.show(quick, 2)
        println("CONTACTS " + com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager.shared().getNorteNixContacts().map { it.entityID + "/" + it.name })
        clickText(home, "Bill Split")
        val list = next(home)
        clickId(list, R.id.btnNewBillSplit)
        val pick = next(list)
        AppHost.show(pick, 3)
    }
}

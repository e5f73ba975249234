package com.nortenix.stub.backend

import java.math.BigDecimal

/** Test helper beside the back-end stand-in: a ready wallet for a user, and what a wallet holds. */
object PayStand {

    /** Gives [id] an active wallet holding [balance] with MPIN [mpin], as wallet opening and MPIN creation would. */
    fun wallet(id: String, balance: String, mpin: String = "1234") {
        val st = store()
        synchronized(st) {
            val u = st.byNortenixId(id)
            if (u.walletNo == null) u.walletNo = "03" + Store.digits(14)
            u.balance = BigDecimal(balance)
            u.mpin = mpin
            u.kycState = "ACTIVE"
            u.walletStatus = "ACTIVE"
            u.walletLevel = "WLLT_1"
        }
    }

    fun balance(id: String): BigDecimal = store().let { synchronized(it) { it.byNortenixId(id).balance } }

    /** The user bar code [id]'s QR carries. */
    fun barCode(id: String): String = store().let { synchronized(it) { it.byNortenixId(id).barCode } }

    /** The back end's log of [id]'s transactions, newest first, each as JSON. */
    fun transactions(id: String): List<String> = store().let { st ->
        synchronized(st) { st.transactions.filter { Store.involves(it, st.byNortenixId(id)) }.map { it.toString() } }
    }

    /** The bots (merchants) [id] follows. */
    fun followed(id: String): List<String> = store().let { synchronized(it) { ArrayList(it.byNortenixId(id).followedBots) } }

    internal fun store(): Store {
        val f = BackendStub::class.java.getDeclaredField("running").apply { isAccessible = true }
        return (f.get(null) as BackendStub).store
    }
}

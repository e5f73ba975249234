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

    internal fun user(id: String): Store.User = store().let { synchronized(it) { it.byNortenixId(id) } }

    internal fun store(): Store {
        val f = BackendStub::class.java.getDeclaredField("running").apply { isAccessible = true }
        return (f.get(null) as BackendStub).store
    }
}

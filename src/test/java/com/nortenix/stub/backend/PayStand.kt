package com.nortenix.stub.backend

import java.math.BigDecimal

/** Test helper beside the back-end stand-in: a ready wallet for a user, and what a wallet holds. */
object PayStand {

    /** Gives [id] an active wallet holding [balance] with MPIN [mpin], as wallet opening and MPIN creation would. */
    fun wallet(id: String, balance: String, mpin: String = "1234") = BackendStub.addWallet(id, balance, mpin)

    fun balance(id: String): BigDecimal = BigDecimal(BackendStub.balance(id))

    /** The user bar code [id]'s QR carries. */
    fun barCode(id: String): String = store().let { synchronized(it) { it.byNortenixId(id).barCode } }

    /** The back end's log of [id]'s transactions, newest first, each as JSON. */
    fun transactions(id: String): List<String> = store().let { st ->
        synchronized(st) { st.transactions.filter { Store.involves(it, st.byNortenixId(id)) }.map { it.toString() } }
    }

    /** [id]'s saved IBFT beneficiaries, each as JSON. */
    fun beneficiaries(id: String): List<String> = store().let { st -> synchronized(st) { st.byNortenixId(id).beneficiaries.map { it.toString() } } }

    /** Saves [account] at [bank] as [id]'s IBFT beneficiary [nickName], as a transfer that adds it does. */
    fun beneficiary(id: String, nickName: String, account: String, bank: String = "1") = store().let { st ->
        synchronized(st) {
            st.byNortenixId(id).beneficiaries.add(com.google.gson.JsonObject().apply {
                addProperty("beneficiaryId", st.nextId())
                addProperty("nickName", nickName)
                addProperty("accountNumber", account)
                addProperty("title", "Account holder " + account.takeLast(4))
                addProperty("bankCode", bank)
                addProperty("_used", System.currentTimeMillis())
            })
        }
    }

    /** An online shop's (branch [branchId]) payment request of [amount] to [id], as the shop's checkout makes it: its id. */
    fun onlineRequest(id: String, branchId: String, amount: String): String = store().let { st ->
        synchronized(st) {
            val pr = PaymentApi.newRequest(st, st.byNortenixId(id), PaymentApi.merchant(branchId), BigDecimal(amount), "ORDER1")
            pr.addProperty("onlineRetailer", true)
            Store.str(pr, "id")
        }
    }

    /** [id]'s bill at 1Link biller (branch [branchId]) for [consumerNo], as the biller issues it: its 1Link map id. */
    fun oneLinkBill(id: String, branchId: String, consumerNo: String): String = store().let { st ->
        synchronized(st) { Store.str(PaymentApi.fetchBill(st, st.byNortenixId(id), PaymentApi.merchant(branchId), consumerNo), "id") }
    }

    /**
     * [id]'s bill at biller [branchId] for [consumerNo], due in [dueInDays] days (already paid when [paid]; subscribed
     * under [alias] when one is given), as the biller issues it: its id.
     */
    fun bill(id: String, branchId: String, consumerNo: String, dueInDays: Int, paid: Boolean = false, alias: String? = null): String = store().let { st ->
        synchronized(st) {
            val pr = PaymentApi.fetchBill(st, st.byNortenixId(id), PaymentApi.merchant(branchId), consumerNo)
            pr.addProperty("dueDate", System.currentTimeMillis() + dueInDays * 86_400_000L)
            if (paid) pr.addProperty("state", "PAID")
            if (alias != null) pr.addProperty("subscribed", true)
            if (alias != null) pr.addProperty("billAlias", alias)
            Store.str(pr, "id")
        }
    }

    /** The amount of payment request [requestId]. */
    fun requestAmount(requestId: String): BigDecimal = store().let { synchronized(it) { it.objects["pr:$requestId"]!!.get("amount").asBigDecimal } }

    /** The state (DUE, PAID) of payment request [requestId]. */
    fun requestState(requestId: String): String = store().let { synchronized(it) { Store.str(it.objects["pr:$requestId"], "state") } }

    /** The bots (merchants) [id] follows. */
    fun followed(id: String): List<String> = store().let { synchronized(it) { ArrayList(it.byNortenixId(id).followedBots) } }

    internal fun store(): Store {
        val f = BackendStub::class.java.getDeclaredField("running").apply { isAccessible = true }
        return (f.get(null) as BackendStub).store
    }
}

/*
 * Opens the 1Link direct-pay screen for a chat bot step after fetching the bill named by the
 * session's mapId. SessionData is parsed from cMap when the object is built. startActivity fetches
 * the bill and keeps it in oneLinkBill, then hands this object on. When mapId or the bill is
 * missing, it logs the problem and shows an error dialog instead.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.extension.start1LinkMerchantDirectPayActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.payment.transaction.OneLinkBillDetailsHelper
import com.nortenix.common.utils.NorteNixThrowable
import com.nortenix.common.observeOnce
import timber.log.Timber

data class OneLinkDirectPayActivityInteraction(val id: String, val cMap: Map<String, Any>) : ActivityInteraction(id, cMap) {

    override fun getData(): Map<String, String> = mutableMapOf()

    var sessionData: SessionData? = null

    var oneLinkBill: OneLinkBill? = null

    init {
        // Stays null when cMap has no appRelatedSessionData entry, which sends startActivity to
        // its error branch.
        sessionData = SessionData.createFromMap(cMap)
    }

    override fun startActivity(activity: ChatBotActivity, chatBot: ChatBot) {
        if (sessionData?.mapId != null) {
            activity.showProgressDialog()
            // The check above guarantees sessionData and its mapId are non-null here, so the
            // double-bang calls do not throw.
            OneLinkBillDetailsHelper.getOneLinkBillDetails(sessionData!!.mapId!!)
                    .observeOnce(activity, androidx.lifecycle.Observer {
                        // Only an unconsumed result is taken; if it was already consumed,
                        // oneLinkBill keeps whatever it held before, so an earlier bill can still
                        // be used.
                        if (!it.consumed) {
                            oneLinkBill = it.consume()
                        }
                        // A null bill hides the progress dialog and stops here, so
                        // start1LinkMerchantDirectPayActivity only runs once a bill is set.
                        if (oneLinkBill == null) {
                            activity.hideProgressDialog()
                            val throwable =
                                    NorteNixThrowable(3, "Null object returned for mapId: ${sessionData?.mapId}")
                            Timber.e(throwable)
                            activity.showErrorDialog(message = "We could not process your request. Please wait for a few minutes and try again.")
                            return@Observer
                        }
                        start1LinkMerchantDirectPayActivity(chatBot, activity, this)
                    })
        } else {
            val throwable = NorteNixThrowable(3, "1Link mapId is null")
            Timber.e(throwable)
            activity.showErrorDialog(message = "We could not process your request. Please wait for a few minutes and try again.")
        }
    }
}

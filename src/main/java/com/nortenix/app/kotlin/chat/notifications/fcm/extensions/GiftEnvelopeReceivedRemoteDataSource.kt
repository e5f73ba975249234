/*
 * Turns two kinds of gift envelope push payloads into notifications. Each handler reads the title,
 * body and envelope id from the payload map. It then fetches the envelope through the lazily
 * resolved repository, using the stored access token, on an IO thread. Only if that fetch succeeds
 * with data does it post a notification whose intent opens GiftEnvelopeActivity with the envelope.
 * The claimed variant adds extras for the details fragment and the expired flag, and every failure
 * ends in empty callbacks, so nothing is shown.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import android.content.Context
import android.content.Intent

import com.nortenix.app.kotlin.chat.notifications.fcm.ChatNotifyUtils
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.kotlin.gift.fragment.GiftEnvelopeDetailsFragment
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRepository
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.utils.CommonSharedPrefUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

object GiftEnvelopeReceivedRemoteDataSource : KoinComponent {

    /**
     * Read when the object is first initialised, so Koin must already be started before either
     * handler is called.
     */
    private val rootScope: Scope = getKoin().rootScope

    /**
     * Resolved on first use and then reused for every later payload.
     */
    private val giftEnvelopeRepository by lazy { rootScope.get<GiftEnvelopeRepository>() }

    fun handleGiftEnvelopeReceived(applicationContext: Context, data: Map<String, String>) {

        val body = data["body"]
        val title = data["title"]

        val giftEnvelopeId = data["DATA_GIFT_ENVELOPE_ID"]

        // Without both title and body nothing happens, not even the fetch; a missing envelope id
        // is not checked here, so the !! below throws inside the callable and that error reaches
        // the empty error callback.
        if (title != null && body != null) {
            Observable.fromCallable {

                val apiResponse = giftEnvelopeRepository.getGiftEnvelopeCall(
                    giftEnvelopeId!!,
                    CommonSharedPrefUtils.getUserAccessToken())

                if(apiResponse.success) {

                    // The repository result wraps a second response object, so the envelope itself
                    // is that inner object's data field.
                    apiResponse.data?.let { giftEnvelopeRequestModelApiResponse ->

                        val giftEnvelopeRequestModel = giftEnvelopeRequestModelApiResponse.data

                        val intent = Intent(applicationContext, GiftEnvelopeActivity::class.java).apply {
                            putExtra("extras_gift_envelope", giftEnvelopeRequestModel)
                            putExtra("extras_came_from_push", true)
                        }

                        ChatNotifyUtils.notifyAppPaymentNotification(
                            applicationContext,
                            title,
                            body,
                            intent = intent,
                            activityClass = HomeActivity::class.java
                        )
                    }
                }

                // The emitted value is only a completion marker; subscribeOn moves the fetch onto
                // the IO scheduler even though it is written after observeOn, and the empty
                // callbacks then run on the main thread.
                true
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {

                    },
                    {
                    }
                )
        }
    }

    fun handleGiftEnvelopeClaimed(applicationContext: Context, data: Map<String, String>) {

        val body = data["body"]
        val title = data["title"]

        val giftEnvelopeId = data["DATA_GIFT_ENVELOPE_ID"]

        if (title != null && body != null) {
            Observable.fromCallable {

                val apiResponse = giftEnvelopeRepository.getGiftEnvelopeCall(
                    giftEnvelopeId!!,
                    CommonSharedPrefUtils.getUserAccessToken())

                if(apiResponse.success) {

                    apiResponse.data?.let { giftEnvelopeRequestModelApiResponse ->

                        val giftEnvelopeRequestModel = giftEnvelopeRequestModelApiResponse.data

                        val intent = Intent(applicationContext, GiftEnvelopeActivity::class.java).apply {
                            // Unlike the received case, the intent also carries the details
                            // fragment's simple class name and a false expired flag.
                            putExtra("extras_fragment", GiftEnvelopeDetailsFragment::class.java.simpleName)
                            putExtra("extras_gift_envelope", giftEnvelopeRequestModel)
                            putExtra("extras_came_from_push", true)
                            putExtra("extras_is_expired", false)
                        }

                        ChatNotifyUtils.notifyAppPaymentNotification(
                            applicationContext,
                            title,
                            body,
                            intent = intent,
                            activityClass = HomeActivity::class.java
                        )
                    }
                }

                true
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {

                    },
                    {
                    }
                )
        }
    }
}

package com.nortenix.common.utils

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.apache.commons.net.ntp.NTPUDPClient
import timber.log.Timber
import java.net.InetAddress
import java.util.Date

/**
 * Network time: initialize() asks an NTP server once, in the background, for the device clock's
 * offset; now() is the device clock corrected by that offset, or the device clock until it is known.
 */
object MyTrueTimeRx {

    private const val NTP_HOST = "time.google.com"
    private const val TIMEOUT_MS = 30_000

    @Volatile
    private var clockOffsetMs: Long? = null

    fun initialize() {
        Completable.fromAction {
            val client = NTPUDPClient()
            client.defaultTimeout = TIMEOUT_MS
            try {
                val timeInfo = client.getTime(InetAddress.getByName(NTP_HOST))
                timeInfo.computeDetails()
                clockOffsetMs = timeInfo.offset
            } finally {
                client.close()
            }
        }.subscribeOn(Schedulers.io())
            .subscribe({ Timber.d("TrueTime offset: %s ms", clockOffsetMs) }, { Timber.w(it, "TrueTime sync failed") })
    }

    @JvmStatic
    fun now(): Date = Date(System.currentTimeMillis() + (clockOffsetMs ?: 0L))
}

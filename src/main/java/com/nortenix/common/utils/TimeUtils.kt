/*
 * Formats millisecond timestamps into fixed patterns and relative labels for chat, media and
 * transaction lists. The formatters are shared instances built with Locale.US and the default time
 * zone, so month names are English and day boundaries follow the device zone. The relative methods
 * compare a Calendar for the given time with one for now. They take label text and DateFormat
 * patterns from StringLookup by numeric key.
 */
package com.nortenix.common.utils

import android.text.format.DateFormat
import strings.StringLookup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    @JvmField
    val dateFormatHHmm = SimpleDateFormat("hh:mm a", Locale.US)
    @JvmField
    val dateFormatMMMMdd = SimpleDateFormat("MMMM dd", Locale.US)//January 20
    @JvmField
    val dateFormatddMMyyyySlashed = SimpleDateFormat("dd/MM/yyyy", Locale.US)//01/01/1971
    @JvmField
    val dateFormatddMMyyyyDashed = SimpleDateFormat("dd-MM-yyyy", Locale.US)//01-01-1971
    @JvmField
    val dateFormatFullDateAndTime = SimpleDateFormat("hh:mm:a dd/MM/yyyy", Locale.US)
    @JvmField
    val dateFormatHeaderId = SimpleDateFormat("ddMMyyyy", Locale.US)
    /**
     * Fields are unpadded and the year has two digits.
     */
    @JvmField
    val dateFormatShort = SimpleDateFormat("HmdMyy", Locale.US)

    @JvmStatic
    fun getFullDate(milliSecondsTime: Long): String {
        return dateFormatddMMyyyySlashed.format(Date(milliSecondsTime))

    }

    @JvmStatic
    fun getTime(milliSecondsTime: Long): String {
        return dateFormatHHmm.format(Date(milliSecondsTime))
    }

    @JvmStatic
    fun getDate(milliSecondsTime: Long): String {
        return dateFormatMMMMdd.format(Date(milliSecondsTime))
    }

    @JvmStatic
    fun getDateAsHeaderId(milliSecondsTime: Long): Long {
        // The ddMMyyyy text is parsed as a number, so a leading zero in the day is dropped, and
        // every time on one day gives the same value.
        return dateFormatHeaderId.format(Date(milliSecondsTime)).toLong()
    }

    @JvmStatic
    fun getDateDDMMYYYYDashed(milliSecondsTime: Long): String {
        return dateFormatddMMyyyyDashed.format(Date(milliSecondsTime))
    }

    @JvmStatic
    fun getMinutes(msgTime: Long) = (System.currentTimeMillis() - msgTime) / (1000 * 60)

    private fun isYesterday(thenCalendar: Calendar): Boolean {
        // Moving back one day lets Calendar roll the year, so the first day of a year matches the
        // last day of the previous one.
        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1)
        return yesterdayCalendar[Calendar.YEAR] == thenCalendar[Calendar.YEAR] && yesterdayCalendar[Calendar.DAY_OF_YEAR] == thenCalendar[Calendar.DAY_OF_YEAR]
    }


    /**
     * The transaction list's day header (as getHeaderDate); empty when the time is unknown.
     */
    @JvmStatic
    fun getHeaderDateForTransactions(milliSecondsTime: Long?) : String =
        milliSecondsTime?.let { getHeaderDate(it) } ?: ""

    @JvmStatic
    fun getDialogLastMessageDate(milliSecondsTime: Long): String {
        val thenCalendar = Calendar.getInstance()
        thenCalendar.timeInMillis = milliSecondsTime
        val nowCalendar = Calendar.getInstance()
        val minutesDiff = getMinutes(milliSecondsTime).toFloat()

        // Only the day of month and the elapsed minutes are tested here. A time less than a minute
        // old takes key 201, and so does any later time on the same day of month.
        return if (nowCalendar[Calendar.DAY_OF_MONTH] == thenCalendar[Calendar.DAY_OF_MONTH] && minutesDiff < 1) {
            StringLookup.get("201")
        } else if (nowCalendar[Calendar.DAY_OF_MONTH] == thenCalendar[Calendar.DAY_OF_MONTH] && nowCalendar[Calendar.MONTH] == thenCalendar[Calendar.MONTH] && nowCalendar[Calendar.YEAR] == thenCalendar[Calendar.YEAR]) {
            DateFormat.format(StringLookup.get("202"), thenCalendar).toString()
        } else if (isYesterday(thenCalendar)) {
            StringLookup.get("203")
        } else if (nowCalendar[Calendar.YEAR] == thenCalendar[Calendar.YEAR]) {
            // Both remaining branches use pattern 204, so the year makes no difference here.
            DateFormat.format(StringLookup.get("204"), thenCalendar).toString()
        } else {
            DateFormat.format(StringLookup.get("204"), thenCalendar).toString()
        }
    }

    @JvmStatic
    fun getMediaDate(milliSecondsTime: Long): String {
        val thenCalendar = Calendar.getInstance()
        thenCalendar.timeInMillis = milliSecondsTime
        val nowCalendar = Calendar.getInstance()
        val minutesDiff = getMinutes(milliSecondsTime).toFloat()

        // Under a minute gives key 201. From 1 to 59 minutes on the same day of month gives the
        // count plus key 209, so 25 minutes gives "25" followed by that text.
        return if (nowCalendar[Calendar.DAY_OF_MONTH] == thenCalendar[Calendar.DAY_OF_MONTH] && minutesDiff < 1) {
            StringLookup.get("201")
        } else if (nowCalendar[Calendar.DAY_OF_MONTH] == thenCalendar[Calendar.DAY_OF_MONTH] && minutesDiff < 60 && minutesDiff > 0) {
            "${getMinutes(milliSecondsTime)}${StringLookup.get("209")}"
        } else if (isYesterday(thenCalendar)) {
            "${StringLookup.get("211")}${DateFormat.format(StringLookup.get("202"), thenCalendar)}"
        } else {
            // This branch catches same-day times an hour or more old, which get key 212 before the
            // 202 time pattern; any other date uses pattern 213.
            if (nowCalendar[Calendar.DAY_OF_MONTH] == thenCalendar[Calendar.DAY_OF_MONTH] && nowCalendar[Calendar.MONTH] == thenCalendar[Calendar.MONTH] && nowCalendar[Calendar.YEAR] == thenCalendar[Calendar.YEAR]) {
                "${StringLookup.get("212")}${DateFormat.format(StringLookup.get("202"), thenCalendar)}"
            } else {
                DateFormat.format(StringLookup.get("213"),thenCalendar).toString()
            }
        }
    }

    @JvmStatic
    fun getMediaHeaderDate(milliSecondsTime: Long): String {
        val thenCalendar = Calendar.getInstance()
        thenCalendar.timeInMillis = milliSecondsTime
        val nowCalendar = Calendar.getInstance()

        // The logic matches getHeaderDate: today gives key 206, yesterday key 203, other dates
        // this year pattern 207, and earlier years pattern 208.
        return if (nowCalendar[Calendar.DAY_OF_MONTH] == thenCalendar[Calendar.DAY_OF_MONTH] && nowCalendar[Calendar.MONTH] == thenCalendar[Calendar.MONTH] && nowCalendar[Calendar.YEAR] == thenCalendar[Calendar.YEAR]) {
            StringLookup.get("206")
        } else if (isYesterday(thenCalendar)) {
            StringLookup.get("203")
        } else if (nowCalendar[Calendar.YEAR] == thenCalendar[Calendar.YEAR]) {
            DateFormat.format(StringLookup.get("207"), thenCalendar).toString()
        } else {
            DateFormat.format(StringLookup.get("208"), thenCalendar).toString()
        }
    }

    @JvmStatic
    fun getHeaderDate(milliSecondsTime: Long): String {
        val thenCalendar = Calendar.getInstance()
        thenCalendar.timeInMillis = milliSecondsTime
        val nowCalendar = Calendar.getInstance()

        return if (nowCalendar[Calendar.DAY_OF_MONTH] == thenCalendar[Calendar.DAY_OF_MONTH] && nowCalendar[Calendar.MONTH] == thenCalendar[Calendar.MONTH] && nowCalendar[Calendar.YEAR] == thenCalendar[Calendar.YEAR]) {
            StringLookup.get("206")
        } else if (isYesterday(thenCalendar)) {
            StringLookup.get("203")
        } else if (nowCalendar[Calendar.YEAR] == thenCalendar[Calendar.YEAR]) {
            DateFormat.format(StringLookup.get("207"), thenCalendar).toString()
        } else {
            DateFormat.format(StringLookup.get("208"), thenCalendar).toString()
        }
    }

    @JvmStatic
    fun getTimeAgo(time: Long): String?
    {
        var timeStamp = time
        // Values under 10^12 are taken as seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms.
        if (timeStamp < 1000000000000L)
        {// if timestamp given in seconds, convert to millis
            timeStamp *= 1000
        }
        // Elapsed time is measured against MyTrueTimeRx.now(), and a time ahead of it gives null.
        val now = MyTrueTimeRx.now().time
        if (timeStamp > now) {
            return null
        }

        val diff = now - timeStamp
        // Buckets use 30-day months and 360-day years. Under 2 minutes and from 50 to 120 minutes
        // give fixed labels; other spans give a whole count plus a unit label. For example, 5
        // hours gives "5" plus key 218, and 45 days gives "1" plus key 221.
        return if (diff < 60 * 1000) {
            StringLookup.get("215")
        } else if (diff < 2 * 60 * 1000) {
            StringLookup.get("216")
        } else if (diff < 50 * 60 * 1000) {
            val minutes: Long = diff / (60 * 1000)
            "$minutes${StringLookup.get("209")}"
        } else if (diff < 120 * 60 * 1000) {
            StringLookup.get("217")
        } else if (diff < 24 * 60 * 60 * 1000) {
            val hours: Long = diff / (60 * 60 * 1000)
            "$hours${StringLookup.get("218")}"
        } else if (diff < 48 * 60 * 60 * 1000) {
            StringLookup.get("219")
        } else if (diff < 30L * 24 * 60 * 60 * 1000) {
            val days: Long = diff / (24 * 60 * 60 * 1000)
            "$days${StringLookup.get("220")}"
        } else if (diff < 60L * 24 * 60 * 60 * 1000) {
            val months: Long = diff / (30L * 24 * 60 * 60 * 1000)
            "$months${StringLookup.get("221")}"
        } else if (diff < 12L * 30 * 24 * 60 * 60 * 1000) {
            val months: Long = diff / (30L * 24 * 60 * 60 * 1000)
            "$months${StringLookup.get("222")}"
        } else if (diff < 2L * 12 * 30 * 24 * 60 * 60 * 1000) {
            val years: Long = diff / (12L * 30 * 24 * 60 * 60 * 1000)
            "$years${StringLookup.get("223")}"
        } else {
            val years: Long = diff / (12L * 30 * 24 * 60 * 60 * 1000)
            "$years${StringLookup.get("224")}"
        }
    }

}

/*
 * Collects stateless helpers used across the app: building and creating storage paths, copying
 * files, images and videos into them, compressing images and videos, rendering a PDF thumbnail,
 * computing date ranges, styling and highlighting text spans, reading limits from the cached
 * "app_data" JSON in shared preferences, and looking up contacts, addresses and theme assets. The
 * copy helpers for video, image and generic files all go through getLocalStoragePath(data, name,
 * mimeType), which picks a directory by MIME type, creates it and writes through saveFile. The
 * settings getters and the gift-theme methods parse their shared-preference JSON again on every
 * call, so no parsed state is kept between calls. Apart from the closure state captured inside
 * each function returned by debounce, the object holds no mutable fields.
 */
package com.nortenix.app.kotlin.common.utilities

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.location.Geocoder
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.ContactsContract
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.AnyRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import co.weldania.core.utils.FileUtils
import co.weldania.core.utils.ImageUtils

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.common.EnvelopeThemes
import com.nortenix.app.kotlin.authentication.register.model.CarrierModel
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.NorteNixFileProvider
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.enums.DateIntervalType
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.DownloadHelper
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.common.utils.ResourceUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import timber.log.Timber
import androidx.core.text.HtmlCompat

object Helper {
    /**
     * Fixed upload limit in megabytes. It is separate from getAttachmentMaxSizeMB, which reads a
     * configurable limit that falls back to 100.
     */
    const val MAX_UPLOAD_FILE_SIZE_IN_MB = 10

    /**
     * Simple class name, used as the Timber tag by the logging calls in this object.
     */
    val TAG = Helper::class.java.simpleName

    /**
     * Decodes the image as ARGB_8888 and writes it as a JPEG at quality 80. The write goes to
     * desFile, or to a file with the same name in the temp photos cache directory, and any
     * existing file there is overwritten. runBlocking runs the body on the calling thread, so the
     * caller waits for the decode and the write.
     */
    @Throws(InterruptedException::class)
    fun getCompressedImageFile(imagePath: String, desFile: File? = null, width: Int? = null, height: Int? = null): File {
        return runBlocking {
            val source = getBitmapFromPath(imagePath)
            // Scaling happens only when both dimensions are given, and it is to exactly
            // width×height with no aspect correction. For example, 4000×3000 scaled to 800×800 is
            // stretched. Passing only one dimension leaves the bitmap at its decoded size.
            val scaled = if (width != null && height != null) {
                Bitmap.createScaledBitmap(source, width, height, true)
            } else {
                source
            }
            // If imagePath already lies in the cache directory and desFile is null, the target is
            // the source file itself.
            val target = desFile ?: File(getPhotosCacheDir(NorteNixApplication.instance), File(imagePath).name)
            FileOutputStream(target).use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            target
        }
    }

    /**
     * Returns a directory under the app's internal filesDir, named subDirectory or
     * "private_directory" by default. The path is returned without a trailing separator, which is
     * why the gift-theme methods append "/background" and similar.
     */
    fun getAppPrivateStorage(subDirectory: String? = null): String {
        val cw = ContextWrapper(NorteNixApplication.instance)
        val directory = cw.filesDir
        val mypath = File(directory, subDirectory?: "private_directory")

        if (!mypath.exists()) {
            // mkdir creates a single level only, so a nested subDirectory whose parent is missing
            // is not created here.
            mypath.mkdir()
            Timber.tag(TAG).d(mypath.toString())
        }
        return mypath.toString()
    }

    /**
     * Returns newFile whenever oldFile existed and the old File otherwise. A caller can compare
     * the returned path with newFilePath to tell that no rename was attempted. The boolean from
     * renameTo is not consulted.
     */
    fun renameFile(oldFilePath: String, newFilePath: String): File {
        val oldFile = File(oldFilePath)
        if (oldFile.exists()) {
            val newFile = File(newFilePath)
            oldFile.renameTo(newFile)
            return newFile
        }
        return oldFile
    }

    /**
     * A missing path is a no-op. For a directory, File.delete removes it only when it is empty.
     */
    fun deleteFileFromPath(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Produces day.month.year with two-digit day and month. The formatting itself is delegated to
     * CommonUtils.
     */
    fun formatDate(milliSecond: Long): String {
        return CommonUtils.formatDate(milliSecond, "dd.MM.yyyy")
    }

    /**
     * Null passes through unchanged. The second insert counts positions in the string already
     * lengthened by the first. For example, "12345678901" becomes "123 45678901" and then "123 456
     * 78901". Input shorter than six characters makes the second insert go past the end, which
     * throws StringIndexOutOfBoundsException.
     */
    fun formatMobileNumber(mobileNumber: String?): String? {
        if (mobileNumber == null) {
            return mobileNumber
        }
        return StringBuilder(mobileNumber).insert(3, " ").insert(7, " ").toString()
    }

    /**
     * hh is the 12-hour clock and the pattern has no AM/PM marker, so 14:05 and 02:05 print the
     * same. Locale.US fixes the digits and separators regardless of the device language.
     */
    fun formatTime(milliSecond: Long): String {
        val formatter = SimpleDateFormat("hh:mm dd/MM/yyyy", Locale.US)
        return formatter.format(Date(milliSecond))
    }

    /**
     * Formate time only
     * @param milliSecond
     * @return 12hour-format
     */
    fun formatTimeOnly(milliSecond: Long): String {
        // Example: 14:05 in the default time zone formats as "02:05 PM".
        val formatter = SimpleDateFormat("hh:mm a", Locale.US)
        return formatter.format(Date(milliSecond))
    }

    fun getLocalStoragePath(mimeType: String?): String? {
        return CommonUtils.getLocalStoragePath(mimeType)
    }

    /**
     * The base path is used directly as a prefix with no separator added.
     */
    fun getScreenshotsStoragePath(mimeType: String?): String {
        return "${getLocalStoragePath(mimeType)}Screenshots/"
    }

    /**
     * Reads the whole video into memory and writes a copy named Video_<millis>.mp4 into the
     * video/mp4 directory. Returns its absolute path, or null when saving yields no file.
     */
    fun getLocalStoragePathForVideo(videoPath: String): String? {
        val byteArray = FileUtils.fileToBytes(File(videoPath))
        return getLocalStoragePath(byteArray, "Video_" + System.currentTimeMillis() + ".mp4", "video/mp4")
    }

    /**
     * Only builds the path. Neither the file nor its directory is created here.
     */
    fun getLocalStoragePathForImage(): String {
        return "${getLocalStoragePath("image/jpeg")}Image_${System.currentTimeMillis()}.jpg"
    }

    /**
     * The prefix defaults to "Audio_". The timestamp in milliseconds keeps names distinct between
     * calls.
     */
    fun getLocalStoragePathForAudio(prefix: String? = null): String {
        return "${getLocalStoragePath("audio/mp3")}${prefix ?: "Audio_"}${System.currentTimeMillis()}.mp3"
    }

    fun getBitmapByteArray(bitmap: Bitmap): ByteArray {
        return ImageUtils.getImageByteArray(bitmap)
    }

    /**
     * Re-encodes the image through a decoded Bitmap instead of copying its bytes, and keeps the
     * original file name. The MIME type, or "unknown" for an unrecognized extension, decides the
     * target directory.
     */
    fun getLocalStoragePathForImage(imagePath: String): String? {
        val extension = File(imagePath).extension
        val mimeType = getMimeTypeFromExtension(extension) ?: "unknown"
        val byteArray = getBitmapByteArray(getBitmapFromPath(imagePath))
        val fileName = File(imagePath).name
        return getLocalStoragePath(byteArray, fileName, mimeType)
    }

    /**
     * Copies the raw bytes unchanged and chooses the directory from the extension's MIME type.
     */
    fun getLocalStoragePathForFile(filePath: String): String? {
        val extension = File(filePath).extension
        val mimeType = getMimeTypeFromExtension(extension) ?: "unknown"
        val byteArray = FileUtils.fileToBytes(File(filePath))
        return getLocalStoragePath(byteArray, File(filePath).name, mimeType)
    }

    /**
     * Shared writer for the copy helpers above. It creates the MIME-type directory with mkdirs,
     * then saves the bytes under the given name. It returns the absolute path, or null when
     * saveFile returns null.
     */
    fun getLocalStoragePath(data: ByteArray, name: String, mimeType: String): String? {
        val directory = File(getLocalStoragePath(mimeType))
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return saveFile(data, File(directory.toString(), name).toString())?.absolutePath
    }

    /**
     * jpeg and png share the "IMAGE_" prefix, and mp3 and mpeg share "AUDIO_". Null or any other
     * type gets "FILE_". The current milliseconds are appended, giving for example "VIDEO_"
     * followed by the millis.
     */
    fun getNameForAttachment(mimeType: String?): String {
        return when (mimeType) {
            "image/jpeg" -> {
                "IMAGE_"
            }
            "image/png" -> {
                "IMAGE_"
            }
            "video/mp4" -> {
                "VIDEO_"
            }
            "audio/mp3" -> {
                "AUDIO_"
            }
            "audio/mpeg" -> {
                "AUDIO_"
            }
            else -> {
                "FILE_"
            }
        } + System.currentTimeMillis();
    }

    /**
     * Queries all columns and reads the MediaStore DATA column from the first row. A null cursor
     * or a null value gives an empty string.
     */
    fun getRealPathFromURI(uri: Uri, activity: Context): String {
        val projection = null
        val cursor: Cursor? = activity.contentResolver.query(uri, projection, null, null, null)
        cursor?.moveToFirst()
        val columnIndex: Int? = cursor?.getColumnIndex(MediaStore.Audio.Media.DATA)
        val path = cursor?.getString(columnIndex ?: 0)
        cursor?.close()
        return path ?: ""
    }

    /**
     * Every bound keeps the current time of day; none is moved to midnight, except in the
     * THIS_WEEK branch. Intervals not listed return (null, null).
     */
    fun getDateByInterval(interval: DateIntervalType): Pair<Date?, Date?> {
        var startDate: Date? = null
        var endDate: Date? = null
        val today: Calendar
        val startCalendar: Calendar
        val endCalendar: Calendar
        when (interval) {
            // Monday through Sunday of the current week. See getWeekStartAndEndDate for the day
            // arithmetic.
            DateIntervalType.THIS_WEEK -> {
                today = Calendar.getInstance()
                return getWeekStartAndEndDate(today)
            }
            DateIntervalType.THIS_MONTH -> {
                startCalendar = Calendar.getInstance()
                startCalendar.set(Calendar.DAY_OF_MONTH, 1)
                startDate = startCalendar.time
                endCalendar = Calendar.getInstance()
                endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                endDate = endCalendar.time
            }
            // Subtracting the month first lets Calendar clamp the day. For example, from March 31
            // it lands on February 28 or 29, and then the day is set to 1 or to that month's
            // actual maximum.
            DateIntervalType.LAST_MONTH -> {
                startCalendar = Calendar.getInstance()
                startCalendar.add(Calendar.MONTH, -1)
                startCalendar.set(Calendar.DAY_OF_MONTH, 1)
                startDate = startCalendar.time
                endCalendar = Calendar.getInstance()
                endCalendar.add(Calendar.MONTH, -1)
                endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                endDate = endCalendar.time
            }
            // Here endCalendar is used for the start: 89 days before now. startCalendar gives the
            // end: the last day of the current month.
            DateIntervalType.THIS_QUARTER -> {
                endCalendar = Calendar.getInstance()
                endCalendar.add(Calendar.DAY_OF_MONTH, -89)
                startDate = endCalendar.time
                startCalendar = Calendar.getInstance()
                startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                endDate = startCalendar.time
            }
            // From 60 days before now up to now.
            DateIntervalType.LAST_60_DAYS -> {
                startCalendar = Calendar.getInstance()
                startCalendar.add(Calendar.DAY_OF_MONTH, -60)
                startDate = startCalendar.time
                endCalendar = Calendar.getInstance()
                endDate = endCalendar.time
            }
            else -> {}
        }
        return Pair(startDate, endDate)
    }

    /**
     * Uses the current year and time of day with the given zero-based month.
     */
    private fun getStartDateForMonth(month: Int): Date {
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.MONTH, month)
        startDate.set(Calendar.DAY_OF_MONTH, 1)

        return startDate.time
    }

    /**
     * The last day comes from getActualMaximum after the month is set, still in the current year.
     */
    private fun getEndDateForMonth(month: Int): Date {
        val endDate = Calendar.getInstance()
        endDate.set(Calendar.MONTH, month)
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))

        return endDate.time
    }

    /**
     * Takes a zero-based month and returns its calendar quarter. For example, month 4 (May) falls
     * to the second branch, giving months 3 to 5. All four pairs are built on every call.
     */
    private fun getQuarterStartAndEndDate(month: Int): Pair<Date, Date> {

        val quarterDates =
            listOf(
                Pair(getStartDateForMonth(0), getEndDateForMonth(2)),
                Pair(getStartDateForMonth(3), getEndDateForMonth(5)),
                Pair(getStartDateForMonth(6), getEndDateForMonth(8)),
                Pair(getStartDateForMonth(9), getEndDateForMonth(11))
        )

        return when {
            month <= 2 -> quarterDates[0]
            month <= 5 -> quarterDates[1]
            month <= 8 -> quarterDates[2]
            else -> quarterDates[3]
        }
    }

    /**
     * Works on clones, so the caller's Calendar is unchanged. DAY_OF_WEEK runs from Sunday=1 to
     * Saturday=7, and (dayOfWeek + 5) % 7 counts back to Monday. For example, Thursday (5) gives
     * 10 % 7 = 3 days back and 6 - 3 = 3 days forward to Sunday, while Sunday (1) gives 6 days
     * back and 0 forward. The start is set to 00:00:00.000 and the end to 23:59:59.999.
     */
    fun getWeekStartAndEndDate(calendar: Calendar): Pair<Date, Date> {
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val daysUntilMonday = if (dayOfWeek == Calendar.MONDAY) 0 else (dayOfWeek + 5) % 7
        val daysUntilSunday = 6 - daysUntilMonday

        val startDate = calendar.clone() as Calendar
        startDate.add(Calendar.DAY_OF_MONTH, -daysUntilMonday)
        startDate.set(Calendar.MILLISECOND, 0)
        startDate.set(Calendar.SECOND, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.HOUR_OF_DAY, 0)

        val endDate = calendar.clone() as Calendar
        endDate.add(Calendar.DAY_OF_MONTH, daysUntilSunday)
        endDate.set(Calendar.MILLISECOND, 999)
        endDate.set(Calendar.SECOND, 59)
        endDate.set(Calendar.MINUTE, 59)
        endDate.set(Calendar.HOUR_OF_DAY, 23)

        return Pair(startDate.time, endDate.time)
    }

    /**
     * Index 0 is a localized prompt entry with a spinner icon, so list positions for real carriers
     * start at 1. The remaining four entries are fixed names with their logos.
     */
    fun getMobileCarriers(): ArrayList<CarrierModel> {
        val carriers = ArrayList<CarrierModel>()
        carriers.add(CarrierModel(NorteNixApplication.instance.getString(R.string.network_provider_text), R.drawable.spinner_prompt_icon))
        carriers.add(CarrierModel("Telenor", R.drawable.mobile_logo_telenor))
        carriers.add(CarrierModel("Jazz", R.drawable.logo_jazz))
        carriers.add(CarrierModel("Ufone", R.drawable.logo_ufone))
        carriers.add(CarrierModel("Zong", R.drawable.logo_zong))

        return carriers
    }

    /**
     * Resizes the shared drawable in place to a 25dp square. It then places it as an ImageSpan
     * over the first of four leading spaces, so the other three spaces pad the icon from the
     * title.
     */
    fun menuIconWithText(c: Context, r: Drawable, title: String): CharSequence {
        val iconSize = convertDpToPixel(c, 25f)
        r.setBounds(0, 0, iconSize, iconSize)
        val sb = SpannableString("    $title")

        val imageSpan = ImageSpan(r, DynamicDrawableSpan.ALIGN_BOTTOM)
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return sb
    }

    /**
     * The tint stays on the ImageView after the drawable is swapped. The three state setters below
     * each replace both the tint and the image together.
     */
    fun setImageViewUncheckedState(view: ImageView) {
        view.setColorFilter(ResourceUtils.getColor(R.color.ic_cross_red))
        val drawable = NorteNixApplication.instance.resources.getDrawable(R.drawable.ic_cross_red)
        view.setImageDrawable(drawable)
    }

    fun setImageViewUncheckedState2(view: ImageView) {
        view.setColorFilter(ResourceUtils.getColor(R.color.suggestion_color))
        val drawable = NorteNixApplication.instance.resources.getDrawable(R.drawable.ic_exclamation_mark_grey)
        view.setImageDrawable(drawable)
    }

    fun setImageViewCheckedState(view: ImageView) {
        view.setColorFilter(ResourceUtils.getColor(R.color.greenblue))
        val drawable = NorteNixApplication.instance.resources.getDrawable(R.drawable.ic_tick_password_green)
        view.setImageDrawable(drawable)
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission.
     * With no dialer installed, startActivity throws ActivityNotFoundException.
     */
    fun openDialerWithNumber(context: Context, number: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$number")
        }
        context.startActivity(intent)
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device density
     */
    fun toPixel(dp: Float, context: Context): Float {
        // Density is densityDpi divided by 160. At 480 dpi, for example, 10dp becomes 30px.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px      A value in px (pixels) unit. Which we need to convert into db
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent dp equivalent to px value
     */
    fun toDp(px: Float, context: Context): Float {
        // The inverse of toPixel: at 480 dpi, 30px becomes 10dp.
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Truncates toward zero. At 420 dpi, for example, 25dp is 25 × 2.625 = 65.625, which becomes
     * 65.
     */
    fun convertDpToPixel(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        return (dp * scale).toInt()
    }

    /**
     * The toast is shown before the copy, so it still appears if the clipboard service is
     * unavailable and nothing is copied.
     */
    fun copyToClipboard(activity: Activity, label: String, charSequence: CharSequence) {
        val snackMessage = "$label copied to clipboard"
        Toast.makeText(activity, snackMessage, Toast.LENGTH_SHORT).show()

        val clipboard = ContextCompat.getSystemService(activity, ClipboardManager::class.java)
        val clip = ClipData.newPlainText(label, charSequence)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Returns a new list on each call, so callers may change it without affecting others.
     */
    fun getAffineFormats(): List<String> {
        val list = ArrayList<String>()
        list.add("0[000]-[0000000]")
        list.add("3[00]-[0000000]")
        return list
    }

    /**
     * Example: 125000 ms gives 125 s, which is 2 min with 5 s left, so "02:05". Minutes are not
     * wrapped into hours, so 3,700,000 ms prints "61:40".
     */
    fun getFormatedDuration(milliseconds: Long): String {
        val sec = TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        val min = TimeUnit.SECONDS.toMinutes(sec)
        val rem =
            sec - TimeUnit.MINUTES.toSeconds(min).toInt() //to get seconds without minute value
        return String.format(Locale.getDefault(), "%02d:%02d", min, rem)
    }

    /**
     * Debounce function that helps us to delay the execution of the provided callback
     */
    fun <T> debounce(waitMs: Long = 300L,
                     coroutineScope: CoroutineScope,
                     destinationFunction: (T) -> Unit): (T) -> Unit {
        // Each returned lambda captures its own debounceJob, so every debounce() call yields an
        // independent debouncer.
        var debounceJob: Job? = null
        return { param: T ->
            debounceJob?.cancel()
            debounceJob = coroutineScope.launch {
                delay(waitMs)
                destinationFunction(param)
            }
        }
    }

    /**
     * Returns the path with a trailing slash and creates the directory if it is missing.
     * getCompressedImageFile and clearPhotosCacheDir both depend on this location.
     */
    fun getPhotosCacheDir(context: Context): String {
        val sPSCacheDir = context.cacheDir.path + "/tempPhotos/"
        if (!File(sPSCacheDir).exists()) {
            File(sPSCacheDir).mkdirs()
        }
        return sPSCacheDir
    }

    fun styleHyperlink(string: String, textView: TextView): SpannableString {
        var isStyledHyperLink = false
        val strStyleHyperLink = SpannableString(string)
        val urlMatcher = android.util.Patterns.WEB_URL.matcher(string)
        while (urlMatcher.find()) {
            val subString = string.substring(urlMatcher.start(0), urlMatcher.end(0))
            if (subString.startsWith("https://") || subString.startsWith("http://") || subString.startsWith("www.")) {
                isStyledHyperLink = true
                strStyleHyperLink.setSpan(
                        LinkSpan(
                                subString,
                                ResourceUtils.getColor(R.color.blue),
                                ResourceUtils.getColor(R.color.red),
                                ResourceUtils.getColor(R.color.ux_greenblue)
                        ),
                        urlMatcher.start(0),
                        urlMatcher.end(0),
                        0
                )
            }
        }
        // The link movement method and a transparent highlight are applied only when at least one
        // link was styled, so plain text keeps the TextView's existing behaviour.
        if (isStyledHyperLink) {
            textView.movementMethod = LinkTouchMovementMethod()
            textView.highlightColor = textView.resources.getColor(android.R.color.transparent)
        }
        return strStyleHyperLink
    }

    /**
     * Resolves the MimeType for the requested file on a background dispatcher
     *
     * @param url in string format
     */
    fun getMimeTypeFromURL(activity: BaseDialogActivity?, url: String): LiveData<Result<String>> {
        // Returns immediately, and the value is posted later from the IO dispatcher. With a null
        // activity nothing is launched, and the LiveData never receives a value. The posted Result
        // is marked true even when the MIME type is null, for example when the URL has no
        // extension.
        val mimeTypeLiveData = MutableLiveData<Result<String>>()
        activity?.lifecycleScope?.launch(Dispatchers.IO + SupervisorJob()) {
            val mimeType = getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
            mimeTypeLiveData.postValue(Result(true, mimeType))
        }
        return mimeTypeLiveData
    }

    /**
     * Returns null for an extension the platform map does not know.
     */
    fun getMimeTypeFromExtension(extension: String): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    /**
     * Takes the text after the last dot. Since split always returns at least one element, a path
     * without a dot comes back whole. For example, "a/b.tar.gz" gives "gz", and "a.b/file" gives
     * "b/file".
     */
    fun getExtentionWithoutDot(path: String): String? {
        return path.split('.').lastOrNull()
    }

    fun saveFile(data: ByteArray, path: String): File? {
        return CommonUtils.saveFile(data, path)
    }

    /**
     * decodeFile returns null for a missing or undecodable file. The non-null Bitmap return type
     * then makes this call throw instead of returning null.
     */
    fun getBitmapFromPath(imagePath: String): Bitmap {
        val imageOptions = BitmapFactory.Options()
        imageOptions.apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }
        return BitmapFactory.decodeFile(imagePath, imageOptions)
    }

    /**
     * Walks the whole cache directory, and any exception during the walk is only printed.
     */
    fun clearCroppedCache(context: Context) {
        try {
            deleteCroppedFiles(context.cacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Children are handled before their parent, so a directory emptied by the recursion can then
     * be removed. Results of the recursive calls are not combined, so the returned value reflects
     * only the entry passed in.
     */
    private fun deleteCroppedFiles(dir: File?): Boolean {
        var result = false
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (i in children.indices) {
                    deleteCroppedFiles(File(dir, children[i]))
                }
            }
            if (dir.isDirectory && dir?.length() == 0L) {
                result = dir.delete()
            }
        } else if (dir != null && dir.isFile) {
            // The match is against the full path string, and the unescaped dot matches any
            // character. For example, ".../cropped12.jpg" matches, as does any path containing
            // "cropped" followed by digits, one character and "jpg".
            val regex = Regex("(cropped)\\d+.jpg")
            if (regex.containsMatchIn(dir.toString())) {
                result = dir.delete()
            }
        }
        return result
    }

    /**
     * Calling getPhotosCacheDir creates the directory if it is missing, so the existence check
     * passes and the whole tree is deleted. The next call to getPhotosCacheDir recreates it.
     */
    fun clearPhotosCacheDir(context: Context) {
        try {
            val sPSCacheDir = File(getPhotosCacheDir(context))
            if (sPSCacheDir.exists()) {
                sPSCacheDir.deleteRecursively()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method will map the app-data from our backend api's to bank ids
     * @param appData
     */
    fun compileBankNames(appData: AppData?): Map<String, BankData> {
        // Keys the banks by id. Null entries and entries without an id are skipped. With duplicate
        // ids, the later entry wins. A null appData or an empty list gives an empty map.
        val bankMap: HashMap<String, BankData> = HashMap()
        if (appData != null && appData.banks.isNotEmpty()) {
            appData.banks.filterNotNull().forEach { bankData ->
                bankData.id?.let {
                    bankMap[it] = bankData
                }
            }
        }
        return bankMap
    }

    /**
     * The match is exact and case-sensitive, so "PDF" falls through to the generic file icon. mp3
     * and wav share the play icon.
     */
    fun getFileIconResource(extension: String): Int {
        return when (extension) {
            "pdf" -> R.drawable.ic_pdf
            "docx", "doc" -> R.drawable.ic_doc
            "pptx", "ppt" -> R.drawable.ic_ppt
            "xlsx", "xls" -> R.drawable.ic_excel
            "mp3", "wav" -> R.drawable.ic_play_icon
            else -> R.drawable.ic_file
        }
    }

    /**
     * Linear scan that returns the first participant whose consumer equals the given string, or
     * null if none matches.
     */
    fun getParticipantByConsumerID(listParticipantDetailVo: List<BillSplitParticipantDetailVo>, consumer: String): BillSplitParticipantDetailVo? {
        for (model in listParticipantDetailVo) {
            if (model.consumer == consumer) {
                return model
            }
        }
        return null
    }

    /**
     * Scoring adds 30 for at least 8 characters, 30 more if a letter and a digit are present, and
     * 30 more if one of !@#$ is also present, up to 90. For example, "abc12345" scores 60 and
     * "abc1234$" scores 90. Anything shorter than 8 characters scores 0, and other symbols add
     * nothing.
     */
    fun getPasswordStrength(string: String): Int {
        var strength = 0
        if (string.length >= 8) {
            strength = 30
        }
        if (string.length >= 8 && Regex("^(?=.*[a-zA-Z])(?=.*[0-9]).*$").containsMatchIn(string)) {
            strength += 30
        }
        if (string.length >= 8 && Regex("^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#$]).*$").containsMatchIn(string)) {
            strength += 30
        }
        Timber.tag("PasswordString").d("Password Strength : $strength")
        return strength
    }

    /**
     * Geocoder lookup is a blocking call, so this should not run on the main thread. An empty
     * result list makes addresses[0] throw, and like any other exception that is caught and turned
     * into an empty string.
     */
    fun getCurrentAddress(context: Context, lattitude: Double , longitude: Double): String {
        val MAX_RESULTS = 1
        val geocoder = Geocoder(context, Locale.getDefault())
        return try {
            val addresses = geocoder.getFromLocation(lattitude, longitude, MAX_RESULTS)
            if (addresses != null) {
                val address: String = addresses[0].getAddressLine(0)
                address
            } else
                ""
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag(TAG).d(e)
            ""
        }
    }

    /**
     * Returns "Sindh" when the geocoder gives null or when anything throws. That includes an empty
     * list, or a null adminArea being assigned to the non-null String.
     */
    fun getProvince(context: Context, lattitude: Double , longitude: Double): String {
        val MAX_RESULTS = 1
        val geocoder = Geocoder(context, Locale.getDefault())
        return try {
            val addresses = geocoder.getFromLocation(lattitude, longitude, MAX_RESULTS)
            if (addresses != null) {
                val adminArea: String = addresses[0].adminArea
                adminArea
            } else
                "Sindh"
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag(TAG).d(e)
            "Sindh"
        }
    }

    /**
     * The plain prefix "By continuing, you accept our " is 30 characters long, which is why the
     * clickable span starts at offset 30, right where the bold grey link text begins.
     */
    fun getTermsAndConditionsText(context: Context): SpannableStringBuilder {

        val colorGrey = ContextCompat.getColor(context, R.color.ux_text_color_01)
        val ssb = SpannableStringBuilder()
        ssb.append("By continuing, you accept our ")
        val spannableString = SpannableString(HtmlCompat.fromHtml("<b>Terms and Privacy Policy</b>", 0))
        spannableString.setSpan(ForegroundColorSpan(colorGrey), 0, spannableString.length, 0)
        ssb.append(spannableString)
        val onClickTC = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }
        ssb.setSpan(onClickTC, 30, (30 + spannableString.length - 1), SpannableString.SPAN_INCLUSIVE_INCLUSIVE)

        return ssb
    }

    /**
     * Progress and success are forwarded as they are. Failure and cancellation both report
     * onError(false), and onStart is ignored.
     */
    fun compressVideo(sourcePath: String, destinationPath: String, onSuccess: () -> Unit,
                      onError: (isVideoProcessed: Boolean) -> Unit, onProgress: (progress: Float) -> Unit) {

        Timber.tag(TAG).d("Source path: %s, Dest path: %s", sourcePath, destinationPath)

        //create listener
        val listener = object : CompressionListener {
            override fun onProgress(percent: Float) {
                onProgress.invoke(percent)
            }

            override fun onStart() {
            }

            override fun onSuccess() {
                onSuccess.invoke()
            }

            override fun onFailure(failureMessage: String) {
                onError(false)
            }

            override fun onCancelled() {
                onError(false)
            }
        }
        // High quality with the library's minimum-bitrate check enabled.
        val configuration = Configuration(quality = VideoQuality.HIGH, isMinBitrateCheckEnabled = true)

        VideoCompressor.start(
                srcPath = sourcePath,
                destPath = destinationPath,
                listener = listener,
                configureWith = configuration
        )
    }

    /**
     * Each settings getter reads the "app_data" JSON from shared preferences and parses it again
     * on every call. A missing value or field falls back to the default after the elvis operator;
     * here that is 100 MB.
     */
    fun getAttachmentMaxSizeMB(): Int {
        val data: AppData? = CommonSharedPrefUtils.getInstance("app_data")
                .getString("app_data", null)?.let {
                    Gson().fromJson(it, AppData::class.java)
                }

        return data?.attachmentMaxSizeMB ?: 100
    }

    /**
     * Falls back to 1.0 when no app data is stored.
     */
    fun getChipInMinTrxAmount(): Double {
        val data: AppData? = CommonSharedPrefUtils.getInstance("app_data")
                .getString("app_data", null)?.let {
                    Gson().fromJson(it, AppData::class.java)
                }

        return data?.chipInMinAmount ?: 1.0
    }

    /**
     * Falls back to 0.0 when no app data is stored.
     */
    fun getChipInMaxTrxAmount(): Double {
        val data: AppData? = CommonSharedPrefUtils.getInstance("app_data")
                .getString("app_data", null)?.let {
                    Gson().fromJson(it, AppData::class.java)
                }

        return data?.chipInMaxAmount ?: 0.0
    }

    /**
     * Falls back to 0.0, which isValidTransactionAmount treats as no upper limit.
     */
    fun getMaxTrxAmount(): Double {
        val data: AppData? = CommonSharedPrefUtils.getInstance("app_data")
                .getString("app_data", null)?.let {
                    Gson().fromJson(it, AppData::class.java)
                }

        return data?.maxTransactionAmount ?: 0.0
    }

    /**
     * Falls back to 1.0 when no app data is stored.
     */
    fun getMinTrxAmount(): Double {
        val data: AppData? = CommonSharedPrefUtils.getInstance("app_data")
                .getString("app_data", null)?.let {
                    Gson().fromJson(it, AppData::class.java)
                }

        return data?.minTransactionAmount ?: 1.0
    }

    /**
     * Reads and parses the preferences twice, once for each bound. With min 1.0 and max 5000.0,
     * 5000.0 passes and 5000.01 fails. With the defaults of min 1.0 and max 0.0, any amount of at
     * least 1.0 passes.
     */
    fun isValidTransactionAmount(amount: Double): Boolean {
        val min = getMinTrxAmount()
        val max = getMaxTrxAmount()
        //max = 0 means no max limit
        return (amount >= min && (max == 0.0 || amount <= max ))
    }

    /**
     * Counts 60 days back from MyTrueTimeRx.now() rather than from the device clock, then
     * truncates to midnight. A time on the 61st of a month-long span thus yields the start of the
     * day 60 days earlier.
     */
    fun getTransactionDisputePeriod(): Calendar {
        val allowedDisputePeriod = 60

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = MyTrueTimeRx.now().time
        calendar.add(Calendar.DAY_OF_YEAR, -allowedDisputePeriod)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar
    }

    fun getSelectedContactNumbers(
            context: Context,
            contactsUri: Uri
    ): List<String>? {

        // Three lookups follow. The first reads the display name from the picked contact URI. The
        // second finds the first contact with exactly that name. The third reads all phone rows
        // for that contact's id. Each number is normalized to the local "0" form. Null is returned
        // when any cursor is missing or empty. Two contacts sharing a name resolve to the first
        // one.
        val cur: Cursor? = context.contentResolver?.query(contactsUri, null, null, null, null)
        if (cur != null && cur.moveToFirst()) {
            val nameIdentifire = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
            val numbers: Cursor? =
                    context.contentResolver?.query(ContactsContract.Contacts.CONTENT_URI,
                            null,
                            "DISPLAY_NAME = ?", arrayOf(nameIdentifire.toString()), null)

            if (numbers != null && numbers.moveToFirst()) {
                val contactId: String = numbers.getString(numbers.getColumnIndex(ContactsContract.Contacts._ID))
                val phones: Cursor? = context.contentResolver?.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                        null, null)

                if (phones != null) {
                    val contactNumbers = ArrayList<String>()
                    while (phones.moveToNext()) {
                        val phoneNumber: String = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        contactNumbers.add(getNormalizedNumber(phoneNumber,false))
                    }
                    // Duplicates are only removed when the contact has more than one number
                    val result = contactNumbers.takeIf { it.size > 1 }?.distinct() ?: contactNumbers
                    // The cursors are closed in the reverse order of opening before the result is
                    // returned.
                    phones.close()
                    numbers.close()
                    cur.close()
                    return result
                }
                numbers.close()
            }
            cur.close()
        }
        return null
    }

    /**
     * Creates the Backup directory if needed and returns the file's absolute path; the file itself
     * is not created.
     */
    fun getBackupFilePath(name: String): String {
        val storageDir = File(getLocalStoragePath(null) + "/Backup")
        storageDir.run { if (!exists()) mkdirs() }
        val file = File(storageDir, name)
        return file.absolutePath
    }

    /**
     * If the URI's path names an existing non-empty file, that path is returned directly.
     * Otherwise the given column is read from the first row of a content query. A null cursor
     * gives null.
     */
    fun pathFromURI(uri: Uri, activity: Activity, column: String): String? {
        val f = uri.path?.let { File(it) }
        if (f != null && f.length() > 0) {
            return uri.path
        } else {
            val projection = arrayOf(column)
            val cursor: Cursor? = activity.contentResolver.query(uri, projection, null, null, null)
            return if (cursor != null) {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(projection[0])
                val path = cursor.getString(columnIndex)
                cursor.close()
                path
            } else
                null
        }
    }

    /**
     * Changes and returns the same SpannableString that was passed in. highlightedString is
     * compiled as a case-insensitive regex, so "a.c" also matches "abc". An invalid pattern
     * throws, since nothing is caught here.
     */
    fun highlightSpannableBackground(spannableString: SpannableString, highlightedString: String?): SpannableString {
        val hlString = highlightedString ?: return spannableString
        val sb = spannableString

        val highlightMatchSpan = BackgroundColorSpan(ResourceUtils.getColor(R.color.greenblue))
        var p = Pattern.compile(hlString, Pattern.CASE_INSENSITIVE)
        p.matcher(spannableString).run {
            while (find()) {
                // A new span is created for every match because setting the same span object again
                // would move it instead of adding another. highlightMatchSpan only supplies the
                // colour.
                sb.setSpan(BackgroundColorSpan(highlightMatchSpan.backgroundColor), start(), end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return sb
    }


    /**
     * Null text is treated as empty, and a null highlight returns the plain text. Any exception,
     * including an invalid regex, returns an empty SpannableString, which drops the text as well.
     */
    fun highlightText(text: String?, highlightedString: String?): Spannable {
        return try {
            val sb = SpannableString(text ?: "")
            val hlString = highlightedString ?: return sb

            val highlightMatchSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.actionsGreen))
            val p = Pattern.compile(hlString, Pattern.CASE_INSENSITIVE)
            p.matcher(text).run {
                while (find()) {
                    sb.setSpan(ForegroundColorSpan(highlightMatchSpan.foregroundColor), start(), end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            sb
        } catch (e: Exception) {
            e.printStackTrace()
            SpannableString("")
        }
    }

    /**
     * Same regex matching as highlightSpannableBackground, but on a new SpannableString built from
     * the plain string, with no exception handling.
     */
    fun highlightTextBackground(string: String, highlightedString: String?): Spannable {
        val spannableString = SpannableString(string)
        val hlString = highlightedString ?: return spannableString

        val highlightMatchSpan = BackgroundColorSpan(ResourceUtils.getColor(R.color.greenblue))
        Pattern.compile(hlString, Pattern.CASE_INSENSITIVE).matcher(string).run {
            while (find()) {
                spannableString.setSpan(BackgroundColorSpan(highlightMatchSpan.backgroundColor), start(), end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return spannableString
    }

    /**
     * Parses the "themes_data" map of theme id to EnvelopeThemes. Gson returns null for a null
     * string, so a missing preference or an unknown id gives a null colour.
     */
    fun giftColor(themeId: String): String? {
        val themes: HashMap<String, EnvelopeThemes>? = Gson().fromJson(
                CommonSharedPrefUtils.getInstance("app_data").getString("themes_data", null),
                object : TypeToken<HashMap<String, EnvelopeThemes>>() {}.type)
        return themes?.get(themeId)?.color
    }

    /**
     * Returns the expected local path whether or not the file exists yet. When it is missing, the
     * base URL is made by stripping "/<id>.webp" from the theme's imageUrl. For theme "t1", an
     * imageUrl ending in "/t1.webp" leads to a download request for base + "/background/t1.webp"
     * into the background folder.
     */
    fun giftDetailPreview(themeId: String): String {
        val file = File("${getAppPrivateStorage()}/background/$themeId.webp")
        if (!file.exists()) {
            val themes: HashMap<String, EnvelopeThemes>? = Gson().fromJson(
                    CommonSharedPrefUtils.getInstance("app_data").getString("themes_data", null),
                    object : TypeToken<HashMap<String, EnvelopeThemes>>() {}.type)
            if (themes != null) {
                val baseUrl = themes[themeId]?.imageUrl?.removeSuffix("/$themeId.webp")
                DownloadHelper.downloadCustom(null, "$baseUrl/background/$themeId.webp",
                        getAppPrivateStorage() + "/background", null)
            }
        }
        return file.toString()
    }

    /**
     * Same scheme as giftDetailPreview, but it fetches from the "success-preview" folder and
     * stores the file under "icon".
     */
    fun giftIcon(themeId: String): String {
        val file = File("${getAppPrivateStorage()}/icon/$themeId.webp")
        if (!file.exists()) {
            val themes: HashMap<String, EnvelopeThemes>? = Gson().fromJson(
                    CommonSharedPrefUtils.getInstance("app_data").getString("themes_data", null),
                    object : TypeToken<HashMap<String, EnvelopeThemes>>() {}.type)
            if (themes != null) {
                val baseUrl = themes[themeId]?.imageUrl?.removeSuffix("/$themeId.webp")
                DownloadHelper.downloadCustom(null, "$baseUrl/success-preview/$themeId.webp",
                        getAppPrivateStorage() + "/icon", null)
            }
        }
        return file.toString()
    }

    /**
     * Same scheme again, with the "thumbnail" folder used both remotely and locally.
     */
    fun giftThumbnail(themeId: String): String {
        val file = File("${getAppPrivateStorage()}/thumbnail/$themeId.webp")
        if (!file.exists()) {
            val themes: HashMap<String, EnvelopeThemes>? = Gson().fromJson(
                    CommonSharedPrefUtils.getInstance("app_data").getString("themes_data", null),
                    object : TypeToken<HashMap<String, EnvelopeThemes>>() {}.type)
            if (themes != null) {
                val baseUrl = themes[themeId]?.imageUrl?.removeSuffix("/$themeId.webp")
                DownloadHelper.downloadCustom(null, "$baseUrl/thumbnail/$themeId.webp",
                        getAppPrivateStorage() + "/thumbnail", null)
            }
        }
        return file.toString()
    }

    /**
     * Shares through NorteNixFileProvider, so the receiver gets a content URI rather than a file
     * path. The type is null when the extension has no known MIME type. Any failure, including
     * having no app to handle the intent, shows a toast.
     */
    fun shareFile(context: Context, file: File) {
        try {
            val extension = file.extension
            val mimeType = getMimeTypeFromExtension(extension)

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, NorteNixFileProvider.getUriForFile(context, file))
                type = mimeType
            }
            // The chooser makes the system show the app picker on every share, even if a default
            // handler has been set.
            context.startActivity(Intent.createChooser(shareIntent, "Share with..."))
        } catch (e: Exception) {
            Toast.makeText(context, "Unable to share the selected file", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    @Throws(Resources.NotFoundException::class)
    fun getUriToResource(context: Context, @AnyRes resId: Int): Uri {
        val res: Resources = context.resources
        return Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://" + res.getResourcePackageName(resId)
                        + '/' + res.getResourceTypeName(resId)
                        + '/' + res.getResourceEntryName(resId))
    }

    /**
     * Numbers without a country code are parsed with "PK" as the default region. The result is "+"
     * + country code + national number, or "0" + national number when appendCountryCode is false.
     * Any parse failure returns the input unchanged.
     */
    fun getNormalizedNumber(numberAsSting: String, appendCountryCode: Boolean= true): String {
        return try {
            val formatter = PhoneNumberUtil.getInstance()
            val phNumberProto: PhoneNumber = formatter.parse(numberAsSting, "PK")
            if (appendCountryCode)
                "+" + phNumberProto.countryCode + phNumberProto.nationalNumber
            else
                "0" + phNumberProto.nationalNumber
        } catch (e: Exception) {
            e.printStackTrace()
            numberAsSting
        }
    }

    fun parseISOFormattedValue(currentBalance: String?): Double {
        return CommonUtils.parseISOFormattedValue(currentBalance)
    }

    /**
     * Only an empty match list gives false, while a null package manager counts as available.
     * MATCH_DEFAULT_ONLY limits the matches to activities that startActivity would resolve for an
     * implicit intent.
     */
    fun isActivityForIntentAvailable(context: Context, intent: Intent): Boolean {

        return if ((context.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY))?.size == 0) {
            false
        } else
            true
    }

    /**
     * The result is larger than the source by twice the border on each side. For example, 100×80
     * with a border of 4 gives 108×88, with a circle of radius 40 centred at (54, 44).
     */
    fun Bitmap.createBitmapWithBorder(borderSize: Float, borderColor: Int = Color.WHITE): Bitmap {
        val doubleBorder = (borderSize * 2).toInt()
        val xCenter = width / 2
        val yCenter = height / 2
        val radius = minOf(xCenter, yCenter).toFloat()
        val circleCenterX = xCenter + borderSize
        val circleCenterY = yCenter + borderSize

        val bitmapWithBorder = Bitmap.createBitmap(width + doubleBorder, height + doubleBorder, Bitmap.Config.ARGB_8888)

        val paint = Paint()
        val canvas = Canvas(bitmapWithBorder)
        // Clears to fully transparent so that only the circle drawn next is opaque.
        canvas.drawARGB(0, 0, 0, 0)

        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        canvas.drawCircle(circleCenterX, circleCenterY, radius, paint)
        // SRC_IN keeps source pixels only where the destination is already opaque, which crops the
        // bitmap to the circle.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(this, borderSize, borderSize, paint)
        paint.xfermode = null

        // The stroke is centred on the circle's edge, so half of the border width overlaps the
        // image and half lies outside it.
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = borderSize
        canvas.drawCircle(circleCenterX, circleCenterY, radius, paint)

        return bitmapWithBorder
    }

    @Throws(IOException::class)
    fun pdfToBitmapFile(srcPath: String): File? {
        // Writes a thumbnail of the first page named pdf_thumb_<millis>.jpeg in the image/jpeg
        // directory. Returns null for a blank first page, a write failure or a PDF with no pages.
        // Failing to open the source throws IOException.
        val storageDir = getLocalStoragePath("image/jpeg")
        val thumbNailPdfFileName = "pdf_thumb_" + System.currentTimeMillis() + ".jpeg"
        val file = File(storageDir, thumbNailPdfFileName)

        val r = ParcelFileDescriptor.open(File(srcPath), ParcelFileDescriptor.MODE_READ_ONLY)
        // Closing the renderer also closes the file descriptor it was given.
        val renderer = PdfRenderer(r)
        try { renderer.apply {
            if (pageCount >= 1) {
                val page = openPage(0)
                // The page's own width and height set the bitmap size. The white fill is needed
                // because render draws only the page's content.
                var bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)

                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()

                // This return exits pdfToBitmapFile itself, since the apply lambda is inline, and
                // the finally block still closes the renderer.
                if (bitmapIsBlankOrWhite(bitmap)) return null
                if (file.exists()) file.delete()

                var out: FileOutputStream? = null
                try {
                    out = FileOutputStream(file)
                    var startY = 0
                    var bitmapFiltered: Bitmap?
                    var isBlankOrWhite: Boolean

                    do {
                        //take a stripe of 30% of the page height, moving it down by 10% while it is blank or white
                        bitmapFiltered = bitmap.let { Bitmap.createBitmap(it, 0, startY, it.width, (it.height * 0.3).toInt()) }
                        // Example: for a page 1000 pixels tall, stripes are 300 tall and start at
                        // 0, 100, 200 and so on. A stripe that would extend below the page makes
                        // createBitmap throw, and the catch below then returns null.
                        startY += (bitmap.height * 0.1).toInt()
                        isBlankOrWhite = bitmapIsBlankOrWhite(bitmapFiltered)
                    } while (isBlankOrWhite)

                    bitmapFiltered?.let {
                        bitmapFiltered.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.flush()
                        out.close()
                    } ?: kotlin.run {
                        return null
                    }
                    return file
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    out?.close()
                    return null
                }
            }
        } } finally {
            renderer.close()
        }

        // Reached only when the document has no pages.
        return null
    }

    /**
     * A null bitmap counts as blank. -1 is opaque white in ARGB, so any other pixel, including a
     * transparent one, counts as content. The scan stops at the first such pixel; otherwise it
     * visits every pixel with getPixel.
     */
    private fun bitmapIsBlankOrWhite(bitmap: Bitmap?): Boolean {
        if (bitmap == null) return true
        val wid: Int = bitmap.width
        val hit: Int = bitmap.height
        for (i in 0 until wid) {
            for (j in 0 until hit) {
                val pixel = bitmap.getPixel(i, j)
                if (pixel != -1) {
                    return false
                }
            }
        }
        return true
    }



    /**
     * Any status other than SUCCESS returns false. When the error is one the user can resolve, the
     * platform's error dialog is shown first, and its request code comes back in the activity's
     * result.
     */
    fun isGooglePlayServicesAvailable(activity: Activity): Boolean {
        val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val status: Int = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 2404)!!.show()
            }
            return false
        }
        return true
    }
}

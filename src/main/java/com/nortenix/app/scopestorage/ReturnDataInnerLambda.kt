/*
 * Copies picked content URIs into a cache folder on the IO dispatcher, then launches
 * ReturnDataMediaLambda on the main dispatcher to hand the SelectedMedia list to
 * ScopeFilePickerActivity. It subclasses SuspendLambda directly, which the file-level suppressions
 * allow: invoke builds a fresh instance through create and runs invokeSuspend once, which never
 * suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.scopestorage

import android.net.Uri
import android.webkit.MimeTypeMap
import com.nortenix.app.scopestorage.model.SelectedMedia
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * The picker's copying, in compiled suspend-lambda form (run on the IO threads).
 */
class ReturnDataInnerLambda(
        private val activity: ScopeFilePickerActivity,
        private val uris: ArrayList<Uri>,
        completation: Continuation<Any?>?
)
    : SuspendLambda(2, completation), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST")
        ReturnDataInnerLambda(activity, uris, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ReturnDataInnerLambda).invokeSuspend(Result.success(Unit))

    /**
     * Copies each picked URI into the app's cache (the callers upload or send from a file path),
     * then hands the list back on the main thread through ReturnDataMediaLambda.
     */
    override fun invokeSuspend(result: Result<Any?>): Any {
        // A failure passed in is rethrown before any copying starts.
        result.getOrThrow()
        val resolver = activity.contentResolver
        // mkdirs does nothing when the folder already exists.
        val folder = File(activity.cacheDir, "picked").apply { mkdirs() }
        val media = ArrayList<SelectedMedia>()
        uris.forEachIndexed { index, uri ->
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "bin"
            // Timestamp plus index keeps names distinct within one pick, for example
            // <millis>_2.jpg for the third URI.
            val file = File(folder, "${System.currentTimeMillis()}_$index.$extension")
            // One URI without a stream aborts the whole pick; no media are handed back.
            val input = resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            media.add(SelectedMedia(uri, file.absolutePath))
        }
        // Reusing this coroutine's context keeps the hand-off under the same job and exception
        // handler.
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(context).launch(Dispatchers.Main,
            block = ReturnDataMediaLambda(media, activity, null) as suspend CoroutineScope.() -> Unit)
        return Unit
    }
}

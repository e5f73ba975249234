package com.nortenix.app.kotlin

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.nortenix.app.R
import co.weldania.xmpp.XMPPManager
import com.nortenix.app.dao.NorteNixDaoCore
import com.nortenix.app.kotlin.base.XMPPSessionManager
import com.nortenix.stub.backend.BackendStub
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.BindException
import java.net.URI
import java.util.WeakHashMap

/**
 * Test helper: runs the app the way Android does, against the back-end stand-in. backend() starts
 * stubs/backend's BackendStub (on the port nortenix.backend.url names, else on a free one, which
 * that setting then names) before the application is created; launch() builds the manifest's
 * launcher activity; next() builds each activity the current one starts; screen() is a screen's
 * visible text, its dialogs' included; png() draws it.
 */
object AppHost {

    private const val TIMEOUT_MS = 20_000L

    /** The project's root (the folder holding stubs/), from here or app/. */
    val root: File = generateSequence(File("").absoluteFile) { it.parentFile }
        .first { File(it, "stubs/xmpp").isDirectory }

    fun backend() {
        val url = System.getProperty("nortenix.backend.url") ?: "http://127.0.0.1:8089/"
        // Chat accounts are created as sign-up creates them, on the chat server of stubs/xmpp.
        System.setProperty("stub.xmppRegister", File(root, "stubs/xmpp/register.sh").path)
        val port = try {
            BackendStub.start(URI(url).port)
        } catch (e: BindException) {
            BackendStub.start(0)
        }
        System.setProperty("nortenix.backend.url", "http://127.0.0.1:$port/")
    }

    private var providersOf: Application? = null

    /** The launcher activity of the manifest, created, started and resumed. */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        // The manifest's content providers (WorkManager's and the lifecycle's initializers, the file
        // provider), which Android creates when the process starts and Robolectric leaves to the test.
        if (providersOf !== context) {
            providersOf = context
            // A process that starts anew has no chat session: the last test's session loop, chat
            // connection and signed-in chat user (static, one for the whole JVM) end here.
            XMPPSessionManager.stopSessionCheck()
            // Its last step writes the user's key into the chat SDK's preferences, whose context (the
            // last application) is gone: connection and user are dropped by then.
            runCatching { XMPPManager.shared().logout() }
            // The app's store session is static, opened once per process; each test's application has
            // its own files, so the session of an earlier test's application is dropped and opened again.
            NorteNixDaoCore.daoSession = null
            NorteNixDaoCore.init(context)
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        }
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return build(intent)
    }

    private val controllers = WeakHashMap<Activity, ActivityController<Activity>>()

    fun build(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        return controller.get().also { controllers[it] = controller }
    }

    /**
     * The user leaves [activity] for another app (it is paused and stopped), [meanwhile] runs, and
     * the user comes back to it (restarted, started, resumed).
     */
    fun leaveAndReturn(activity: Activity, meanwhile: () -> Unit = {}) {
        val controller = controllers[activity]!!
        controller.pause().stop()
        meanwhile()
        controller.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (and the back end's answers) until done() holds; fails after 20 s. */
    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + TIMEOUT_MS
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /**
     * Gives the app's background work (a 401's chat logout and token renewal, say) time to end
     * before the next test's application starts: the chat client is one for the whole JVM.
     */
    fun settle() = Thread.sleep(1500)

    /**
     * The activity that [from] starts next, built as Android would build it. A permission request
     * (the system's dialog, which no one answers here) is passed over.
     */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        await("an activity started by ${from.javaClass.simpleName}") {
            intent = shadowOf(from).nextStartedActivity
            intent != null && intent!!.action != PackageManager.ACTION_REQUEST_PERMISSIONS
        }
        return build(intent!!)
    }

    /**
     * Adds [id] to the back end and signs in from the launcher activity as a user does (landing, login,
     * NorteNix ID, password): the Home activity that opens. The other parts' jobs start from it.
     */
    fun home(id: String, password: String = "secret123", mobile: String = "0300" + (1_000_000..9_999_999).random()): Activity {
        BackendStub.addUser(id, password, mobile, "Ali", null)
        val landing = next(launch())
        click(landing, R.id.btnLogin)
        val login = next(landing)
        type(login, R.id.nortenixId, id)
        click(login, R.id.buttonNext)
        await("the password step") { login.findViewById<View>(R.id.passwordEditText) != null }
        type(login, R.id.passwordEditText, password)
        click(login, R.id.buttonNext)
        return next(login)
    }

    fun <T : View> view(activity: Activity, id: Int): T =
        activity.findViewById<T>(id) ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)}")

    fun type(activity: Activity, id: Int, text: String) {
        view<EditText>(activity, id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(activity: Activity, id: Int) {
        val v = view<View>(activity, id)
        if (!v.isEnabled) throw AssertionError("${activity.resources.getResourceEntryName(id)} is disabled")
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showingDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The text of each visible TextView under [root] (an empty field's hint), one line each. */
    private fun texts(root: View, lines: MutableList<String> = mutableListOf()): MutableList<String> {
        if (root.visibility != View.VISIBLE) return lines
        if (root is TextView) {
            val text = root.text?.toString().orEmpty().ifEmpty { if (root is EditText) root.hint?.toString().orEmpty() else "" }
            if (text.isNotBlank()) lines += text.trim()
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) texts(root.getChildAt(i), lines)
        return lines
    }

    private fun dialogLines(): List<String> = showingDialogs().flatMap { d -> d.window?.decorView?.let { texts(it) }.orEmpty() }

    /** The visible text of the activity and of the dialogs showing over it, one line each. */
    fun screen(activity: Activity): String = (texts(activity.window.decorView) + dialogLines()).joinToString("\n")

    /** The text of the dialogs showing, waiting for one with text (an error, say; not the progress dialog). */
    fun dialogText(): String {
        await("a dialog") { dialogLines().isNotEmpty() }
        return dialogLines().joinToString("\n")
    }

    /** Prints the screen's text under its name and writes its picture (dialogs included) to target/screens/NN-Name.png. */
    fun show(activity: Activity, index: Int) {
        val name = activity.javaClass.simpleName
        println("=== screen $index: $name ===")
        println(screen(activity))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "%02d-%s.png".format(index, name)).outputStream().use { png(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun png(activity: Activity): Bitmap {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // The dialogs showing over it, centred as their windows are.
        showingDialogs().mapNotNull { it.window?.decorView }.forEach { d ->
            canvas.save()
            canvas.translate((bitmap.width - d.width) / 2f, (bitmap.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }
}

package com.nortenix.app.kotlin

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.Camera
import android.os.Handler
import android.os.Message
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.MenuItem
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.nortenix.app.R
import co.weldania.xmpp.XMPPManager
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionBarContextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.nortenix.app.dao.NorteNixDaoCore
import com.nortenix.app.kotlin.home.TestKeyStore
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
import java.time.Duration
import java.util.WeakHashMap
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer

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
        // The device's key store, which the MPIN's and the integrity checks' encrypted stores need.
        TestKeyStore.install()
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
            // FileProvider keeps each authority's folders (static); this application has its own files folder.
            FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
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
        return controller.get().also { controllers[it] = controller; opened += it }
    }

    /** The screens built for the running test. */
    private val opened = mutableListOf<Activity>()

    /**
     * The view models of the screens the test opened end with it, as they end when Android closes the
     * screens: else their work runs on into the next test (a list, say, fetching its next page with the
     * access token of the next test's application, which has none until its sign-in). The screens are
     * closed too, so that an answer that comes late reaches no observer of theirs in the next test.
     */
    fun endScreens() {
        opened.forEach { activity ->
            controllers[activity]?.let { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
            (activity as? ComponentActivity)?.viewModelStore?.clear()
        }
        opened.clear()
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

    /** [activity] is made again from its saved state, as on a rotation: the new instance. */
    fun recreate(activity: Activity): Activity {
        val controller = controllers.remove(activity)!!
        controller.recreate()
        return controller.get().also { controllers[it] = controller; opened += it }
    }

    /** The user goes Back from [activity]: it finishes and, as Android then does, is paused, stopped and destroyed. */
    fun back(activity: Activity) {
        activity.onBackPressed()
        controllers[activity]!!.pause().stop().destroy()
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
     * or another system screen (no component of this app; no one answers it here) is passed over.
     */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        await("an activity started by ${from.javaClass.simpleName}") {
            intent = shadowOf(from).nextStartedActivity
            intent != null && intent!!.component != null
        }
        return build(intent!!)
    }

    /**
     * Adds [id] to the back end (with what [before] adds there) and signs in from the launcher activity as
     * a user does (landing, login, NorteNix ID, password): the Home activity that opens. The other parts'
     * jobs start from it.
     */
    fun home(id: String, password: String = "secret123", mobile: String = "0300" + (1_000_000..9_999_999).random(), before: () -> Unit = {}): Activity {
        BackendStub.addUser(id, password, mobile, "Ali", null)
        before()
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

    /**
     * The scanner that [scan] starts (BarCodeCaptureActivity, zxing's CaptureManager over the camera's view) reads [qr],
     * a QR held up to the camera: the screen's own decoder reads the picture, and its answer reaches the screen's
     * barcode callback as zxing's decoder thread hands it on (Robolectric's camera gives no frames: the picture stands
     * in for one). The scanner returns the code itself, and [scan] gets that result.
     */
    fun scanQr(scan: Activity, qr: Bitmap): Activity {
        // The device's back camera, the user's leave to use it, and its speaker for the scanner's beep.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val capture = next(scan)
        val barcodeView = view<DecoratedBarcodeView>(capture, R.id.zxing_barcode_scanner).barcodeView
        // The camera's frames: the code held up at a few angles and distances, its light modules (transparent) on a
        // white page; the screen's decoder goes on through them until it reads one, as zxing's decoder thread does.
        val decoder = barcodeView.decoderFactory.createDecoder(emptyMap<DecodeHintType, Any>())
        val code = listOf(0f, 10f, 20f, 30f).flatMap { angle -> listOf(320, 440).map { angle to it } }
            .firstNotNullOfOrNull { (angle, size) -> decoder.decode(cameraFrame(qr, angle, size)) } ?: throw AssertionError("zxing reads no code")
        val decoded = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(barcodeView) as Handler
        Message.obtain(decoded, com.google.zxing.client.android.R.id.zxing_decode_succeeded, BarcodeResult(code, null)).sendToTarget()
        await("the scanner's result") { capture.isFinishing }
        shadowOf(scan).receiveResult(capture.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return scan
    }

    /** A 640 x 640 camera frame of [qr] on a white page, [size] pixels wide, turned by [angle] degrees. */
    private fun cameraFrame(qr: Bitmap, angle: Float, size: Int): RGBLuminanceSource {
        val n = 640
        val frame = Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888)
        Canvas(frame).apply {
            drawColor(Color.WHITE)
            rotate(angle, n / 2f, n / 2f)
            drawBitmap(qr, null, Rect((n - size) / 2, (n - size) / 2, (n + size) / 2, (n + size) / 2), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return RGBLuminanceSource(n, n, IntArray(n * n).also { frame.getPixels(it, 0, n, 0, 0, n, n) })
    }

    fun <T : View> view(activity: Activity, id: Int): T =
        activity.findViewById<T>(id) ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)}")

    fun type(activity: Activity, id: Int, text: String) = typeInto(view(activity, id), text)

    fun click(activity: Activity, id: Int) {
        val v = view<View>(activity, id)
        if (!v.isEnabled) throw AssertionError("${activity.resources.getResourceEntryName(id)} is disabled")
        tap(v)
    }

    /**
     * Taps [v] as a user does on a phone's screen: running animations end, each scrolling parent brings it into
     * view, and unless it then lies in its window with a size the test fails, naming the control and its screen.
     * [press] is what the finger does there (a long press, say; a tap by default).
     */
    fun tap(v: View, press: (View) -> Unit = ::performTap) {
        reveal(v)
        press(v)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Brings [v] into view as [tap] does before the finger lands, and fails unless it then shows. */
    private fun reveal(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Frames drawn, as a screen draws them: what moves as it draws (a pager turning to its page) ends there.
        val window = v.rootView
        repeat(2) {
            window.draw(Canvas(Bitmap.createBitmap(maxOf(window.width, 1), maxOf(window.height, 1), Bitmap.Config.ARGB_8888)))
            shadowOf(Looper.getMainLooper()).idle()
        }
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) {
            val name = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("#${v.id}")
                else (v as? TextView)?.text?.toString()?.let { "\"$it\"" } ?: v.javaClass.simpleName
            var c = v.context
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            throw AssertionError("$name doesn't show on ${(c as? Activity)?.javaClass?.simpleName ?: "its window"}: " +
                if (!v.isShown) "hidden" else "${v.width}x${v.height}, outside its window or of no size")
        }
    }

    /** Types [text] into [field] as a user does: the field, brought into view, must show. */
    fun typeInto(field: EditText, text: String) {
        reveal(field)
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    const val MPIN = "135790"

    /**
     * Home for [id], whose wallet is active with [balance] and [mpin] (none when null), and what [before]
     * adds in the back end; the location that the payments' security parameters carry is allowed.
     */
    fun walletHome(
        id: String, balance: String = "5000", mobile: String = "0300" + (1_000_000..9_999_999).random(),
        mpin: String? = MPIN, before: () -> Unit = {}
    ): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        return home(id, mobile = mobile) { BackendStub.addWallet(id, balance, mpin); before() }
    }

    /** The dialog showing on top, if any. */
    fun shownDialog(): Dialog? = showingDialogs().lastOrNull()

    /** The windows a user sees, the topmost first: the dialogs showing over [activity], then the activity. */
    fun roots(activity: Activity): List<View> =
        showingDialogs().mapNotNull { it.window?.decorView }.reversed() + activity.window.decorView

    /** The visible view under [root] that [match]es, or null. */
    fun find(root: View, match: (View) -> Boolean): View? {
        if (root.visibility != View.VISIBLE) return null
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Lays the lists out again: a list with a fixed size lays out rows it is handed on the next
     * animation frame, which Robolectric's paused clock doesn't reach by itself.
     */
    private fun relayoutLists(root: View) {
        if (root is RecyclerView && !root.isLayoutRequested) root.requestLayout()
        if (root is ViewGroup) for (i in 0 until root.childCount) relayoutLists(root.getChildAt(i))
    }

    /** Waits for the visible view that [match]es, on the activity or a dialog over it, as time goes on. */
    fun waitFor(activity: Activity, what: String, match: (View) -> Boolean): View {
        var v: View? = null
        try {
            await("$what on ${activity.javaClass.simpleName}") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                roots(activity).forEach { relayoutLists(it) }
                v = roots(activity).firstNotNullOfOrNull { find(it, match) }
                v != null
            }
        } catch (e: AssertionError) {
            throw AssertionError(e.message + "; the screen shows:\n" + screen(activity))
        }
        return v!!
    }

    fun byText(text: String): (View) -> Boolean = { it is TextView && it !is EditText && it.text?.toString()?.trim() == text }

    fun byId(id: Int): (View) -> Boolean = { it.id == id }

    /** Clicks the nearest clickable view holding [text] (a button, a tile, a list row). */
    fun clickText(activity: Activity, text: String) {
        var c = waitFor(activity, "\"$text\"", byText(text))
        while (!c.isClickable && c.parent !is RecyclerView && c.parent is View) c = c.parent as View
        try {
            tap(c)
        } catch (e: AssertionError) {
            // The screen put another view in its place as it settled (a menu built again from the server's answer):
            // the user taps the one that shows.
            if (c.isAttachedToWindow) throw e
            clickText(activity, text)
        }
    }

    /** Clicks the view [id] on the activity or a dialog over it, once it shows. */
    fun clickId(activity: Activity, id: Int) {
        val v = waitFor(activity, activity.resources.getResourceEntryName(id), byId(id))
        if (!v.isEnabled) throw AssertionError("${activity.resources.getResourceEntryName(id)} is disabled")
        tap(v)
    }

    /** Draws [activity] twice, a second apart: what slides as frames are drawn (a drawer, a pager) comes to rest. */
    fun frames(activity: Activity) = repeat(2) { png(activity); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /** A tap's click: a row of a list (a popup menu's, say) with no listener of its own takes it as its list's item click. */
    private fun performTap(v: View) {
        val list = v.parent as? AdapterView<*>
        if (list != null && !v.hasOnClickListeners()) list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) }
        else v.performClick()
    }

    /** Long-presses [row] (a conversation, a message) as a user does, where it shows. */
    fun longPress(row: View) = tap(row) { it.performLongClick() }

    /** Opens Home's drawer with its button, as a user does: it slides in as frames are drawn. */
    fun openDrawer(home: Activity) {
        click(home, R.id.btnNav)
        frames(home)
        if (!view<DrawerLayout>(home, R.id.drawerLayout).isDrawerOpen(GravityCompat.START)) throw AssertionError("Home's drawer doesn't open")
    }

    /** Opens Home's drawer and taps its item [item]. */
    fun drawer(home: Activity, item: Int) {
        openDrawer(home)
        clickText(home, view<NavigationView>(home, R.id.navigationView).menu.findItem(item).title.toString())
    }

    /** Clicks [id] once it shows (Home's widgets come with the wallet status). */
    fun clickShown(activity: Activity, id: Int) {
        await("${activity.resources.getResourceEntryName(id)} on ${activity.javaClass.simpleName}") {
            activity.findViewById<View>(id)?.isShown == true
        }
        click(activity, id)
    }

    /** Clicks row [index] of the list [listId] once the list has it, scrolled to it as a user scrolls. */
    fun clickRow(activity: Activity, listId: Int, index: Int = 0) {
        val name = activity.resources.getResourceEntryName(listId)
        val list = waitFor(activity, name, byId(listId)) as RecyclerView
        list.scrollToPosition(index)
        tap(waitFor(activity, "row $index of $name") { it.parent === list && list.getChildAdapterPosition(it) == index })
    }

    /** Types into the field [id] on the activity or a dialog over it, once it shows. */
    fun typeId(activity: Activity, id: Int, text: String) =
        typeInto(waitFor(activity, activity.resources.getResourceEntryName(id), byId(id)) as EditText, text)

    /** Clicks [id] in the topmost dialog that shows it. */
    fun clickInDialog(id: Int) {
        var v: View? = null
        await("a dialog with ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
            v = showingDialogs().lastOrNull { it.findViewById<View>(id)?.isShown == true }?.findViewById(id)
            v != null
        }
        tap(v!!)
    }

    /**
     * Taps [activity]'s menu item [id] as a user does: its button in the bar (an action mode's bar while one
     * shows), else the bar's overflow button, then the item's row in the menu that opens.
     */
    fun clickMenuItem(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        val bar = find(decor) { it is ActionBarContextView } ?: decor
        find(bar) { (it as? ActionMenuItemView)?.itemData?.itemId == id }?.let { return tap(it) }
        val overflow = activity.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
        var button: View? = null
        await("the overflow button on ${activity.javaClass.simpleName}") { button = find(bar) { it.contentDescription == overflow }; button != null }
        tap(button!!)
        clickMenuRow(activity, id)
    }

    /** Taps the row of item [id] in the menu that a tap opened over [activity] (the overflow's, a popup menu's). */
    fun clickMenuRow(activity: Activity, id: Int) {
        var list: ListView? = null
        var position = -1
        await("the menu's row ${runCatching { activity.resources.getResourceEntryName(id) }.getOrDefault(id.toString())}") {
            list = shadowOf(activity.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.let { find(it) { v -> v is ListView } } as ListView?
            position = list?.let { l -> (0 until l.count).firstOrNull { (l.adapter.getItem(it) as? MenuItem)?.itemId == id } } ?: -1
            position >= 0 && list!!.getChildAt(position - list!!.firstVisiblePosition) != null
        }
        tap(list!!.getChildAt(position - list!!.firstVisiblePosition))
    }

    /** Types [pin] into the MPIN dialog that shows and confirms it. */
    fun enterMpin(pin: String = MPIN) {
        var dialog: Dialog? = null
        await("the MPIN dialog") { dialog = showingDialogs().lastOrNull { it.findViewById<View>(R.id.pinView) != null }; dialog != null }
        typeInto(dialog!!.findViewById(R.id.pinView), pin)
        // OK, or the dialog's single action (e.g. "Pay") where it shows one in its place.
        tap(dialog!!.findViewById<View>(R.id.btnOK).takeIf { it.isShown } ?: dialog!!.findViewById(R.id.btnSingleAction))
    }

    /** A PDF viewer on the device, as a user has one. */
    fun pdfViewer(activity: Activity) {
        val viewer = ComponentName("org.example.viewer", "org.example.viewer.PdfActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(activity.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("application/pdf")
        })
    }

    /** The text of the file that [activity] next opens in a viewer through a chooser ([what] is awaited). */
    fun openedFile(activity: Activity, what: String): String {
        var open: Intent? = null
        await(what) { open = shadowOf(activity).nextStartedActivity; open != null }
        val uri = open!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!
        // The provider's URI names the file under the external files folder ("external_files/...").
        return File(activity.getExternalFilesDir(null), uri.pathSegments.drop(1).joinToString("/")).readText()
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

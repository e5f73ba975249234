package com.nortenix.app.kotlin.cards

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.AppHost.await
import com.nortenix.app.kotlin.AppHost.next
import com.nortenix.stub.backend.BackendStub
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Test helper for the cards, bus-ticket and dispute jobs: a signed-in user with a wallet, text taps, the MPIN dialog. */
object CardHost {

    const val MPIN = "135790"

    /**
     * Signs [id] in, gives them a wallet (MPIN [MPIN]) and what [setup] adds in the back end, and starts the
     * app again (Splash -> Home as the signed-in user), since Home reads the wallet when it opens.
     */
    fun homeWithWallet(id: String, setup: () -> Unit = {}): Activity {
        AppHost.home(id)
        BackendStub.addWallet(id, "5000", MPIN)
        setup()
        val splash = AppHost.launch()
        await("Home") { shadowOf(splash).peekNextStartedActivity()?.component != null }
        return next(splash)
    }

    private fun find(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text?.toString()?.trim() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun roots(activity: Activity): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.reversed() + activity.window.decorView

    /** Taps the view showing [text] (or the nearest clickable one holding it), in a dialog first. */
    fun clickText(activity: Activity, text: String) {
        var v: View? = null
        await("\"$text\" on ${activity.javaClass.simpleName}") { v = roots(activity).firstNotNullOfOrNull { find(it, text) }; v != null }
        var c: View = v!!
        while (!c.hasOnClickListeners() && c.parent is View) c = c.parent as View
        c.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [mpin] into the MPIN dialog that shows and confirms it. */
    fun enterMpin(mpin: String = MPIN) {
        var dialog: android.app.Dialog? = null
        await("the MPIN dialog") {
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.pinView) != null }
            dialog != null
        }
        dialog!!.findViewById<EditText>(R.id.pinView).setText(mpin)
        shadowOf(Looper.getMainLooper()).idle()
        dialog!!.findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view [id] of the dialog showing it. */
    fun clickInDialog(id: Int) {
        var v: View? = null
        await("a dialog with ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
            v = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id)
            v != null
        }
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

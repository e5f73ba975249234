/*
 * Toolbar for the login screen, built from its own layout. Its init block gives the bar a
 * background and makes the toolbar the click listener for the cancel button. A tap on that button
 * is passed to an optional BackClickDelegate, or finishes the host activity when none is set.
 */
package com.nortenix.app.kotlin.authentication.toolbar

import android.view.View
import android.widget.TextView

import com.nortenix.app.R
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar

class LoginToolbar(activity: BaseDialogActivity): BaseToolbar(activity, R.layout.toolbar_login), View.OnClickListener {

  var backClickDelegate: BackClickDelegate? = null
  private val btnNav: TextView = customView.findViewById(R.id.cancelButton)

  // ------------------------------- Constructors -------------------------------

  init {
    myToolbar?.setBackgroundResource(R.drawable.login_signup_two)
    btnNav.setOnClickListener(this)
  }

  var rootView: View? = null

  // ------------------------------- Public Features -------------------------------

  fun setToolbarHeight(height: Int) {
    // The bar and its direct parent get the same height; the cast expects that parent to be a
    // View.
    myToolbar?.layoutParams?.height = height
    (myToolbar?.parent as View).layoutParams.height = height
  }

  // ------------------------------- On Click Listener -------------------------------

  override fun onClick(v: View?) {
    when (v!!.id) {
      R.id.cancelButton -> {
        // A delegate, when set, replaces finishing the activity entirely, so the delegate decides
        // whether to leave.
        if(backClickDelegate != null) {
          backClickDelegate?.onBackClick()
        } else {
          activityContext.finish()
        }
      }
    }
  }

  // ------------------------------- Interface -------------------------------

  interface BackClickDelegate {

    fun onBackClick()
  }
}

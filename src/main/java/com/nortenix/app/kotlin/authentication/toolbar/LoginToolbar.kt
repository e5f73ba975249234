package com.nortenix.app.kotlin.authentication.toolbar

import android.view.View
import android.widget.TextView

import com.nortenix.app.R
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar

/**
 * Toolbar that shows the login background; its back action goes to a delegate when one is set and
 * otherwise closes the host activity.
 */
class LoginToolbar(activity: BaseDialogActivity): BaseToolbar(activity, R.layout.toolbar_login), View.OnClickListener {

  var backClickDelegate: BackClickDelegate? = null
  private val btnNav: TextView = getCustomView().findViewById(R.id.cancelButton)

  // ------------------------------- Constructors -------------------------------

  init {
    getMyToolbar()?.setBackgroundResource(R.drawable.login_signup_two)
  }

  var rootView: View? = null

  // ------------------------------- Public Features -------------------------------

  fun setToolbarHeight(height: Int) {
    getMyToolbar()?.layoutParams?.height = height
    (getMyToolbar()?.parent as View).layoutParams.height = height
  }

  // ------------------------------- On Click Listener -------------------------------

  override fun onClick(v: View?) {
    when (v!!.id) {
      R.id.btnNav -> {
        // A delegate, when set, replaces the default close.
        if(backClickDelegate != null) {
          backClickDelegate?.onBackClick()
        } else {
          getActivityContext().finish()
        }
      }
    }
  }

  // ------------------------------- Interface -------------------------------

  interface BackClickDelegate {

    fun onBackClick()
  }
}

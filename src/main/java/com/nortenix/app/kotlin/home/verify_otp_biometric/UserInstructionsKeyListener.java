package com.nortenix.app.kotlin.home.verify_otp_biometric;

import android.view.KeyEvent;
import android.view.View;

public final class UserInstructionsKeyListener implements View.OnKeyListener {
  public final UserInstructionsFragment fragment;

  public UserInstructionsKeyListener(UserInstructionsFragment fragment) {
    this.fragment = fragment;
  }

    /**
     * Native handler; per View.OnKeyListener, returning true consumes the key event.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent key) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.onBackPressed();
        }
        // The key stays unconsumed, so the activity's back handling runs as well.
        return false;
    }
}

/*
 * Click listener that runs the fingerprint success activity's Back handling on every click, and
 * the clicked view is not used.
 */
package com.nortenix.app.kotlin.veridium_biometric_verification;

import android.view.View;

public final class FingerPrintsSuccessClickListener1 implements View.OnClickListener {
  public final FingerPrintsSuccessActivity activity;

  public FingerPrintsSuccessClickListener1(final FingerPrintsSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    activity.onBackPressed();
  }

}

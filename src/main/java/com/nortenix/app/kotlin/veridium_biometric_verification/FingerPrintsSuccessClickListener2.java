/*
 * Click listener that calls addCard on the fingerprint success activity for every click, whichever
 * view was clicked.
 */
package com.nortenix.app.kotlin.veridium_biometric_verification;

import android.view.View;

public final class FingerPrintsSuccessClickListener2 implements View.OnClickListener {
  public final FingerPrintsSuccessActivity activity;

  public FingerPrintsSuccessClickListener2(final FingerPrintsSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    activity.addCard();
  }

}

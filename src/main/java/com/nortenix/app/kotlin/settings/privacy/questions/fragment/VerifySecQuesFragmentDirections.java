/*
 * Offers two argument-free navigation actions for the security-question verification screen, each
 * wrapping a single action ID.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class VerifySecQuesFragmentDirections {
  private VerifySecQuesFragmentDirections() {
  }

  public static NavDirections actionVerifySecQuesFragment() {
    return new ActionOnlyNavDirections(R.id.action_verifySecQuesFragment);
  }

  /**
   * Differs from the method above only in the action ID it wraps.
   */
  public static NavDirections actionVerifySecQuesFragmentSelf() {
    return new ActionOnlyNavDirections(R.id.action_verifySecQuesFragment_self);
  }
}

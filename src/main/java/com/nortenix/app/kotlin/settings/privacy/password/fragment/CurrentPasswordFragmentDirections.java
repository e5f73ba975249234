/*
 * Builds the argument-free navigation action that leads from the current-password screen to the
 * new-password screen.
 */
package com.nortenix.app.kotlin.settings.privacy.password.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class CurrentPasswordFragmentDirections {
  /**
   * Private so the class is never instantiated.
   */
  private CurrentPasswordFragmentDirections() {
  }

  public static NavDirections actionCurrentPasswordToNewPassword() {
    return new ActionOnlyNavDirections(R.id.action_currentPassword_to_newPassword);
  }
}

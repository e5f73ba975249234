/*
 * Builds the argument-free navigation action that returns from the security-question update screen
 * to the security questions list.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class UpdateSecQuesFragmentDirections {
  private UpdateSecQuesFragmentDirections() {
  }

  public static NavDirections actionUpdateSecQuesFragmentToSecurityQuestionsList() {
    return new ActionOnlyNavDirections(R.id.action_updateSecQuesFragment_to_securityQuestionsList);
  }
}

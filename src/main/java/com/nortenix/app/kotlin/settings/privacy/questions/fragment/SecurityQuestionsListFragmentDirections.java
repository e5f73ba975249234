/*
 * Builds the argument-free navigation action that leads from the security questions list to the
 * screen for updating a security question.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class SecurityQuestionsListFragmentDirections {
  private SecurityQuestionsListFragmentDirections() {
  }

  public static NavDirections actionSecurityQuestionsListToUpdateSecQuesFragment() {
    return new ActionOnlyNavDirections(R.id.action_securityQuestionsList_to_updateSecQuesFragment);
  }
}

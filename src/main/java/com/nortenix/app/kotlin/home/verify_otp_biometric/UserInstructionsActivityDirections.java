/*
 * Holds a navigation action whose body is native code from the library that is loaded when the
 * class initializes.
 */
package com.nortenix.app.kotlin.home.verify_otp_biometric;

import androidx.navigation.NavDirections;

public class UserInstructionsActivityDirections {
  private UserInstructionsActivityDirections() {
  }

  static {
    System.loadLibrary("dilates");
  }

  public static native NavDirections actionHowToOperate();
}

/*
 * Provides the theme screen's navigation actions: an argument-free action ID toward the message
 * screen, and the shared main action returned unchanged by R$style. The ID-based action is a new
 * object on each call.
 */
package com.nortenix.app.kotlin.gift.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class GiftEnvelopeThemeFragmentDirections {
  private GiftEnvelopeThemeFragmentDirections() {
  }

  public static NavDirections actionGiftEnvelopeThemeToGiftEnvelopeMessage() {
    return new ActionOnlyNavDirections(R.id.action_giftEnvelopeTheme_to_giftEnvelopeMessage);
  }

  public static NavDirections actionGiftEnvelopesMain() {
    return R$style.actionGiftEnvelopesMain();
  }
}

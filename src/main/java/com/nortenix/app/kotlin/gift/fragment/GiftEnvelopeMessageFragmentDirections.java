/*
 * Provides the message screen's navigation actions: an argument-free action ID leading to the
 * theme screen, plus the shared main action taken from R$style. Each call to the ID-based factory
 * builds a new object.
 */
package com.nortenix.app.kotlin.gift.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class GiftEnvelopeMessageFragmentDirections {
  private GiftEnvelopeMessageFragmentDirections() {
  }

  public static NavDirections actionGiftEnvelopeMessageToGiftEnvelopeTheme() {
    return new ActionOnlyNavDirections(R.id.action_giftEnvelopeMessage_to_giftEnvelopeTheme);
  }

  public static NavDirections actionGiftEnvelopesMain() {
    return R$style.actionGiftEnvelopesMain();
  }
}

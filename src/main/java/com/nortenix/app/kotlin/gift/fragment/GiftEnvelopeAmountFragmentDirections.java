/*
 * Builds the NavDirections used to navigate from the amount screen. One action comes from the
 * shared R$style helper, and the other wraps a local action ID that carries no arguments.
 */
package com.nortenix.app.kotlin.gift.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class GiftEnvelopeAmountFragmentDirections {
  /**
   * The private constructor blocks outside instantiation, so callers use the static factories.
   */
  private GiftEnvelopeAmountFragmentDirections() {
  }

  public static NavDirections actionGiftEnvelopesMain() {
    return R$style.actionGiftEnvelopesMain();
  }

  public static NavDirections actionPayAmountToGiftEnvelopeTheme() {
    return new ActionOnlyNavDirections(R.id.action_payAmount_to_giftEnvelopeTheme);
  }
}

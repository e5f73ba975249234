/*
 * Exposes a single navigation action for the details screen, returned unchanged from the shared
 * R$style helper rather than built here.
 */
package com.nortenix.app.kotlin.gift.fragment;

import androidx.navigation.NavDirections;

import com.microblink.library.R$style;

public class GiftEnvelopeDetailsFragmentDirections {
  private GiftEnvelopeDetailsFragmentDirections() {
  }

  public static NavDirections actionGiftEnvelopesMain() {
    return R$style.actionGiftEnvelopesMain();
  }
}

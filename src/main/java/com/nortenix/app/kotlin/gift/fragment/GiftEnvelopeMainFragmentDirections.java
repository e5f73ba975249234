/*
 * Gathers the main gift-envelope screen's navigation actions as static factories. One is delegated
 * to the shared R$style helper. The other three wrap action IDs from the app's R class in
 * ActionOnlyNavDirections, which carries no arguments, so each target screen must get any data it
 * needs some other way.
 */
package com.nortenix.app.kotlin.gift.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class GiftEnvelopeMainFragmentDirections {
  private GiftEnvelopeMainFragmentDirections() {
  }

  public static NavDirections actionGiftEnvelopesMain() {
    return R$style.actionGiftEnvelopesMain();
  }

  public static NavDirections actionGiftEnvelopesMainToSelectContact() {
    return new ActionOnlyNavDirections(R.id.action_giftEnvelopesMain_to_selectContact);
  }

  public static NavDirections actionGiftEnvelopesMainToGiftEnvelopeDetails() {
    return new ActionOnlyNavDirections(R.id.action_giftEnvelopesMain_to_giftEnvelopeDetails);
  }

  public static NavDirections actionGiftEnvelopesMainToReceivedGiftEnvelopes() {
    return new ActionOnlyNavDirections(R.id.action_giftEnvelopesMain_to_receivedGiftEnvelopes);
  }
}

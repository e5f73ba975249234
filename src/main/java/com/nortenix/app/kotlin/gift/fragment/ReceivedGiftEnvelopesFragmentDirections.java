/*
 * Provides the received-envelopes screen's navigation actions: an argument-free action toward the
 * details screen, which does not carry the envelope to show, plus the shared main action from
 * R$style.
 */
package com.nortenix.app.kotlin.gift.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class ReceivedGiftEnvelopesFragmentDirections {
  private ReceivedGiftEnvelopesFragmentDirections() {
  }

  public static NavDirections actionReceivedGiftEnvelopesToGiftEnvelopeDetails() {
    return new ActionOnlyNavDirections(R.id.action_receivedGiftEnvelopes_to_giftEnvelopeDetails);
  }

  public static NavDirections actionGiftEnvelopesMain() {
    return R$style.actionGiftEnvelopesMain();
  }
}

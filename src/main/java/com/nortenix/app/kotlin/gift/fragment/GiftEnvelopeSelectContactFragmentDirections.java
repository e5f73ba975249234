/*
 * Provides the contact-selection screen's navigation actions: the shared main action from R$style,
 * and an argument-free action toward the amount screen. The chosen contact does not travel with
 * that action.
 */
package com.nortenix.app.kotlin.gift.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class GiftEnvelopeSelectContactFragmentDirections {
  private GiftEnvelopeSelectContactFragmentDirections() {
  }

  public static NavDirections actionGiftEnvelopesMain() {
    return R$style.actionGiftEnvelopesMain();
  }

  public static NavDirections actionSelectContactToPayAmount() {
    return new ActionOnlyNavDirections(R.id.action_selectContact_to_payAmount);
  }
}

package com.nortenix.debit_card_management.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentAddNewCardBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnAddCard;

  /**
   * Only rootView and btnAddCard are kept; the card image and message text must be looked up under
   * rootView.
   */
  public FragmentAddNewCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddCard,
      @NonNull ImageView ivCard, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
  }
}

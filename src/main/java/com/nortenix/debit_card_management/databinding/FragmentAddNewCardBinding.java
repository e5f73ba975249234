/*
 * Binds fragment_add_new_card. inflate creates the tree, and bind checks that btnAddCard, ivCard
 * and txtMessage all exist before it builds the instance, throwing for the first one that is
 * absent. Afterwards the instance holds only the RelativeLayout root and the add-card button.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentAddNewCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnAddCard;

  /**
   * ivCard and txtMessage are required non-null arguments, but no field keeps them; only
   * btnAddCard and the root stay reachable.
   */
  public FragmentAddNewCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddCard,
      @NonNull ImageView ivCard, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_new_card, parent, false);
    // parent must be non-null when attachToParent is true, and attaching happens before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnAddCard, ivCard, then txtMessage. If ivCard and txtMessage are both absent,
    // the break at ivCard leaves id pointing at ivCard, so only ivCard is named.
    missingId: {
      id = R.id.btnAddCard;
      Button btnAddCard = rootView.findViewById(id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // lookups.
      return new FragmentAddNewCardBinding((RelativeLayout) rootView, btnAddCard, ivCard,
          txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or binds the layout_dispute_transaction_details layout, which has a LinearLayout root
 * and four required children: three TextViews and one ImageView. bind looks them up in a fixed
 * order and throws a NullPointerException naming the first one missing. A successful bind fills
 * every public field, and getRoot returns the root for attaching to the screen.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

/**
 * Views for the disputed transaction's name, price, ID and picture. The field
 * TransactionNortenixIDTextView starts with a capital letter, unlike its parameter, so use that
 * exact name.
 */
public final class LayoutDisputeTransactionDetailsBinding implements ViewBinding {
  public final TextView TransactionNortenixIDTextView;

  /**
   * Public as well as returned by getRoot; both give the same LinearLayout that bind received.
   */
  public final LinearLayout rootView;

  public final TextView transactionNameTextView;

  public final TextView transactionPriceTextView;

  public final ImageView transactionProfielImageView;

  /**
   * Performs no validation; the non-null guarantee for the four views comes only from bind.
   */
  public LayoutDisputeTransactionDetailsBinding(LinearLayout rootView, TextView transactionNortenixIDTextView, TextView transactionNameTextView, TextView transactionPriceTextView, ImageView transactionProfielImageView) {
    this.rootView = rootView;
    this.TransactionNortenixIDTextView = transactionNortenixIDTextView;
    this.transactionNameTextView = transactionNameTextView;
    this.transactionPriceTextView = transactionPriceTextView;
    this.transactionProfielImageView = transactionProfielImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisputeTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisputeTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root and not the parent; attaching
    // happens afterwards only when asked for.
    View root = inflater.inflate(R.layout.layout_dispute_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisputeTransactionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block is the only path to the throw; id then still holds the id that
    // was not found.
    missingId: {
      // Order decides the report: with the price and image views both missing, only
      // transactionPriceTextView is named, because the image view is never searched.
      id = R.id.transactionNortenixIDTextView;
      TextView transactionNortenixIDTextView = rootView.findViewById(id);
      if (transactionNortenixIDTextView == null) {
        break missingId;
      }

      id = R.id.transactionNameTextView;
      TextView transactionNameTextView = rootView.findViewById(id);
      if (transactionNameTextView == null) {
        break missingId;
      }

      id = R.id.transactionPriceTextView;
      TextView transactionPriceTextView = rootView.findViewById(id);
      if (transactionPriceTextView == null) {
        break missingId;
      }

      id = R.id.transactionProfielImageView;
      ImageView transactionProfielImageView = rootView.findViewById(id);
      if (transactionProfielImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after every
      // child was found.
      return new LayoutDisputeTransactionDetailsBinding((LinearLayout) rootView,
          transactionNortenixIDTextView, transactionNameTextView, transactionPriceTextView,
          transactionProfielImageView);
    }
    // Builds the message from the resource name of the missing id, not from its number, so the
    // failure names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_new_dispute_transaction_details layout: a continue Button and the FrameLayout
 * with id transactionDetailsFragmentHolder become fields, while llPayTo is required by bind but
 * dropped by the constructor. bind checks the three ids in order and throws NullPointerException
 * naming the first absent one.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentNewDisputeTransactionDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final FrameLayout transactionDetailsFragmentHolder;

  /**
   * llPayTo is not kept; it must be found through rootView if needed.
   */
  public FragmentNewDisputeTransactionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueBtn, @NonNull LinearLayout llPayTo,
      @NonNull FrameLayout transactionDetailsFragmentHolder) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.transactionDetailsFragmentHolder = transactionDetailsFragmentHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewDisputeTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDisputeTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RelativeLayout root; when attachToParent is
    // true it is added to parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_new_dispute_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewDisputeTransactionDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continueBtn;
      Button continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      // llPayTo sits between the two kept views in lookup order, so it is reported only when
      // continueBtn was found.
      id = R.id.llPayTo;
      LinearLayout llPayTo = rootView.findViewById(id);
      if (llPayTo == null) {
        break missingId;
      }

      id = R.id.transactionDetailsFragmentHolder;
      FrameLayout transactionDetailsFragmentHolder = rootView.findViewById(id);
      if (transactionDetailsFragmentHolder == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after all lookups, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new FragmentNewDisputeTransactionDetailsBinding((RelativeLayout) rootView, continueBtn,
          llPayTo, transactionDetailsFragmentHolder);
    }
    // Example: a layout lacking transactionDetailsFragmentHolder yields the message followed by
    // its package:id/transactionDetailsFragmentHolder name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

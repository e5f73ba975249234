package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views for the disputed transaction's name, price, ID and picture. The field
 * TransactionNortenixIDTextView starts with a capital letter, unlike its parameter, so use that
 * exact name.
 */
public final class LayoutDisputeTransactionDetailsBinding {
  public final TextView TransactionNortenixIDTextView;

  public final LinearLayout rootView;

  public final TextView transactionNameTextView;

  public final TextView transactionPriceTextView;

  public final ImageView transactionProfielImageView;

  public LayoutDisputeTransactionDetailsBinding(LinearLayout rootView, TextView transactionNortenixIDTextView, TextView transactionNameTextView, TextView transactionPriceTextView, ImageView transactionProfielImageView) {
    this.rootView = rootView;
    this.TransactionNortenixIDTextView = transactionNortenixIDTextView;
    this.transactionNameTextView = transactionNameTextView;
    this.transactionPriceTextView = transactionPriceTextView;
    this.transactionProfielImageView = transactionProfielImageView;
  }
}

package com.nortenix.app.databinding;

import android.widget.TextView;

/**
 * The row is one TextView; rootView is the view whose text gets set.
 */
public final class ItemConsumerItemBinding {
  public final TextView rootView;

  public ItemConsumerItemBinding(TextView rootView) {
    this.rootView = rootView;
  }
}

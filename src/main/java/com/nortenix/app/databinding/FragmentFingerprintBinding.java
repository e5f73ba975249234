package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentFingerprintBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnSkip;

  /**
   * Only btnNext and btnSkip are kept besides rootView. btnSkip is a TextView, not a Button.
   */
  public FragmentFingerprintBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull TextView btnSkip, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
  }
}

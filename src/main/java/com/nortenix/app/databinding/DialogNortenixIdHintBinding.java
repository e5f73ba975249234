package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogNortenixIdHintBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final RecyclerView rvList;

  /**
   * logo is typed as plain View, so any view fits that slot. buttonCancel is an ImageView and
   * buttonOk is a Button, despite their shared prefix.
   */
  public DialogNortenixIdHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull Button buttonOk, @NonNull View logo,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.rvList = rvList;
  }
}

package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Bank selection screen with the list rvMain, the action area layoutAction and an add-bank button,
 * all under a RelativeLayout root.
 */
public final class SelectBankBinding {
  public final Button bankAccountListAddBankMiddleButton;

  public final LinearLayout layoutAction;

  public final RelativeLayout rootView;

  public final RecyclerView rvMain;

  public SelectBankBinding(RelativeLayout rootView, Button bankAccountListAddBankMiddleButton, LinearLayout layoutAction, ToolbarBaseBinding toolbar, RecyclerView rvMain) {
    this.rootView = rootView;
    this.bankAccountListAddBankMiddleButton = bankAccountListAddBankMiddleButton;
    this.layoutAction = layoutAction;
    this.rvMain = rvMain;
  }
}

package com.nortenix.app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentContainerView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Holds the select-users screen views that callers reach directly. Every field is final, so each
 * reference is fixed once the constructor returns.
 */
public final class ActivitySelectUsersBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSearchContact;

  @NonNull
  public final FragmentContainerView contactListFragment;

  /**
   * contactListFragment and fragmentView are both FragmentContainerView. A call with them swapped
   * still compiles but binds the wrong container.
   */
  public ActivitySelectUsersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSearchContact,
      @NonNull FragmentContainerView contactListFragment,
      @NonNull FragmentContainerView fragmentView, @NonNull LinearLayout lytContactsContainer,
      @NonNull ToolbarBaseBinding toolbar, @NonNull EditText topView,
      @NonNull TextView txtSearchTitle) {
    this.rootView = rootView;
    this.btnSearchContact = btnSearchContact;
    this.contactListFragment = contactListFragment;
  }
}

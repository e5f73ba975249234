/*
 * Wraps the security-question verification screen, whose LinearLayout root holds a toolbar and a
 * FragmentContainerView. inflate loads R.layout.activity_verify_sec_ques. bind requires both views
 * to exist and otherwise throws, naming the one it could not find.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityVerifySecQuesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is kept; the toolbar binding and the fragment container are accepted but not
   * stored.
   */
  public ActivityVerifySecQuesBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBaseBinding toolbar,
      @NonNull FragmentContainerView verifySecurityQuestionsFragment) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifySecQuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifySecQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true adds the root afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_verify_sec_ques, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifySecQuesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBaseBinding.bind receives a view that was found.
      ToolbarBaseBinding binding_toolbar = ToolbarBaseBinding.bind(toolbar);

      id = R.id.verifySecurityQuestionsFragment;
      FragmentContainerView verifySecurityQuestionsFragment = rootView.findViewById(id);
      if (verifySecurityQuestionsFragment == null) {
        break missingId;
      }

      return new ActivityVerifySecQuesBinding((LinearLayout) rootView, binding_toolbar,
          verifySecurityQuestionsFragment);
    }
    // id holds whichever of the two IDs failed; the toolbar is tried first, so a layout lacking
    // both reports the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_chip_in_creation_info layout with references to btnNext, the chipCause and
 * chipDescription EditTexts, and the commentCounter and commentCounter2 TextViews. bind checks
 * seven ids, wraps myAppBar in ToolbarBaseBinding and casts the root to RelativeLayout. It throws
 * a NullPointerException naming the first missing id.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityChipInCreationInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText chipCause;

  @NonNull
  public final EditText chipDescription;

  @NonNull
  public final TextView commentCounter;

  @NonNull
  public final TextView commentCounter2;

  /**
   * chipCause and chipDescription are both EditText, and commentCounter and commentCounter2 are
   * both TextView. A reordered argument list therefore still compiles while binding each field to
   * the other view.
   */
  public ActivityChipInCreationInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText chipCause, @NonNull EditText chipDescription,
      @NonNull TextView commentCounter, @NonNull TextView commentCounter2,
      @NonNull LinearLayout linearLayout3, @NonNull ToolbarBaseBinding myAppBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.chipCause = chipCause;
    this.chipDescription = chipDescription;
    this.commentCounter = commentCounter;
    this.commentCounter2 = commentCounter2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipInCreationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipInCreationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means inflate's return value is the layout root, never the
    // parent, which is what the cast in bind requires.
    View root = inflater.inflate(R.layout.activity_chip_in_creation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipInCreationInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; after a break it holds only the id that failed, not
    // any earlier ones.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.chipCause;
      EditText chipCause = rootView.findViewById(id);
      if (chipCause == null) {
        break missingId;
      }

      id = R.id.chipDescription;
      EditText chipDescription = rootView.findViewById(id);
      if (chipDescription == null) {
        break missingId;
      }

      id = R.id.commentCounter;
      TextView commentCounter = rootView.findViewById(id);
      if (commentCounter == null) {
        break missingId;
      }

      // Looked up separately from commentCounter; both must exist, and a missing commentCounter2
      // alone still aborts the whole bind.
      id = R.id.commentCounter2;
      TextView commentCounter2 = rootView.findViewById(id);
      if (commentCounter2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myAppBar = ToolbarBaseBinding.bind(myAppBar);

      return new ActivityChipInCreationInfoBinding((RelativeLayout) rootView, btnNext, chipCause,
          chipDescription, commentCounter, commentCounter2, linearLayout3, binding_myAppBar);
    }
    // For example, a missing chipDescription produces the fixed text followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

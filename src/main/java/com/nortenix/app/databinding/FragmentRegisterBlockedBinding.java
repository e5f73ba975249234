/*
 * Binds the fragment_register_blocked layout, keeping only the RelativeLayout root and the Button
 * with id buttonClose as fields. bind also requires tvMobileNo, rewardIv and rewardTv, in that
 * order after buttonClose, and throws NullPointerException naming the first id it cannot find; the
 * constructor then drops those three.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentRegisterBlockedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonClose;

  public FragmentRegisterBlockedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonClose, @NonNull TextView tvMobileNo, @NonNull ImageView rewardIv,
      @NonNull TextView rewardTv) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the RelativeLayout root, not parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_register_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBlockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonClose;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      // Required although no field keeps it; callers reach it only through getRoot().
      id = R.id.tvMobileNo;
      TextView tvMobileNo = rootView.findViewById(id);
      if (tvMobileNo == null) {
        break missingId;
      }

      id = R.id.rewardIv;
      ImageView rewardIv = rootView.findViewById(id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.rewardTv;
      TextView rewardTv = rootView.findViewById(id);
      if (rewardTv == null) {
        break missingId;
      }

      // Three of the five arguments are discarded by the constructor.
      return new FragmentRegisterBlockedBinding((RelativeLayout) rootView, buttonClose, tvMobileNo,
          rewardIv, rewardTv);
    }
    // id names whichever of the four lookups failed first, e.g. rewardIv when buttonClose and
    // tvMobileNo exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

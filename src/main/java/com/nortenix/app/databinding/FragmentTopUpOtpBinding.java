/*
 * Exposes the fragment_top_up_otp layout: a LinearLayout root and one FrameLayout, lytOTPFragment,
 * found by ID and kept as a final field.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentTopUpOtpBinding implements ViewBinding {
    public final FrameLayout lytOTPFragment;
    public final LinearLayout rootView;

    /**
     * bind supplies both views after checking the FrameLayout for null and casting the root.
     */
    public FragmentTopUpOtpBinding(LinearLayout rootView, FrameLayout lytOTPFragment) {
        this.rootView = rootView;
        this.lytOTPFragment = lytOTPFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopUpOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned tree has no parent, so the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, inflate returns the layout's own root here, and that root
        // is what bind expects.
        View root = inflater.inflate(R.layout.fragment_top_up_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopUpOtpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so a failure here is always reported as lytOTPFragment.
            id = R.id.lytOTPFragment;
            FrameLayout lytOTPFragment = rootView.findViewById(id);
            if (lytOTPFragment == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout root is not a LinearLayout.
            return new FragmentTopUpOtpBinding((LinearLayout) rootView, lytOTPFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

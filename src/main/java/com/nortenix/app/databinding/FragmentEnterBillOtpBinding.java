/*
 * Gives typed access to the fragment_enter_bill_otp layout, a LinearLayout root that must contain
 * a TextView with id textView. bind checks that single id and throws if it is absent; the binding
 * stores only the root.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentEnterBillOtpBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The TextView argument is required by bind, but the only field set here is the root.
     */
    public FragmentEnterBillOtpBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnterBillOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterBillOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.fragment_enter_bill_otp, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnterBillOtpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView;
            // The single lookup; a view with this id that is not a TextView throws
            // ClassCastException instead of breaking out.
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view is not a LinearLayout.
            return new FragmentEnterBillOtpBinding((LinearLayout) rootView, textView);
        }
        // Only R.id.textView is checked, so this message always names that id when reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

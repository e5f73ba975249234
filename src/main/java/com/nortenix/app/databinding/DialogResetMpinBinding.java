/*
 * Wraps the dialog_reset_mpin layout in a binding that exposes its root, a cancel ImageView and a
 * reset button. inflate creates the views from that layout and delegates to bind. bind resolves
 * five ids in a fixed order under the root and builds the binding only when all five are present.
 * getRoot returns the RelativeLayout that bind was given, so that root must be a RelativeLayout.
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

public final class DialogResetMpinBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as ImageView rather than Button; bind's assignment requires an ImageView or subclass
     * under R.id.btnCancel.
     */
    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final Button btnResetMpin;

    public DialogResetMpinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon, @NonNull ImageView btnCancel, @NonNull Button btnResetMpin, @NonNull TextView resetBalance, @NonNull TextView resetBalanceMsg) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnResetMpin = btnResetMpin;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogResetMpinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogResetMpinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reset_mpin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogResetMpinBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the only path to the binding. Any break skips the return and falls
        // through to the throw below, carrying the id of the view that was not found.
        missingId: {
            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            ImageView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnResetMpin;
            Button btnResetMpin = rootView.findViewById(id);
            if (btnResetMpin == null) {
                break missingId;
            }

            id = R.id.resetBalance;
            TextView resetBalance = rootView.findViewById(id);
            if (resetBalance == null) {
                break missingId;
            }

            id = R.id.resetBalanceMsg;
            TextView resetBalanceMsg = rootView.findViewById(id);
            if (resetBalanceMsg == null) {
                break missingId;
            }

            return new DialogResetMpinBinding((RelativeLayout) rootView, imgIcon, btnCancel,
                btnResetMpin, resetBalance, resetBalanceMsg);
        }
        // getResourceName turns the numeric id into its full resource name (package, type and
        // entry), which makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

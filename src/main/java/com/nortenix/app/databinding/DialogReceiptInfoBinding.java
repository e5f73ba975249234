/*
 * Binds the dialog_receipt_info layout to typed view references. inflate builds the view tree and
 * hands its root to bind, or a caller can pass an existing root straight to bind. bind looks up
 * btnOk, txtAmount and txtSwipePay under that root and throws a NullPointerException naming the
 * first id that is absent. When all three are found, it wraps the RelativeLayout root together
 * with the button.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class DialogReceiptInfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button btnOk;

    public DialogReceiptInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk, @NonNull TextView txtAmount, @NonNull TextView txtSwipePay) {
        this.rootView = rootView;
        this.btnOk = btnOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReceiptInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReceiptInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // attaching to it. Attaching, if asked for, happens on the next line, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_receipt_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReceiptInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the view that
        // was missing. For example, with btnOk found and txtAmount absent, id is R.id.txtAmount
        // when the block ends.
        missingId: {
            id = R.id.btnOk;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.txtAmount;
            TextView txtAmount = rootView.findViewById(id);
            if (txtAmount == null) {
                break missingId;
            }

            id = R.id.txtSwipePay;
            TextView txtSwipePay = rootView.findViewById(id);
            if (txtSwipePay == null) {
                break missingId;
            }

            return new DialogReceiptInfoBinding((RelativeLayout) rootView, btnOk, txtAmount,
                txtSwipePay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

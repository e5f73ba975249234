/*
 * Ties the dialog_seat_selection layout to typed fields: inflate builds the view tree and passes
 * its root to bind. bind looks up the cancel text, the female and male radio buttons and the note
 * text by id. It either returns a binding holding those views and the LinearLayout root, or throws
 * an exception naming the first id it could not find.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class DialogSeatSelectionBinding implements ViewBinding {
    /**
     * bind casts the view it is given to LinearLayout, so a layout whose top element is another
     * type fails with ClassCastException.
     */
    public final LinearLayout rootView;
    public final TextView btnCancel;
    public final RadioButton checkboxFemale;
    public final RadioButton checkboxMale;
    public final TextView tvNote;

    public DialogSeatSelectionBinding(LinearLayout rootView, TextView btnCancel,
            RadioButton checkboxFemale, RadioButton checkboxMale, TextView tvNote) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.checkboxFemale = checkboxFemale;
        this.checkboxMale = checkboxMale;
        this.tvNote = tvNote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSeatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSeatSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below; with
        // attachToParent true, parent must not be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_seat_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added to parent stays attached.
        return bind(root);
    }

    @NonNull
    public static DialogSeatSelectionBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id under test, so after a break it names the view not found; checks
        // run in source order and only the first absent id is reported.
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.checkboxFemale;
            RadioButton checkboxFemale = rootView.findViewById(id);
            if (checkboxFemale == null) {
                break missingId;
            }

            id = R.id.checkboxMale;
            RadioButton checkboxMale = rootView.findViewById(id);
            if (checkboxMale == null) {
                break missingId;
            }

            id = R.id.tvNote;
            TextView tvNote = rootView.findViewById(id);
            if (tvNote == null) {
                break missingId;
            }

            return new DialogSeatSelectionBinding((LinearLayout) rootView, btnCancel,
                checkboxFemale, checkboxMale, tvNote);
        }
        // getResourceName turns the numeric id into a package:type/entry string, for example one
        // ending in id/tvNote when the note view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_seat_row layout: inflate builds it and bind finds the tvRow TextView, returning a
 * binding with it and the LinearLayout root, or throwing a NullPointerException naming tvRow.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ItemSeatRowBinding implements ViewBinding {
    /**
     * Private; callers get the root only from getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    public final TextView tvRow;

    public ItemSeatRowBinding(LinearLayout rootView, TextView tvRow) {
        this.rootView = rootView;
        this.tvRow = tvRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeatRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSeatRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent while the row stays detached, unless attachToParent adds
        // it, in which case parent must not be null.
        View root = inflater.inflate(R.layout.item_seat_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeatRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required id; if it is absent the message ends in id/tvRow.
            id = R.id.tvRow;
            TextView tvRow = rootView.findViewById(id);
            if (tvRow == null) {
                break missingId;
            }

            // bind casts the root to LinearLayout; another top element throws ClassCastException.
            return new ItemSeatRowBinding((LinearLayout) rootView, tvRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

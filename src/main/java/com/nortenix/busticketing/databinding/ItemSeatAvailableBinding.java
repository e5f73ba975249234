/*
 * Binds the item_seat_available layout: inflate builds it and bind finds the btnSeat ImageView,
 * returning a binding with it and the LinearLayout root, or throwing a NullPointerException naming
 * btnSeat.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ItemSeatAvailableBinding implements ViewBinding {
    /**
     * Private; the root is reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as an ImageView, so the view under btnSeat must be one or bind throws
     * ClassCastException.
     */
    public final ImageView btnSeat;

    public ItemSeatAvailableBinding(LinearLayout rootView, ImageView btnSeat) {
        this.rootView = rootView;
        this.btnSeat = btnSeat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeatAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSeatAvailableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; only attachToParent true adds it to parent, which must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_seat_available, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeatAvailableBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnSeat;
            ImageView btnSeat = rootView.findViewById(id);
            if (btnSeat == null) {
                break missingId;
            }

            return new ItemSeatAvailableBinding((LinearLayout) rootView, btnSeat);
        }
        // Example: an item without btnSeat yields a message ending in id/btnSeat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.nortenix.debit_card_management.databinding.LayoutPhysicalCardBinding;

/**
 * Debit-card dispute details, with a details container, an empty-state container and two
 * physical-card bindings.
 */
public final class FragmentDebitCardDisputeDetailsBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNext;
    /**
     * ivCard and ivCardEmptyView are both LayoutPhysicalCardBinding. The types cannot tell them
     * apart, so their order decides which one is which.
     */
    @NonNull
    public final LayoutPhysicalCardBinding ivCard;
    @NonNull
    public final LayoutPhysicalCardBinding ivCardEmptyView;
    @NonNull
    public final RelativeLayout lytDetailsView;
    @NonNull
    public final RelativeLayout lytEmptyView;
    @NonNull
    public final TextView txtAddress;
    @NonNull
    public final TextView txtCopyTrackingID;
    @NonNull
    public final TextView txtOrderDate;
    @NonNull
    public final TextView txtStatus;
    @NonNull
    public final TextView txtTrackingID;

    /**
     * lytDetailsView and lytEmptyView are adjacent RelativeLayout arguments, as are the six
     * trailing TextViews. A swap among them compiles silently.
     */
    public FragmentDebitCardDisputeDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull CardView cardView, @NonNull LayoutPhysicalCardBinding ivCard, @NonNull LayoutPhysicalCardBinding ivCardEmptyView, @NonNull LinearLayout ivCardImage, @NonNull RelativeLayout lytDetailsView, @NonNull RelativeLayout lytEmptyView, @NonNull TextView txtAddress, @NonNull TextView txtCardScheme, @NonNull TextView txtCopyTrackingID, @NonNull TextView txtOrderDate, @NonNull TextView txtStatus, @NonNull TextView txtTrackingID) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.ivCard = ivCard;
        this.ivCardEmptyView = ivCardEmptyView;
        this.lytDetailsView = lytDetailsView;
        this.lytEmptyView = lytEmptyView;
        this.txtAddress = txtAddress;
        this.txtCopyTrackingID = txtCopyTrackingID;
        this.txtOrderDate = txtOrderDate;
        this.txtStatus = txtStatus;
        this.txtTrackingID = txtTrackingID;
    }
}

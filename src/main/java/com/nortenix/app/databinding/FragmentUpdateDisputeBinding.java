package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentUpdateDisputeBinding {
    public final Button btnNext;
    public final TextView btnUpload;
    public final TextView lblNoFileAttached;
    public final TextView lblOptional;
    public final RecyclerView recyclerViewImages;
    public final TextView tvDescriptionCounter;
    /**
     * tvDescriptionValue is an EditText here despite the tv prefix. The summary binding's field of
     * the same name is a TextView.
     */
    public final EditText tvDescriptionValue;
    public final RelativeLayout rootView;

    /**
     * tvDescriptionConstraintCounterError and tvDescriptionCounter are adjacent TextView
     * arguments, and only the second is kept. Their order matters.
     */
    public FragmentUpdateDisputeBinding(RelativeLayout rootView, Button btnNext, TextView btnUpload, TextView lblNoFileAttached, TextView lblOptional, LinearLayout llMessageContainerInner, RecyclerView recyclerViewImages, TextView tvDescriptionConstraintCounterError, TextView tvDescriptionCounter, EditText tvDescriptionValue, View viewStatusBarBackground) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnUpload = btnUpload;
        this.lblNoFileAttached = lblNoFileAttached;
        this.lblOptional = lblOptional;
        this.recyclerViewImages = recyclerViewImages;
        this.tvDescriptionCounter = tvDescriptionCounter;
        this.tvDescriptionValue = tvDescriptionValue;
    }
}

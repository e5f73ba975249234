package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dispute add-details step: an editable description with a counter, an optional image upload and a
 * next button.
 */
public final class FragmentDisputeAddDetailsBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final TextView btnUpload;
    @NonNull
    public final TextView lblNoFileAttached;
    @NonNull
    public final TextView lblOptional;
    @NonNull
    public final RecyclerView recyclerViewImages;
    @NonNull
    public final TextView tvDescriptionCounter;
    /**
     * Despite the tv prefix this is an EditText. tvDescriptionCounter beside it is a TextView.
     */
    @NonNull
    public final EditText tvDescriptionValue;

    /**
     * btnUpload is a TextView, not a Button. Since Button extends TextView, a Button passed in its
     * place still compiles.
     */
    public FragmentDisputeAddDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull TextView btnUpload, @NonNull TextView lblNoFileAttached, @NonNull TextView lblOptional, @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewImages, @NonNull TextView descriptionLabel, @NonNull TextView tvDescriptionCounter, @NonNull EditText tvDescriptionValue, @NonNull View divider) {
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

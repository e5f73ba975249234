package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentSecurityQuestionsListNewBinding {
    public final TextView questionsInfo;
    public final RecyclerView rvQuestions;
    public final LinearLayout rootView;

    /**
     * Exposes the root, the info text and the question list. All three are fixed once constructed.
     */
    public FragmentSecurityQuestionsListNewBinding(LinearLayout rootView, TextView questionsInfo, RecyclerView rvQuestions) {
        this.rootView = rootView;
        this.questionsInfo = questionsInfo;
        this.rvQuestions = rvQuestions;
    }
}

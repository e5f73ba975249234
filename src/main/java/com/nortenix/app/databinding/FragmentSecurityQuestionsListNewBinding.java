/*
 * Binds the fragment_security_questions_list_new layout, whose LinearLayout root holds an info
 * TextView and a RecyclerView for the questions. The inflate overloads create the view tree and
 * call bind, which finds both children by ID and throws if either is missing.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentSecurityQuestionsListNewBinding implements ViewBinding {
    public final TextView questionsInfo;
    public final RecyclerView rvQuestions;
    public final LinearLayout rootView;

    /**
     * All three arguments are kept; this binding drops no view that bind checks.
     */
    public FragmentSecurityQuestionsListNewBinding(LinearLayout rootView, TextView questionsInfo, RecyclerView rvQuestions) {
        this.rootView = rootView;
        this.questionsInfo = questionsInfo;
        this.rvQuestions = rvQuestions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecurityQuestionsListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecurityQuestionsListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true the inflater would return parent itself, and bind would then
        // search and cast the wrong view; adding the root by hand below avoids that.
        View root = inflater.inflate(R.layout.fragment_security_questions_list_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecurityQuestionsListNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.questionsInfo;
            TextView questionsInfo = rootView.findViewById(id);
            if (questionsInfo == null) {
                break missingId;
            }

            // This view is checked second, so when both views are missing the error names
            // questionsInfo.
            id = R.id.rvQuestions;
            RecyclerView rvQuestions = rootView.findViewById(id);
            if (rvQuestions == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new FragmentSecurityQuestionsListNewBinding((LinearLayout) rootView,
                questionsInfo, rvQuestions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

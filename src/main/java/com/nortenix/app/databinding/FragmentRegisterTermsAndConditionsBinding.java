/*
 * Gives typed access to the views of the fragment_register_terms_and_conditions layout: the
 * download button, the loading ProgressBar and the WebView. Callers use one of the inflate
 * methods, which inflate the layout and pass its root to bind, or call bind directly on a root
 * they already hold. bind looks up five IDs in a fixed order and throws on the first one it cannot
 * find, so a returned binding never holds a null view.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentRegisterTermsAndConditionsBinding implements ViewBinding {
    public final Button buttonDownload;
    public final ProgressBar loaderTerms;
    public final RelativeLayout rootView;
    public final WebView webViewTerms;

    /**
     * relMainTnc and tncButtonCancel are accepted but not stored, so code that needs them has to
     * search getRoot() itself.
     */
    public FragmentRegisterTermsAndConditionsBinding(RelativeLayout rootView, Button buttonDownload, ProgressBar loaderTerms, LinearLayout relMainTnc, View tncButtonCancel, WebView webViewTerms) {
        this.rootView = rootView;
        this.buttonDownload = buttonDownload;
        this.loaderTerms = loaderTerms;
        this.webViewTerms = webViewTerms;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent, and
        // that root is what bind must search; a non-null parent still supplies layout params for
        // it.
        View root = inflater.inflate(R.layout.fragment_register_terms_and_conditions, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterTermsAndConditionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonDownload;
            Button buttonDownload = rootView.findViewById(id);
            if (buttonDownload == null) {
                break missingId;
            }

            id = R.id.loaderTerms;
            ProgressBar loaderTerms = rootView.findViewById(id);
            if (loaderTerms == null) {
                break missingId;
            }

            id = R.id.relMainTnc;
            LinearLayout relMainTnc = rootView.findViewById(id);
            if (relMainTnc == null) {
                break missingId;
            }

            id = R.id.tncButtonCancel;
            View tncButtonCancel = rootView.findViewById(id);
            if (tncButtonCancel == null) {
                break missingId;
            }

            id = R.id.webViewTerms;
            WebView webViewTerms = rootView.findViewById(id);
            if (webViewTerms == null) {
                break missingId;
            }

            return new FragmentRegisterTermsAndConditionsBinding((RelativeLayout) rootView,
                buttonDownload, loaderTerms, relMainTnc, tncButtonCancel, webViewTerms);
        }
        // Each step sets id before its search, so id names the lookup that failed. For example, if
        // the first four views are found and webViewTerms is missing, the message names
        // webViewTerms.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package com.nortenix.app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Holds the terms screen views that callers use. Every field is final and is set once by the
 * constructor, so it never points at another view.
 */
public final class FragmentRegisterTermsAndConditionsBinding {
    public final Button buttonDownload;
    public final ProgressBar loaderTerms;
    public final RelativeLayout rootView;
    public final WebView webViewTerms;

    public FragmentRegisterTermsAndConditionsBinding(RelativeLayout rootView, Button buttonDownload, ProgressBar loaderTerms, LinearLayout relMainTnc, View tncButtonCancel, WebView webViewTerms) {
        this.rootView = rootView;
        this.buttonDownload = buttonDownload;
        this.loaderTerms = loaderTerms;
        this.webViewTerms = webViewTerms;
    }
}

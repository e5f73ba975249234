package com.nortenix.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import co.weldania.core.R;

public final class ToolbarBaseRegisterBinding {
    public final RelativeLayout rootView;

    public ToolbarBaseRegisterBinding(RelativeLayout relativeLayout, Toolbar toolbar) {
        this.rootView = relativeLayout;
    }

    public static ToolbarBaseRegisterBinding bind(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id_2.myToolbar);
        if (toolbar != null) {
            return new ToolbarBaseRegisterBinding((RelativeLayout) view, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id_2.myToolbar)));
    }
}

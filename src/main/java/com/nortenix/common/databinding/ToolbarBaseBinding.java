package com.nortenix.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import co.weldania.core.R;

public final class ToolbarBaseBinding {
    public ToolbarBaseBinding(RelativeLayout relativeLayout, Toolbar toolbar) {
    }

    public static ToolbarBaseBinding bind(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id_2.myToolbar);
        if (toolbar != null) {
            return new ToolbarBaseBinding((RelativeLayout) view, toolbar);
        }
        String resourceName = view.getResources().getResourceName(R.id_2.myToolbar);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

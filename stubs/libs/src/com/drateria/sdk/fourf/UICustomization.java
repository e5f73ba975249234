/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.fourf.UICustomization. */
package com.drateria.sdk.fourf;

import android.graphics.drawable.Drawable;

/** Colours the capture screen's icons; the stand-in keeps the drawables' own colours. */
public final class UICustomization {
    private UICustomization() {
    }

    public static Drawable getImageWithBackgroundColor(Drawable drawable) {
        return drawable;
    }

    public static Drawable getImageWithForegroundColor(Drawable drawable) {
        return drawable;
    }
}

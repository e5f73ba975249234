/* Stand-in for zhpanvip's viewpager indicator (not served): only the members this app calls. */
package com.zhpan.indicator.enums;

/** How the checked dot moves: NORMAL jumps on page select; any other mode follows the scroll. */
public final class IndicatorSlideMode {

    public static final int NORMAL = 0;

    private IndicatorSlideMode() {
    }
}

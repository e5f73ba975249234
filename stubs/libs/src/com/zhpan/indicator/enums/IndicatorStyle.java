/* Stand-in for zhpanvip's viewpager indicator (not served): only the members this app calls. */
package com.zhpan.indicator.enums;

public final class IndicatorStyle {

    public static final int CIRCLE = 0;

    private IndicatorStyle() {
    }
}

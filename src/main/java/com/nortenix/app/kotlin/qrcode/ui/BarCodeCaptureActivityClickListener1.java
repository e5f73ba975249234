package com.nortenix.app.kotlin.qrcode.ui;

import android.view.View;

public final /* synthetic */ class BarCodeCaptureActivityClickListener1 implements View.OnClickListener {
    /**
     * Holding the capture activity here keeps it reachable for as long as this listener stays set
     * on a view.
     */
    public final BarCodeCaptureActivity f$0;

    @Override
    public final void onClick(View view) {
        BarCodeCaptureActivity.onCreateFlashClick(f$0, view);
    }

    public /* synthetic */ BarCodeCaptureActivityClickListener1(BarCodeCaptureActivity barCodeCaptureActivity) {
        this.f$0 = barCodeCaptureActivity;
    }
}

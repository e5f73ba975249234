package com.nortenix.app.kotlin.qrcode.ui;

import android.view.View;

public final /* synthetic */ class BarCodeCaptureActivityClickListener2 implements View.OnClickListener {
    public final BarCodeCaptureActivity f$0;

    /**
     * Android calls onClick on the main thread, so the body may update views directly.
     */
    @Override
    public final void onClick(View view) {
        BarCodeCaptureActivity.onCreateCloseClick(f$0, view);
    }

    public /* synthetic */ BarCodeCaptureActivityClickListener2(BarCodeCaptureActivity barCodeCaptureActivity) {
        this.f$0 = barCodeCaptureActivity;
    }
}

package com.nortenix.app.kotlin.qrcode.ui;

import android.view.View;

public final /* synthetic */ class _$$Lambda$BarCodeCaptureActivity$HPUlORiYFDbvYg8070Pv3jhKExo implements View.OnClickListener {
    /**
     * Holding the capture activity here keeps it reachable for as long as this listener stays set
     * on a view.
     */
    public final BarCodeCaptureActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onClick(View view);

    public /* synthetic */ _$$Lambda$BarCodeCaptureActivity$HPUlORiYFDbvYg8070Pv3jhKExo(BarCodeCaptureActivity barCodeCaptureActivity) {
        this.f$0 = barCodeCaptureActivity;
    }
}

package com.nortenix.app.kotlin.qrcode.ui;

import android.view.View;

public final /* synthetic */ class _$$Lambda$BarCodeCaptureActivity$cmxMC3u2oX8LS1ognkOv9aptc4U implements View.OnClickListener {
    public final BarCodeCaptureActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * Android calls onClick on the main thread, so the body may update views directly.
     */
    @Override
    public final native void onClick(View view);

    public /* synthetic */ _$$Lambda$BarCodeCaptureActivity$cmxMC3u2oX8LS1ognkOv9aptc4U(BarCodeCaptureActivity barCodeCaptureActivity) {
        this.f$0 = barCodeCaptureActivity;
    }
}

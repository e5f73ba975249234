package com.nortenix.app.kotlin.qrcode.ui;

import android.view.View;

public final /* synthetic */ class _$$Lambda$BarCodeCaptureActivity$cmxMC3u2oX8LS1ognkOv9aptc4U implements View.OnClickListener {
    public final BarCodeCaptureActivity f$0;

    /**
     * Android calls onClick on the main thread, so the body may update views directly.
     */
    @Override
    public final void onClick(View view) {
        BarCodeCaptureActivity.onCreateCloseClick(f$0, view);
    }

    public /* synthetic */ _$$Lambda$BarCodeCaptureActivity$cmxMC3u2oX8LS1ognkOv9aptc4U(BarCodeCaptureActivity barCodeCaptureActivity) {
        this.f$0 = barCodeCaptureActivity;
    }
}

/*
 * Click listener for the flash control that passes the captured activity and the clicked view to
 * the activity's static flash handler.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import android.view.View;

public final /* synthetic */ class BarCodeCaptureActivityClickListener1 implements View.OnClickListener {
    public final BarCodeCaptureActivity activity;

    @Override
    public final void onClick(View view) {
        BarCodeCaptureActivity.onCreateFlashClick(activity, view);
    }

    public /* synthetic */ BarCodeCaptureActivityClickListener1(BarCodeCaptureActivity barCodeCaptureActivity) {
        this.activity = barCodeCaptureActivity;
    }
}

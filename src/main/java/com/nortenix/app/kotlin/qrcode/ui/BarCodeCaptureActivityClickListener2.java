/*
 * Click listener for the close control that passes the captured activity and the clicked view to
 * the activity's static close handler.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import android.view.View;

public final /* synthetic */ class BarCodeCaptureActivityClickListener2 implements View.OnClickListener {
    public final BarCodeCaptureActivity activity;

    @Override
    public final void onClick(View view) {
        BarCodeCaptureActivity.onCreateCloseClick(activity, view);
    }

    public /* synthetic */ BarCodeCaptureActivityClickListener2(BarCodeCaptureActivity barCodeCaptureActivity) {
        this.activity = barCodeCaptureActivity;
    }
}

/*
 * Reacts to each state emitted for the QR screen. It shows or hides the activity's progress bar,
 * then handles a pending success event at most once: it draws the QR bitmap, or opens an error
 * dialog.
 */
package com.nortenix.app.kotlin.qrcode.ui.display;

import android.view.View;
import com.nortenix.app.kotlin.qrcode.domain.QRDisplayModel;
import com.nortenix.common.model.Result;
import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

/**
 * Observer bound to one MyQRActivity. It shows the QR, or the error.
 */
public final /* synthetic */ class MyQRActivityObserver implements Observer {
    public final /* synthetic */ MyQRActivity activity;

    public /* synthetic */ MyQRActivityObserver(MyQRActivity myQRActivity) {
        this.activity = myQRActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ApiResultUIModel<?> state = (ApiResultUIModel<?>) obj;
        activity.binding.progressBar1.setVisibility(state.getShowProgress() ? View.VISIBLE : View.GONE);
        // Stops while loading, when there is no success event, or when getConsumed() reports it as
        // already handled.
        if (state.getShowProgress() || state.getShowSuccess() == null || state.getShowSuccess().getConsumed()) return;
        Result<?> result = (Result<?>) state.getShowSuccess().consume();
        if (result == null) return;
        QRDisplayModel display = (QRDisplayModel) result.getData();
        // A success flag with null data also takes the error branch and shows the result's error
        // message.
        if (result.getSuccess() && display != null) {
            activity.binding.ivQRCode.setImageBitmap(display.getQrBitmap());
        } else {
            activity.showErrorDialog(null, result.getErrorMessage(), activity, false);
        }
    }
}

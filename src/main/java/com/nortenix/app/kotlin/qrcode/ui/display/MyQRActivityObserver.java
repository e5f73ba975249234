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
    public final /* synthetic */ MyQRActivity f$0;

    public /* synthetic */ MyQRActivityObserver(MyQRActivity myQRActivity) {
        this.f$0 = myQRActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ApiResultUIModel<?> state = (ApiResultUIModel<?>) obj;
        f$0.binding.progressBar1.setVisibility(state.getShowProgress() ? View.VISIBLE : View.GONE);
        if (state.getShowProgress() || state.getShowSuccess() == null || state.getShowSuccess().getConsumed()) return;
        Result<?> result = (Result<?>) state.getShowSuccess().consume();
        if (result == null) return;
        QRDisplayModel display = (QRDisplayModel) result.getData();
        if (result.getSuccess() && display != null) {
            f$0.binding.ivQRCode.setImageBitmap(display.getQrBitmap());
        } else {
            f$0.showErrorDialog(null, result.getErrorMessage(), f$0, false);
        }
    }
}

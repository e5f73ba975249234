/*
 * Applies each state emitted by the unblock view model to the instructions fragment. Depending on
 * the state, it shows a progress dialog, or it hides that dialog and then shows either an error
 * dialog or the OTP.
 */
package com.nortenix.app.kotlin.home.verify_otp_biometric;

import android.view.View;

import androidx.lifecycle.Observer;

import com.nortenix.app.payment.viewmodel.UnblockUIModel;
import com.nortenix.app.R;
import com.nortenix.common.model.ErrorModel;

public final class UserInstructionsObserver implements Observer {
  public final UserInstructionsFragment fragment;

  public final View view;

  public UserInstructionsObserver(UserInstructionsFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

    /**
     * Raw Observer type: each emitted value is the view model's UnblockUIModel.
     */
    @Override
    public final void onChanged(Object t) {
        // Progress first, then an error, then the PIN: each emission handles at most one.
        UnblockUIModel model = (UnblockUIModel) t;
        // While showProgress is true, any pending error or success in the same model is left
        // alone, to be handled by a later emission.
        if (model.getShowProgress()) {
            fragment.showProgressDialog();
        } else if (model.getShowError() != null && !model.getShowError().getConsumed()) {
            // This is reached only while the error wrapper reports not consumed; a null ErrorModel
            // still opens the dialog, with a null message.
            ErrorModel error = model.getShowError().consume();
            fragment.hideProgressDialog();
            fragment.showErrorDialog(fragment.getString(R.string.dialog_title_sorry), error != null ? error.getMessage() : null, null);
        } else if (model.getShowSuccess() != null && !model.getShowSuccess().getConsumed()) {
            // The OTP string goes to showOTP only after the progress dialog has been hidden.
            String otp = model.getShowSuccess().consume();
            fragment.hideProgressDialog();
            fragment.showOTP(otp);
        }
    }
}

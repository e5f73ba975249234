package com.nortenix.app.payment.updatecnic;

import androidx.lifecycle.Observer;
import com.nortenix.app.R;
import com.nortenix.common.activity.Event;
import com.nortenix.common.model.Result;
import com.nortenix.common.viewmodel.ApiResultUIModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * LiveData observer bound to UpdateCNICActivity. The untyped value is the update's ApiResultUIModel.
 */
public final class UpdateCNICActivityObserver implements Observer {
    public final UpdateCNICActivity activity;

    public UpdateCNICActivityObserver(UpdateCNICActivity updateCNICActivity) {
        this.activity = updateCNICActivity;
    }

    /**
     * The update's state: progress, then once its outcome: updated (the screen closes after the
     * message), or the error handling (the MPIN again, or the message).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void onChanged(Object obj) {
        ApiResultUIModel<?> state = (ApiResultUIModel<?>) obj;
        if (state.getShowProgress()) {
            activity.showProgressDialog();
            return;
        }
        activity.hideProgressDialog();
        Event<? extends Result<?>> event = state.getShowSuccess();
        Result<?> result = event == null ? null : event.consume();
        if (result == null) return;
        if (result.getSuccess()) {
            activity.showSuccessDialog(null, "Your CNIC details have been updated.", new CnicDialogCloseListener(activity), false);
        } else {
            activity.handleErrors(result, (Function1) new CnicFunction(activity), (Function0) MpinCancelFunction.INSTANCE,
                    (Function1) new CnicTitleFunction(activity, activity.getString(R.string.oops)));
        }
    }
}

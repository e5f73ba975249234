package com.nortenix.app.kotlin.billsSplit.activity;

import android.app.Activity;
import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

/**
 * Holds the same kind of captured pair as the first observer; the fields are final, so each Result
 * needs its own instance.
 */
public final class BillSplitCreateRequestActivityLambda2 implements Observer {
    public final BillSplitCreateRequestActivity activity;
    public final Result result;

    public BillSplitCreateRequestActivityLambda2(BillSplitCreateRequestActivity billSplitCreateRequestActivity, Result result) {
        this.activity = billSplitCreateRequestActivity;
        this.result = result;
    }

    /** The cards handed to the chat: the split is made. Cards that could not be handed on: the error shows. */
    @Override
    public final void onChanged(Object obj) {
        Result sent = (Result) obj;
        if (sent.getSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showErrorDialog(null, sent.getErrorMessage(), null, false);
        }
    }
}

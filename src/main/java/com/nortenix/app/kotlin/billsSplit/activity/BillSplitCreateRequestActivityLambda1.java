package com.nortenix.app.kotlin.billsSplit.activity;

import com.nortenix.app.kotlin.billsSplit.model.BillSplit;
import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

/**
 * Observer; the activity and Result captured at construction stay
 * fixed for the observer's whole lifetime.
 */
public final class BillSplitCreateRequestActivityLambda1 implements Observer {
    public final BillSplitCreateRequestActivity activity;
    public final Result result;

    public BillSplitCreateRequestActivityLambda1(BillSplitCreateRequestActivity billSplitCreateRequestActivity, Result result) {
        this.activity = billSplitCreateRequestActivity;
        this.result = result;
    }

    /** The split's details (each share with its payment request): its card goes to each participant's chat. */
    @Override
    public final void onChanged(Object obj) {
        BillSplit split = (BillSplit) ((Result) obj).getData();
        activity.getChatMessagesViewModel().sendBillSplitMessage((String) result.getData(),
                split != null ? split.getParticipants() : new java.util.ArrayList<>())
                .observe(activity, new BillSplitCreateRequestActivityLambda2(activity, result));
    }
}

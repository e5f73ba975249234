package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo;

/**
 * Observer for the received-split detail screen that carries the activity and one participant's
 * detail, both fixed at construction; its onChanged is native and linked through the library
 * loaded in the static block.
 */
public final class BillSplitReceivedDetailActivityLambda10 implements Observer {
    public final BillSplitReceivedDetailActivity activity;
    /**
     * The participant captured when the observer was created, not looked up again when a value
     * arrives.
     */
    public final BillSplitParticipantDetailVo participantDetail;

    // The callback body lives in the native library.
    static {
        // Runs once per class load, before the native onChanged can be called on any instance.
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailActivityLambda10(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity, BillSplitParticipantDetailVo billSplitParticipantDetailVo) {
        this.activity = billSplitReceivedDetailActivity;
        this.participantDetail = billSplitParticipantDetailVo;
    }

    @Override
    public final native void onChanged(Object obj);
}

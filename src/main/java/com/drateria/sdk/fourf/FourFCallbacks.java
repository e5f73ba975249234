/*
 * Adapts ResponseCallbacks to two Command objects supplied by the caller. Byte-array results go to
 * the success command, and integer failure codes are resolved to FailureCallbackReason before
 * going to the failure command.
 */
package com.drateria.sdk.fourf;

public class FourFCallbacks implements ResponseCallbacks {
    public FourFCallbacks.Command onSuccessCommand;
    public FourFCallbacks.Command onFailedCommand;

    public FourFCallbacks(FourFCallbacks.Command onSuccessCommand, FourFCallbacks.Command onFailedCommand) {
        this.onSuccessCommand = onSuccessCommand;
        this.onFailedCommand = onFailedCommand;
    }

    private void onFailure(FailureCallbackReason reason) {
        this.onFailedCommand.execute(reason);
    }

    public void onSuccess(byte[][] data) {
        this.onSuccessCommand.execute(data);
    }

    public void onFailure(int reason) {
        this.onFailure(FailureCallbackReason.resolve(reason));
    }

    public interface Command {
        void execute(Object argument);
    }
}

package com.nortenix.app.kotlin.settings.chat;

/**
 * Runnable bound to one UpdateEmailAddressActivity: the e-mail field takes the focus and the
 * keyboard opens.
 */
public final /* synthetic */ class UpdateEmailAddressActivityRunnable implements Runnable {
    public final /* synthetic */ UpdateEmailAddressActivity activity;


    public /* synthetic */ UpdateEmailAddressActivityRunnable(UpdateEmailAddressActivity updateEmailAddressActivity) {
        this.activity = updateEmailAddressActivity;
    }

    @Override
    public final void run() {
        android.widget.EditText editEmail = activity.findViewById(com.nortenix.app.R.id.editUpdateEmail);
        editEmail.requestFocus();
        activity.showKeyboard(editEmail);
    }
}

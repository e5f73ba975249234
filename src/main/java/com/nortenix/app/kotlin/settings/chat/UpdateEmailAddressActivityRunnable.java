package com.nortenix.app.kotlin.settings.chat;

/**
 * Runnable bound to one UpdateEmailAddressActivity: the e-mail field takes the focus and the
 * keyboard opens.
 */
public final /* synthetic */ class UpdateEmailAddressActivityRunnable implements Runnable {
    public final /* synthetic */ UpdateEmailAddressActivity f$0;


    public /* synthetic */ UpdateEmailAddressActivityRunnable(UpdateEmailAddressActivity updateEmailAddressActivity) {
        this.f$0 = updateEmailAddressActivity;
    }

    @Override
    public final void run() {
        android.widget.EditText editEmail = f$0.findViewById(com.nortenix.app.R.id.editUpdateEmail);
        editEmail.requestFocus();
        f$0.showKeyboard(editEmail);
    }
}

/*
 * Dialog button listener that cancels the dialog it is attached to, whatever button was pressed.
 */
package com.nortenix.keyboards;

import android.content.DialogInterface;

public class CancelOnClickListener implements DialogInterface.OnClickListener{


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

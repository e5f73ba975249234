package com.nortenix.app.kotlin.qrcode.ui.display;

import androidx.lifecycle.Observer;

/**
 * Observer bound to one MyQRActivity. Its onChanged body is native, in the library loaded below.
 */
public final /* synthetic */ class _$$Lambda$MyQRActivity$oFllfy2wUrjPDOK1FRoRsj00u70 implements Observer {
    public final /* synthetic */ MyQRActivity f$0;

    static {
        // The library must load before onChanged can be linked. If loading fails, class
        // initialization fails.
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$MyQRActivity$oFllfy2wUrjPDOK1FRoRsj00u70(MyQRActivity myQRActivity) {
        this.f$0 = myQRActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final native void onChanged(Object obj);
}

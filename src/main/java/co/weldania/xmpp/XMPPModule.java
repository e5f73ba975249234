package co.weldania.xmpp;

import android.content.Context;

import co.weldania.core.session.InterfaceManager;
import co.weldania.core.session.NetworkManager;
import co.weldania.xmpp.handlers.XMPPNetworkAdapter;
import co.weldania.xmpp.ui.XMPPInterfaceAdapter;

public class XMPPModule {

    /** Register with ChatSDK and add this module. To use it */
    public static void activate (Context context) {

        // Add the API handlers

            NetworkManager.shared().a = new XMPPNetworkAdapter();
            InterfaceManager.shared().a = new XMPPInterfaceAdapter(context);
    }
}

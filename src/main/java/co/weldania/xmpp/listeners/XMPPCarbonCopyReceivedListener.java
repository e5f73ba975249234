package co.weldania.xmpp.listeners;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.carbons.CarbonCopyReceivedListener;
import org.jivesoftware.smackx.carbons.packet.CarbonExtension;

import timber.log.Timber;

/**
 * This callback will be called every time your account receives a new carbon copy. The copy is
 * only logged.
 */
public class XMPPCarbonCopyReceivedListener implements CarbonCopyReceivedListener {

    /**
     * Carbons in either direction only get logged here; nothing is stored or shown, so copies from
     * other devices never reach a thread.
     */
    @Override
    public void onCarbonCopyReceived(CarbonExtension.Direction direction, Message carbonCopy,
            Message wrappingMessage) {
        Timber.d("Carbon received");
    }
}

/*
 * Stand-in for Smack OMEMO 4.3 (org.igniterealtime.smack:smack-omemo 4.3.x is not served; 4.4 needs
 * Smack 4.4): only the members the app calls. It holds no Signal sessions and fetches no device
 * bundles, so it knows no device of any contact: getActiveFingerprints is empty and the app sends
 * its messages unencrypted (as it does for a contact without OMEMO). encrypt refuses.
 */
package org.jivesoftware.smackx.omemo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.omemo.exceptions.UndecidedOmemoIdentityException;
import org.jivesoftware.smackx.omemo.internal.OmemoDevice;
import org.jxmpp.jid.BareJid;

public final class OmemoManager {

    private static final Map<XMPPConnection, OmemoManager> INSTANCES = new WeakHashMap<>();

    private final Map<OmemoDevice, OmemoFingerprint> trusted = new HashMap<>();

    private OmemoManager() {
    }

    public static synchronized OmemoManager getInstanceFor(XMPPConnection connection) {
        OmemoManager manager = INSTANCES.get(connection);
        if (manager == null) {
            manager = new OmemoManager();
            INSTANCES.put(connection, manager);
        }
        return manager;
    }

    /** The contact's devices with a session and their fingerprints: none here. */
    public HashMap<OmemoDevice, OmemoFingerprint> getActiveFingerprints(BareJid contact) {
        return new HashMap<>();
    }

    public void trustOmemoIdentity(OmemoDevice device, OmemoFingerprint fingerprint) {
        trusted.put(device, fingerprint);
    }

    /** No session exists with any device, so nothing can be encrypted. */
    public Message encrypt(BareJid to, String message) throws UndecidedOmemoIdentityException {
        throw new UndecidedOmemoIdentityException(new HashSet<OmemoDevice>());
    }
}

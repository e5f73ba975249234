/* Stand-in for Smack OMEMO 4.3 (not served): one OMEMO device of an account. */
package org.jivesoftware.smackx.omemo.internal;

import org.jxmpp.jid.BareJid;

public class OmemoDevice {

    private final BareJid jid;
    private final int deviceId;

    public OmemoDevice(BareJid jid, int deviceId) {
        this.jid = jid;
        this.deviceId = deviceId;
    }

    public BareJid getJid() {
        return jid;
    }

    public int getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return jid + ":" + deviceId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OmemoDevice && jid.equals(((OmemoDevice) other).jid)
                && deviceId == ((OmemoDevice) other).deviceId;
    }

    @Override
    public int hashCode() {
        return jid.hashCode() * 31 + deviceId;
    }
}

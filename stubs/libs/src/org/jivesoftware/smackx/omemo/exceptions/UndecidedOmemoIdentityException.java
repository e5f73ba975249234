/* Stand-in for Smack OMEMO 4.3 (not served): devices whose identity is neither trusted nor distrusted. */
package org.jivesoftware.smackx.omemo.exceptions;

import java.util.HashSet;

import org.jivesoftware.smackx.omemo.internal.OmemoDevice;

public class UndecidedOmemoIdentityException extends Exception {

    private final HashSet<OmemoDevice> devices;

    public UndecidedOmemoIdentityException(HashSet<OmemoDevice> devices) {
        this.devices = devices;
    }

    public HashSet<OmemoDevice> getUndecidedDevices() {
        return devices;
    }
}

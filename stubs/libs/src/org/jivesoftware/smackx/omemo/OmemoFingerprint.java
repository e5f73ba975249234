/* Stand-in for Smack OMEMO 4.3 (not served): a device's identity key fingerprint. */
package org.jivesoftware.smackx.omemo;

/**
 * Unlike Smack's OmemoFingerprint, this stub does not implement CharSequence.
 */
public class OmemoFingerprint {

    private final String fingerprint;

    public OmemoFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    @Override
    public String toString() {
        return fingerprint;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OmemoFingerprint && fingerprint.equals(((OmemoFingerprint) other).fingerprint);
    }

    @Override
    public int hashCode() {
        return fingerprint.hashCode();
    }
}

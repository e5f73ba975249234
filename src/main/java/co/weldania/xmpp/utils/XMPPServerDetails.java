/*
 * Splits an address of the form user@domain:port into its parts, with null and -1 marking an
 * absent domain or port. The has-methods test each part, so an empty user such as the one in @host
 * reports false.
 */
package co.weldania.xmpp.utils;

import co.weldania.core.utils.StringChecker;

public class XMPPServerDetails {
    public String user = null;
    public String domain = null;
    public int port = -1;

    // parses "user@domain:port", where domain and port are optional
    public XMPPServerDetails(String address) {
        // For user@host:5222 the port becomes 5222 and the rest becomes user@host; for host: the
        // empty port leaves -1. A non-numeric port throws NumberFormatException.
        int index = address.indexOf(":");
        if (index != -1) {
            String portString = address.substring(index + 1);
            if (!StringChecker.isNullOrEmpty(portString)) {
                this.port = Integer.valueOf(portString);
            }

            address = address.substring(0, index);
        }

        index = address.indexOf("@");
        if (index != -1) {
            this.domain = address.substring(index + 1);
            this.user = address.substring(0, index);
        } else {
            // Without an at sign the whole remaining text is the user and the domain stays null.
            this.user = address;
        }

    }

    public String getUser() {
        return this.user;
    }

    public String getDomain() {
        return this.domain;
    }

    public int getPort() {
        return this.port;
    }

    public boolean hasUser() {
        return !StringChecker.isNullOrEmpty(this.user);
    }

    public boolean hasDomain() {
        return !StringChecker.isNullOrEmpty(this.domain);
    }

    public boolean hasPort() {
        return this.port != -1;
    }
}

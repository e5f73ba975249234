/* Stand-in for BlinkID's SecuredConfig; only its type is used. */
package com.microblink.blinkid.secured;

public class SecuredConfig {
}

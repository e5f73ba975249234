/* Stand-in for BlinkID's com.microblink.entities.recognizers.blinkid.DataMatchResult. */
package com.microblink.entities.recognizers.blinkid;

public enum DataMatchResult {
    NotPerformed,
    Failed,
    Success
}

/*
 * Declares no methods, so implementing it adds no behavior or obligations.
 */
package com.microblink.fragment.overlay.verification;

public interface OverlayTorchStateListener {
}

/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.domain.MetaBiometricComponent. */
package com.drateria.sdk.model.domain;

import android.content.Intent;

/** A biometric capture step, identified by its UID, that an activity performs. */
public abstract class MetaBiometricComponent {
    public abstract String getUID();

    public abstract boolean isEnabled();

    public abstract Intent createIntent(String action);
}

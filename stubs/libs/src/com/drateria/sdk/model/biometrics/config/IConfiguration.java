/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.config.IConfiguration. */
package com.drateria.sdk.model.biometrics.config;

import com.drateria.sdk.model.domain.MetaBiometricComponent;

public interface IConfiguration {
    MetaBiometricComponent[] detectComponents();
}

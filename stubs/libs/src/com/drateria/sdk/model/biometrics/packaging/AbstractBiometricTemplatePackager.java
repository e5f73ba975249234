/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.packaging.AbstractBiometricTemplatePackager. */
package com.drateria.sdk.model.biometrics.packaging;

import com.drateria.sdk.model.domain.PackagingFormat;

public abstract class AbstractBiometricTemplatePackager {
    public abstract PackagingFormat getSupportedFormat();

    public abstract String getSupportedBiometricUID();

    public abstract byte[] pack(String uid, byte[][] bsps);

    public abstract String getPackagingVersion();
}

/*
 * Packages 4F results in the FULL format by checking that the UID is "4F" and returning the first
 * byte array unchanged. Its version string comes from FourFIntegrationWrapper.PUBLIC_VERSION.
 */
package com.drateria.sdk.fourf;

import com.drateria.sdk.model.biometrics.packaging.AbstractBiometricTemplatePackager;
import com.drateria.sdk.model.domain.PackagingFormat;

public class FourFFullBiometricTemplatePackager extends AbstractBiometricTemplatePackager {

    @Override
    public PackagingFormat getSupportedFormat() {
        return PackagingFormat.FULL;
    }

    @Override
    public String getSupportedBiometricUID() {
        return "4F";
    }

    @Override
    public byte[] pack(String uid, byte[][] bsps) {
        if (!"4F".equals(uid)) {
            throw new IllegalArgumentException("This packager can only package " + uid + ".");
        }
        // An empty bsps array throws ArrayIndexOutOfBoundsException, and any elements after the
        // first are ignored.
        return bsps[0];
    }

    @Override
    public String getPackagingVersion() {
        return FourFIntegrationWrapper.PUBLIC_VERSION;
    }

}

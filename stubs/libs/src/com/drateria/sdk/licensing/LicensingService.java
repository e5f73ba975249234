/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.licensing.LicensingService. */
package com.drateria.sdk.licensing;

import com.drateria.sdk.licensing.exception.LicenseException;
import com.drateria.sdk.licensing.exception.LicenseValidationException;

public interface LicensingService {
    String validateLicence(String licence) throws LicenseException;

    String verifyMessage(String message) throws LicenseValidationException;

    String extractLicenceFeatures(String licence);
}

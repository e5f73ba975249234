/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.licensing.ILicensingListener. */
package com.drateria.sdk.licensing;

public interface ILicensingListener {
    void onSuccess(String licenceText);
}

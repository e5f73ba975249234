/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.internal.licensing.domain.persistence.model.BiometricLicense. */
package com.drateria.sdk.internal.licensing.domain.persistence.model;

public class BiometricLicense {
}

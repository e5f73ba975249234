/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.internal.licensing.ws.model.LicenseReportRequest. */
package com.drateria.sdk.internal.licensing.ws.model;

public class LicenseReportRequest {
}

/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.internal.licensing.ws.model.DeviceEnrollmentResponse. */
package com.drateria.sdk.internal.licensing.ws.model;

public class DeviceEnrollmentResponse {
}

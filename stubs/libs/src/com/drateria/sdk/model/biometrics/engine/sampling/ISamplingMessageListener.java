/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.sampling.ISamplingMessageListener. */
package com.drateria.sdk.model.biometrics.engine.sampling;

public interface ISamplingMessageListener {
}

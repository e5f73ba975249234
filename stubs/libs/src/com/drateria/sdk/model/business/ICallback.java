/* Stand-in for the 4F finger-capture SDK's model.business.ICallback. */
package com.drateria.sdk.model.business;

public interface ICallback {
    void call();
}

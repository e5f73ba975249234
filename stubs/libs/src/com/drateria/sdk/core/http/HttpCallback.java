/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.core.http.HttpCallback. */
package com.drateria.sdk.core.http;

public interface HttpCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}

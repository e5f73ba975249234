/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.core.Call. */
package com.drateria.sdk.core;

import com.drateria.sdk.core.http.HttpCallback;

/** A request that runs now (execute) or in the background (enqueue). */
public interface Call<T> {
    void enqueue(HttpCallback<T> callback);

    T execute() throws Exception;
}

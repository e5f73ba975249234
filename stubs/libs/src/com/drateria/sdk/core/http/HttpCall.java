/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.core.http.HttpCall. */
package com.drateria.sdk.core.http;

import com.drateria.sdk.core.Call;

import java.io.IOException;

public interface HttpCall<T> extends Call<T> {
    @Override
    T execute() throws IOException, HttpException;
}

/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.core.http.Response. */
package com.drateria.sdk.core.http;

import okhttp3.ResponseBody;

/** An HTTP response with its parsed body, or the buffered error body. */
public class Response<T> {
    public final okhttp3.Response raw;
    public final T body;
    public final ResponseBody errorBody;

    public Response(okhttp3.Response raw, T body, ResponseBody errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }
}

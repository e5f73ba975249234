/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.core.http.HttpException. */
package com.drateria.sdk.core.http;

/** A response whose status is not 2xx. */
public class HttpException extends Exception {
    private final int code;
    private final Response<?> response;

    public HttpException(int code, String message, Response<?> response) {
        super("HTTP " + code + " " + message);
        this.code = code;
        this.response = response;
    }

    public int code() {
        return code;
    }

    public Response<?> response() {
        return response;
    }
}

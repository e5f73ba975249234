/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.util.IOUtils. */
package com.drateria.sdk.util;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class IOUtils {
    private IOUtils() {
    }

    /** Reads the whole body into memory, so it can be read after the connection is gone. */
    public static ResponseBody bufferResponse(ResponseBody body) throws IOException {
        return ResponseBody.create(body.contentType(), body.bytes());
    }
}

/*
 * Receives a request's outcome: service errors, a transport failure or a typed successful
 * response.
 */
package com.nortenix.common.api;

import java.util.List;

public interface ApiResponseCallback<T> {
    void onApiErrors(List<ApiError> errors);

    void onRequestFailure(Throwable throwable);

    void onResponseSuccess(ApiResponse<T> result);
}

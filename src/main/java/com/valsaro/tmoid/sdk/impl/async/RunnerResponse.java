/*
 * Carries either a result or an AgentException from an async call, and logs each one as it is
 * built.
 */
package com.valsaro.tmoid.sdk.impl.async;

import timber.log.Timber;

import com.valsaro.tmoid.sdk.AgentException;

public class RunnerResponse<T> {
    final T result;
    final AgentException error;

    public static <T> RunnerResponse<T> success(T result) {
        return new RunnerResponse<>(result);
    }

    public static <T> RunnerResponse<T> error(AgentException error) {
        return new RunnerResponse<>(error);
    }

    /**
     * Depends only on error being null, so success(null) still counts as a success, with a null
     * result.
     */
    public boolean isSuccess() {
        return error == null;
    }
    public T getResult() {
        return result;
    }
    public AgentException getError() {
        return error;
    }
    /**
     * The constructors are private, so instances come only from success() and error().
     */
    private RunnerResponse(T result) {
        this.result = result;
        this.error = null;
        Timber.e("got result: "+(result != null? result.toString() : "null"));
    }
    private RunnerResponse(AgentException error) {
        this.result = null;
        this.error = error;
        Timber.e(error, "got error: code - %s description - %s", error.getErrorCode(), error.getErrorDescription());
    }
}

/*
 * Exception that carries an ErrorType and, when built from a retrofit2 Response, that response as
 * well. Each of the three constructors fills errorType, either directly or derived from its
 * argument through a helper call.
 */
package com.dallenia.safepath.family.core.exception;

import app.network.api.error.ErrorType;

import b.l.e.x.h;

import java.util.Objects;

import retrofit2.Response;

public class RepositoryException extends Exception {

    public ErrorType errorType;
    public Response response;

    /**
     * No message or cause is passed to super, so getMessage and getCause return null for this
     * form.
     */
    public RepositoryException(Response response) {
        this.response = response;
        errorType = h.l0(response);
    }

    public RepositoryException(ErrorType errorType) {
        this.errorType = errorType;
    }

    public RepositoryException(Throwable throwable) {
        super(throwable);
        errorType = h.k0(throwable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RepositoryException that = (RepositoryException) o;
        // Equality ignores message and cause, so two instances built from different throwables are
        // equal when both have the same errorType and no response.
        return Objects.equals(response, that.response) && errorType == that.errorType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(response, errorType);
    }

    @Override
    public String toString() {
        return "RepositoryException{" +
            "response=" + response +
            ", errorType=" + errorType +
            "} " + super.toString();
    }
}

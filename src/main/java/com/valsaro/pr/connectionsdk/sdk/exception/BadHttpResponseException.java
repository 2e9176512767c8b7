package com.valsaro.pr.connectionsdk.sdk.exception;

/**
 * Subtype of AuthenticationException, so handlers for that type also catch it.
 */
public class BadHttpResponseException extends AuthenticationException {
}

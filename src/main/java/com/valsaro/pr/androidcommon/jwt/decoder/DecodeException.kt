package com.valsaro.pr.androidcommon.jwt.decoder

/**
 * Thrown when a JWT or its payload cannot be decoded.
 */
class DecodeException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

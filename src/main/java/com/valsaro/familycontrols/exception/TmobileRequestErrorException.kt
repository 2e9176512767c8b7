/*
 * Exception carrying an ErrorCode value rather than a message.
 */
package com.valsaro.familycontrols.exception

import app.sdk.common.errors.codes.ErrorCode

class TmobileRequestErrorException(val errorType: ErrorCode) : Exception()

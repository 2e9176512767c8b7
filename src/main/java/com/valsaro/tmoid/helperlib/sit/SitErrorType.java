package com.valsaro.tmoid.helperlib.sit;

public enum SitErrorType {
    AUTHENTICATION,
    MANAGE_SERVICE_OPERATION,
    OTHER
}

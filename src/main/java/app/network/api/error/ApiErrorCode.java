/*
 * Maps numeric API error codes to named constants with a readable message, falling back to
 * UNKNOWN_ERROR for any code not listed.
 */
package app.network.api.error;

public enum ApiErrorCode {
    UNAUTHORIZED(4001, "Unauthorized"),
    FORBIDDEN(4003, "Forbidden"),
    NOT_FOUND(4004, "Not Found"),
    NOT_ALLOWED(4005, "Not Allowed"),
    CONFLICT(4009, "Conflict"),
    MAXIMUM_NUMBER_OF_ELEMENTS(4100, "Max number of elements"),
    InAppSubscriptionAlreadyExistError(4101, "In-app subscription already used by another account"),
    InAppSubscriptionNotActiveError(4102, "In-app subscription not active"),
    InAppSubscriptionAlreadyExistForCustomerError(4103, "Account already has an in-app subscription"),
    INTERNAL_ERROR(5000, "Internal Error"),
    UNKNOWN_ERROR(6000, "Unknown Error");

    public int code;
    public String message;

    ApiErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Linear scan over values(). fromCode(4004) gives NOT_FOUND, while fromCode(404) or any other
     * unlisted code gives UNKNOWN_ERROR, never null.
     */
    public static ApiErrorCode fromCode(int code) {
        for (ApiErrorCode r: ApiErrorCode.values()) {
            if (r.code == code) {
                return r;
            }
        }
        return UNKNOWN_ERROR;
    }

    @Override
    public String toString() {
        return "RequestError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                "} " + super.toString();
    }
}

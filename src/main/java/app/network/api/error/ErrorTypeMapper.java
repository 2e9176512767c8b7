package app.network.api.error;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Tells which ErrorType a failed call stands for: from its HTTP status, or from what was thrown.
 * The statuses with a meaning of their own are the ones ErrorStatusInterceptor reacts to (402,
 * 426) and the ones callers branch on (401, 403, 409, 429); other 4xx are client errors and 5xx
 * server errors.
 */
public final class ErrorTypeMapper {

    private ErrorTypeMapper() {
    }

    public static ErrorType errorTypeOf(Response<?> response) {
        return errorTypeOf(response.code());
    }

    /**
     * A RepositoryException keeps the type it was made with; an HTTP failure maps by status; an
     * I/O failure means there is no connection.
     */
    public static ErrorType errorTypeOf(Throwable throwable) {
        if (throwable instanceof RepositoryException) {
            return ((RepositoryException) throwable).errorType;
        }
        if (throwable instanceof HttpException) {
            return errorTypeOf(((HttpException) throwable).code());
        }
        if (throwable instanceof IOException) {
            return ErrorType.NO_CONNECTION;
        }
        return ErrorType.UNKNOWN_ERROR;
    }

    static ErrorType errorTypeOf(int status) {
        switch (status) {
            case 401:
                return ErrorType.AUTH_ERROR;
            case 402:
                return ErrorType.SUBSCRIPTION_PAYMENT_REQUIRED;
            case 403:
                return ErrorType.FORBIDDEN;
            case 409:
                return ErrorType.CONFLICT;
            case 426:
                return ErrorType.UPDATE_AVAILABLE;
            case 429:
                return ErrorType.TO_MANY_REQUESTS;
            default:
                if (status >= 500) {
                    return ErrorType.SERVER_ERROR;
                }
                return status >= 400 ? ErrorType.CLIENT_ERROR : ErrorType.UNKNOWN_ERROR;
        }
    }
}

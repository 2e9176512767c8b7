package app.util;

import app.network.api.error.ErrorType;
import app.network.api.error.ErrorTypeMapper;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

/**
 * The app's static helpers that turn a failed call into the ErrorType that a RepositoryException
 * carries. The callers name each helper by what they use it for; every form reads the type the way
 * ErrorTypeMapper does (a RepositoryException keeps its type, an HTTP failure maps by status, an
 * I/O failure means no connection).
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static ErrorType fromThrowable(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType toErrorType(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType errorFromThrowable(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType getThrowableMessage(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType getGenericErrorMessage(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    public static ErrorType toErrorMessage(Throwable throwable) {
        return ErrorTypeMapper.errorTypeOf(throwable);
    }

    /** The failure as a RepositoryException of its error type. */
    public static RepositoryException wrapThrowable(Throwable throwable) {
        return new RepositoryException(ErrorTypeMapper.errorTypeOf(throwable));
    }

    public static ErrorType errorFromResponse(Response<?> response) {
        return ErrorTypeMapper.errorTypeOf(response);
    }
}

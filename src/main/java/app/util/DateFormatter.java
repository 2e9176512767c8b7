package app.util;

import android.location.Address;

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

    /** The ErrorType of a failed response, from its HTTP status. */
    public static ErrorType fromResponse(c3.z<?> response) {
        return b.l.e.x.h.l0(response);
    }

    public static ErrorType getErrorMessage(c3.z<?> response) {
        return b.l.e.x.h.l0(response);
    }

    public static ErrorType getErrorType(c3.z<?> response) {
        return b.l.e.x.h.l0(response);
    }

    public static ErrorType errorFromResponse(c3.z<?> response) {
        return b.l.e.x.h.l0(response);
    }

    /** The error a failed response stands for, its error body read with the Retrofit's converter. */
    public static Throwable getResponseError(c3.z<?> response, c3.a0 retrofit) {
        return b.l.e.x.h.W0(response, retrofit);
    }

    public static Throwable fromResponseWith(c3.z<?> response, c3.a0 retrofit) {
        return b.l.e.x.h.W0(response, retrofit);
    }

    /** The address lines joined with ", ", or null for no address. */
    public static String formatAddress(Address address) {
        return b.l.e.x.h.o0(address);
    }
}

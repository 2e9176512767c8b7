package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;

import io.reactivex.functions.Function;

public final class NonEmptyListMapper implements Function {
    public static final NonEmptyListMapper INSTANCE = new NonEmptyListMapper();

    @Override
    public final Object apply(Object obj) {
        u2.d.l result;
        List it = (List) obj;
        // An empty list counts as a failure. It is logged and emitted as an UNKNOWN_ERROR
        // RepositoryException instead of being passed on.
        if (!it.isEmpty()) {
            u2.d.l just = new u2.d.f0.e.c.t(it);
            result = just;
        } else  {
            RepositoryException e = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            timber.log.Timber.e(e);
            u2.d.l error = new u2.d.f0.e.c.g(e);
            result = error;
        }
        return result;
    }
}

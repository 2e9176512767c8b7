package app.family.devices;

import com.dallenia.safepath.family.core.data.model.FileUrl;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.network.api.error.ErrorType;

import retrofit2.Response;

public final class FileUrlMapper implements io.reactivex.functions.Function {

    public static final FileUrlMapper INSTANCE = new FileUrlMapper();

    @Override
    public final Object apply(Object object) {
        u2.d.w single;
        Response resultWrapper = (Response) object;
        FileUrl fileUrl = (FileUrl) resultWrapper.body();
        // Success needs both the a() check and a non-null body. Anything else becomes
        // UNKNOWN_ERROR, and no detail from the response is kept.
        if (resultWrapper.isSuccessful() && fileUrl != null) {
            single = new u2.d.f0.e.f.q<>(fileUrl);
        } else {
            Throwable error = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            u2.d.f0.b.a.n errorSupplier = new u2.d.f0.b.a.n<>(error);
            single = new u2.d.f0.e.f.i<>(errorSupplier);
        }
        return single;
    }
}

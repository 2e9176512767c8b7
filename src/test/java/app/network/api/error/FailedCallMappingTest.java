package app.network.api.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.exception.RequestErrorException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * How a failed call becomes the error the screens and repositories act on (b.l.e.x.h k0, l0, W0,
 * X0): by HTTP status, by what was thrown, and by the error code the server puts in the body.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedCallMappingTest {

    private static Response<Object> failed(int status, String body) {
        return Response.error(status, ResponseBody.create(body, MediaType.get("application/json")));
    }

    @Test
    public void statusAndThrowableMapToTheErrorTypeCallersBranchOn() {
        assertEquals(ErrorType.AUTH_ERROR, b.l.e.x.h.l0(failed(401, "{}")));
        assertEquals(ErrorType.SUBSCRIPTION_PAYMENT_REQUIRED, b.l.e.x.h.l0(failed(402, "{}")));
        assertEquals(ErrorType.CLIENT_ERROR, b.l.e.x.h.l0(failed(404, "{}")));
        assertEquals(ErrorType.SERVER_ERROR, b.l.e.x.h.k0(new HttpException(failed(503, "{}"))));
        assertEquals(ErrorType.NO_CONNECTION, b.l.e.x.h.k0(new IOException("offline")));
        assertEquals(ErrorType.UNKNOWN_ERROR, b.l.e.x.h.k0(new IllegalStateException()));
        // a RepositoryException keeps the type it was made with
        assertEquals(ErrorType.CONFLICT, b.l.e.x.h.k0(new RepositoryException(ErrorType.CONFLICT)));
    }

    @Test
    public void errorCodeInTheBodyBecomesARequestErrorElseTheStatusCounts() {
        c3.a0 retrofit = new c3.a0(new Retrofit.Builder().baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create()).build());

        Throwable coded = b.l.e.x.h.W0(failed(409, "{\"code\":4100,\"message\":\"Max\"}"), retrofit);
        assertTrue(coded instanceof RequestErrorException);
        assertSame(ApiErrorCode.MAXIMUM_NUMBER_OF_ELEMENTS, ((RequestErrorException) coded).requestError);

        Throwable plain = b.l.e.x.h.W0(failed(500, "<html>down</html>"), retrofit);
        assertTrue(plain instanceof RepositoryException);
        assertEquals(ErrorType.SERVER_ERROR, ((RepositoryException) plain).errorType);

        Throwable thrown = b.l.e.x.h.X0(new HttpException(failed(403, "{\"code\":4003}")));
        assertSame(ApiErrorCode.FORBIDDEN, ((RequestErrorException) thrown).requestError);
        assertEquals(ErrorType.NO_CONNECTION, ((RepositoryException) b.l.e.x.h.X0(new IOException())).errorType);
    }
}

/*
 * OkHttp interceptor that, for 201 responses with a Location header, copies the last path segment
 * of that header into an added X-Resource-Id response header. Every other response passes through
 * unchanged.
 */
package app.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResourceIdInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        int statusCode = response.code();
        if (statusCode != 201) {
            return response;
        }

        // the id of a created resource is the last segment of its location
        String location = response.headers().get("Location");
        if (null != location) {
            // For example, /api/items/42 gives 42; split drops trailing empty strings, so
            // /api/items/42/ also gives 42.
            String segments[] = location.split("/");
            String resourceId = segments[segments.length - 1];
            Response.Builder builder = new Response.Builder(response);
            builder.header("X-Resource-Id", resourceId);
            builder.request(request);
            response = builder.build();
        }
        return response;
    }
}

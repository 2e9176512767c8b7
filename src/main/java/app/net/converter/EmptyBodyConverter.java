/*
 * Wraps another Retrofit response-body converter so that a body declaring zero length is converted
 * as the text {} with its original content type.
 */
package app.net.converter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class EmptyBodyConverter implements Converter {
    public final Converter delegate;

    public EmptyBodyConverter(Converter delegate) {
        this.delegate = delegate;
    }

    // An empty body is handed on as an empty JSON object
    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        // OkHttp reports -1 when the length is unknown, so only a body that explicitly declares
        // zero length is replaced.
        return body.contentLength() == 0
                ? delegate.convert(ResponseBody.create(body.contentType(), "{}"))
                : delegate.convert(value);
    }
}

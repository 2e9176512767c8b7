/*
 * Pairs each HTTP response with the request JSON text it was sent for, the text first and the
 * response second.
 */
package mivafen.request.init;

import android.util.Pair;

import org.json.JSONObject;

import okhttp3.Response;

public final class JsonResponsePairer implements io.reactivex.functions.Function {
    public final JSONObject body;

    @Override
    public final Object apply(Object t) {
        return Pair.create(body.toString(), (Response) t);
    }

    public JsonResponsePairer(JSONObject body) {
        this.body = body;
    }
}

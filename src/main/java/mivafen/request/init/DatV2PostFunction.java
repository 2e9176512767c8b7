/*
 * Turns a pair of URL and request JSON into a shared Observable of the POST response, paired with
 * the JSON text that was sent. The call's tag is built from the version number through SdkUtil,
 * with "V2" appended, and retries are enabled.
 */
package mivafen.request.init;

import android.util.Pair;

import app.auth.sim.SdkUtil;
import app.retry.NonMobileApiCall;

import org.json.JSONObject;

public final class DatV2PostFunction implements io.reactivex.functions.Function {
    public final int version;

    @Override
    public final Object apply(Object t) {
        int version = this.version;
        @SuppressWarnings("unchecked")
        Pair<String, JSONObject> p2 = (Pair<String, JSONObject>) t;
        String url = p2.first;
        JSONObject json = p2.second;

        NonMobileApiCall apiCall = new NonMobileApiCall();
        apiCall.retryEnabled = true;
        String datTypeName = SdkUtil.getDatTypeName(version);
        apiCall.tag = datTypeName + "V2";
        apiCall.addHeader("Content-Type", "application/json");
        apiCall.setUrl(url);
        apiCall.setMethod("POST");
        apiCall.setPayload(json.toString());

        // JsonResponsePairer puts the body text first and the response second, which is the shape
        // ResponseHandler reads.
        return apiCall.asObservable().observeOn(io.reactivex.schedulers.Schedulers.io()).map(new JsonResponsePairer(json)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).share();
    }

    public DatV2PostFunction(int version) {
        this.version = version;
    }
}
